package com.dalvirex.meirong.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvirex.meirong.R;
import com.dalvirex.meirong.model.TuiguangModel;
import com.dalvirex.meirong.myview.CircleImageView;
import com.dalvirex.meirong.utils.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the referral lists (MyTuiJianActivity, 2 and 3). The context must be an Activity,
 * because getView casts it for image loading.
 */
public class TuijianListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    List<TuiguangModel> items = new ArrayList<>();
    /**
     * 1 marks the last level (MyTuiJianActivity3), whose rows open nothing, so the arrow is hidden.
     */
    private int typeid = 0;

    public TuijianListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setItems(List<TuiguangModel> items) {
        // The caller's list is kept by reference; the caller calls notifyDataSetChanged.
        this.items = items;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_tuijian, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.itemTouxiang = (CircleImageView) convertView.findViewById(R.id.item_touxiang);
            viewHolder.itemName = (TextView) convertView.findViewById(R.id.item_name);
            viewHolder.itemPhone = (TextView) convertView.findViewById(R.id.item_phone);
            viewHolder.itemArrow = (TextView) convertView.findViewById(R.id.item_arrow);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        TuiguangModel model = items.get(position);
        // The activity has already joined the head image path to headImageHost.
        Tools.loadHeadImage((Activity) context, model.getHeadImage(), viewHolder.itemTouxiang, R.mipmap.touxiang);
        viewHolder.itemName.setText(model.getNickName());
        viewHolder.itemPhone.setText(model.getPhone());
        viewHolder.itemArrow.setVisibility(typeid == 1 ? View.GONE : View.VISIBLE);
        return convertView;
    }

    static class ViewHolder {
        CircleImageView itemTouxiang;
        TextView itemName;
        TextView itemPhone;
        TextView itemArrow;
    }
}
