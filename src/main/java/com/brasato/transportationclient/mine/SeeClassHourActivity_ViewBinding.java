/*
 * Binds SeeClassHourActivity's list and status container into its fields by id, searching the
 * decor view when no root is given. unbind nulls both fields once and throws if called a second
 * time.
 */
package com.brasato.transportationclient.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasato.transportationclient.R;

public class SeeClassHourActivity_ViewBinding implements Unbinder {
  private SeeClassHourActivity target;

  @UiThread
  public SeeClassHourActivity_ViewBinding(SeeClassHourActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeeClassHourActivity_ViewBinding(SeeClassHourActivity target, View source) {
    this.target = target;

    // Either lookup throws if its id is missing or if the view found has a different type.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.mTipsPart = Utils.findRequiredViewAsType(source, R.id.tips_part, "field 'mTipsPart'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeeClassHourActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.mTipsPart = null;
  }
}
