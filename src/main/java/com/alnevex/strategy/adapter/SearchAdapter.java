/*
 * Lists map search results by name and address. When both the user's position and a result's
 * coordinates are known, the row also shows the straight-line distance in kilometres. setList
 * either starts a fresh list or appends a page of results. setLatLng triggers a redraw, so every
 * row's distance updates once a position arrives. Rows reuse their views through a ViewHolder kept
 * in each view's tag.
 */
package com.alnevex.strategy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnevex.strategy.R;
import com.alnevex.strategy.bean.simple.MapAddressSimple;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.math.BigDecimal;
import java.util.ArrayList;

public class SearchAdapter extends BaseAdapter {
    private ArrayList<MapAddressSimple> list = new ArrayList<>();
    private LatLng latLng;

    /**
     * Page number 1 clears the list first, and any other page appends. Entries are copied into the
     * adapter's own list, so later edits to the argument do not show.
     */
    public void setList(ArrayList<MapAddressSimple> list, int no) {
        if (no == 1) {
            this.list.clear();
        }
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Out-of-range positions give null instead of throwing.
     */
    @Override
    public MapAddressSimple getItem(int i) {
        return i >= 0 && i < list.size() ? list.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search, parent, false);
            holder = new ViewHolder();
            holder.name = convertView.findViewById(R.id.item_search_name);
            holder.address = convertView.findViewById(R.id.item_search_address);
            holder.distance = convertView.findViewById(R.id.item_search_distance);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MapAddressSimple simple = list.get(i);
        holder.name.setText(simple.getName());
        holder.address.setText(simple.getAddress());
        // When any coordinate is missing, the distance is set to empty text, which clears what a
        // recycled row showed before.
        if (latLng != null && simple.getLat() != null && simple.getLng() != null) {
            // calculateLineDistance returns metres, so dividing by 1000 gives kilometres; for
            // example, 92012.3 m becomes 92.0123.
            float distance = AMapUtils.calculateLineDistance(latLng, new LatLng(simple.getLat(), simple.getLng())) / 1000;
            // Rounds half up to two decimals, so 92.0123 becomes 92.01 and the row shows
            // "92.01公里".
            float f1 = new BigDecimal(distance).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            holder.distance.setText(f1 + "公里");
        } else {
            holder.distance.setText("");
        }
        return convertView;
    }

    static class ViewHolder {
        TextView name, address, distance;
    }
}
