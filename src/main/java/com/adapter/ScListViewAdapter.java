/*
 * Fills each favourites row from a ScZw. The superclass inflates item_zw or reuses convertView and
 * sets text_title from the item's toString. getView then replaces that title with getZwTitle and
 * sets text_class to grade and type.
 */
package com.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bean.ScZw;
import com.ixmelix.byzxy.R;

import java.util.List;

/**
 * Rows of the favourites list: title, then "grade  type", over the list object handed in.
 */
public class ScListViewAdapter extends ArrayAdapter<ScZw> {
    public ScListViewAdapter(Context context, List<ScZw> list) {
        super(context, R.layout.item_zw, R.id.text_title, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // Two spaces join grade and type, so 五年级 and 书信 give "五年级  书信".
        ScZw sc = getItem(position);
        ((TextView) view.findViewById(R.id.text_title)).setText(sc.getZwTitle());
        ((TextView) view.findViewById(R.id.text_class)).setText(sc.getGrade() + "  " + sc.getType());
        return view;
    }
}
