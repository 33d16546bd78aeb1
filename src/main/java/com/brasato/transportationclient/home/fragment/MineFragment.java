/*
 * Shows the signed-in user's profile on the Mine screen and routes taps on its rows to other
 * screens. onCreateView inflates the layout, binds the annotated fields through ButterKnife, and
 * then fills them from the UserInfo shared preferences. init depends on that binding having run
 * first. Taps on the six clickable views reach onClick, which picks the destination by view id;
 * for class hours and progress it also checks the application's loginType.
 */
package com.brasato.transportationclient.home.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasato.transportationclient.R;
import com.brasato.transportationclient.base.BaseApplication;
import com.brasato.transportationclient.base.BaseFragment;
import com.brasato.transportationclient.common.AppData;
import com.brasato.transportationclient.mine.ChangePasswordActivity;
import com.brasato.transportationclient.mine.JlyProgressQueryActivity;
import com.brasato.transportationclient.mine.JlySeeClassHourActivity;
import com.brasato.transportationclient.mine.PersonalInformationActivity;
import com.brasato.transportationclient.mine.ProgressQueryActivity;
import com.brasato.transportationclient.mine.SeeClassHourActivity;
import com.brasato.transportationclient.setting.SettingActivity;
import com.brasato.transportationclient.util.Tools;
import com.brasato.transportationclient.view.CircularImageView;

public class MineFragment extends BaseFragment {


    /**
     * Each annotated field is assigned during ButterKnife.bind and stays null until then.
     */
    @BindView(R.id.mine_iv_head)
    CircularImageView mineIvHead;
    @BindView(R.id.mine_tv_name)
    TextView mineTvName;
    @BindView(R.id.mine_tv_student_number)
    TextView mineTvStudentNumber;
    @BindView(R.id.mine_rl_see_class_hour)
    RelativeLayout mineRlSeeClassHour;
    @BindView(R.id.mine_rl_modify_password)
    RelativeLayout mineRlModifyPassword;
    @BindView(R.id.mine_rl_progress_query)
    RelativeLayout mineRlProgressQuery;
    @BindView(R.id.mine_tv_phone_number)
    TextView mMineTvPhoneNumber;
    @BindView(R.id.mine_tv_identity_card_number)
    TextView mMineTvIdentityCardNumber;
    @BindView(R.id.mine_rl_setting)
    RelativeLayout mMineRlSetting;
    @BindView(R.id.mine_rl_kefu)
    RelativeLayout mMineRlKefu;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, null);
        // Must run before init, which writes straight into the bound views.
        ButterKnife.bind(this, view);

        init();
        return view;
    }

    private void init(){
        // Values are read once per view creation, so later edits to UserInfo appear only when the
        // view is created again. A missing key yields an empty string, so a missing avatar path
        // leaves the image address as just the AppData.getIPPort() prefix.
        SharedPreferences userInfo = BaseApplication.application.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        //设置头像
        Tools.imageLoaderForHead(mineIvHead, AppData.getIPPort() + userInfo.getString("simg", ""));
        //设置用户名
        mineTvName.setText(userInfo.getString("name", ""));
        //设置考号
        mineTvStudentNumber.setText(userInfo.getString("sid", "") + "");
        //设置手机号
        String phoneNum = userInfo.getString("mobile", "") + "";
        // An empty number is set as is, which leaves the field blank.
        if (phoneNum.equals("")) {
            mMineTvPhoneNumber.setText(phoneNum);
        } else {
            // Only numbers of eleven or more characters are masked. For 13812345678, substring(4,
            // 8) is 2345, so the text becomes 1381****678. A ten-character number is shown
            // unmasked.
            if (phoneNum.length() > 10) {
                //中间四位打码显示
                mMineTvPhoneNumber.setText(phoneNum.replace(phoneNum.substring(4, 8), "****"));

            } else {
                mMineTvPhoneNumber.setText(phoneNum);
            }
        }
        //设置身份证号
        mMineTvIdentityCardNumber.setText(userInfo.getString("idcard", "") + "");

    }
    /**
     * Adds nothing to BaseFragment's own handling.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * The id list must match the views bound as clickable. A view id that reaches this method but
     * matches no case does nothing.
     */
    @OnClick({ R.id.mine_iv_head, R.id.mine_rl_see_class_hour, R.id.mine_rl_modify_password, R.id.mine_rl_progress_query, R.id.mine_rl_setting, R.id.mine_rl_kefu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mine_iv_head://点击头像
                intentLeftToRight(PersonalInformationActivity.class);
                break;
            case R.id.mine_rl_see_class_hour://查看学时
                // loginType 2, 4, 5 or 6 opens the Jly class-hour screen, and any other value
                // opens SeeClassHourActivity. The same four values split the progress-query case
                // below, so both checks must be changed together.
                if (BaseApplication.application.loginType == 4
                        || BaseApplication.application.loginType == 5
                        || BaseApplication.application.loginType == 6
                        || BaseApplication.application.loginType == 2) {
                    intentLeftToRight(JlySeeClassHourActivity.class);
                } else {
                    intentLeftToRight(SeeClassHourActivity.class);
                }
                break;
            case R.id.mine_rl_modify_password://修改密码
                intentLeftToRight(ChangePasswordActivity.class);
                break;
            case R.id.mine_rl_progress_query://进度查询
                if (BaseApplication.application.loginType == 4
                        || BaseApplication.application.loginType == 5
                        || BaseApplication.application.loginType == 6
                        || BaseApplication.application.loginType == 2) {
                    intentLeftToRight(JlyProgressQueryActivity.class);
                } else {
                    intentLeftToRight(ProgressQueryActivity.class);
                }
                break;
            case R.id.mine_rl_setting://设置
                intentLeftToRight(SettingActivity.class);
                break;
            // Passes a title and AppData.kefuUrl to BaseFragment's intentWebView instead of naming
            // an activity class.
            case R.id.mine_rl_kefu:
                //在线客服
                intentWebView("在线客服", AppData.kefuUrl);
                break;
        }
    }

}
