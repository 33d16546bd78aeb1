/*
 * Finds the index TextView of a TimuIndexAdapter.ViewHolder by id in the item view, and fails at
 * once if it is missing or not a TextView. unbind clears that field again. A second unbind throws
 * because target is already null.
 */
package com.brasato.transportationclient.learn.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasato.transportationclient.R;

public class TimuIndexAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TimuIndexAdapter.ViewHolder target;

  @UiThread
  public TimuIndexAdapter$ViewHolder_ViewBinding(TimuIndexAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'mTvIndex'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimuIndexAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvIndex = null;
  }
}
