package com.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bean.ZuoWen;
import com.ixmelix.byzxy.R;

import java.util.List;

/**
 * Rows of the essay list: title, then "grade  type". It shows the list object handed in, so a
 * refill of that list followed by notifyDataSetChanged shows the new rows.
 */
public class ZwListViewAdapter extends ArrayAdapter<ZuoWen> {
    public ZwListViewAdapter(Context context, List<ZuoWen> list) {
        super(context, R.layout.item_zw, R.id.text_title, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        ZuoWen zw = getItem(position);
        ((TextView) view.findViewById(R.id.text_title)).setText(zw.getTitle());
        ((TextView) view.findViewById(R.id.text_class)).setText(zw.getGrade() + "  " + zw.getType());
        return view;
    }
}
