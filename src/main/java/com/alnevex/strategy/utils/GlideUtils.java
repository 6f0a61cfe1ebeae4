/*
 * Lazily created singleton that passes image loading to Glide.
 */
package com.alnevex.strategy.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtils {
    private static GlideUtils mInstance;

    /**
     * synchronized so concurrent first calls still create only one instance.
     */
    public static synchronized GlideUtils getInstance() {
        if (mInstance == null) {
            mInstance = new GlideUtils();
        }
        return mInstance;
    }

    /**
     * Loads url with Glide's defaults, tied to the given context's lifecycle.
     */
    public void with(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Uses the ImageView's own context and center-crops the image to fill the view.
     */
    public void withSquare(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).apply(RequestOptions.centerCropTransform()).into(imageView);
    }
}
