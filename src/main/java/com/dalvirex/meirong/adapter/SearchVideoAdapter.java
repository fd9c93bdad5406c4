/*
 * A ListView adapter for video search results that shows each video's title, its browse count and
 * a thumbnail. The thumbnail is loaded from Constant.headImageHost plus the video's image path.
 * Rows use the adapter_shipin layout and ShipinAdapter.ViewHolder, the same layout and holder type
 * as ShipinAdapter, and reuse them through the row tag. setDataSource replaces the list and
 * redraws.
 */
package com.dalvirex.meirong.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalvirex.meirong.R;
import com.dalvirex.meirong.global.Constant;
import com.dalvirex.meirong.model.VideoDetailModel;
import com.dalvirex.meirong.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class SearchVideoAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * setDataSource stores the given list reference itself, and getDataSource returns that same
     * list.
     */
    List<VideoDetailModel> dataSource = new ArrayList<>();
    private Context context;

    public SearchVideoAdapter(Context context) {
        this.context = context;
        // The context is later cast to Activity for image loading, so it must be an Activity.
        inflater = LayoutInflater.from(
                context);
    }

    public List<VideoDetailModel> getDataSource() {
        return dataSource;
    }

    public void setDataSource(List<VideoDetailModel> dataSource) {
        this.dataSource = dataSource;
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
        // The position serves as the id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder type comes from ShipinAdapter. The cast below therefore expects any recycled
        // row's tag to be a ShipinAdapter.ViewHolder.
        ShipinAdapter.ViewHolder viewHolder;
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.adapter_shipin, parent, false);
            viewHolder = new ShipinAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ShipinAdapter.ViewHolder) convertView.getTag();
        }
        VideoDetailModel videoModel = dataSource.get(position);
        // A missing browse count is shown as "0" rather than leaving the previous row's text in a
        // recycled view.
        if (null == videoModel.getBrowseNum()) {
            viewHolder.itemLiulanNum.setText("0");
        } else {
            viewHolder.itemLiulanNum.setText(videoModel.getBrowseNum());
        }
        viewHolder.itemTitle.setText(videoModel.getVideoname());
        // Unlike ShipinAdapter, the picture path here is relative and gets headImageHost prepended.
        Tools.loadYuanjiaoImage((Activity) context, Constant.headImageHost + videoModel.getVideoImage(), viewHolder.itemImage, R.mipmap.video_default);
        return convertView;
    }


    /**
     * Has the same four fields as ShipinAdapter.ViewHolder; getView above creates ShipinAdapter's
     * holder, not this one.
     */
    static class ViewHolder {
        @Bind(R.id.item_image)
        ImageView itemImage;
        @Bind(R.id.item_duration)
        TextView itemDuration;
        @Bind(R.id.item_title)
        TextView itemTitle;
        @Bind(R.id.item_liulanNum)
        TextView itemLiulanNum;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
