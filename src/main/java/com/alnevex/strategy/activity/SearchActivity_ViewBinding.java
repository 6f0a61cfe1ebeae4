/*
 * Binds the four view fields of SearchActivity: the tag cloud, the search view, the result list
 * and the history panel. The one-argument constructor uses the activity's window decor view as the
 * source, and each field is looked up by its required id and cast to its declared type. unbind
 * nulls all four fields and the target, so a second unbind throws IllegalStateException.
 */
package com.alnevex.strategy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnevex.strategy.R;
import com.alnevex.strategy.view.XySearchView;
import com.alnevex.strategy.view.tagView.TagCloudLayout;
import com.alnevex.strategy.widget.PullListView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Searches the whole window, so each bound id must be present in the activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.mTagViewHis = Utils.findRequiredViewAsType(source, R.id.search_gv_history, "field 'mTagViewHis'", TagCloudLayout.class);
    target.xSearchView = Utils.findRequiredViewAsType(source, R.id.xysearchview, "field 'xSearchView'", XySearchView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.search_listview, "field 'mListView'", PullListView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.search_history_layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, and that cleared target is what makes a repeated
    // unbind fail.
    this.target = null;

    target.mTagViewHis = null;
    target.xSearchView = null;
    target.mListView = null;
    target.layout = null;
  }
}
