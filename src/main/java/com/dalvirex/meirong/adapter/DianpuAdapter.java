/*
 * A ListView adapter that shows shops as rows with an avatar, name, address, browse count and up
 * to two pictures. The list is replaced through setDataSource, which triggers a redraw. getView
 * reuses row views by keeping a ViewHolder in each row's tag. Picture paths are relative to
 * Constant.headImageHost, and a shop's picture list arrives as one string separated by '|'
 * characters.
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

import com.bumptech.glide.Glide;
import com.dalvirex.meirong.R;
import com.dalvirex.meirong.global.Constant;
import com.dalvirex.meirong.model.ShopModel;
import com.dalvirex.meirong.myview.CircleImageView;
import com.dalvirex.meirong.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class DianpuAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * setDataSource stores the caller's list reference itself, and getDataSource returns it. A
     * caller that edits this list must call notifyDataSetChanged itself.
     */
    List<ShopModel> dataSource = new ArrayList<>();
    private Context context;

    public DianpuAdapter(Context context) {
        this.context = context;
        // The same context is cast to Activity in getView for image loading, so it must be an
        // Activity or every row with an image throws ClassCastException.
        inflater = LayoutInflater.from(
                context);
    }

    public List<ShopModel> getDataSource() {
        return dataSource;
    }

    public void setDataSource(List<ShopModel> dataSource) {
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
        // The position serves as the id, so ids change whenever the list is reordered or replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled view with no tag did not come from this path and is inflated afresh instead
        // of being cast.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.adapter_dianpu, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ShopModel dianPuMOdel = dataSource.get(position);
        viewHolder.itemTitle.setText(dianPuMOdel.getShopName());
        viewHolder.itemAddress.setText(dianPuMOdel.getAddress());
        viewHolder.itemLiulanNum.setText(dianPuMOdel.getBrowseNum());

        // When the shop has no avatar path, the avatar view is left untouched.
        if (null != dianPuMOdel.getShopImage()) {
            Tools.loadImage((Activity) context, Constant.headImageHost + dianPuMOdel.getShopImage(), viewHolder.itemTouxiang, R.mipmap.touxiang);
        }
        // A recycled row drops the previous shop's images; one this shop has no image for shows
        // the default.
        Glide.clear(viewHolder.itemImage1);
        Glide.clear(viewHolder.itemImage2);
        if (null != dianPuMOdel.getImagPath() && !dianPuMOdel.getImagPath().equalsIgnoreCase("")) {
            List<String> urls = new ArrayList<>();
            // split takes a regex, so the pipe is escaped. For example, "a.jpg||b.jpg" splits into
            // "a.jpg", "" and "b.jpg"; the empty entry is skipped below, giving two URLs.
            String[] shopimagePaths = dianPuMOdel.getImagPath().split("\\|");
            for (int i = 0; i < shopimagePaths.length; i++) {
                if (null != shopimagePaths[i] && !shopimagePaths[i].equals("")) {
                    urls.add(Constant.headImageHost + shopimagePaths[i]);
                }
            }
            // With three or more paths only the first two are shown. With exactly one path,
            // itemImage2 stays cleared.
            if (urls.size() > 1) {
                Tools.loadImage((Activity) context, urls.get(0), viewHolder.itemImage1, R.mipmap.shop_default);
                Tools.loadImage((Activity) context, urls.get(1), viewHolder.itemImage2, R.mipmap.shop_default);
            } else if (urls.size() == 1) {
                Tools.loadImage((Activity) context, urls.get(0), viewHolder.itemImage1, R.mipmap.shop_default);
            }
        }
        return convertView;
    }


    /**
     * Static, so it holds no reference to the adapter; its fields are filled by
     * DianpuAdapter$ViewHolder$$ViewBinder.
     */
    static class ViewHolder {
        @Bind(R.id.item_touxiang)
        CircleImageView itemTouxiang;
        @Bind(R.id.item_title)
        TextView itemTitle;
        @Bind(R.id.item_image1)
        ImageView itemImage1;
        @Bind(R.id.item_image2)
        ImageView itemImage2;
        @Bind(R.id.item_address)
        TextView itemAddress;
        @Bind(R.id.item_liulanNum)
        TextView itemLiulanNum;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
