/*
 * Connects JlyProgressQueryActivity's list field to its layout. The constructor stores the
 * ListView, and unbind clears it.
 */
package com.brasato.transportationclient.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasato.transportationclient.R;

public class JlyProgressQueryActivity_ViewBinding implements Unbinder {
  private JlyProgressQueryActivity target;

  @UiThread
  public JlyProgressQueryActivity_ViewBinding(JlyProgressQueryActivity target) {
    // The activity's whole window is searched for the id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JlyProgressQueryActivity_ViewBinding(JlyProgressQueryActivity target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the id is missing or is not a ListView.
    target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JlyProgressQueryActivity target = this.target;
    // unbind works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListview = null;
  }
}
