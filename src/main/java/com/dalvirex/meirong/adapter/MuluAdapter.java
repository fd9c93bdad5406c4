/*
 * ListView adapter for a video catalog: each row shows a 1-based number, the video name and its
 * length, and the row whose position equals selection gets a second colour. setSelection redraws
 * the list at once, while setDataSource only swaps the list reference.
 */
package com.dalvirex.meirong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvirex.meirong.R;
import com.dalvirex.meirong.model.VideoDetailModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Catalog of a video collection (ShipinXqActivity). The selected entry, the one playing, is shown
 * in the accent colour.
 */
public class MuluAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    List<VideoDetailModel> dataSource = new ArrayList<>();
    /**
     * Starts at 0: the activity plays the first entry without a tap.
     */
    private int selection = 0;

    public MuluAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setDataSource(List<VideoDetailModel> dataSource) {
        // Kept by reference; the caller calls notifyDataSetChanged after changing it.
        this.dataSource = dataSource;
    }

    /**
     * An index into dataSource, not a video id; it is not reset when the data changes, so a new
     * list keeps the old index.
     */
    public int getSelection() {
        return selection;
    }

    public void setSelection(int selection) {
        this.selection = selection;
        // Refreshes the visible rows so the old selection loses its colour and the new one gains
        // it.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataSource.size();
    }

    @Override
    public Object getItem(int position) {
        return dataSource.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row keeps its holder in the tag, so findViewById runs once per inflated row,
        // not on each bind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_mulu, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.itemNum = (TextView) convertView.findViewById(R.id.item_num);
            viewHolder.itemTitle = (TextView) convertView.findViewById(R.id.item_title);
            viewHolder.itemTime = (TextView) convertView.findViewById(R.id.item_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        VideoDetailModel model = dataSource.get(position);
        // Position 0 is shown as 1.
        viewHolder.itemNum.setText(String.valueOf(position + 1));
        viewHolder.itemTitle.setText(model.getVideoname());
        viewHolder.itemTime.setText(model.getVideotime());
        // All three colours are set on every bind, since a recycled view may still carry the
        // selected colour from another position.
        int color = position == selection ? 0xFFE91E63 : 0xFF333333;
        viewHolder.itemNum.setTextColor(color);
        viewHolder.itemTitle.setTextColor(color);
        viewHolder.itemTime.setTextColor(color);
        return convertView;
    }

    static class ViewHolder {
        TextView itemNum;
        TextView itemTitle;
        TextView itemTime;
    }
}
