/*
 * Connects PayInfoActivity's view fields to the views with matching ids and clears them on unbind.
 * Every lookup is required, so binding fails at once if the layout lacks one of the ids or holds a
 * view of a different type.
 */
package com.brasato.transportationclient.learn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasato.transportationclient.R;

public class PayInfoActivity_ViewBinding implements Unbinder {
  private PayInfoActivity target;

  @UiThread
  public PayInfoActivity_ViewBinding(PayInfoActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayInfoActivity_ViewBinding(PayInfoActivity target, View source) {
    this.target = target;

    target.message1 = Utils.findRequiredViewAsType(source, R.id.message_1, "field 'message1'", TextView.class);
    target.message2 = Utils.findRequiredViewAsType(source, R.id.message_2, "field 'message2'", TextView.class);
    target.message3 = Utils.findRequiredViewAsType(source, R.id.message_3, "field 'message3'", TextView.class);
    target.message4 = Utils.findRequiredViewAsType(source, R.id.message_4, "field 'message4'", TextView.class);
    target.message5 = Utils.findRequiredViewAsType(source, R.id.message_5, "field 'message5'", TextView.class);
    target.payBtn = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'payBtn'", Button.class);
    // back is a RelativeLayout, not a button; binding only checks that the view can be cast to
    // that type.
    target.back = Utils.findRequiredViewAsType(source, R.id.title_rl_return, "field 'back'", RelativeLayout.class);
    target.lsv = Utils.findRequiredViewAsType(source, R.id.pay_listview, "field 'lsv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayInfoActivity target = this.target;
    // Unbinding twice throws. The target reference is dropped before the fields are set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message1 = null;
    target.message2 = null;
    target.message3 = null;
    target.message4 = null;
    target.message5 = null;
    target.payBtn = null;
    target.back = null;
    target.lsv = null;
  }
}
