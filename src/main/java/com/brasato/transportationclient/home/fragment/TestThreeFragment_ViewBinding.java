/*
 * Binds TestThreeFragment's two fields to views in the inflated layout, each found by ID and
 * checked against its type, and unbind sets both back to null. A missing ID or a wrong view type
 * makes the constructor throw. A second unbind throws IllegalStateException because target is
 * already null by then.
 */
package com.brasato.transportationclient.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasato.transportationclient.R;

public class TestThreeFragment_ViewBinding implements Unbinder {
  private TestThreeFragment target;

  @UiThread
  public TestThreeFragment_ViewBinding(TestThreeFragment target, View source) {
    this.target = target;

    target.vLlHide = Utils.findRequiredViewAsType(source, R.id.student_comment_ll_hide, "field 'vLlHide'", LinearLayout.class);
    target.vLsv = Utils.findRequiredViewAsType(source, R.id.student_comment_lsv, "field 'vLsv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestThreeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vLlHide = null;
    target.vLsv = null;
  }
}
