/*
 * Lists six training categories as rows. Each tap reads the stored login flag again and passes a
 * display title and a type number from 1 to 6 to judgeLoginType. A logged-out user goes on to
 * LoginActivity with that type. A logged-in user whose BaseApplication loginType matches goes
 * through intentLoginActivity. Any other logged-in user gets a dialog whose OK button logs them
 * out first and then continues. intentLoginActivity checks the flag once more, so a user still
 * logged in lands on PersonalInformationActivity instead.
 */
package com.brasato.transportationclient.home.fragment;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasato.transportationclient.R;
import com.brasato.transportationclient.base.BaseApplication;
import com.brasato.transportationclient.base.BaseFragment;
import com.brasato.transportationclient.login.LoginActivity;
import com.brasato.transportationclient.mine.PersonalInformationActivity;
import com.brasato.transportationclient.util.QuitLogin;
import com.brasato.transportationclient.util.UtilSps;

public class TestTwoFragment extends BaseFragment {

    /**
     * This is refreshed at the start of each onClick, so judgeLoginType sees login changes made
     * elsewhere after the view was created.
     */
    private boolean isLogin;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_two, null);
        ButterKnife.bind(this, view);

        isLogin = (boolean) UtilSps.get("isLogin", false);

        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.fragment_two_rl_five, R.id.fragment_two_rl_four, R.id.fragment_two_rl_one, R.id.fragment_two_rl_six, R.id.fragment_two_rl_three, R.id.fragment_two_rl_two})
    public void onClick(View view) {

        isLogin = (boolean) UtilSps.get("isLogin", false);

        Bundle bundle = new Bundle();

        switch (view.getId()) {
            case R.id.fragment_two_rl_one:
                // Each type number is compared with BaseApplication.application.loginType. For
                // example, tapping row three while loginType is 3 counts as a match and skips the
                // dialog.
                judgeLoginType(bundle, "客货运从业人员", 1);
                break;
            case R.id.fragment_two_rl_two:
                judgeLoginType(bundle, "道路危险品运输从业人员", 2);
                break;
            case R.id.fragment_two_rl_three:
                judgeLoginType(bundle, "出租车从业人员", 3);
                break;
            case R.id.fragment_two_rl_four:
                judgeLoginType(bundle, "机动车驾驶教练员", 4);
                break;
            case R.id.fragment_two_rl_five:
                judgeLoginType(bundle, "驾驶人满分、审验教育", 5);
                break;
            case R.id.fragment_two_rl_six:
                judgeLoginType(bundle, "安全教育", 6);
                break;
        }
    }

    private void judgeLoginType(Bundle bundle, String title, int type) {
        if (isLogin) {
            if (type == BaseApplication.application.loginType) {
                bundle.putString("title", title+"\n培训登录");
                intentLoginActivity(bundle, title, type);
            } else {
                showNoticeDialog(bundle, title, type);
            }
        } else {
            intentLoginActivity(bundle, title, type);
        }
    }

    private void showNoticeDialog(Bundle bundle, String title, int loginType) {
        View notice_view = LayoutInflater.from(mActivity).inflate(R.layout.alert_dialog_item_login_notice, null);
        // The custom layout is set on the window only after show(), once the dialog window exists,
        // so it takes the place of the default dialog content.
        final AlertDialog mAlertDialog = new AlertDialog.Builder(mActivity, R.style.CustomDialogII).create();
        mAlertDialog.show();
        mAlertDialog.getWindow().setContentView(notice_view);

        View cancelBtn = notice_view.findViewById(R.id.login_notice_btn_cancel);
        View okBtn = notice_view.findViewById(R.id.login_notice_btn_ok);

        TextView tv_content = (TextView) notice_view.findViewById(R.id.login_notice_tv_content);
        tv_content.setText("系统检测到您不是\n" + title + "\n无法登录\n" + "请先退出当前账户");

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
                // Order matters here: dismiss the dialog, log out, then continue.
                // intentLoginActivity reads the flag again, so if logging out cleared "isLogin"
                // the user reaches LoginActivity with the chosen type.
                QuitLogin.clientQuit(mActivity);
                intentLoginActivity(bundle, title, loginType);
            }
        });
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard work with the custom content of
        // this dialog.
        mAlertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    private void intentLoginActivity(Bundle bundle, String title, int loginType) {
        bundle.putString("title", title+"培训登录");
        // Reads the stored flag afresh rather than the field, so the logout done in the dialog is
        // seen. Only LoginActivity receives the bundle, while PersonalInformationActivity is
        // opened without it.
        if ((boolean) UtilSps.get("isLogin", false)) {
            intentLeftToRight(PersonalInformationActivity.class);
        } else {
            bundle.putInt("loginType", loginType);
            intentLeftToRight(LoginActivity.class, bundle);
        }
    }
}
