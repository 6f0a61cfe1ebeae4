/*
 * Shows TravelBean entries as item_silk rows with a logo, name, member text and summary, reusing
 * row views through a ViewHolder kept in each view's tag. The adapter holds the caller's list
 * directly and has no setter, so the row count follows that list's size each time the list view
 * asks.
 */
package com.alnevex.strategy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnevex.strategy.R;
import com.alnevex.strategy.bean.TravelBean;
import com.alnevex.strategy.utils.GlideUtils;

import java.util.List;

public class SilkListAdapter extends BaseAdapter {
    private Context context;
    private List<TravelBean> list;

    public SilkListAdapter(Context context, List<TravelBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list comes straight from the constructor with no null check, so a null list makes
        // this throw.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row is inflated; a recycled row already holds its ViewHolder as its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_silk, parent, false);
            holder = new ViewHolder();
            holder.logo = convertView.findViewById(R.id.item_silk_logo);
            holder.name = convertView.findViewById(R.id.item_silk_name);
            holder.member = convertView.findViewById(R.id.item_silk_member);
            holder.summary = convertView.findViewById(R.id.item_silk_summary);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TravelBean bean = list.get(position);
        // The logo loads through GlideUtils, using the context kept since construction.
        GlideUtils.getInstance().with(context, bean.getLogo(), holder.logo);
        holder.name.setText(bean.getName());
        holder.member.setText(bean.getMember());
        holder.summary.setText(bean.getSummary());
        return convertView;
    }

    static class ViewHolder {
        ImageView logo;
        TextView name, member, summary;
    }
}
