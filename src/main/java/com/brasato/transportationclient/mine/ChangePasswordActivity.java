/*
 * Lets the user change their password and then forces a fresh login. Each of the three password
 * fields has an eye icon that switches it between masked and plain text. The confirm button hides
 * the keyboard, and judgeIsNext checks the inputs on the device. If they pass,
 * commitChangePassword posts them to the server. On success the stored "UserInfo" preferences are
 * wiped, the in-memory login object is replaced, an "action.exit" broadcast is sent and the user
 * is taken to WelcomeActivity.
 */
package com.brasato.transportationclient.mine;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasato.transportationclient.NetworkManager.BaseManager;
import com.brasato.transportationclient.NetworkManager.BaseResultListener;
import com.brasato.transportationclient.R;
import com.brasato.transportationclient.base.BaseActivity;
import com.brasato.transportationclient.base.BaseApplication;
import com.brasato.transportationclient.bean.BaseOkResult;
import com.brasato.transportationclient.bean.BaseResult;
import com.brasato.transportationclient.bean.login.LoginResult;
import com.brasato.transportationclient.util.UtilToast;
import com.brasato.transportationclient.welcome.WelcomeActivity;

import java.util.HashMap;
import java.util.Map;

public class ChangePasswordActivity extends BaseActivity {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate and stay null until that call.
     */
    @BindView(R.id.old_password_edt)
    EditText mOldPasswordEdt;
    @BindView(R.id.old_password_visible_img)
    ImageView mOldPasswordVisibleImg;
    @BindView(R.id.new_password_edt)
    EditText mNewPasswordEdt;
    @BindView(R.id.new_password_visible_img)
    ImageView mNewPasswordVisibleImg;
    @BindView(R.id.confirm_password_edt)
    EditText mConfirmPasswordEdt;
    @BindView(R.id.confirm_password_visible_img)
    ImageView mConfirmPasswordVisibleImg;
    @BindView(R.id.confirm_change_password_btn)
    Button mConfirmChangePasswordBtn;

