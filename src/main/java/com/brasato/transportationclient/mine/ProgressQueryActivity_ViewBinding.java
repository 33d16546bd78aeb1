/*
 * Binds the progress screen's views into ProgressQueryActivity's fields using Butterknife. Each of
 * four steps (sign-up, online train, checking card, get card) gets a state image, a state text, an
 * arrow, a container and a step description, and there is also a floating hint button. The four
 * arrows and the hint button are wired to the activity's single onClick. unbind later nulls every
 * field and detaches those five listeners, and it may run only once per binding.
 */
package com.brasato.transportationclient.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasato.transportationclient.R;

public class ProgressQueryActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets this to null, which also marks the
   * binding as cleared.
   */
  private ProgressQueryActivity target;

  /**
   * Kept only so unbind can detach the sign-up arrow's listener after the target's own field has
   * been nulled. The other three arrow fields and fabHintView serve the same purpose for their
   * views.
   */
  private View signUpArrowImgView;

  private View onlineTrainArrowImgView;

  private View checkingCardArrowImgView;

  private View getCardArrowImgView;

  private View fabHintView;

  @UiThread
  public ProgressQueryActivity_ViewBinding(ProgressQueryActivity target) {
    // Uses the window's decor view as the search root, so every id below is looked up across the
    // whole activity layout. The content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProgressQueryActivity_ViewBinding(final ProgressQueryActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is found untyped first so that the same instance
    // can be cast into the target field and also kept for removing its listener.
    View view;
    // Each required lookup throws an IllegalStateException naming the quoted field if the id is
    // absent. A layout missing any of these ids therefore fails at bind time rather than later
    // with a null field.
    target.mProgressSignUpStateImg = Utils.findRequiredViewAsType(source, R.id.progress_sign_up_state_img, "field 'mProgressSignUpStateImg'", ImageView.class);
    target.mProgressSignUpStateTv = Utils.findRequiredViewAsType(source, R.id.progress_sign_up_state_tv, "field 'mProgressSignUpStateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.progress_sign_up_arrow_img, "field 'mProgressSignUpArrowImg' and method 'onClick'");
    // castView fails with the field description if the found view is not an ImageView.
    target.mProgressSignUpArrowImg = Utils.castView(view, R.id.progress_sign_up_arrow_img, "field 'mProgressSignUpArrowImg'", ImageView.class);
    signUpArrowImgView = view;
    // Butterknife's debouncing listener drops a tap that arrives while an earlier tap from any
    // such listener is still pending, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same onClick, so the activity must tell the arrows and the
        // hint button apart by the view passed in.
        target.onClick(p0);
      }
    });
    // The step container and its description area are bound without listeners. The same pattern
    // then repeats for the online-train, checking-card and get-card steps.
    target.mProgressSignUpLl = Utils.findRequiredViewAsType(source, R.id.progress_sign_up_ll, "field 'mProgressSignUpLl'", LinearLayout.class);
    target.mProgressSignUpLlStepDescription = Utils.findRequiredViewAsType(source, R.id.progress_sign_up_ll_step_description, "field 'mProgressSignUpLlStepDescription'", LinearLayout.class);
    target.mProgressOnlineTrainStateImg = Utils.findRequiredViewAsType(source, R.id.progress_online_train_state_img, "field 'mProgressOnlineTrainStateImg'", ImageView.class);
    target.mProgressOnlineTrainStateTv = Utils.findRequiredViewAsType(source, R.id.progress_online_train_state_tv, "field 'mProgressOnlineTrainStateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.progress_online_train_arrow_img, "field 'mProgressOnlineTrainArrowImg' and method 'onClick'");
    target.mProgressOnlineTrainArrowImg = Utils.castView(view, R.id.progress_online_train_arrow_img, "field 'mProgressOnlineTrainArrowImg'", ImageView.class);
    onlineTrainArrowImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mProgressOnlineTrainLl = Utils.findRequiredViewAsType(source, R.id.progress_online_train_ll, "field 'mProgressOnlineTrainLl'", LinearLayout.class);
    target.mProgressOnlineTrainLlStepDescription = Utils.findRequiredViewAsType(source, R.id.progress_online_train_ll_step_description, "field 'mProgressOnlineTrainLlStepDescription'", LinearLayout.class);
    target.mProgressCheckingCardStateImg = Utils.findRequiredViewAsType(source, R.id.progress_checking_card_state_img, "field 'mProgressCheckingCardStateImg'", ImageView.class);
    target.mProgressCheckingCardStateTv = Utils.findRequiredViewAsType(source, R.id.progress_checking_card_state_tv, "field 'mProgressCheckingCardStateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.progress_checking_card_arrow_img, "field 'mProgressCheckingCardArrowImg' and method 'onClick'");
    target.mProgressCheckingCardArrowImg = Utils.castView(view, R.id.progress_checking_card_arrow_img, "field 'mProgressCheckingCardArrowImg'", ImageView.class);
    checkingCardArrowImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mProgressCheckingCardLl = Utils.findRequiredViewAsType(source, R.id.progress_checking_card_ll, "field 'mProgressCheckingCardLl'", LinearLayout.class);
    target.mProgressCheckingCardLlStepDescription = Utils.findRequiredViewAsType(source, R.id.progress_checking_card_ll_step_description, "field 'mProgressCheckingCardLlStepDescription'", LinearLayout.class);
    target.mProgressGetCardStateImg = Utils.findRequiredViewAsType(source, R.id.progress_get_card_state_img, "field 'mProgressGetCardStateImg'", ImageView.class);
    target.mProgressGetCardStateTv = Utils.findRequiredViewAsType(source, R.id.progress_get_card_state_tv, "field 'mProgressGetCardStateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.progress_get_card_arrow_img, "field 'mProgressGetCardArrowImg' and method 'onClick'");
    target.mProgressGetCardArrowImg = Utils.castView(view, R.id.progress_get_card_arrow_img, "field 'mProgressGetCardArrowImg'", ImageView.class);
    getCardArrowImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mProgressGetCardLl = Utils.findRequiredViewAsType(source, R.id.progress_get_card_ll, "field 'mProgressGetCardLl'", LinearLayout.class);
    target.mProgressGetCardLlStepDescription = Utils.findRequiredViewAsType(source, R.id.progress_get_card_ll_step_description, "field 'mProgressGetCardLlStepDescription'", LinearLayout.class);
    // The hint button follows the arrow pattern but is cast to FloatingActionButton.
    view = Utils.findRequiredView(source, R.id.fab_hint, "field 'mFabHint' and method 'onClick'");
    target.mFabHint = Utils.castView(view, R.id.fab_hint, "field 'mFabHint'", FloatingActionButton.class);
    fabHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgressQueryActivity target = this.target;
    // Reading target and then nulling it makes a second unbind fail fast with this exception
    // instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the bound views so they are not used after unbinding.
    target.mProgressSignUpStateImg = null;
    target.mProgressSignUpStateTv = null;
    target.mProgressSignUpArrowImg = null;
    target.mProgressSignUpLl = null;
    target.mProgressSignUpLlStepDescription = null;
    target.mProgressOnlineTrainStateImg = null;
    target.mProgressOnlineTrainStateTv = null;
    target.mProgressOnlineTrainArrowImg = null;
    target.mProgressOnlineTrainLl = null;
    target.mProgressOnlineTrainLlStepDescription = null;
    target.mProgressCheckingCardStateImg = null;
    target.mProgressCheckingCardStateTv = null;
    target.mProgressCheckingCardArrowImg = null;
    target.mProgressCheckingCardLl = null;
    target.mProgressCheckingCardLlStepDescription = null;
    target.mProgressGetCardStateImg = null;
    target.mProgressGetCardStateTv = null;
    target.mProgressGetCardArrowImg = null;
    target.mProgressGetCardLl = null;
    target.mProgressGetCardLlStepDescription = null;
    target.mFabHint = null;

    // Listeners are removed through the saved views because the target's fields were just nulled.
    // Each anonymous listener holds the activity, so leaving one in place would keep the activity
    // reachable from its view.
    signUpArrowImgView.setOnClickListener(null);
    signUpArrowImgView = null;
    onlineTrainArrowImgView.setOnClickListener(null);
    onlineTrainArrowImgView = null;
    checkingCardArrowImgView.setOnClickListener(null);
    checkingCardArrowImgView = null;
    getCardArrowImgView.setOnClickListener(null);
    getCardArrowImgView = null;
    fabHintView.setOnClickListener(null);
    fabHintView = null;
  }
}
