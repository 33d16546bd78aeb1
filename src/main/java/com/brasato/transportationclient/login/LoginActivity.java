/*
 * Signs a user in either from the form or, when the stored isThird flag is set, straight from the
 * saved thirdName and thirdPwd without setting up the form. Both paths end in commitLogin, which
 * needs the phone-state permission, gathers device identifiers and posts them with the
 * credentials. A permission grant arriving later retries the isThird login. On success the
 * response is copied into preferences and BaseApplication fields. The typed credentials are then
 * kept or blanked according to the remember box, and the activity opens a photo or profile screen
 * and finishes. Success and failure both clear the isThird flag and its saved credentials.
 */
package com.brasato.transportationclient.login;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasato.transportationclient.NetworkManager.BaseManager;
import com.brasato.transportationclient.NetworkManager.BaseResultListener;
import com.brasato.transportationclient.R;
import com.brasato.transportationclient.base.BaseActivity;
import com.brasato.transportationclient.base.BaseApplication;
import com.brasato.transportationclient.base.WebActivity;
import com.brasato.transportationclient.bean.BaseResult;
import com.brasato.transportationclient.bean.login.LoginResult;
import com.brasato.transportationclient.common.AppData;
import com.brasato.transportationclient.mine.PersonalInformationActivity;
import com.brasato.transportationclient.util.UtilGetPhoneInfo;
import com.brasato.transportationclient.util.UtilGson;
import com.brasato.transportationclient.util.UtilIntent;
import com.brasato.transportationclient.util.UtilSps;
import com.brasato.transportationclient.util.permission.PermissionUtil;
import com.brasato.transportationclient.vedio.utils.SharedPreferenceUtil;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.login_edit_username)
    EditText loginEditUsername;
    @BindView(R.id.login_usernameWrapper)
    TextInputLayout loginUsernameWrapper;
    @BindView(R.id.login_edit_password)
    EditText loginEditPassword;
    @BindView(R.id.login_passwordWrapper)
    TextInputLayout loginPasswordWrapper;
    @BindView(R.id.login_type_name_tv)
    TextView mLoginTypeNameTv;
    @BindView(R.id.iv_remember)
    CheckBox ivRemember;
    /**
     * Created on both paths before commitLogin can run; commitLogin dereferences it without a null
     * check.
     */
    private UtilGetPhoneInfo mUtilGetPhoneInfo;
    @BindView(R.id.remember_ll)
    LinearLayout rememberLL;
    @BindView(R.id.iv_agree)
    CheckBox agreeCheck;
    @BindView(R.id.agreement)
    TextView agreeText;
    /**
     * Set to 6 on the isThird path, otherwise taken from the intent's loginType extra. It is
     * copied to BaseApplication and saved to UtilSps on success.
     */
    private int mLoginType;

    /**
     * Mirrors the agreement checkbox, and judgeIsIntentNext refuses to submit while it is false.
     * The isThird path never consults it.
     */
    private boolean canLogin = true;
    /**
     * Mirrors the remember checkbox and decides in onSuccess whether the field texts are stored or
     * blanked. It starts true and stays true on the isThird path, where init never runs.
     */
    boolean isSave = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);


        // Checked before any listener is attached, so this does not change isSave; init sets
        // isSave explicitly.
        ivRemember.setChecked(true);


        // Asks for READ_PHONE_STATE under request code 0. commitLogin sends nothing without it, so
        // both paths depend on the answer.
        PermissionUtil.needPermission(mActivity, 0, Manifest.permission.READ_PHONE_STATE);
        // isThird path: logs in at once with the stored name and password. It skips the intent
        // extras, the listeners and the prefill.
        if (SharedPreferenceUtil.getInstance(this).getBoolean("isThird", false)) {
            String name =SharedPreferenceUtil.getInstance(this).getString("thirdName", "");
            String pwd =SharedPreferenceUtil.getInstance(this).getString("thirdPwd", "");

            // Type 6 is also the type for which init would show the remember row and prefill saved
            // credentials.
            mLoginType = 6;
            BaseApplication.application.loginType = mLoginType;
            mUtilGetPhoneInfo = new UtilGetPhoneInfo(this);
            commitLogin(name, pwd);
            // Without the phone-state permission nothing was sent: the login waits for the grant.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                // Clearing here stops a relaunch from logging in again. The callbacks in
                // commitLogin clear the same keys.
                SharedPreferenceUtil.getInstance(this).putBoolean("isThird", false);
                SharedPreferenceUtil.getInstance(this).putString("thirdName", "");
                SharedPreferenceUtil.getInstance(this).putString("thirdPwd", "");
            }
        } else {

            // Order matters: init fills or blanks the fields first, then test may overwrite them.
            getDataFromIntent();
            init();
            initListener();
            test();
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // PermissionUtil handles the result first. If the isThird flag is still set, as it is when
        // onCreate found the permission missing, and the permission is now held, the stored login
        // is retried.
        PermissionUtil.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        if (SharedPreferenceUtil.getInstance(this).getBoolean("isThird", false)
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            commitLogin(SharedPreferenceUtil.getInstance(this).getString("thirdName", ""), SharedPreferenceUtil.getInstance(this).getString("thirdPwd", ""));
        }
    }


    private void getDataFromIntent() {
        // Assumes the launching intent has extras. A missing loginType reads as 0, which lands in
        // the last branch of test.
        mLoginType = getIntent().getExtras().getInt("loginType");
        mLoginTypeNameTv.setText(getIntent().getExtras().getString("title"));
        BaseApplication.application.loginType = mLoginType;
    }


    private void test() {
        // Returns at once when AppData.IS_ON_LINE is true. Otherwise it fills fixed values chosen
        // by loginType, replacing what init put in the fields; type 6, for example, falls into the
        // last branch and loses its saved credentials.
        if (AppData.IS_ON_LINE) return;

        if (BaseApplication.application.loginType == 3) {
            loginEditUsername.setText("110101199001010000");
            loginEditPassword.setText("123456");
        }else if(BaseApplication.application.loginType == 4){
            loginEditUsername.setText("3");
            loginEditPassword.setText("123456");
        }else if(BaseApplication.application.loginType == 5){
            loginEditUsername.setText("3");
            loginEditPassword.setText("123456");
        }
        else {
            loginEditUsername.setText("54000002");
            loginEditPassword.setText("123456");
        }
    }

    private void initListener() {
        loginEditUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clears the error set by judgeIsIntentNext as soon as the field has any text;
                // deleting back to empty does not bring it back.
                if (s.length() != 0) {
                    loginUsernameWrapper.setError(null);
                    loginUsernameWrapper.setErrorEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        loginEditPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same clearing rule for the password error.
                if (s.length() != 0) {
                    loginPasswordWrapper.setError(null);
                    loginPasswordWrapper.setErrorEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void init() {
        setTitle("", 0, 0, null);

        loginUsernameWrapper.setHint("账号");
        loginPasswordWrapper.setHint("密码");

        // Only type 6 shows the remember row. Other types start blank with isSave false, so their
        // stored credentials are blanked on success even though ivRemember is checked but hidden.
        if (BaseApplication.application.loginType == 6) {
            loginEditUsername.setText(SharedPreferenceUtil.getInstance(this).getString("newName", ""));
            loginEditPassword.setText(SharedPreferenceUtil.getInstance(this).getString("newPassword", ""));
            rememberLL.setVisibility(View.VISIBLE);
            isSave = true;
        } else {
            loginEditUsername.setText("");
            loginEditPassword.setText("");
            rememberLL.setVisibility(View.GONE);
            isSave = false;
        }
        mUtilGetPhoneInfo = new UtilGetPhoneInfo(this);

        // Checked before its listener is set, so canLogin keeps its initial true.
        agreeCheck.setChecked(true);
        agreeCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                canLogin = isChecked;
            }
        });
        agreeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "用户需知");
                bundle.putString("url", AppData.YHXZ);
                // Opens the AppData.YHXZ page in WebActivity under the given title.
                UtilIntent.intentDIYLeftToRight(LoginActivity.this, WebActivity.class, bundle);
            }
        });

        ivRemember.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isSave = isChecked;
            }
        });
    }


    @OnClick(R.id.login_btn_commit)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_btn_commit:
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                judgeIsIntentNext();
                break;
        }
    }

    private void judgeIsIntentNext() {
        // Both values are trimmed, so a username of only spaces, such as "   ", counts as empty
        // and shows the username error.
        String username = loginEditUsername.getText().toString().trim();
        String password = loginEditPassword.getText().toString().trim();
        // Checks stop at the first problem, so at most one error appears per press. The agreement
        // is checked only after both fields are filled.
        if (TextUtils.isEmpty(username)) {
            loginUsernameWrapper.setError("用户名不能为空");
        } else if (TextUtils.isEmpty(password)) {
            loginPasswordWrapper.setError("密码不能为空");
        } else {
            if (canLogin) {
                commitLogin(username, password);
            } else {
                Toast.makeText(this, "请同意用户协议！", Toast.LENGTH_LONG).show();
            }
        }
    }

    private void commitLogin(String userName, String password) {
        // Without the permission it returns silently: no request, no callback and no error shown.
        if (!PermissionUtil.judgePermisson(this, "READ_PHONE_STATE")) {
            return;
        }
        Map map = new HashMap();
        map.put("uname", userName);
        map.put("password", password);
        // devId falls back to the Android id when the IMEI is null or empty; getStringIMEI is
        // called up to three times here.
        map.put("devId", (mUtilGetPhoneInfo.getStringIMEI() != null && !mUtilGetPhoneInfo.getStringIMEI().equals("")) ? mUtilGetPhoneInfo.getStringIMEI() : mUtilGetPhoneInfo.getAndroidId(this, true));
        map.put("androidId", mUtilGetPhoneInfo.getAndroidId(this, true));
        // Concatenating with "" turns a null into the text "null", so missing identifiers are sent
        // as that string rather than left out.
        map.put("umengDevicetoken", "" + BaseApplication.application.UMENG_DEVICETOKEN);
        map.put("imei", "" + mUtilGetPhoneInfo.getStringIMEI());
        map.put("imsi", "" + mUtilGetPhoneInfo.getStringIMSI());
        map.put("ip", "" + mUtilGetPhoneInfo.getLocalIpAddress());
        map.put("mac", "" + mUtilGetPhoneInfo.getLocalMacAddressFromIp());
        map.put("phoneVersion", "" + mUtilGetPhoneInfo.getStrSystemType());
        map.put("phoneModule", "" + mUtilGetPhoneInfo.getStrPhoneModule());
        map.put("client", "Android");
        // Same key as the earlier ip entry, so this lookup's value replaces it.
        map.put("ip", "" + mUtilGetPhoneInfo.getLocalIpAddress());
        // The listener receives the response parsed as LoginResult; both overrides call super
        // before their own work.
        new BaseManager().getWebData("userApi/login.do", LoginResult.class, map, new BaseResultListener(this) {
            @Override
            public void onSuccess(BaseResult result) {
                super.onSuccess(result);
                // Profile data is saved before the credentials, the token and navigation.
                savePersonalInfromation((LoginResult) result);
                if (isSave) {
                    // Stores the field text untrimmed, while the request carried trimmed values.
                    // On the isThird path these fields were never filled by this class.
                    SharedPreferenceUtil.getInstance(LoginActivity.this).putString("newName", loginEditUsername.getText().toString());
                    SharedPreferenceUtil.getInstance(LoginActivity.this).putString("newPassword", loginEditPassword.getText().toString());

                } else {
                    SharedPreferenceUtil.getInstance(LoginActivity.this).putString("newName", "");
                    SharedPreferenceUtil.getInstance(LoginActivity.this).putString("newPassword", "");
                }
                // The token is also written through UtilSps in savePersonalInfromation; this copy
                // goes to SharedPreferenceUtil.
                SharedPreferenceUtil.getInstance(LoginActivity.this).putString("token", ((LoginResult) result).getResult().getToken());
                //0不拍照 1拍照
                if (result.getPaiZhao() == 1) {
                    UtilIntent.intentDIYLeftToRight(LoginActivity.this, PostPhotoActivity.class);
                } else {
                    UtilIntent.intentDIYLeftToRight(LoginActivity.this, PersonalInformationActivity.class);
                }
                // Fade transition for the screen change; finish closes the login screen so Back
                // does not return to it.
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
                // Clearing after success stops the next launch from repeating the isThird login.
                SharedPreferenceUtil.getInstance(LoginActivity.this).putBoolean("isThird", false);
                SharedPreferenceUtil.getInstance(LoginActivity.this).putString("thirdName", "");
                SharedPreferenceUtil.getInstance(LoginActivity.this).putString("thirdPwd", "");
            }

            @Override
            public void onFailure(BaseResult result) {
                super.onFailure(result);
                // Also cleared on failure, so a rejected stored login is not retried at the next
                // launch or permission grant.
                SharedPreferenceUtil.getInstance(LoginActivity.this).putBoolean("isThird", false);
                SharedPreferenceUtil.getInstance(LoginActivity.this).putString("thirdName", "");
                SharedPreferenceUtil.getInstance(LoginActivity.this).putString("thirdPwd", "");
            }
        });
    }

    /**
     * 保存登录信息
     */
    private void savePersonalInfromation(LoginResult personInformationEntity) {
        // Each profile field goes to UtilSps. Values prefixed with "" are stored as strings, with
        // null becoming "null". isLogin, loginType, isUploadFz and age keep their own types.
        UtilSps.put("isLogin", true);
        UtilSps.put("loginType", mLoginType);
        UtilSps.put("isUploadFz", personInformationEntity.getResult().getIsUploadFz());
        UtilSps.put("sid", "" + personInformationEntity.getResult().getSid());
        UtilSps.put("adr", "" + personInformationEntity.getResult().getAdr());
        UtilSps.put("sex", "" + personInformationEntity.getResult().getSex());
        UtilSps.put("xueshi", "" + personInformationEntity.getResult().getXueshi());
        UtilSps.put("token", "" + personInformationEntity.getResult().getToken());
        UtilSps.put("simg", "" + personInformationEntity.getResult().getSimg());
        UtilSps.put("age", personInformationEntity.getResult().getAge());
        UtilSps.put("name", "" + personInformationEntity.getResult().getName());
        UtilSps.put("idcard", "" + personInformationEntity.getResult().getIdcard());
        UtilSps.put("isdate", "" + personInformationEntity.getResult().getIsdate());
        UtilSps.put("mobile", "" + personInformationEntity.getResult().getMobile());
        UtilSps.put("paiZhao", ""+personInformationEntity.getPaiZhao());
        // The whole result is also kept as one JSON string.
        UtilSps.put("LoginResult", UtilGson.toJson(personInformationEntity));

        // Mirrors the result, login type and token into BaseApplication fields.
        BaseApplication.application.personInformationEntity = personInformationEntity;
        BaseApplication.application.loginType = mLoginType;
        BaseApplication.application.token = "" + personInformationEntity.getResult().getToken();
    }
}
