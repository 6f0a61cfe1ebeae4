/*
 * Feeds a RecyclerView one image per HomeBean, loading each bean's path into the item_banner image
 * through GlideUtils. The holder looks up the image view once, and each bind only swaps the
 * picture.
 */
package com.alnevex.strategy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alnevex.strategy.R;
import com.alnevex.strategy.bean.HomeBean;
import com.alnevex.strategy.utils.GlideUtils;

import java.util.List;

public class ImageBannerAdapter extends RecyclerView.Adapter<ImageBannerAdapter.ViewHolder> {
    private Context context;
    private List<HomeBean> list;

    public ImageBannerAdapter(Context context, List<HomeBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_banner, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the bean's path is used here; its other fields are ignored.
        GlideUtils.getInstance().with(context, list.get(position).getPath(), holder.image);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no bind call ever reaches list.get.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_banner_image);
        }
    }
}
