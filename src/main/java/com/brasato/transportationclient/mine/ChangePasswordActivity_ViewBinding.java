/*
 * Connects ChangePasswordActivity's fields to the views in its layout. The constructor looks up
 * each id, stores the view in the activity's field and attaches click listeners. The three eye
 * icons and the confirm button all forward clicks to the activity's single onClick. unbind
 * reverses this: it nulls the fields and detaches the listeners, and it may be called only once.
 */
package com.brasato.transportationclient.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasato.transportationclient.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the marker that bindings are already cleared.
   */
  private ChangePasswordActivity target;

  /**
   * These raw View references are kept only so unbind can detach their click listeners.
   */
  private View oldPasswordVisibleImgView;

  private View newPasswordVisibleImgView;

  private View confirmPasswordVisibleImgView;

  private View confirmChangePasswordBtnView;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // The window's decor view is used as the search root, so ids are found anywhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type fails with an exception whose message names the
    // field.
    target.mOldPasswordEdt = Utils.findRequiredViewAsType(source, R.id.old_password_edt, "field 'mOldPasswordEdt'", EditText.class);
    // Find and cast are separate steps because the same view is stored both as the typed field and
    // as a plain View for the listener.
    view = Utils.findRequiredView(source, R.id.old_password_visible_img, "field 'mOldPasswordVisibleImg' and method 'onClick'");
    target.mOldPasswordVisibleImg = Utils.castView(view, R.id.old_password_visible_img, "field 'mOldPasswordVisibleImg'", ImageView.class);
    oldPasswordVisibleImgView = view;
    // DebouncingOnClickListener ignores a further click that arrives before the previous one has
    // been handled, so a rapid double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mNewPasswordEdt = Utils.findRequiredViewAsType(source, R.id.new_password_edt, "field 'mNewPasswordEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.new_password_visible_img, "field 'mNewPasswordVisibleImg' and method 'onClick'");
    target.mNewPasswordVisibleImg = Utils.castView(view, R.id.new_password_visible_img, "field 'mNewPasswordVisibleImg'", ImageView.class);
    newPasswordVisibleImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mConfirmPasswordEdt = Utils.findRequiredViewAsType(source, R.id.confirm_password_edt, "field 'mConfirmPasswordEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm_password_visible_img, "field 'mConfirmPasswordVisibleImg' and method 'onClick'");
    target.mConfirmPasswordVisibleImg = Utils.castView(view, R.id.confirm_password_visible_img, "field 'mConfirmPasswordVisibleImg'", ImageView.class);
    confirmPasswordVisibleImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The confirm button gets the same forwarding, so a double tap does not start validation and
    // the request twice.
    view = Utils.findRequiredView(source, R.id.confirm_change_password_btn, "field 'mConfirmChangePasswordBtn' and method 'onClick'");
    target.mConfirmChangePasswordBtn = Utils.castView(view, R.id.confirm_change_password_btn, "field 'mConfirmChangePasswordBtn'", Button.class);
    confirmChangePasswordBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second unbind throws an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any later code that touches them throws a
    // NullPointerException.
    target.mOldPasswordEdt = null;
    target.mOldPasswordVisibleImg = null;
    target.mNewPasswordEdt = null;
    target.mNewPasswordVisibleImg = null;
    target.mConfirmPasswordEdt = null;
    target.mConfirmPasswordVisibleImg = null;
    target.mConfirmChangePasswordBtn = null;

    // Removing the listeners stops the views from calling back into the activity once bindings are
    // cleared.
    oldPasswordVisibleImgView.setOnClickListener(null);
    oldPasswordVisibleImgView = null;
    newPasswordVisibleImgView.setOnClickListener(null);
    newPasswordVisibleImgView = null;
    confirmPasswordVisibleImgView.setOnClickListener(null);
    confirmPasswordVisibleImgView = null;
    confirmChangePasswordBtnView.setOnClickListener(null);
    confirmChangePasswordBtnView = null;
  }
}
