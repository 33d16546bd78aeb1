/*
 * Connects the activity's fields to views found by id. The constructor looks up each required view
 * and assigns it, and it routes commit-button clicks to onClick through a debouncing listener.
 * unbind nulls those fields, detaches the listener and throws if called a second time.
 */
package com.brasato.transportationclient.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasato.transportationclient.R;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class AllBigClassActivity_ViewBinding implements Unbinder {
  private AllBigClassActivity target;

  private View btnCommitView;

  @UiThread
  public AllBigClassActivity_ViewBinding(AllBigClassActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set; onCreate binds
    // after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllBigClassActivity_ViewBinding(final AllBigClassActivity target, View source) {
    this.target = target;

    View view;
    target.lsv = Utils.findRequiredViewAsType(source, R.id.lsv, "field 'lsv'", ListView.class);
    target.loadListLayout = Utils.findRequiredViewAsType(source, R.id.load_list_layout, "field 'loadListLayout'", LoadMoreListViewContainer.class);
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'ptrLayout'", PtrClassicFrameLayout.class);
    target.LlNoDataNotice = Utils.findRequiredViewAsType(source, R.id.no_data_notice, "field 'LlNoDataNotice'", LinearLayout.class);
    // The button is found once as a plain View, so the same reference can take the click listener
    // and be cast into the field.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'commitBt' and method 'onClick'");
    target.commitBt = Utils.castView(view, R.id.btn_commit, "field 'commitBt'", Button.class);
    // Kept so unbind can remove the click listener.
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.LlNoDataProgress = Utils.findRequiredViewAsType(source, R.id.no_data_progress, "field 'LlNoDataProgress'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllBigClassActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lsv = null;
    target.loadListLayout = null;
    target.ptrLayout = null;
    target.LlNoDataNotice = null;
    target.commitBt = null;
    target.LlNoDataProgress = null;

    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
