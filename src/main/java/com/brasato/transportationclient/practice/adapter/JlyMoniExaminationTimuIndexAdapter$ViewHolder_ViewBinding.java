/*
 * Fills the index TextView of a JlyMoniExaminationTimuIndexAdapter row holder from the row view.
 * unbind clears it and throws if it has already been called once.
 */
package com.brasato.transportationclient.practice.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasato.transportationclient.R;

public class JlyMoniExaminationTimuIndexAdapter$ViewHolder_ViewBinding implements Unbinder {
  private JlyMoniExaminationTimuIndexAdapter.ViewHolder target;

  @UiThread
  public JlyMoniExaminationTimuIndexAdapter$ViewHolder_ViewBinding(JlyMoniExaminationTimuIndexAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The lookup throws if tv_index is missing from the row layout or is not a TextView.
    target.mTvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'mTvIndex'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JlyMoniExaminationTimuIndexAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvIndex = null;
  }
}
