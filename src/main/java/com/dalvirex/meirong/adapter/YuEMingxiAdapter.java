/*
 * ListView adapter for withdrawal records: each row shows the method with 提现 appended, the time,
 * and the amount with a leading minus sign, and recycled rows reuse their ViewHolder from the view
 * tag.
 */
package com.dalvirex.meirong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvirex.meirong.R;
import com.dalvirex.meirong.model.YuEMingxiModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the balance screen: one withdrawal record each.
 */
public class YuEMingxiAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    List<YuEMingxiModel> items = new ArrayList<>();

    public YuEMingxiAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setItems(List<YuEMingxiModel> items) {
        // The caller's list is kept by reference; the caller calls notifyDataSetChanged.
        this.items = items;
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
            // Inflated with the parent but not attached, so the row's layout params come from the
            // parent while the ListView does the attaching.
            convertView = inflater.inflate(R.layout.adapter_yu_e_mingxi, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.itemWay = (TextView) convertView.findViewById(R.id.item_way);
            viewHolder.itemTime = (TextView) convertView.findViewById(R.id.item_time);
            viewHolder.itemPrice = (TextView) convertView.findViewById(R.id.item_price);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        YuEMingxiModel model = items.get(position);
        // With way 银行卡 the row reads 银行卡提现; a null way is concatenated as the text null.
        viewHolder.itemWay.setText(model.getWay() + "提现");
        viewHolder.itemTime.setText(model.getTime());
        // The minus is put in front of the text as given: price 50.00 shows -50.00; the value is
        // neither parsed nor formatted.
        viewHolder.itemPrice.setText("-" + model.getPrice());
        return convertView;
    }

    static class ViewHolder {
        TextView itemWay;
        TextView itemTime;
        TextView itemPrice;
    }
}
