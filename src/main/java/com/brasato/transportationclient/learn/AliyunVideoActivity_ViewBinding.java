/*
 * Fills and clears AliyunVideoActivity's toolbar field. The one-argument constructor searches the
 * whole window's decor view. unbind may run once, and afterwards the field is null again.
 */
package com.brasato.transportationclient.learn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasato.transportationclient.R;

/**
 * Assigns the bound view of AliyunVideoActivity. The view is required, so a missing id fails at bind time.
 */
public class AliyunVideoActivity_ViewBinding implements Unbinder {
  private AliyunVideoActivity target;

  @UiThread
  public AliyunVideoActivity_ViewBinding(AliyunVideoActivity target) {
    // Binding against the decor view finds R.id.toolbar anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AliyunVideoActivity_ViewBinding(AliyunVideoActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AliyunVideoActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
