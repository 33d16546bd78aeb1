/*
 * Connects a LoginActivity to its layout. Each view is looked up by id and assigned to the
 * matching field, and clicks on the commit button are routed to onClick. unbind reverses this,
 * clearing the fields and the button's listener, and may run only once per binding.
 */
package com.brasato.transportationclient.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasato.transportationclient.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginBtnCommitView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.loginEditUsername = Utils.findRequiredViewAsType(source, R.id.login_edit_username, "field 'loginEditUsername'", EditText.class);
    target.loginUsernameWrapper = Utils.findRequiredViewAsType(source, R.id.login_usernameWrapper, "field 'loginUsernameWrapper'", TextInputLayout.class);
    target.loginEditPassword = Utils.findRequiredViewAsType(source, R.id.login_edit_password, "field 'loginEditPassword'", EditText.class);
    target.loginPasswordWrapper = Utils.findRequiredViewAsType(source, R.id.login_passwordWrapper, "field 'loginPasswordWrapper'", TextInputLayout.class);
    target.mLoginTypeNameTv = Utils.findRequiredViewAsType(source, R.id.login_type_name_tv, "field 'mLoginTypeNameTv'", TextView.class);
    target.agreeCheck = Utils.findRequiredViewAsType(source, R.id.iv_agree, "field 'agreeCheck'", CheckBox.class);
    target.agreeText = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'agreeText'", TextView.class);
    target.ivRemember = Utils.findRequiredViewAsType(source, R.id.iv_remember, "field 'ivRemember'", CheckBox.class);
    target.rememberLL = Utils.findRequiredViewAsType(source, R.id.remember_ll, "field 'rememberLL'", LinearLayout.class);
    // Kept in a field so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.login_btn_commit, "method 'onClick'");
    loginBtnCommitView = view;
    // The debouncing listener ignores clicks that arrive while one is still being handled, so a
    // quick double tap triggers one login.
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
    LoginActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginEditUsername = null;
    target.loginUsernameWrapper = null;
    target.loginEditPassword = null;
    target.loginPasswordWrapper = null;
    target.mLoginTypeNameTv = null;
    target.agreeCheck = null;
    target.agreeText = null;
    target.ivRemember = null;
    target.rememberLL = null;

    // Detaching the listener drops the button's reference to this binding and, through it, to the
    // activity.
    loginBtnCommitView.setOnClickListener(null);
    loginBtnCommitView = null;
  }
}
