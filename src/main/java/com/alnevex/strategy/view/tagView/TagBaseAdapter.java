/*
 * Supplies tag items to a tag container and renders each item as a padded light-grey TextView that
 * shows String.valueOf(item). updata swaps in a new list and notifies registered observers, so a
 * TagCloudLayout attached through setAdapter rebuilds its children.
 */
package com.alnevex.strategy.view.tagView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnevex.strategy.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class TagBaseAdapter<T> extends BaseAdapter {
    private Context mContext;
    private List<T> mList = new ArrayList<>();

    public TagBaseAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list by reference, without copying it, so later edits to that list show
     * up only after another notify.
     */
    public void updata(List<T> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow order rather than identity.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when one is given, but TagCloudLayout always passes null, so each
        // call from it builds a new TextView.
        TextView tv = convertView == null ? new TextView(mContext) : (TextView) convertView;
        int h = CommonUtils.dip2px(mContext, 12);
        int v = CommonUtils.dip2px(mContext, 6);
        tv.setPadding(h, v, h, v);
        tv.setBackgroundColor(0xffeeeeee);
        // String.valueOf renders any T through toString and prints "null" for a null element.
        tv.setText(String.valueOf(mList.get(position)));
        return tv;
    }
}
