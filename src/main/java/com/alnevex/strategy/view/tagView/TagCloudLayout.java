/*
 * Places an adapter's views left to right and wraps to a new row when the next child would pass
 * the right edge, with an 8dp gap between items and between rows. setAdapter registers a
 * DataSetObserver, so every adapter change rebuilds all children through bindViews, and each child
 * reports its index to the click listener. onMeasure and onLayout walk the children with the same
 * wrapping rule: the first works out the group's size, and the second positions each child.
 */
package com.alnevex.strategy.view.tagView;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.strategy.utils.CommonUtils;

public class TagCloudLayout extends ViewGroup {
    private TagBaseAdapter mAdapter;
    private TagItemClickListener mListener;
    /**
     * Gap in pixels, used both between neighbours in a row and between rows.
     */
    private int mSpace;
    private DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            bindViews();
        }
    };

    public interface TagItemClickListener {
        void itemClick(int position);
    }

    public TagCloudLayout(Context context) {
        this(context, null);
    }

    public TagCloudLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpace = CommonUtils.dip2px(context, 8);
    }

    /**
     * Unregisters from the old adapter first so that its later changes stop rebuilding this
     * layout, then builds the views at once.
     */
    public void setAdapter(TagBaseAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        mAdapter.registerDataSetObserver(mObserver);
        bindViews();
    }

    public void setItemClickListener(TagItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Throws away every child and asks the adapter for fresh views, so each data change rebuilds
     * from scratch.
     */
    private void bindViews() {
        removeAllViews();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // Final copy of i captured by the listener, so each view reports its own index.
            final int position = i;
            View view = mAdapter.getView(i, null, this);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.itemClick(position);
                }
            });
            addView(view);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An UNSPECIFIED width means there is no limit, so all children share one row.
        int max = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // The x > 0 test lets a child wider than max sit alone on its row instead of leaving
            // an empty row first. Example with max 100, widths 60 and 50, and a gap of 8: the
            // first child leaves x at 68, and 68 + 50 = 118 > 100, so the second wraps to y = row
            // height + 8.
            if (x > 0 && x + child.getMeasuredWidth() > max) {
                x = 0;
                y += lineHeight + mSpace;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth() + mSpace;
            // x includes a trailing gap after the last child, and subtracting mSpace gives the
            // row's real right edge.
            width = Math.max(width, x - mSpace);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // The height is the last row's top plus its tallest child; resolveSize then fits both
        // sizes to the parent's specs.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right limit excludes right padding, and since x starts at the left padding, the wrap
        // test matches onMeasure's.
        int max = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > max) {
                x = getPaddingLeft();
                y += lineHeight + mSpace;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + mSpace;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
