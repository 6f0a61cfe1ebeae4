/*
 * Extends ListView with a pull-down refresh header and a load-more footer. Dragging down while the
 * top row is showing grows the header by half the finger movement. A release past the threshold
 * marks the list as refreshing, holds the header at threshold height and calls onRefresh.
 * Load-more fires when the footer is clicked or when scrolling reaches the last rows. The
 * mRefreshing and mLoading flags block new triggers until the caller ends each cycle with
 * stopRefresh or stopLoadMore, and setListViewListener must be called before either can fire.
 */
package com.alnevex.strategy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alnevex.strategy.utils.CommonUtils;

public class PullListView extends ListView {
    private IListViewListener mListener;
    private TextView mHeaderText;
    private TextView mFooterText;
    private boolean mPullRefresh = true;
    private boolean mPullLoad = true;
    private boolean mRefreshing;
    private boolean mLoading;
    /**
     * Set by stopLoadMore(true); it blocks loadMore until stopRefresh or stopLoadMore(false)
     * clears it.
     */
    private boolean mNoMore;
    /**
     * Header height in pixels, never negative, where 0 means the header is collapsed.
     */
    private int mHeaderHeight;
    /**
     * A release above this 60dp height starts a refresh, and the header stays at this height while
     * refreshing.
     */
    private int mThreshold;
    /**
     * -1 means no previous touch position; it is reset on up and cancel.
     */
    private float mLastY = -1;

    public interface IListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    public PullListView(Context context) {
        this(context, null);
    }

    public PullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mThreshold = CommonUtils.dip2px(context, 60);
        LinearLayout header = new LinearLayout(context);
        mHeaderText = new TextView(context);
        mHeaderText.setGravity(Gravity.CENTER);
        mHeaderText.setText("下拉刷新");
        // The header starts at height 0, so it stays invisible until pulled.
        header.addView(mHeaderText, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addHeaderView(header, null, false);

        LinearLayout footer = new LinearLayout(context);
        mFooterText = new TextView(context);
        mFooterText.setGravity(Gravity.CENTER);
        int p = CommonUtils.dip2px(context, 12);
        mFooterText.setPadding(0, p, 0, p);
        mFooterText.setText("加载更多");
        mFooterText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
        footer.addView(mFooterText, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addFooterView(footer, null, false);

        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // Fires once the last visible row is within one of the total, provided there is at
                // least one data row. Example: with 10 items plus header and footer the total is
                // 12, and first 5 with visible 6 gives 11 >= 11. loadMore's flags stop repeated
                // calls.
                if (total > getHeaderViewsCount() + getFooterViewsCount() && first + visible >= total - 1) {
                    loadMore();
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A move with no recorded down starts tracking here, so its dy is 0.
                if (mLastY == -1) {
                    mLastY = ev.getRawY();
                }
                float dy = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // The drag also continues while the header is open even when dy is negative, so
                // pushing up shrinks the header instead of scrolling, and returning true consumes
                // the move.
                if (mPullRefresh && !mRefreshing && getFirstVisiblePosition() == 0 && (dy > 0 || mHeaderHeight > 0)) {
                    // A 100px drag grows the header by 50px.
                    setHeaderHeight(mHeaderHeight + (int) (dy / 2));
                    mHeaderText.setText(mHeaderHeight > mThreshold ? "松开刷新" : "下拉刷新");
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                // A release with the header open either starts a refresh or collapses the header,
                // then is turned into ACTION_CANCEL before the ListView handles it.
                if (!mRefreshing && mHeaderHeight > 0) {
                    if (mPullRefresh && mHeaderHeight > mThreshold) {
                        mRefreshing = true;
                        mHeaderText.setText("正在刷新...");
                        setHeaderHeight(mThreshold);
                        mListener.onRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void setHeaderHeight(int height) {
        mHeaderHeight = Math.max(height, 0);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderText.getLayoutParams();
        lp.height = mHeaderHeight;
        mHeaderText.setLayoutParams(lp);
    }

    private void loadMore() {
        // This guard lets onLoadMore run only once per cycle, despite repeated scroll callbacks.
        if (mPullLoad && !mLoading && !mNoMore) {
            mLoading = true;
            mFooterText.setText("正在加载...");
            mListener.onLoadMore();
        }
    }

    public void setPullRefreshEnable(boolean enable) {
        mPullRefresh = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        mPullLoad = enable;
        // Hides only the footer's text; the footer view itself stays in the list.
        mFooterText.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setListViewListener(IListViewListener listener) {
        mListener = listener;
    }

    public void stopRefresh() {
        mRefreshing = false;
        // Refreshing clears the no-more state so loading can resume, and it keeps the loading
        // label if a load is still running.
        mNoMore = false;
        setHeaderHeight(0);
        mHeaderText.setText("下拉刷新");
        if (!mLoading) {
            mFooterText.setText("加载更多");
        }
    }

    public void stopLoadMore(boolean noMore) {
        mLoading = false;
        mNoMore = noMore;
        mFooterText.setText(noMore ? "没有更多了" : "加载更多");
    }

    /**
     * Unlike setPullLoadEnable, this only changes visibility, so scrolling can still trigger
     * loadMore.
     */
    public void hitfootview(boolean hide) {
        mFooterText.setVisibility(hide ? GONE : VISIBLE);
    }
}
