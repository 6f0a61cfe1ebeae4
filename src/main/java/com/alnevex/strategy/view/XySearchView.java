/*
 * Builds a horizontal search bar in code with a back label, a type toggle, a single-line input
 * that takes the remaining width, and a search label. The keyboard's search action or the search
 * label passes the trimmed text and the current type to the SearchListener. The toggle flips type
 * and reports the new value.
 */
package com.alnevex.strategy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.strategy.utils.CommonUtils;

public class XySearchView extends LinearLayout {
    private SearchListener mListener;
    private EditText mEditText;
    /**
     * Always 0 or 1. It starts at 0, which matches the toggle's first label.
     */
    private int type = 0;

    public interface SearchListener {
        void onSearchListener(int type, String text);

        void onSearchBack();

        void onSwitchType(int type);
    }

    public XySearchView(Context context) {
        this(context, null);
    }

    public XySearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        addText("返回").setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onSearchBack();
            }
        });
        // Kept final so its own click handler can relabel it when the type flips.
        final TextView switchType = addText("地址");
        switchType.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1 - type swaps the values: 0 becomes 1 and 1 becomes 0.
                type = 1 - type;
                switchType.setText(type == 0 ? "地址" : "其他");
                mListener.onSwitchType(type);
            }
        });
        mEditText = new EditText(context);
        mEditText.setSingleLine(true);
        mEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEditText.setHint("请输入搜索内容");
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. Other actions return false so default
                // handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        // Width 0 with weight 1 gives the input all the space left after the labels.
        addView(mEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addText("搜索").setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
    }

    private TextView addText(String text) {
        TextView tv = new TextView(getContext());
        // 10dp in pixels, for example 15 at density 1.5.
        int p = CommonUtils.dip2px(getContext(), 10);
        tv.setPadding(p, p, p, p);
        tv.setText(text);
        addView(tv);
        return tv;
    }

    private void search() {
        String text = mEditText.getText().toString().trim();
        // Empty or whitespace-only input is ignored, so the listener never gets a blank query.
        if (text.length() > 0) {
            mListener.onSearchListener(type, text);
        }
    }

    public void setOnSearchListener(SearchListener listener) {
        mListener = listener;
    }
}
