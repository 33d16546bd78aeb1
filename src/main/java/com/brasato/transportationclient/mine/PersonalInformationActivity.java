/*
 * Shows the signed-in user's stored profile on one screen and lets the user go on to
 * AllBigClassActivity. onCreate inflates the layout, has ButterKnife fill the annotated view
 * fields, then init sets the title and copies values from the "UserInfo" preferences into the text
 * views and the head image. BaseApplication.application.loginType decides whether the age row is
 * shown. Clicks on the address row and the commit button both reach onClick through the binding,
 * which first drops rapid repeat clicks.
 */
package com.brasato.transportationclient.mine;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasato.transportationclient.R;
import com.brasato.transportationclient.base.BaseActivity;
import com.brasato.transportationclient.base.BaseApplication;
import com.brasato.transportationclient.common.AppData;
import com.brasato.transportationclient.util.Tools;
import com.brasato.transportationclient.util.UtilCommon;
import com.brasato.transportationclient.view.CircularImageView;

public class PersonalInformationActivity extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and set back to null by the
     * binding's unbind, so they hold views only between those two calls.
     */
    @BindView(R.id.personal_img_headimg)
    CircularImageView mPersonalImgHeadimg;
    @BindView(R.id.personal_rl_headimg)
    RelativeLayout mPersonalRlHeadimg;
    @BindView(R.id.personal_tv_name)
    TextView mPersonalTvName;
    @BindView(R.id.personal_rl_name)
    RelativeLayout mPersonalRlName;
    @BindView(R.id.personal_tv_sex)
    TextView mPersonalTvSex;
    @BindView(R.id.personal_rl_sex)
    RelativeLayout mPersonalRlSex;
    @BindView(R.id.personal_tv_age)
    TextView mPersonalTvAge;
    @BindView(R.id.personal_rl_age)
    RelativeLayout mPersonalRlAge;
    @BindView(R.id.personal_tv_student_number)
    TextView mPersonalTvStudentNumber;
    @BindView(R.id.personal_rl_student_number)
    RelativeLayout mPersonalRlStudentNumber;
    @BindView(R.id.personal_tv_identity_card_number)
    TextView mPersonalTvIdentityCardNumber;
    @BindView(R.id.personal_rl_identity_card_number)
    RelativeLayout mPersonalRlIdentityCardNumber;
    @BindView(R.id.personal_tv_phone_number)
    TextView mPersonalTvPhoneNumber;
    @BindView(R.id.personal_rl_phone_number)
    RelativeLayout mPersonalRlPhoneNumber;
    @BindView(R.id.personal_tv_address)
    TextView mPersonalTvAddress;
    @BindView(R.id.personal_rl_address)
    RelativeLayout mPersonalRlAddress;
    @BindView(R.id.personal_btn_commit)
    Button personalBtnCommit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_infromation);

        // Must come after setContentView, because binding looks up each ID under the window's
        // decor view and throws if a required view has not been inflated yet.
        ButterKnife.bind(this);

        init();

    }

    private void init() {
        setTitle("个人信息", 0, 0, null);
        initPersonalInformation();

    }
    /*
    *初始化个人信息
    */
    private void initPersonalInformation() {
        // Values are read once when the screen opens; the screen does not refresh if these
        // preferences change while it is showing.
        SharedPreferences sp = BaseApplication.application.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);

        // The stored "simg" value is appended to the server base from AppData.getIPPort(); if the
        // key is missing, the loader gets only the base.
        Tools.imageLoaderForHead(mPersonalImgHeadimg, AppData.getIPPort() + sp.getString("simg", ""));
        mPersonalTvName.setText("" + sp.getString("name", ""));
        mPersonalTvSex.setText("" + sp.getString("sex", "男"));
        // Login types 2, 4, 5 and 6 hide the whole age row; every other type shows it with the
        // stored age.
        if (BaseApplication.application.loginType == 5 || BaseApplication.application.loginType == 6
                || BaseApplication.application.loginType == 4 ||BaseApplication.application.loginType == 2) {
            mPersonalRlAge.setVisibility(View.GONE);

        } else {
            mPersonalRlAge.setVisibility(View.VISIBLE);
            // A user with no stored age sees 0. The concatenation turns the int into text;
            // setText(int) would instead treat the number as a resource ID.
            mPersonalTvAge.setText("" + sp.getInt("age", 0));

        }
        mPersonalTvStudentNumber.setText("" + sp.getString("sid", ""));
        mPersonalTvIdentityCardNumber.setText("" + sp.getString("idcard", ""));
        mPersonalTvPhoneNumber.setText("" + sp.getString("mobile", ""));
        mPersonalTvAddress.setText("" + sp.getString("adr", ""));

    }

    @OnClick({R.id.personal_rl_address, R.id.personal_btn_commit})
    public void onClick(View view) {
        // This check is a second guard on top of the binding's DebouncingOnClickListener. A click
        // that falls inside the UtilCommon window is dropped before the switch.
        if (UtilCommon.isFastDoubleClick()) {
            return;
        }
        // Only the commit button has a case, so a click on the address row ends here with no
        // action.
        switch (view.getId()) {
            case R.id.personal_btn_commit:
                intentLeftToRight(AllBigClassActivity.class);
                // finish removes this screen, so pressing Back in the next activity does not
                // return here.
                finish();
                break;
        }
    }
}
