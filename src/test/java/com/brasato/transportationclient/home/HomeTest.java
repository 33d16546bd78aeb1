/*
 * Robolectric tests that drive the app's start and home screen against a stub server, which setUp
 * starts before each test, and that read the app's own state: preferences through UtilSps, the
 * static fields of BaseApplication.application and AppData.STU. The launch helper plays the splash
 * on the main looper's clock and returns the intent WelcomeActivity started, so a test can open
 * that screen next. The shown helper tells which tab the home screen displays. The chooseLine and
 * lineLabel helpers work the drawer's line switch. The stub's app data sets which update dialog,
 * if any, the home screen shows.
 */
package com.brasato.transportationclient.home;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.TextView;

import com.brasato.transportationclient.R;
import com.brasato.transportationclient.TestSupport;
import com.brasato.transportationclient.base.BaseApplication;
import com.brasato.transportationclient.common.AppData;
import com.brasato.transportationclient.home.fragment.MineFragment;
import com.brasato.transportationclient.home.fragment.TestOneFragment;
import com.brasato.transportationclient.home.fragment.TestThreeFragment;
import com.brasato.transportationclient.home.fragment.TestTwoFragment;
import com.brasato.transportationclient.login.LoginSteps;
import com.brasato.transportationclient.news.view.BaseDialog;
import com.brasato.transportationclient.util.UtilSps;
import com.brasato.transportationclient.welcome.GuidActivity;
import com.brasato.transportationclient.welcome.WelcomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

