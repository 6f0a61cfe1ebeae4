/*
 * Binds the listview id in the given root to SilkbagFragment.listView as a PullListView, and
 * clears that field in unbind.
 */
package com.alnevex.strategy.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnevex.strategy.R;
import com.alnevex.strategy.widget.PullListView;

public class SilkbagFragment_ViewBinding implements Unbinder {
  private SilkbagFragment target;

  /**
   * Throws if source lacks a listview id or that view is not a PullListView.
   */
  @UiThread
  public SilkbagFragment_ViewBinding(SilkbagFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", PullListView.class);
  }

  /**
   * A second call throws IllegalStateException, because target is null after the first.
   */
  @Override
  @CallSuper
  public void unbind() {
    SilkbagFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
