/*
 * Tests the change-password, settings and online-service screens against the stub server; each
 * test first starts the server and grants permissions. fill types the three password fields and
 * presses confirm, and error reads the message set on one field. MineTest's mineTab and tap log
 * in, open the mine tab and follow a row to the screen it starts. The assertions check the screen
 * (field errors, dialogs, toasts, next intent) and also the server's stored data and the
 * shared-preference login flag. A change that only updates the screen therefore still fails.
 */
package com.brasato.transportationclient.mine;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.format.Formatter;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

import com.brasato.transportationclient.R;
import com.brasato.transportationclient.TestSupport;
import com.brasato.transportationclient.base.BaseApplication;
import com.brasato.transportationclient.base.WebActivity;
import com.brasato.transportationclient.common.AppData;
import com.brasato.transportationclient.home.HomeActivity;
import com.brasato.transportationclient.login.LoginSteps;
import com.brasato.transportationclient.setting.SettingActivity;
import com.brasato.transportationclient.util.UtilSps;
import com.brasato.transportationclient.welcome.WelcomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

import static com.brasato.transportationclient.login.LoginSteps.click;
import static com.brasato.transportationclient.login.LoginSteps.dialogText;
import static com.brasato.transportationclient.login.LoginSteps.nextStarted;
import static com.brasato.transportationclient.login.LoginSteps.open;
import static com.brasato.transportationclient.login.LoginSteps.type;
import static com.brasato.transportationclient.mine.MineTest.S101;
import static com.brasato.transportationclient.mine.MineTest.mineTab;
import static com.brasato.transportationclient.mine.MineTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Change password, the settings screen and the online service, reached from the "mine" tab. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordAndSettingsTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        LoginSteps.grantPermissions();
    }

    static String error(ChangePasswordActivity screen, int id) {
        // Concatenating with "" turns a missing error into the text "null" instead of throwing, so
        // an unmarked field fails the equality with a readable value.
        return "" + ((EditText) screen.findViewById(id)).getError();
    }

    /**
     * Every call overwrites all three fields before clicking, so each call starts from a known
     * state whatever the previous call left.
     */
    static void fill(ChangePasswordActivity screen, String old, String pwd, String confirm) {
        type(screen, R.id.old_password_edt, old);
        type(screen, R.id.new_password_edt, pwd);
        type(screen, R.id.confirm_password_edt, confirm);
        click(screen.findViewById(R.id.confirm_change_password_btn));
    }

    @Test
    public void newPasswordLogsOutAndReplacesTheOldOne() throws Exception {
        HomeActivity home = mineTab(1, S101);
        ChangePasswordActivity screen = tap(home, R.id.mine_rl_modify_password, ChangePasswordActivity.class);
        // "123456" is the account's starting password on the stub server; the next test's last
        // line checks it is still stored after a refused change.
        fill(screen, "123456", "abc123", "abc123");
        // The screen first waits for the server, then logs out and starts the welcome screen, so
        // the test waits for that start instead of reading it at once.
        assertEquals(WelcomeActivity.class.getName(), LoginSteps.waitForStart().getComponent().getClassName());
        assertEquals(false, UtilSps.get("isLogin", false));
        // Logs in straight over HTTP on port 9190: the old password now fails and the new one
        // succeeds, which proves the server stored the change and not just the app.
        assertTrue(LoginSteps.post(9190, "userApi/login.do", "uname", S101, "password", "123456").contains("用户名或密码错误"));
        assertTrue(LoginSteps.post(9190, "userApi/login.do", "uname", S101, "password", "abc123").contains("success"));
    }

    @Test
    public void eachFieldRuleMarksItsField() {
        LoginSteps.login(1, S101);
        ChangePasswordActivity screen = open(ChangePasswordActivity.class, null);
        // Each call fills one more field than the last, so the next rule in line is the first to
        // fail; each assertion checks that the message lands on the field that rule names.
        fill(screen, "", "", "");
        assertEquals("旧密码不能为空", error(screen, R.id.old_password_edt));
        fill(screen, "123456", "", "");
        assertEquals("新密码不能为空", error(screen, R.id.new_password_edt));
        fill(screen, "123456", "abc123", "");
        assertEquals("确认密码不能为空", error(screen, R.id.confirm_password_edt));
        fill(screen, "123456", "abc123", "abc124");
        assertEquals("两次输入的新密码不相等!", error(screen, R.id.confirm_password_edt));
        // Waits so any request sent by a refused attempt would have reached the server, then
        // checks the stored password is unchanged.
        TestSupport.settle(300);
        assertEquals("123456", StubServer.student(1, S101).password);
    }

    @Test
    public void wrongOldPasswordShowsTheServersError() {
        LoginSteps.login(1, S101);
        // A wrong old password passes the local checks and reaches the server; its error appears
        // in the custom dialog, and the password and login flag stay as they were.
        fill(open(ChangePasswordActivity.class, null), "111111", "abc123", "abc123");
        assertEquals("原密码错误", dialogText(R.id.custom_dialog_message));
        assertEquals("123456", StubServer.student(1, S101).password);
        assertEquals(true, UtilSps.get("isLogin", false));
    }

    @Test
    public void eyeIconsShowAndHideEachField() {
        LoginSteps.login(1, S101);
        ChangePasswordActivity screen = open(ChangePasswordActivity.class, null);
        // Each pair holds an eye icon id and the id of the field it controls.
        int[][] fields = {{R.id.old_password_visible_img, R.id.old_password_edt},
                {R.id.new_password_visible_img, R.id.new_password_edt}, {R.id.confirm_password_visible_img, R.id.confirm_password_edt}};
        for (int[] f : fields) {
            EditText edit = (EditText) screen.findViewById(f[1]);
            // The first click shows the plain text and the second hides it again, so the order of
            // the two assertions relies on each field starting hidden.
            click(screen.findViewById(f[0]));
            assertTrue(edit.getTransformationMethod() instanceof HideReturnsTransformationMethod);
            click(screen.findViewById(f[0]));
            assertTrue(edit.getTransformationMethod() instanceof PasswordTransformationMethod);
        }
    }

    @Test
    public void settingsClearCacheShowPagesAndSwitchLine() throws Exception {
        HomeActivity home = mineTab(1, S101);
        // A 5000-byte file in the cache dir makes the shown size exactly formatFileSize(5000),
        // assuming the cache holds nothing else.
        File cached = new File(home.getCacheDir(), "cached.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[5000]);
        }
        SettingActivity screen = tap(home, R.id.mine_rl_setting, SettingActivity.class);
        TextView size = (TextView) screen.findViewById(R.id.set_tv_coach_size);
        // Formatter builds the expected text, so the check holds in whatever unit format the test
        // locale uses.
        assertEquals(Formatter.formatFileSize(screen, 5000), size.getText().toString());
        click(screen.findViewById(R.id.set_rl_clear_cache));
        assertFalse(cached.exists());
        assertEquals(Formatter.formatFileSize(screen, 0), size.getText().toString());

        click(screen.findViewById(R.id.set_rl_common_question));
        assertEquals(AppData.HTML_COMMON_PROBLEM, nextStarted().getStringExtra("url"));
        click(screen.findViewById(R.id.set_rl_about_us));
        assertEquals(AppData.HTML_ABOUT_US, nextStarted().getStringExtra("url"));
        // Opening the two assets proves the pages these URLs point at ship with the app; a missing
        // asset throws and fails the test.
        screen.getAssets().open("ahjtpxw/commonProblem.html").close();
        screen.getAssets().open("ahjtpxw/aboutUs.html").close();

        TextView line = (TextView) screen.findViewById(R.id.set_tv_current_line);
        // The second line is the default. Choosing item 0 and confirming selects the first line,
        // which is stored as the value 1 both on the application and in the preferences.
        assertEquals("线路二", line.getText().toString());
        click(screen.findViewById(R.id.set_rl_line_switching));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        org.robolectric.Shadows.shadowOf(dialog).clickOnItem(0);
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("线路一", line.getText().toString());
        assertEquals(1, BaseApplication.application.currentLineIP);
        assertEquals(1, screen.defaultSharedPreferences.getInt("currentLineIP", 0));
    }

    @Test
    public void feedbackGoesToTheServer() {
        LoginSteps.login(1, S101);
        SettingActivity screen = open(SettingActivity.class, null);
        click(screen.findViewById(R.id.set_rl_complaint_feedback));
        // The feedback dialog holds its own message and contact fields; the positive button sends
        // both to the server.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.feedback_edt_message)).setText("视频卡顿");
        ((EditText) dialog.findViewById(R.id.feedback_edt_contact_way)).setText("13800000011");
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // Submission is asynchronous, so the test polls for the success toast before it reads the
        // server's stored suggestion.
        TestSupport.waitFor(() -> "提交成功，感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("视频卡顿", StubServer.platform(1).suggestions.get(0).get("message"));
        assertEquals("13800000011", StubServer.platform(1).suggestions.get(0).get("contactWay"));
    }

    @Test
    public void signOutClearsTheLoginAndGoesToTheStart() {
        LoginSteps.login(1, S101);
        // Signing out clears the login flag and the token and starts the welcome screen at once,
        // with no confirmation step.
        click(open(SettingActivity.class, null).findViewById(R.id.set_rl_sign_out));
        assertEquals(false, UtilSps.get("isLogin", false));
        assertNull(BaseApplication.application.token);
        assertEquals(WelcomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void onlineServiceOpensTheServicePage() throws Exception {
        HomeActivity home = mineTab(1, S101);
        click(home.findViewById(R.id.mine_rl_kefu));
        Intent intent = nextStarted();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("在线客服", intent.getStringExtra("title"));
        assertEquals("http://127.0.0.1:9190/web/chat/YOUR_APP_ID/YOUR_BOT_ID", intent.getStringExtra("url"));
        assertTrue(LoginSteps.get(intent.getStringExtra("url")).contains("在线客服"));
    }
}
