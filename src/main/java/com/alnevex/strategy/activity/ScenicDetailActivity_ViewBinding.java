/*
 * Binds the single view field of ScenicDetailActivity. The one-argument constructor searches the
 * activity's window decor view, and the other finds the required id in the given view and casts it
 * to PullListView. unbind clears the field and the target, and a second call throws.
 */
package com.alnevex.strategy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnevex.strategy.R;
import com.alnevex.strategy.widget.PullListView;

public class ScenicDetailActivity_ViewBinding implements Unbinder {
  private ScenicDetailActivity target;

  @UiThread
  public ScenicDetailActivity_ViewBinding(ScenicDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScenicDetailActivity_ViewBinding(ScenicDetailActivity target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.activity_scenic_details, "field 'mListView'", PullListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScenicDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
