/*
 * Binds the six practice cards of OnlinePracticeActivity and gives each one a click listener.
 * Every listener forwards the tapped view to target.onViewClicked. The constructor looks up each
 * card, casts it into the activity's field and keeps the same view in a private field. unbind
 * later uses those private fields to remove the listeners and null out the activity's fields.
 * unbind can run only once per instance.
 */
package com.brasato.transportationclient.practice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasato.transportationclient.R;

public class OnlinePracticeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here is how a second unbind call is detected.
   */
  private OnlinePracticeActivity target;

  /**
   * These fields keep their own reference to each card, so unbind can remove listeners even after
   * the activity's fields have been cleared.
   */
  private View freightTransportationView;
  private View dangerousCargoTransportationView;
  private View taxiTransportationView;
  private View coachPracticeView;
  private View checkOutPracticeView;
  private View workSafetyTrainingView;

  @UiThread
  public OnlinePracticeActivity_ViewBinding(OnlinePracticeActivity target) {
    // With no root given, the window's decor view is used, so the search covers the whole content
    // view set by the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlinePracticeActivity_ViewBinding(final OnlinePracticeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not present under source; the description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.cardview_freight_transportation, "field 'mCardviewFreightTransportation' and method 'onViewClicked'");
    // castView checks that the found view is a CardView and fails with the field name in the
    // message if it is not.
    target.mCardviewFreightTransportation = Utils.castView(view, R.id.cardview_freight_transportation, "field 'mCardviewFreightTransportation'", CardView.class);
    freightTransportationView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardview_dangerous_cargo_transportation, "field 'mCardviewDangerousCargoTransportation' and method 'onViewClicked'");
    target.mCardviewDangerousCargoTransportation = Utils.castView(view, R.id.cardview_dangerous_cargo_transportation, "field 'mCardviewDangerousCargoTransportation'", CardView.class);
    dangerousCargoTransportationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardview_taxi_transportation, "field 'mCardviewTaxiTransportation' and method 'onViewClicked'");
    target.mCardviewTaxiTransportation = Utils.castView(view, R.id.cardview_taxi_transportation, "field 'mCardviewTaxiTransportation'", CardView.class);
    taxiTransportationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardview_coach_practice, "field 'mCardviewCoachPractice' and method 'onViewClicked'");
    target.mCardviewCoachPractice = Utils.castView(view, R.id.cardview_coach_practice, "field 'mCardviewCoachPractice'", CardView.class);
    coachPracticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardview_check_out_practice, "field 'mCardviewCheckOutPractice' and method 'onViewClicked'");
    target.mCardviewCheckOutPractice = Utils.castView(view, R.id.cardview_check_out_practice, "field 'mCardviewCheckOutPractice'", CardView.class);
    checkOutPracticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardview_work_safety_training, "field 'mCardviewWorkSafetyTraining' and method 'onViewClicked'");
    target.mCardviewWorkSafetyTraining = Utils.castView(view, R.id.cardview_work_safety_training, "field 'mCardviewWorkSafetyTraining'", CardView.class);
    workSafetyTrainingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlinePracticeActivity target = this.target;
    // A second unbind call reaches this line with target already null and throws instead of
    // clearing views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other work, so even a partly finished unbind marks this
    // binding as used.
    this.target = null;

    target.mCardviewFreightTransportation = null;
    target.mCardviewDangerousCargoTransportation = null;
    target.mCardviewTaxiTransportation = null;
    target.mCardviewCoachPractice = null;
    target.mCardviewCheckOutPractice = null;
    target.mCardviewWorkSafetyTraining = null;

    // Removing each listener drops the anonymous listener's reference to the activity; the view
    // field is nulled afterwards for the same reason.
    freightTransportationView.setOnClickListener(null);
    freightTransportationView = null;
    dangerousCargoTransportationView.setOnClickListener(null);
    dangerousCargoTransportationView = null;
    taxiTransportationView.setOnClickListener(null);
    taxiTransportationView = null;
    coachPracticeView.setOnClickListener(null);
    coachPracticeView = null;
    checkOutPracticeView.setOnClickListener(null);
    checkOutPracticeView = null;
    workSafetyTrainingView.setOnClickListener(null);
    workSafetyTrainingView = null;
  }
}
