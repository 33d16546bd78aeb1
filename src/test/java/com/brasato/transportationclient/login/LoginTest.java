/*
 * Robolectric tests of logging in against the stub server. Most tests log in through LoginActivity
 * with LoginSteps and then check three things: which screen the app opens, what it stores (the
 * token in BaseApplication, UtilSps and SharedPreferenceUtil, the login flags and the person
 * result), and what the stub's per-type platform recorded. Other tests check the local refusals
 * that must send no request, remembering credentials for type 6, and the agreement page. They also
 * cover the home screen's category rows, the forced logout after a newer login elsewhere, and a
 * third-party login held back until the phone state permission is granted. S101 and S102 are ID
 * numbers that the stub maps to the students S101 and S102.
 */
package com.brasato.transportationclient.login;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brasato.transportationclient.R;
import com.brasato.transportationclient.TestSupport;
import com.brasato.transportationclient.base.BaseApplication;
import com.brasato.transportationclient.base.WebActivity;
import com.brasato.transportationclient.common.AppData;
import com.brasato.transportationclient.home.HomeActivity;
import com.brasato.transportationclient.mine.AllBigClassActivity;
import com.brasato.transportationclient.mine.PersonalInformationActivity;
import com.brasato.transportationclient.util.QuitLogin;
import com.brasato.transportationclient.util.UtilSps;
import com.brasato.transportationclient.vedio.utils.SharedPreferenceUtil;
import com.brasato.transportationclient.welcome.WelcomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static com.brasato.transportationclient.login.LoginSteps.click;
import static com.brasato.transportationclient.login.LoginSteps.dialog;
import static com.brasato.transportationclient.login.LoginSteps.dialogText;
import static com.brasato.transportationclient.login.LoginSteps.login;
import static com.brasato.transportationclient.login.LoginSteps.nextStarted;
import static com.brasato.transportationclient.login.LoginSteps.open;
import static com.brasato.transportationclient.login.LoginSteps.openLogin;
import static com.brasato.transportationclient.login.LoginSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    static final String S101 = "340101199001010011";   // type 1, head photo on file
    static final String S102 = "340101199001010021";   // type 1, no head photo

    @Before
    public void setUp() {
        TestSupport.startServer();
        LoginSteps.grantPermissions();
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void loginStoresTheUserAndOpensPersonalInformation() {
        // Login type 1 with the shared password "123456" succeeds, so the login screen finishes
        // and PersonalInformationActivity opens.
        LoginActivity login = openLogin(1);
        Intent next = login(login, S101, "123456");
        assertEquals(PersonalInformationActivity.class.getName(), screen(next));
        assertTrue(login.isFinishing());
        // The stub keys tokens by student id, not by ID number; the same token must reach all
        // three stores below.
        String token = StubServer.platform(1).currentToken.get("S101");
        assertEquals(token, BaseApplication.application.token);
        assertEquals(token, UtilSps.get("token", ""));
        assertEquals(token, SharedPreferenceUtil.getInstance(login).getString("token", ""));
        assertEquals(true, UtilSps.get("isLogin", false));
        assertEquals(1, UtilSps.get("loginType", 0));
        assertEquals("S101", BaseApplication.application.personInformationEntity.getResult().getSid());
        // The stub records each logging-in device, and the app reports itself as client "Android".
        assertEquals("Android", StubServer.platform(1).devices.get("S101").get("client"));
    }

    @Test
    public void personalInformationShowsTheStoredUserAndGoesOnToTheUnits() throws Exception {
        // The intent returned by login is reused to open the screen, so it gets the app's own
        // extras.
        PersonalInformationActivity info = open(PersonalInformationActivity.class, login(1, S101));
        assertEquals("王建国", text(info, R.id.personal_tv_name));
        assertEquals("S101", text(info, R.id.personal_tv_student_number));
        assertEquals(S101, text(info, R.id.personal_tv_identity_card_number));
        assertEquals("13800000011", text(info, R.id.personal_tv_phone_number));
        assertEquals("38", text(info, R.id.personal_tv_age));
        // slowClick waits past the 800 ms guard, which a click straight after the login's would
        // hit.
        LoginSteps.slowClick(info.findViewById(R.id.personal_btn_commit));
        assertEquals(AllBigClassActivity.class.getName(), screen(nextStarted()));
    }

    @Test
    public void emptyAccountOrPasswordMarksTheField() {
        LoginActivity login = openLogin(1);
        click(login.findViewById(R.id.login_btn_commit));
        // The error is concatenated onto "" because getError returns a CharSequence, and an unset
        // error would read "null".
        assertEquals("用户名不能为空", "" + ((TextInputLayout) login.findViewById(R.id.login_usernameWrapper)).getError());
        type(login, R.id.login_edit_username, S101);
        click(login.findViewById(R.id.login_btn_commit));
        assertEquals("密码不能为空", "" + ((TextInputLayout) login.findViewById(R.id.login_passwordWrapper)).getError());
        // Waiting 300 ms gives a stray request time to happen; no started screen and an empty
        // device map show none was sent.
        TestSupport.settle(300);
        assertNull(nextStarted());
        assertTrue(StubServer.platform(1).devices.isEmpty());
    }

    @Test
    public void untickedAgreementStopsTheLogin() {
        // The agreement box is unticked before the fields are filled, so only the agreement stops
        // this login.
        LoginActivity login = openLogin(1);
        ((CheckBox) login.findViewById(R.id.iv_agree)).setChecked(false);
        type(login, R.id.login_edit_username, S101);
        type(login, R.id.login_edit_password, "123456");
        click(login.findViewById(R.id.login_btn_commit));
        assertEquals("请同意用户协议！", ShadowToast.getTextOfLatestToast());
        TestSupport.settle(300);
        assertNull(nextStarted());
        assertTrue(StubServer.platform(1).devices.isEmpty());
    }

    @Test
    public void wrongPasswordShowsTheServersError() {
        LoginActivity login = openLogin(1);
        type(login, R.id.login_edit_username, S101);
        type(login, R.id.login_edit_password, "654321");
        click(login.findViewById(R.id.login_btn_commit));
        // The message comes from the server's reply and shows in the custom dialog, not a toast;
        // isLogin stays false.
        assertEquals("用户名或密码错误", dialogText(R.id.custom_dialog_message));
        assertNull(nextStarted());
        assertEquals(false, UtilSps.get("isLogin", false));
    }

    @Test
    public void studentWithoutHeadPhotoIsSentToTakeOne() {
        // S102 has no head photo on file, so the login goes to PostPhotoActivity instead of the
        // personal information screen.
        assertEquals(PostPhotoActivity.class.getName(), screen(login(1, S102)));
    }

    @Test
    public void typeSixRemembersAccountAndPasswordWhenAsked() {
        LoginActivity login = openLogin(6);
        // Only type 6 shows the remember row.
        assertEquals(View.VISIBLE, login.findViewById(R.id.remember_ll).getVisibility());
        login(login, "340101199001060011", "123456");
        // After a login with it ticked and a logout, the next type 6 screen comes up prefilled.
        QuitLogin.clientQuit(login);
        login = openLogin(6);
        assertEquals("340101199001060011", text(login, R.id.login_edit_username));
        assertEquals("123456", text(login, R.id.login_edit_password));
        ((CheckBox) login.findViewById(R.id.iv_remember)).setChecked(false);
        login(login, "340101199001060011", "123456");
        QuitLogin.clientQuit(login);
        assertEquals("", text(openLogin(6), R.id.login_edit_username));
        assertEquals(View.GONE, openLogin(1).findViewById(R.id.remember_ll).getVisibility());
    }

    @Test
    public void agreementLinkOpensTheServersPage() throws Exception {
        click(openLogin(1).findViewById(R.id.agreement));
        Intent intent = nextStarted();
        assertEquals(WebActivity.class.getName(), screen(intent));
        // The link opens WebActivity with the stub's page address as the url extra.
        assertEquals("http://127.0.0.1:9190/yhxz.html", intent.getStringExtra("url"));
        WebActivity web = open(WebActivity.class, intent);
        assertEquals("用户需知", text(web, R.id.title_tv));
        assertEquals(AppData.YHXZ, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        // Fetching AppData.YHXZ directly shows that the stub really serves the page the WebView
        // loaded.
        assertTrue(LoginSteps.get(AppData.YHXZ).contains("用户须知"));
    }

    @Test
    public void categoryRowsLogInGoToOwnInformationOrAskToLogOut() {
        HomeActivity home = open(HomeActivity.class, null);
        click(home.findViewById(R.id.rl_borrow_money));
        // Logged out, row one opens LoginActivity with loginType 1 and that type's title.
        click(home.findViewById(R.id.fragment_two_rl_one));
        Intent intent = nextStarted();
        assertEquals(LoginActivity.class.getName(), screen(intent));
        assertEquals(1, intent.getIntExtra("loginType", 0));
        LoginActivity login = open(LoginActivity.class, intent);
        assertEquals("客货运从业人员培训登录", text(login, R.id.login_type_name_tv));
        login(login, S101, "123456");

        // Once logged in as type 1, the same row goes straight to the user's own information.
        click(home.findViewById(R.id.fragment_two_rl_one));
        assertEquals(PersonalInformationActivity.class.getName(), screen(nextStarted()));
        // Row two belongs to another type, so a notice asks to log out; confirming it clears
        // isLogin and the token and opens the type 2 login.
        click(home.findViewById(R.id.fragment_two_rl_two));
        assertTrue(dialogText(R.id.login_notice_tv_content).contains("道路危险品运输从业人员"));
        click(dialog().findViewById(R.id.login_notice_btn_ok));
        intent = nextStarted();
        assertEquals(LoginActivity.class.getName(), screen(intent));
        assertEquals(2, intent.getIntExtra("loginType", 0));
        assertEquals(false, UtilSps.get("isLogin", false));
        assertNull(BaseApplication.application.token);
    }

    @Test
    public void aNewerLoginElsewhereLogsThisDeviceOut() throws Exception {
        login(1, S101);
        ActivityController<PersonalInformationActivity> screen = Robolectric.buildActivity(PersonalInformationActivity.class).setup();
        // After 800 ms with the current token still valid, no logout notice may have appeared.
        TestSupport.settle(800);
        assertNull(dialog().findViewById(R.id.custom_dialog_message));
        // A second login for S101 straight at the stub, as another device would send it, replaces
        // this device's token.
        LoginSteps.post(9190, "userApi/login.do", "uname", S101, "password", "123456");
        // Pausing and resuming makes the screen check again, and the check now finds the token
        // replaced.
        screen.pause().resume();
        assertEquals("已在别的设备登录,请重新登录", dialogText(R.id.custom_dialog_message));
        // The notice can't be dismissed by cancelling; only its button, which logs out and returns
        // to WelcomeActivity, closes it.
        assertFalse(shadowOf(dialog()).isCancelable());
        click(dialog().findViewById(R.id.custom_dialog_positive_btn));
        assertEquals(false, UtilSps.get("isLogin", false));
        assertEquals(WelcomeActivity.class.getName(), screen(nextStarted()));
    }

    @Test
    public void aNoticeLeftOnAClosedScreenGoesWithItAndTheNextScreenStillWarns() throws Exception {
        login(1, S101);
        ActivityController<PersonalInformationActivity> first = Robolectric.buildActivity(PersonalInformationActivity.class).setup();
        LoginSteps.post(9190, "userApi/login.do", "uname", S101, "password", "123456");
        first.pause().resume();
        assertEquals("已在别的设备登录,请重新登录", dialogText(R.id.custom_dialog_message));
        final android.app.Dialog notice = dialog();
        // Destroying the screen must take its dialog with it.
        first.pause().stop().destroy();
        assertFalse(notice.isShowing());
        Robolectric.buildActivity(PersonalInformationActivity.class).setup();
        // A new screen must raise its own notice, which is a different dialog from the one that
        // was closed.
        TestSupport.waitFor(() -> dialog() != notice && dialog().isShowing());
        assertEquals("已在别的设备登录,请重新登录", dialogText(R.id.custom_dialog_message));
    }

    @Test
    public void aPendingThirdPartyLoginGoesOnOnceThePhoneStatePermissionIsGranted() {
        // With the phone state permission denied, the stored third-party credentials must not be
        // sent yet; the empty type 6 device map shows that nothing was sent.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.READ_PHONE_STATE");
        SharedPreferenceUtil prefs = SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication());
        prefs.putBoolean("isThird", true);
        prefs.putString("thirdName", "340101199001060011");
        prefs.putString("thirdPwd", "123456");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestSupport.settle(300);
        assertTrue(StubServer.platform(6).devices.isEmpty());
        LoginSteps.grantPermissions();
        // The permission is granted first, and then the result is delivered by hand with request
        // code 0, since Robolectric shows no permission prompt.
        login.onRequestPermissionsResult(0, new String[]{"android.permission.READ_PHONE_STATE"}, new int[]{PackageManager.PERMISSION_GRANTED});
        // Login finishes asynchronously; the stub maps this ID number to S601, and the pending
        // flag isThird is cleared.
        TestSupport.waitFor(() -> BaseApplication.application.personInformationEntity != null
                && BaseApplication.application.personInformationEntity.getResult() != null);
        assertEquals("S601", BaseApplication.application.personInformationEntity.getResult().getSid());
        assertFalse(prefs.getBoolean("isThird", true));
    }
}
