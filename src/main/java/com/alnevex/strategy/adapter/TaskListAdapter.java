/*
 * Adapter that shows each element of a list as text in an item_task row. The constructor accepts
 * any object and keeps it only if it is a List, so counting and indexing always have a list to
 * work on.
 */
package com.alnevex.strategy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnevex.strategy.R;

import java.util.ArrayList;
import java.util.List;

public class TaskListAdapter extends BaseAdapter {
    private Context context;
    private List<?> list;

    /**
     * Any argument that is not a List, null included, becomes an empty list, so getCount returns
     * 0.
     */
    public TaskListAdapter(Context context, Object list) {
        this.context = context;
        this.list = list instanceof List ? (List<?>) list : new ArrayList<Object>();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused with only their text replaced. String.valueOf renders a null
        // element as the text null.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_task, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.item_task_text)).setText(String.valueOf(list.get(position)));
        return convertView;
    }
}
