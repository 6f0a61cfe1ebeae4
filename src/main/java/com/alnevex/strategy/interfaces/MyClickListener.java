/*
 * Callback reporting a click identified by a string tag and an index.
 */
package com.alnevex.strategy.interfaces;

public interface MyClickListener {
    public void onClickListener(String tag, int index);
}
