/*
 * Drives three parts of the app directly in Robolectric: the server-address screen in
 * TestActivity, MyUpdateService downloading the APK, and MaShangDaoRequest's parameters. The tests
 * change the static fields AppData.EX_IPPort and AppData.apkURL. exIpPort captures the first when
 * the test instance is built, and tearDown restores both, so later tests in the same JVM see the
 * old values. The service test puts a Recorder in place of the service's notification controller
 * by reflection before starting it. It then waits until the service stops itself and checks the
 * file bytes and the sequence of notification states.
 */
package com.brasato.transportationclient.unstarted;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.brasato.transportationclient.R;
import com.brasato.transportationclient.TestActivity;
import com.brasato.transportationclient.TestSupport;
import com.brasato.transportationclient.NetworkManager.http.MaShangDaoRequest;
import com.brasato.transportationclient.base.BaseApplication;
import com.brasato.transportationclient.common.AppData;
import com.brasato.transportationclient.setting.update.MyNotificationControl;
import com.brasato.transportationclient.setting.update.MyUpdateService;
import com.brasato.transportationclient.util.UtilSps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The parts nothing starts: the server-address screen, the update download service and the multipart request, used directly. */
@RunWith(RobolectricTestRunner.class)
public class UnstartedJobsTest {
    /**
     * JUnit builds a new instance for each test, so this captures the address before that test's
     * body changes it.
     */
    private final String exIpPort = AppData.EX_IPPort;

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        AppData.EX_IPPort = exIpPort;
        AppData.apkURL = "";
    }

    static String text(TestActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Idles the main looper after the click so that handlers the click posted have run before any
     * assertion.
     */
    static void click(TestActivity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addressButtonsSetTheServerAndLastOneLogsOut() {
        TestActivity screen = Robolectric.buildActivity(TestActivity.class).setup().get();
        assertEquals(AppData.getIPPort(), text(screen, R.id.editText1));
        assertEquals(AppData.IPPort3, text(screen, R.id.editText3));

        ((EditText) screen.findViewById(R.id.editText3)).setText(" http://mvizmuvriv/api/ ");
        click(screen, R.id.button3);
        assertEquals("http://mvizmuvriv/api/", AppData.EX_IPPort);
        TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.msg_tv);
        assertEquals("设置ip为http://mvizmuvriv/api/", toast.getText().toString());
        // editText1 is not updated at once. It changes only after the main looper is advanced 1.7
        // s, which runs the update posted with a delay.
        assertFalse(text(screen, R.id.editText1).equals("http://mvizmuvriv/api/"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1700));
        assertEquals("http://mvizmuvriv/api/", text(screen, R.id.editText1));

        // Sets a login flag and a token first, so the effect of the last button can be seen.
        UtilSps.put("isLogin", true);
        BaseApplication.application.token = "t1";
        click(screen, R.id.button6);
        assertEquals(false, UtilSps.get("isLogin", false));
        assertNull(BaseApplication.application.token);
        assertNull(BaseApplication.application.personInformationEntity.getResult());
    }

    /** Records what the service asks of its notification, with the notification then posted. */
    static class Recorder extends MyNotificationControl {
        /**
         * Each override appends one line here, in call order.
         */
        final List<String> events = Collections.synchronizedList(new ArrayList<String>());
        final NotificationManager manager;

        Recorder(Context context) {
            super(context);
            manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        /**
         * Reads back the notification posted under NOTIFICATION_ID as "<progress> <text>", or
         * "none" when nothing is posted, as after a cancel.
         */
        String posted() {
            Notification n = shadowOf(manager).getNotification(NOTIFICATION_ID);
            return n == null ? "none" : n.extras.getInt(Notification.EXTRA_PROGRESS) + " "
                    + n.extras.getCharSequence(Notification.EXTRA_TEXT);
        }

        /**
         * super runs first, so the recorded line shows what it has just posted.
         */
        @Override
        public void showNotification() {
            super.showNotification();
            events.add("show " + posted());
        }

        @Override
        public void updateNotification(int progress) {
            super.updateNotification(progress);
            events.add(posted());
        }

        @Override
        public void finishNotification() {
            super.finishNotification();
            events.add("finish " + posted());
        }

        @Override
        public void cancelNotification() {
            super.cancelNotification();
            events.add("cancel " + posted());
        }
    }

    @Test
    public void updateServiceDownloadsTheApkWithProgressNotification() throws Exception {
        // External storage is marked mounted so the service writes the download there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String apkPath = StubServer.data().app.apk;
        AppData.apkURL = AppData.getIPPort() + apkPath; // as the update reply's url gives it
        File apk = new File(Environment.getExternalStorageDirectory(), "ahjtpx/download/ahjtpxw.apk");
        // Removes any earlier copy, so the byte comparison proves this run's download.
        apk.delete();
        ServiceController<MyUpdateService> controller = Robolectric.buildService(MyUpdateService.class).create();
        final MyUpdateService service = controller.get();
        Recorder recorder = new Recorder(service);
        // The private field is replaced after create() and before startCommand, so every
        // notification call from the download goes through the recorder.
        Field field = MyUpdateService.class.getDeclaredField("myNotificationControl");
        field.setAccessible(true);
        field.set(service, recorder);

        controller.startCommand(0, 1);
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The service stopping itself marks the end of the download.
                return shadowOf(service).isStoppedBySelf();
            }
        });
        assertArrayEquals(StubServer.file(apkPath), Files.readAllBytes(apk.toPath()));
        List<String> events = recorder.events;
        assertEquals("show 0 正在下载新版本", events.get(0));
        // The last three entries are the 100% update, the finish state and a cancel that leaves no
        // notification. More than ten entries in all shows that progress updates were sent in
        // between.
        assertEquals("100 正在下载新版本 100%", events.get(events.size() - 3));
        assertEquals("finish 0 下载完成", events.get(events.size() - 2));
        assertEquals("cancel none", events.get(events.size() - 1));
        assertTrue(events.size() > 10);
    }

    @Test
    public void aRequestBuiltFromItsUrlTakesItsParameters() {
        // Builds the request from its URL alone, with both other arguments null. It checks that
        // setParams stores the value among the string uploads.
        MaShangDaoRequest<String> request = new MaShangDaoRequest<>("http://127.0.0.1:9190/v1/Merchant/VerifyLicense", null, null);
        request.setParams(Collections.singletonMap("LicenseNo", "A1"));
        assertEquals("A1", request.getStringUploads().get("LicenseNo"));
    }
}
