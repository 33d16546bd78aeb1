/*
 * Fills and clears StudyActivity's list view and row view fields. The one-argument constructor
 * searches the whole window. After unbind both fields are null, and a repeated unbind throws.
 */
package com.brasato.transportationclient.learn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasato.transportationclient.R;

/**
 * Assigns each bound view of StudyActivity. Every view is required, so a missing id fails at bind time.
 */
public class StudyActivity_ViewBinding implements Unbinder {
  private StudyActivity target;

  @UiThread
  public StudyActivity_ViewBinding(StudyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyActivity_ViewBinding(StudyActivity target, View source) {
    this.target = target;

    target.lsv = Utils.findRequiredViewAsType(source, R.id.study_listview, "field 'lsv'", ListView.class);
    // stuAcTvRow is bound as a plain View with no type check, unlike lsv, which must be a
    // ListView.
    target.stuAcTvRow = Utils.findRequiredView(source, R.id.stu_ac_tv_row, "field 'stuAcTvRow'");
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the guard above catches any later call.
    this.target = null;

    target.lsv = null;
    target.stuAcTvRow = null;
  }
}
