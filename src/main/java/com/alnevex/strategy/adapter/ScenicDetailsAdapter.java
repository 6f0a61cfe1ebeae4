/*
 * Lists CommentSimple comments as item_comment rows showing an avatar, a name and the text. The
 * list starts empty. setList replaces it wholesale and then asks the attached list view to redraw.
 * Rows are recycled through a ViewHolder kept as each view's tag.
 */
package com.alnevex.strategy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnevex.strategy.R;
import com.alnevex.strategy.bean.simple.CommentSimple;
import com.alnevex.strategy.utils.GlideUtils;
import com.alnevex.strategy.widget.CircleImageView;

import java.util.ArrayList;

public class ScenicDetailsAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts as an empty list, so getCount returns 0 before the first setList call.
     */
    private ArrayList<CommentSimple> list = new ArrayList<>();

    public ScenicDetailsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list instead of appending to it. The adapter keeps the caller's list object
     * itself, so later edits to that list appear on the next redraw, and a null argument would
     * make getCount throw.
     */
    public void setList(ArrayList<CommentSimple> list) {
        this.list = list;
        notifyDataSetChanged();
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and view lookups happen only for a new row; a recycled row gets its holder
        // back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false);
            holder = new ViewHolder();
            holder.avatar = convertView.findViewById(R.id.item_comment_avatar);
            holder.name = convertView.findViewById(R.id.item_comment_name);
            holder.note = convertView.findViewById(R.id.item_comment_note);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CommentSimple simple = list.get(position);
        // The avatar URL goes to GlideUtils together with the context given at construction.
        GlideUtils.getInstance().with(context, simple.getAvatar(), holder.avatar);
        holder.name.setText(simple.getName());
        holder.note.setText(simple.getNote());
        return convertView;
    }

    static class ViewHolder {
        CircleImageView avatar;
        TextView name, note;
    }
}
