/*
 * Adapts a list of complaint row items to a ListView: the count and the items come straight from
 * the list, and getView fills a row's image and six text fields from the item at that position.
 */
package com.example.shravan.swachhtamission;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * One my_complaint_row per MyComplaintRowItem, in list order.
 */
public class myComplaintBaseAdapter extends BaseAdapter {
    private Context context;
    private List<MyComplaintRowItem> rowItems;

    public myComplaintBaseAdapter(Context context, List<MyComplaintRowItem> rowItems) {
        this.context = context;
        this.rowItems = rowItems;
    }

    public int getCount() {
        return rowItems.size();
    }

    public Object getItem(int position) {
        return rowItems.get(position);
    }

    /**
     * Row ids are just positions, so an id doesn't stay with an item when the list changes order.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already has the layout, so only a null convertView is inflated; every
        // field is then overwritten, so no value from the row's previous item stays.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.my_complaint_row, parent, false);
        }
        MyComplaintRowItem item = rowItems.get(position);
        ((ImageView) convertView.findViewById(R.id.imageViewRow)).setImageBitmap(item.getImg());
        ((TextView) convertView.findViewById(R.id.textViewComplaintName)).setText(item.getComplaintName());
        ((TextView) convertView.findViewById(R.id.textViewTime)).setText(item.getTimeStamp());
        ((TextView) convertView.findViewById(R.id.textViewName)).setText(item.getUserName());
        ((TextView) convertView.findViewById(R.id.textViewAddress)).setText(item.getAddressLine());
        ((TextView) convertView.findViewById(R.id.textViewLandmark)).setText(item.getLandmark());
        ((TextView) convertView.findViewById(R.id.textViewStatus)).setText(item.getStatus());
        return convertView;
    }
}
