/*
 * A ListView adapter for a list of VideoModel entries. Each row shows the video's title, its
 * browse count (or "0" when it has none) and a thumbnail loaded from the model's path as given.
 * Row views are reused through a ViewHolder kept in the row tag, and setDataSource replaces the
 * list and redraws.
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
import com.dalvirex.meirong.model.VideoModel;
import com.dalvirex.meirong.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class ShipinAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * setDataSource keeps the caller's list reference, not a copy; edits made through
     * getDataSource need a manual notifyDataSetChanged.
     */
    List<VideoModel> dataSource = new ArrayList<>();
    private Context context;

    public ShipinAdapter(Context context) {
        this.context = context;
        // The context is cast to Activity in getView, so it must be an Activity.
        inflater = LayoutInflater.from(
                context);
    }

    public List<VideoModel> getDataSource() {
        return dataSource;
    }

    public void setDataSource(List<VideoModel> dataSource) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled view without a tag is inflated again instead of being cast.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.adapter_shipin, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        VideoModel videoModel = dataSource.get(position);
        // Null is checked so a recycled row never keeps the previous video's count.
        if (null == videoModel.getBrowseNum()) {
            viewHolder.itemLiulanNum.setText("0");
        } else {
            viewHolder.itemLiulanNum.setText(videoModel.getBrowseNum());
        }
        viewHolder.itemTitle.setText(videoModel.getTitle());
        // The path is passed on without a host prefix; video_default is the fallback image.
        Tools.loadYuanjiaoImage((Activity) context, videoModel.getPath(), viewHolder.itemImage,R.mipmap.video_default);
        return convertView;
    }


    /**
     * Also built by SearchVideoAdapter, so its fields must cover both adapters' rows.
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
