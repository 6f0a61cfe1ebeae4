/*
 * Wires MainActivity's views to its fields and to its click handler. The constructor looks up each
 * id in the given root, casts the view to the field's widget type and stores it on the activity.
 * Clickable views get a DebouncingOnClickListener that forwards the click to target.Onclick, and
 * each such view is also kept in a private field so unbind can detach its listener. unbind may run
 * only once; it nulls the activity's view fields and all listeners so the activity stops holding
 * the view tree.
 */
package com.alnevex.strategy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnevex.strategy.R;
import com.alnevex.strategy.widget.CircleImageView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, so it also serves as the already-unbound flag.
   */
  private MainActivity target;
  /**
   * Each view_* field keeps a view that got a click listener, so unbind can clear it. This
   * includes main_silk_tv and main_badge_tv, which have no field on the activity.
   */
  private View view_iv_header;
  private View view_tab_1;
  private View view_tab_2;
  private View view_tab_3;
  private View view_tab_4;
  private View view_tab_5;
  private View view_iv_message;
  private View view_main_silk_tv;
  private View view_tv_dynamic_title;
  private View view_iv_search;
  private View view_cl_1;
  private View view_cl_2;
  private View view_cl_3;
  private View view_main_badge_tv;

  /**
   * Searches the whole window through the decor view. Call it only after setContentView, because
   * findRequiredView throws on the first id it cannot find.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source must contain every id below, since a missing id or wrong widget type throws and stops
   * binding at that view.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Scratch slot reused for whichever view is being bound.
    View view;
    // The description string is used only in the exception message when the lookup or cast fails.
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'iv_header' and method 'Onclick'");
    target.iv_header = Utils.castView(view, R.id.iv_header, "field 'iv_header'", CircleImageView.class);
    view_iv_header = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until its re-enable
    // post runs on the main thread, so a fast double tap reaches Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view shares this one handler, and the clicked view p0 is its only
        // argument.
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'iv_message' and method 'Onclick'");
    target.iv_message = Utils.castView(view, R.id.iv_message, "field 'iv_message'", ImageView.class);
    view_iv_message = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'Onclick'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    view_iv_search = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // These views are only looked up and cast. They get no listener and so need no view_* field.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_distanc = Utils.findRequiredViewAsType(source, R.id.tv_distanc, "field 'tv_distanc'", TextView.class);
    // Field list_dynamic binds id rv_dynamic as a ListView. Because the field name and the id
    // differ, renaming either one means changing this line.
    target.list_dynamic = Utils.findRequiredViewAsType(source, R.id.rv_dynamic, "field 'list_dynamic'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_dynamic_title, "field 'tv_dynamic_title' and method 'Onclick'");
    target.tv_dynamic_title = Utils.castView(view, R.id.tv_dynamic_title, "field 'tv_dynamic_title'", TextView.class);
    view_tv_dynamic_title = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_1, "field 'tab_1' and method 'Onclick'");
    target.tab_1 = Utils.castView(view, R.id.tab_1, "field 'tab_1'", TextView.class);
    view_tab_1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_2, "field 'tab_2' and method 'Onclick'");
    target.tab_2 = Utils.castView(view, R.id.tab_2, "field 'tab_2'", TextView.class);
    view_tab_2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_3, "field 'tab_3' and method 'Onclick'");
    target.tab_3 = Utils.castView(view, R.id.tab_3, "field 'tab_3'", TextView.class);
    view_tab_3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_4, "field 'tab_4' and method 'Onclick'");
    target.tab_4 = Utils.castView(view, R.id.tab_4, "field 'tab_4'", TextView.class);
    view_tab_4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_5, "field 'tab_5' and method 'Onclick'");
    target.tab_5 = Utils.castView(view, R.id.tab_5, "field 'tab_5'", TextView.class);
    view_tab_5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_1, "field 'cl_1' and method 'Onclick'");
    target.cl_1 = Utils.castView(view, R.id.cl_1, "field 'cl_1'", ImageView.class);
    view_cl_1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_2, "field 'cl_2' and method 'Onclick'");
    target.cl_2 = Utils.castView(view, R.id.cl_2, "field 'cl_2'", ImageView.class);
    view_cl_2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_3, "field 'cl_3' and method 'Onclick'");
    target.cl_3 = Utils.castView(view, R.id.cl_3, "field 'cl_3'", ImageView.class);
    view_cl_3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.mRvStratagem = Utils.findRequiredViewAsType(source, R.id.main_stratagem, "field 'mRvStratagem'", RecyclerView.class);
    target.mRvBanner = Utils.findRequiredViewAsType(source, R.id.main_banner, "field 'mRvBanner'", RecyclerView.class);
    // This view has no activity field, only a listener, so the description names the method alone.
    view = Utils.findRequiredView(source, R.id.main_silk_tv, "method 'Onclick'");
    view_main_silk_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_badge_tv, "method 'Onclick'");
    view_main_badge_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException because target is already null. Subclasses that
   * override it must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as spent, so any later call fails the check above.
    this.target = null;

    target.iv_header = null;
    target.iv_message = null;
    target.iv_search = null;
    target.tv_name = null;
    target.tv_distanc = null;
    target.list_dynamic = null;
    target.tv_dynamic_title = null;
    target.tab_1 = null;
    target.tab_2 = null;
    target.tab_3 = null;
    target.tab_4 = null;
    target.tab_5 = null;
    target.cl_1 = null;
    target.cl_2 = null;
    target.cl_3 = null;
    target.mRvStratagem = null;
    target.mRvBanner = null;

    // Removing each listener drops the anonymous listener's reference to the activity before the
    // stored view is released.
    view_iv_header.setOnClickListener(null);
    view_iv_header = null;
    view_tab_1.setOnClickListener(null);
    view_tab_1 = null;
    view_tab_2.setOnClickListener(null);
    view_tab_2 = null;
    view_tab_3.setOnClickListener(null);
    view_tab_3 = null;
    view_tab_4.setOnClickListener(null);
    view_tab_4 = null;
    view_tab_5.setOnClickListener(null);
    view_tab_5 = null;
    view_iv_message.setOnClickListener(null);
    view_iv_message = null;
    view_main_silk_tv.setOnClickListener(null);
    view_main_silk_tv = null;
    view_tv_dynamic_title.setOnClickListener(null);
    view_tv_dynamic_title = null;
    view_iv_search.setOnClickListener(null);
    view_iv_search = null;
    view_cl_1.setOnClickListener(null);
    view_cl_1 = null;
    view_cl_2.setOnClickListener(null);
    view_cl_2 = null;
    view_cl_3.setOnClickListener(null);
    view_cl_3 = null;
    view_main_badge_tv.setOnClickListener(null);
    view_main_badge_tv = null;
  }
}
