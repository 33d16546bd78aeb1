/*
 * Connects JlySeeClassHourActivity's title TextView, tips RelativeLayout and ListView to its
 * layout. unbind nulls all three fields and can run only once.
 */
package com.brasato.transportationclient.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasato.transportationclient.R;

public class JlySeeClassHourActivity_ViewBinding implements Unbinder {
  private JlySeeClassHourActivity target;

  @UiThread
  public JlySeeClassHourActivity_ViewBinding(JlySeeClassHourActivity target) {
    // The activity's whole window is searched for each id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JlySeeClassHourActivity_ViewBinding(JlySeeClassHourActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the view is missing or has the wrong
    // type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTipsPart = Utils.findRequiredViewAsType(source, R.id.tips_part, "field 'mTipsPart'", RelativeLayout.class);
    target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JlySeeClassHourActivity target = this.target;
    // A second unbind throws an IllegalStateException rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTipsPart = null;
    target.mListview = null;
  }
}