import static com.brasato.transportationclient.login.LoginSteps.click;
import static com.brasato.transportationclient.login.LoginSteps.nextStarted;
import static com.brasato.transportationclient.login.LoginSteps.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start (launcher, first-run guide, home tabs, back twice), the update check at start and the drawer. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Each test needs the server running and the phone state, storage and camera permissions
     * granted, so that screens opened in the test find those permissions checks passing.
     */
    @Before
    public void setUp() {
        TestSupport.startServer();
        LoginSteps.grantPermissions();
    }

    /** The tab fragment shown in the home screen's container. */
    static Fragment shown(HomeActivity home) {
        // Only fragments in the activity_layout container count, and hidden ones are skipped, so
        // the single visible tab is returned whatever else the manager holds.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.activity_layout && !f.isHidden()) return f;
        }
        // Null means no visible fragment sits in the container.
        return null;
    }

    /** Opens the launcher of the manifest and returns the screen its 1.5 s splash opens. */
    static Intent launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Pins WelcomeActivity as the manifest's launcher, so the test covers a real cold start
        // rather than opening a screen directly.
        assertEquals(WelcomeActivity.class.getName(), intent.getComponent().getClassName());
        WelcomeActivity welcome = open(WelcomeActivity.class, intent);
        // At 1400 ms nothing may have started yet; after 100 ms more (1500 ms in all) the splash
        // must have finished itself and started the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(welcome.isFinishing());
        // getNextStartedActivity removes the intent from the queue, so callers get it once.
        return nextStarted();
    }

    @Test
    public void launcherShowsTheGuideOnceThenHomeWithItsTabsAndBackTwiceLeaves() {
        // Preferences start empty in each test, so this first start must go to the guide.
        Intent guide = launch();
        assertEquals(GuidActivity.class.getName(), guide.getComponent().getClassName());
        click(open(GuidActivity.class, guide).findViewById(R.id.guid_btn_enter));
        Intent intent = nextStarted();
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());

        HomeActivity home = open(HomeActivity.class, intent);
        assertTrue(shown(home) instanceof TestOneFragment);
        click(home.findViewById(R.id.rl_borrow_money));
        assertTrue(shown(home) instanceof TestTwoFragment);
        // All six category rows of the second tab must be on screen, not just present in the
        // layout.
        for (int id : new int[]{R.id.fragment_two_rl_one, R.id.fragment_two_rl_two, R.id.fragment_two_rl_three,
                R.id.fragment_two_rl_four, R.id.fragment_two_rl_five, R.id.fragment_two_rl_six}) {
            assertTrue(home.findViewById(id).isShown());
        }
        click(home.findViewById(R.id.rl_platform_data));
        assertTrue(shown(home) instanceof TestThreeFragment);
        click(home.findViewById(R.id.rl_home));
        assertTrue(shown(home) instanceof TestOneFragment);

        // the guide was remembered: the next start goes straight home
        assertEquals(HomeActivity.class.getName(), launch().getComponent().getClassName());

        // The two back presses come straight after each other with no looper time between: the
        // first only warns with a toast, the second finishes home.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出交通安全", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }

    @Test
    public void mineTabAsksToLogInAndShowsTheCategoriesWhenLoggedOut() {
        // A null intent makes LoginSteps.open build an explicit one for the class; nobody is
        // logged in here.
        HomeActivity home = open(HomeActivity.class, null);
        click(home.findViewById(R.id.rl_mine));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // A logged-out tap on the mine tab lands on the category tab instead, and that tab's
        // button is expected disabled afterwards.
        assertTrue(shown(home) instanceof TestTwoFragment);
        assertFalse(home.findViewById(R.id.rl_borrow_money).isEnabled());
    }

    @Test
    public void drawerLogsOutBackToWelcome() {
        // Logging in first, through LoginActivity with login type 1, is what lets the mine tab
        // show MineFragment.
        LoginSteps.login(1, "340101199001010011");
        HomeActivity home = open(HomeActivity.class, null);
        click(home.findViewById(R.id.rl_mine));
        assertTrue(shown(home) instanceof MineFragment);
        while (nextStarted() != null) ;
        // Tapping the head opens the drawer; its quit row logs out, clears isLogin and the stored
        // person result, and returns to WelcomeActivity.
        click(home.findViewById(R.id.home_rl_head));
        click(home.findViewById(R.id.menu_rl_quit_login));
        assertEquals(WelcomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertFalse((boolean) UtilSps.get("isLogin", false));
        assertNull(BaseApplication.application.personInformationEntity.getResult());
    }

    @Test
    public void olderThanTheOldestSupportedVersionShowsTheDownloadDialog() {
        // With the oldest supported version set to 2, the installed app counts as too old, so the
        // download dialog must show; waitFor is needed because the check answers later than setup.
        StubServer.data().app.minVersionCode = 2;
        StubServer.data().app.versionCode = 2;
        open(HomeActivity.class, null);
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof BaseDialog && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.versionchecklib_version_dialog_commit).isShown());
    }

    @Test
    public void aNewerVersionShowsTheNotice() {
        // Only the latest version is raised, so the app is outdated but still supported, and the
        // stub's notice text shows in the custom dialog.
        StubServer.data().app.versionCode = 2;
        open(HomeActivity.class, null);
        assertEquals(StubServer.data().app.notice, LoginSteps.dialogText(R.id.custom_dialog_message));
        assertEquals("公告", ((TextView) LoginSteps.dialog().findViewById(R.id.custom_dialog_title)).getText().toString());
    }

    @Test
    public void theLatestVersionShowsNothingAndTheManualCheckSaysSo() {
        final HomeActivity home = open(HomeActivity.class, null);
        // Waiting until the start check has stored updateUrl makes sure the check has answered
        // before asserting that it showed no dialog.
        TestSupport.waitFor(() -> home.updateUrl != null);
        assertNull(ShadowDialog.getLatestDialog());
        click(home.findViewById(R.id.home_rl_head));
        click(home.findViewById(R.id.menu_rl_update));
        TestSupport.waitFor(() -> ShadowToast.showedToast("已是最新版本！"));
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Opens the drawer, taps the line switch, picks list item `which` in the alert and confirms it
     * with the positive button.
     */
    static void chooseLine(HomeActivity home, int which) {
        click(home.findViewById(R.id.home_rl_head));
        click(home.findViewById(R.id.menu_rl_switch_line));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(which);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    static String lineLabel(HomeActivity home) {
        return ((TextView) home.findViewById(R.id.menu_tv_switch_line)).getText().toString();
    }

    @Test
    public void drawerSwitchesTheLineAndTheNextStartRestoresIt() {
        HomeActivity home = open(HomeActivity.class, null);
        // A fresh start reads line two.
        assertEquals("切换线路(二)", lineLabel(home));
        chooseLine(home, 0);
        assertEquals("切换线路(一)", lineLabel(home));
        // Picking item 0 moves AppData.STU to the other host, while getIPPort stays the same for
        // both lines.
        assertEquals("stu.training.example/", AppData.STU);
        assertEquals("http://127.0.0.1:9190/", AppData.getIPPort()); // the setting keeps both lines here

        // the next start: a new process holds the shipped hosts, and BaseApplication restores the saved line
        AppData.STU = "203.0.113.10:9190/";
        // currentLineIP is also set to 2, so the next assertion passes only if onCreate restores
        // the saved choice instead of keeping these fields.
        BaseApplication.application.currentLineIP = 2;
        BaseApplication.application.onCreate();
        assertEquals("stu.training.example/", AppData.STU);
        HomeActivity again = open(HomeActivity.class, null);
        assertEquals("切换线路(一)", lineLabel(again));

        // Item 1 brings back the second host and is saved as currentLineIP 2 in the default shared
        // preferences.
        chooseLine(again, 1);
        assertEquals("切换线路(二)", lineLabel(again));
        assertEquals("203.0.113.10:9190/", AppData.STU);
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(again).getInt("currentLineIP", 0));
    }
}
