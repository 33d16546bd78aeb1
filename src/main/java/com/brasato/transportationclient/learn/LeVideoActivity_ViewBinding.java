/*
 * Sets LeVideoActivity's toolbar field from the view tree and nulls it again on unbind. Without a
 * source view the window's decor view is searched. A repeated unbind is rejected.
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
 * Assigns the bound view of LeVideoActivity. The view is required, so a missing id fails at bind time.
 */
public class LeVideoActivity_ViewBinding implements Unbinder {
  private LeVideoActivity target;

  @UiThread
  public LeVideoActivity_ViewBinding(LeVideoActivity target) {
    // The decor view covers the whole window, so the toolbar is found wherever the layout places
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeVideoActivity_ViewBinding(LeVideoActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeVideoActivity target = this.target;
    // target is nulled before the field, so this guard catches every later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
