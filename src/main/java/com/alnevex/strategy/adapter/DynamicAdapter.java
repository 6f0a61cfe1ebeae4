/*
 * Binds DynamicBean posts to item_dynamic rows, reusing each row's views through a ViewHolder
 * stored as the view's tag. A row shows the author's avatar and name, the note, and the like and
 * comment counts. Its like button only posts a message with what 1 and the row position to the
 * handler supplied by the owner, which decides what a like does. The adapter reads the caller's
 * list directly, so edits to it appear once the list view redraws.
 */
package com.alnevex.strategy.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnevex.strategy.R;
import com.alnevex.strategy.bean.DynamicBean;
import com.alnevex.strategy.utils.GlideUtils;
import com.alnevex.strategy.widget.CircleImageView;

import java.util.List;

public class DynamicAdapter extends BaseAdapter {
    private Context context;
    private List<DynamicBean> list;
    /**
     * Receives like taps as messages; this adapter never acts on them itself.
     */
    private Handler handler;

    public DynamicAdapter(Context context, List<DynamicBean> list, Handler handler) {
        this.context = context;
        this.list = list;
        this.handler = handler;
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
        // The position doubles as the id, so an id changes when items shift.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row is inflated and searched for child views; a recycled row already carries
        // its holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dynamic, parent, false);
            holder = new ViewHolder();
            holder.avatar = convertView.findViewById(R.id.item_dynamic_avatar);
            holder.name = convertView.findViewById(R.id.item_dynamic_name);
            holder.note = convertView.findViewById(R.id.item_dynamic_note);
            holder.likes = convertView.findViewById(R.id.item_dynamic_likes);
            holder.comments = convertView.findViewById(R.id.item_dynamic_comments);
            holder.like = convertView.findViewById(R.id.item_dynamic_like);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DynamicBean bean = list.get(position);
        GlideUtils.getInstance().with(context, bean.getUser().getAvatar(), holder.avatar);
        holder.name.setText(bean.getUser().getName());
        holder.note.setText(bean.getNote());
        holder.likes.setText("赞 " + bean.getLikes());
        holder.comments.setText("评论 " + bean.getComments());
        // A new listener is set on every bind, replacing the one from the row's previous position,
        // so a recycled row reports its current position.
        holder.like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // obtainMessage(1, position, 0) sets what to 1, arg1 to the position and arg2 to
                // 0, so a tap on the third row arrives as what 1 with arg1 2.
                handler.sendMessage(handler.obtainMessage(1, position, 0));
            }
        });
        return convertView;
    }

    static class ViewHolder {
        CircleImageView avatar;
        TextView name, note, likes, comments, like;
    }
}