    /**
     * Each flag records whether its field was last switched to plain text by its eye icon, so
     * false means the next tap reveals it. The three flags are independent, so revealing one field
     * leaves the other two as they are.
     */
    private boolean mIsOldPasswordVisible = false;
    private boolean mIsNewPasswordVisible = false;
    private boolean mIsConfirmPasswordVisible = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Binding must follow setContentView, because the views are looked up in the layout that
        // call inflates.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        setTitle("修改密码", 0, 0, null);
    }

    /**
     * One handler serves all four views, and the switch picks the action by view id.
     */
    @OnClick({R.id.confirm_change_password_btn, R.id.confirm_password_visible_img, R.id.new_password_visible_img,
            R.id.old_password_visible_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm_change_password_btn:
                //隐藏键盘
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                // HIDE_NOT_ALWAYS does not close a keyboard the user opened explicitly. The
                // keyboard is hidden before validation, whether or not the input then passes.
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                judgeIsNext();
                break;
            case R.id.confirm_password_visible_img:
                // First tap (flag false) switches to HideReturnsTransformationMethod, which shows
                // the characters. The next tap restores PasswordTransformationMethod, which shows
                // dots, and the icon is swapped to match.
                if (!mIsConfirmPasswordVisible) {
                    mConfirmPasswordVisibleImg.setImageResource(R.mipmap.password_visible);
                    mIsConfirmPasswordVisible = true;
                    mConfirmPasswordEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mConfirmPasswordVisibleImg.setImageResource(R.mipmap.password_unvisible);
                    mIsConfirmPasswordVisible = false;
                    mConfirmPasswordEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Swapping the transformation method redraws the text. Setting the selection to
                // the text length puts the cursor back at the end, so further typing appends.
                mConfirmPasswordEdt.postInvalidate();
                CharSequence confirmPasswordText = mConfirmPasswordEdt.getText();
                // Only Spannable text can carry a selection; an EditText's editable text normally
                // is one, so the guard rarely skips.
                if (confirmPasswordText instanceof Spannable) {
                    Spannable spanText = (Spannable) confirmPasswordText;
                    Selection.setSelection(spanText, confirmPasswordText.length());
                }
                break;
            // Same toggle as the confirm field, applied to the new-password field with its own
            // flag.
            case R.id.new_password_visible_img:
                if (!mIsNewPasswordVisible) {
                    mNewPasswordVisibleImg.setImageResource(R.mipmap.password_visible);
                    mIsNewPasswordVisible = true;
                    mNewPasswordEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mNewPasswordVisibleImg.setImageResource(R.mipmap.password_unvisible);
                    mIsNewPasswordVisible = false;
                    mNewPasswordEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                mNewPasswordEdt.postInvalidate();
                CharSequence newPasswordText = mNewPasswordEdt.getText();
                if (newPasswordText instanceof Spannable) {
                    Spannable spanText = (Spannable) newPasswordText;
                    Selection.setSelection(spanText, newPasswordText.length());
                }
                break;
            // Same toggle again for the old-password field.
            case R.id.old_password_visible_img:
                if (!mIsOldPasswordVisible) {
                    mOldPasswordVisibleImg.setImageResource(R.mipmap.password_visible);
                    mIsOldPasswordVisible = true;
                    mOldPasswordEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mOldPasswordVisibleImg.setImageResource(R.mipmap.password_unvisible);
                    mIsOldPasswordVisible = false;
                    mOldPasswordEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                mOldPasswordEdt.postInvalidate();
                CharSequence oldPasswordText = mOldPasswordEdt.getText();
                if (oldPasswordText instanceof Spannable) {
                    Spannable spanText = (Spannable) oldPasswordText;
                    Selection.setSelection(spanText, oldPasswordText.length());
                }
                break;
        }
    }

    /**
     * Checks run in a fixed order: old, new and confirm must be non-empty, then new must equal
     * confirm. The first failure puts an error on that field and stops, so one tap shows at most
     * one error. Values are trimmed first, so new " abc1 " and confirm "abc1" pass and "abc1" is
     * what gets sent. New "abc123" with confirm "abc124" sets an error on the confirm field and
     * sends nothing.
     */
    private void judgeIsNext() {
        String oldPassword = mOldPasswordEdt.getText().toString().trim();
        String newPassword = mNewPasswordEdt.getText().toString().trim();
        String confirmPassword = mConfirmPasswordEdt.getText().toString().trim();
        if (TextUtils.isEmpty(oldPassword)) {
            mOldPasswordEdt.setError("旧密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(newPassword)) {
            mNewPasswordEdt.setError("新密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(confirmPassword)) {
            mConfirmPasswordEdt.setError("确认密码不能为空");
            return;
        }
        // The comparison is exact and case-sensitive after trimming.
        if (!newPassword.equals(confirmPassword)) {
            mConfirmPasswordEdt.setError("两次输入的新密码不相等!");
            return;
        }
        commitChangePassword(oldPassword, newPassword, confirmPassword);
    }

    /**
     * Posts the old password and both copies of the new one as form parameters to
     * userApi/updPwd.do. A fresh BaseManager is created for this request.
     */
    private void commitChangePassword(String oldPassword, String newPassword, String confirmPassword) {
        Map<String, String> param = new HashMap<>();
        param.put("pwd", oldPassword);
        param.put("newpwd", newPassword);
        param.put("newpwd2", confirmPassword);
        BaseManager manager = new BaseManager();
        // Only success is overridden here; network errors and server failures get
        // BaseResultListener's default handling, and the user stays logged in.
        manager.getWebData("userApi/updPwd.do", BaseOkResult.class, param, new BaseResultListener(this) {
            @Override
            public void onSuccess(BaseResult result) {
                // The base listener's success handling runs before the logout steps below.
                super.onSuccess(result);
                UtilToast.t("密码修改成功, 请重新登录!");
                //直接清空登录人员信息
                SharedPreferences sharedPreferences = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // clear() removes every key in "UserInfo", not only the password. commit() writes
                // synchronously, so the data is already gone before the next screen starts.
                editor.clear();
                editor.commit();
                // Replacing the cached login object with a blank LoginResult keeps the in-memory
                // state in line with the emptied preferences.
                BaseApplication.application.personInformationEntity = new LoginResult();
                // Any receiver registered for the "action.exit" action gets this broadcast.
                Intent intent = new Intent("action.exit");
                sendBroadcast(intent);
                // Navigation happens last, after both the stored and the cached user data have
                // been cleared.
                ChangePasswordActivity.this.intentLeftToRight(WelcomeActivity.class);
            }
        });
    }
}
