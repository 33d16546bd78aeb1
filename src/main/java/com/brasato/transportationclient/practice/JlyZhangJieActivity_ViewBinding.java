/*
 * Looks up the chapter screen's list and pull-to-refresh container from a root view into the
 * activity's fields, and nulls them again on unbind; no listeners are attached here.
 */
package com.brasato.transportationclient.practice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasato.transportationclient.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class JlyZhangJieActivity_ViewBinding implements Unbinder {
  private JlyZhangJieActivity target;

  @UiThread
  public JlyZhangJieActivity_ViewBinding(JlyZhangJieActivity target) {
    // Defaults the root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JlyZhangJieActivity_ViewBinding(JlyZhangJieActivity target, View source) {
    this.target = target;

    target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", ListView.class);
    target.mPtrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'mPtrLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JlyZhangJieActivity target = this.target;
    // A second unbind finds target null and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListview = null;
    target.mPtrLayout = null;
  }
}
