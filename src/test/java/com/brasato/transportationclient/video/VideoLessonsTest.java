/*
 * Plays lessons end to end against the stub server. A typical test logs in through LoginSteps,
 * opens a unit's lesson list in NewVideoListActivity, taps a row and builds whichever player
 * activity that starts. It then advances the main looper clock so playback moves on, and finally
 * confirms or answers a dialog. login sets the shared state: p, the platform's server-side data,
 * and sid, the student. Tests edit lessons in p beforehand (check mode, questions, isZuoTi) and
 * read back what the app sent: minute counts, stop records, photos, SMS codes and session
 * verification. Dialogs are found by a view id they contain, taking the newest showing one,
 * because some flows rebuild their dialog.
 */
package com.brasato.transportationclient.video;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brasato.transportationclient.NetworkManager.BaseManager;
import com.brasato.transportationclient.NetworkManager.BaseNetListener;
import com.brasato.transportationclient.R;
import com.brasato.transportationclient.TestSupport;
import com.brasato.transportationclient.base.LoadDialog;
import com.brasato.transportationclient.bean.BaseResult;
import com.brasato.transportationclient.learn.AliyunVideoActivity;
import com.brasato.transportationclient.learn.ExaminationActivity;
import com.brasato.transportationclient.learn.GetContinueStudyByBigIdBean;
import com.brasato.transportationclient.learn.LeVideoActivity;
import com.brasato.transportationclient.learn.NewVideoListActivity;
import com.brasato.transportationclient.learn.StudyActivity;
import com.brasato.transportationclient.learn.VideoActivity;
import com.brasato.transportationclient.login.LoginSteps;
import com.brasato.transportationclient.vedio.PlayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.Data;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Video lessons: both players, the identity checks, the end-of-lesson question, minute and stop records. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // one sandbox for all (the stub server lives in one); real JPEG for the photo
public class VideoLessonsTest {
    /**
     * Passed as the list screens' "url" extra and also fetched directly by unit.
     */
    private static final String LIST_URL = "userApi/getContinueStudyByBigId.do";
    private Data.Platform p;
    private String sid;
    /**
     * Kept so a test can pause and resume the list, and so lsv and row can read its adapter.
     */
    private ActivityController<NewVideoListActivity> list;
    /**
     * Kept so a test can drive the player's lifecycle, as smsCountdownEndsWithTheScreen does when
     * it destroys it.
     */
    private ActivityController<? extends Activity> player;

    @Before
    public void setUp() {
        TestSupport.startServer();
        // Grants permissions before any screen asks for them.
        LoginSteps.grantPermissions();
    }

    // ---- tests

    @Test
    public void aliyunLessonRecordsMinutesAsksQuestionThenStops() {
        login(1, "340101199001010011");
        lesson(1001).questionIds = java.util.Arrays.asList(10003); // multiple choice, answer ABD
        Activity a = openLesson(101, 0);
        assertTrue(a instanceof AliyunVideoActivity);
        started(a); // check 0: playback starts at once
        // Crossing the 60 s mark sends one minute record.
        play(61);
        TestSupport.waitFor(() -> minutes(1001) == 1);
        // Lets the first upload finish before the second minute is played.
        TestSupport.settle(300);
        play(60);
        TestSupport.waitFor(() -> minutes(1001) == 2);
        // 61 + 60 + 480 = 601 s, which is past the lesson's end, so playback completes.
        play(480); // the 10-minute stand-in length
        assertTrue(ShadowToast.showedToast("播放完成"));
        TestSupport.waitFor(() -> shown(R.id.ll_checkBox) != null);
        Dialog q = shown(R.id.ll_checkBox);
        assertTrue(((TextView) q.findViewById(R.id.exam_tv_content)).getText().toString().startsWith("(多选)"));
        ((CheckBox) q.findViewById(R.id.checkBoxA)).setChecked(true);
        ((CheckBox) q.findViewById(R.id.checkBoxB)).setChecked(true);
        View ok = q.findViewById(R.id.question_ad_btn_ok);
        // A and B alone are wrong, so the error toast follows.
        ok.performClick();
        assertEquals("答案不正确，请重新选择!", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        // After a wrong answer, OK stays disabled until 3 s of looper time have passed.
        assertFalse("3 s lock", ok.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(ok.isEnabled());
        TestSupport.settle(300);
        // A wrong answer posts no stop record.
        assertTrue(p.listOf(p.records, sid).isEmpty());
        ((CheckBox) q.findViewById(R.id.checkBoxD)).setChecked(true);
        ok.performClick();
        // With A, B and D checked, the answer is accepted: the player finishes and one stop record
        // for 1001 appears.
        assertEquals("恭喜您完成本节课程的学习！", confirm());
        assertTrue(a.isFinishing());
        assertEquals(1001, p.listOf(p.records, sid).get(0).lessonId);
        // Pausing and resuming the list makes it fetch again, and row 0 then shows progress 1.
        list.pause().resume();
        TestSupport.waitFor(() -> row(0).getProcess() == 1);
    }

    @Test
    public void aliyunVideoTheServerCannotFindShowsItsMessage() {
        login(1, "340101199001010011");
        // The row is tapped before the URL is removed, so the list still offers the lesson. Only
        // the player's source request meets the missing video.
        Intent next = tapLesson(101, 0);
        lesson(1001).aliUrl = "removed";
        openPlayer(next);
        assertEquals("视频不存在", confirm());
    }

    @Test
    public void aliyunResumesAtStudyEdMinuteAndCountsFromThere() {
        login(1, "340101199001010011");
        Map<Integer, Integer> m = new HashMap<>();
        // One minute already recorded for 1001 makes the list pass studyEdMinute 1, so playback
        // resumes at 60 s.
        m.put(1001, 1);
        p.minutes.put(sid, m);
        Activity a = openLesson(101, 0);
        assertEquals(1, a.getIntent().getIntExtra("studyEdMinute", -1));
        started(a);
        play(30); // position 90 s: less than a minute past the resume point
        TestSupport.settle(500);
        assertEquals(1, minutes(1001));
        // 60 + 30 + 31 = 121 s, two whole minutes, so the count rises to 2.
        play(31); // position 121 s
        TestSupport.waitFor(() -> minutes(1001) == 2);
    }

    @Test
    public void noMinuteRecordsWithoutIsUploadFz() {
        login(4, "340101199001040011"); // isUploadFz 0
        started(openLesson(401, 0));
        // 130 s would count two minutes if uploads were on.
        play(130);
        TestSupport.settle(500);
        assertEquals(0, minutes(4001));
    }

    @Test
    public void smsCheckRefusesEmptyAndWrongCodeThenPlays() {
        login(1, "340101199001010011");
        // With check set to 1, the lesson asks for SMS verification before playing, as the toast
        // shows.
        lesson(1001).check = 1;
        Activity a = openLesson(101, 0);
        TestSupport.waitFor(() -> ShadowToast.showedToast("短信已发送,请输入最新的短信验证码..."));
        Dialog d = shown(R.id.message_edt_input);
        assertEquals("13800000011", text(d, R.id.message_tv_phone));
        TextView resend = d.findViewById(R.id.message_tv_chong_fa);
        // While the countdown runs, the resend label ends in the seconds suffix and is not
        // clickable. After 60 s of looper time it shows the resend text.
        assertTrue(resend.getText().toString().endsWith("秒"));
        assertFalse(resend.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重发短信", resend.getText().toString());
        // Resending must make the server issue a new code.
        String first = p.smsCodes.get(sid);
        resend.performClick();
        TestSupport.waitFor(() -> !first.equals(p.smsCodes.get(sid)));
        // An empty input is refused before anything is sent.
        d.findViewById(R.id.message_ad_btn_ok).performClick();
        assertEquals("请输入短信验证码", ShadowToast.getTextOfLatestToast());
        String code = p.smsCodes.get(sid);
        // Picks a code that surely differs from the current one.
        input(d, code.equals("000000") ? "111111" : "000000");
        d.findViewById(R.id.message_ad_btn_ok).performClick();
        // The server rejects the code and issues a new one. The dialog stays open with its input
        // cleared.
        assertEquals("验证码错误", confirm());
        TestSupport.waitFor(() -> d.isShowing() && !code.equals(p.smsCodes.get(sid)));
        assertEquals("", text(d, R.id.message_edt_input));
        input(d, p.smsCodes.get(sid));
        d.findViewById(R.id.message_ad_btn_ok).performClick();
        // The correct code marks the server session verified, and only then does playback start.
        TestSupport.waitFor(() -> p.sessions.get(sid).verified);
        started(a);
        assertFalse(d.isShowing());
        play(61);
        TestSupport.waitFor(() -> minutes(1001) == 1);
    }

    @Test
    public void faceCheckRefusesEmptyPhotoThenSendsCaptureAndPlays() throws Exception {
        login(1, "340101199001010011");
        Activity a = openLesson(102, 1); // 1004: check 2
        TestSupport.waitFor(() -> shown(R.id.photo_ad_btn_ok) != null);
        Dialog d = shown(R.id.photo_ad_btn_ok);
        // With no photo yet, OK is refused.
        d.findViewById(R.id.photo_ad_btn_ok).performClick();
        assertEquals("请拍摄一张人脸照片", ShadowToast.getTextOfLatestToast());
        // a photo the server refused is not sent again from the rebuilt dialog
        selfie(a, d);
        // Makes the server see this login as replaced, so it rejects the upload. The token is
        // restored afterwards.
        String token = p.currentToken.get(sid);
        p.currentToken.put(sid, "another-device");
        d.findViewById(R.id.photo_ad_btn_ok).performClick();
        assertEquals("登录已失效，请重新登录", confirm());
        p.currentToken.put(sid, token);
        // A new dialog replaces the old one, and its photo slot starts empty, so OK is refused
        // again and nothing was stored.
        Dialog d2 = shown(R.id.photo_ad_btn_ok);
        assertTrue(d2 != d);
        d2.findViewById(R.id.photo_ad_btn_ok).performClick();
        assertEquals("请拍摄一张人脸照片", ShadowToast.getTextOfLatestToast());
        TestSupport.settle(300);
        assertTrue(p.listOf(p.photos, sid).isEmpty());
        // A fresh photo sent from the new dialog closes it, verifies the session and is stored as
        // an fFace photo for lesson 1004.
        selfie(a, d2);
        d2.findViewById(R.id.photo_ad_btn_ok).performClick();
        TestSupport.waitFor(() -> !d2.isShowing());
        started(a);
        Data.Photo photo = p.listOf(p.photos, sid).get(0);
        assertEquals("fFace", photo.pType);
        assertEquals(1004, photo.lessonId);
        assertTrue(p.sessions.get(sid).verified);
        play(61);
        TestSupport.waitFor(() -> minutes(1004) == 1);
    }

    @Test
    public void cancellingTheCheckAsksThenLeavesWithoutRecording() {
        login(1, "340101199001010011");
        Activity a = openLesson(102, 1);
        TestSupport.waitFor(() -> shown(R.id.photo_ad_btn_ok) != null);
        // Cancelling the photo check opens a notice. Cancelling the notice returns to the photo
        // dialog.
        shown(R.id.photo_ad_btn_ok).findViewById(R.id.tv_cancel).performClick();
        Dialog notice = shown(R.id.update_ad_btn_ok);
        assertEquals("学习过程中不做验证将无法记录学时\n是否继续", text(notice, R.id.update_ad_tv_content));
        notice.findViewById(R.id.update_ad_btn_cancel).performClick();
        assertNotNull(shown(R.id.photo_ad_btn_ok));
        shown(R.id.photo_ad_btn_ok).findViewById(R.id.tv_cancel).performClick();
        // Confirming the notice leaves the lesson unverified, with no record.
        shown(R.id.update_ad_btn_ok).findViewById(R.id.update_ad_btn_ok).performClick();
        assertTrue(a.isFinishing());
        assertFalse(p.sessions.get(sid).verified);
        assertTrue(p.listOf(p.records, sid).isEmpty());
    }

    @Test
    public void leCloudLessonSmsCheckThreeChoiceQuestionThenStops() {
        login(1, "340101199001010011");
        // isZuoTi 1 makes the end of this lesson show a question dialog with answer rows.
        lesson(1002).isZuoTi = 1;
        Activity a = openLesson(101, 1);
        assertTrue(a instanceof LeVideoActivity);
        TestSupport.waitFor(() -> ShadowToast.showedToast("短信已发送,请输入最新的短信验证码..."));
        Dialog d = shown(R.id.message_edt_input);
        String code = p.smsCodes.get(sid);
        input(d, code.equals("000000") ? "111111" : "000000");
        d.findViewById(R.id.message_ad_btn_ok).performClick();
        assertEquals("验证码错误", confirm()); // the server checks the code
        TestSupport.waitFor(() -> d.isShowing() && !code.equals(p.smsCodes.get(sid)));
        input(d, p.smsCodes.get(sid));
        d.findViewById(R.id.message_ad_btn_ok).performClick();
        started(a);
        play(600);
        TestSupport.waitFor(() -> shown(R.id.exam_rl_A) != null);
        Dialog q = shown(R.id.exam_rl_A); // 10005: answer C; this form has no picture, so no sign question
        assertEquals("车辆在高速公路上发生故障时，警告标志应当设置在车后多少米以外？", text(q, R.id.exam_tv_content));
        // A wrong choice disables the rows and turns OK into a retry button. Pressing it rebuilds
        // the dialog for the same question.
        q.findViewById(R.id.exam_rl_B).performClick();
        assertFalse(q.findViewById(R.id.exam_rl_A).isEnabled());
        assertEquals("点击重新做题", text(q, R.id.question_ad_tv_ok));
        q.findViewById(R.id.question_ad_btn_ok).performClick();
        TestSupport.waitFor(() -> shown(R.id.exam_rl_A) != null && shown(R.id.exam_rl_A) != q);
        Dialog q2 = shown(R.id.exam_rl_A); // 10005 again
        // The right choice changes OK's label, and pressing it ends the lesson with a stop record.
        q2.findViewById(R.id.exam_rl_C).performClick();
        assertEquals("完成,并跳转到未观看视频", text(q2, R.id.question_ad_tv_ok));
        q2.findViewById(R.id.question_ad_btn_ok).performClick();
        assertEquals("恭喜您完成本节课程的学习", confirm());
        assertTrue(a.isFinishing());
        assertEquals(1002, p.listOf(p.records, sid).get(0).lessonId);
    }

    @Test
    public void stopRecordJieye2OpensExamination() {
        login(1, "340101199001010011");
        lesson(1001).isZuoTi = 0;
        // Stop records for the other three lessons, together with isZuoTi 0 (no question), mean
        // that finishing 1001 completes the unit. The stop reply then leads to the exam prompt and
        // ExaminationActivity.
        for (int id : new int[]{1002, 1003, 1004}) {
            Data.Record r = new Data.Record();
            r.lessonId = id;
            p.listOf(p.records, sid).add(r);
        }
        Activity a = openLesson(101, 0);
        started(a);
        play(600);
        assertEquals("您已学完全部课程，请参加在线考试", confirm());
        assertEquals(ExaminationActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void unreachedScreensRunWithTheirExtras() {
        login(1, "340101199001010011");
        GetContinueStudyByBigIdBean unit = unit(101);
        for (Class<? extends Activity> c : java.util.Arrays.asList(VideoActivity.class, StudyActivity.class)) {
            // Cleared on each pass so the wait below sees the session opened by this activity for
            // lesson 1001.
            p.sessions.clear();
            Intent i = new Intent(RuntimeEnvironment.getApplication(), c).putExtra("bean", unit).putExtra("id", 101).putExtra("url", LIST_URL);
            Activity a = Robolectric.buildActivity(c, i).setup().get();
            assertEquals(2, ((ListView) a.findViewById(R.id.study_listview)).getAdapter().getCount());
            TestSupport.waitFor(() -> p.sessions.get(sid) != null && p.sessions.get(sid).lessonId == 1001);
        }
        // PlayActivity is built with no extras. Pressing next adds exactly one view to its
        // container.
        Activity play = Robolectric.buildActivity(PlayActivity.class).setup().get();
        play.findViewById(R.id.next).performClick();
        assertEquals(1, ((android.view.ViewGroup) play.findViewById(R.id.videoContainer)).getChildCount());
    }

    @Test
    public void studyScreenDetectsTheFaceInTheNewPhoto() throws Exception {
        login(1, "340101199001010011");
        // check 2 selects the photo check.
        lesson(1001).check = 2;
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity a = study(101);
        TestSupport.waitFor(() -> shown(R.id.photo_ad_btn_ok) != null);
        Dialog d = shown(R.id.photo_ad_btn_ok);
        selfie(a, d); // a plain picture: the detector finds no face in it
        TestSupport.waitFor(() -> ShadowToast.showedToast("抱歉，图片中未检测到人脸"));
        Thread.sleep(850);
        d.findViewById(R.id.photo_ad_btn_ok).performClick();
        // The face-free picture was not kept, so OK is refused and no photo reaches the server.
        assertEquals("请拍摄一张人脸照片", ShadowToast.getTextOfLatestToast());
        assertTrue(p.listOf(p.photos, sid).isEmpty());
    }

    @Test
    public void studyScreenShowsTheStopResultOfALessonWithoutCheckOrQuestion() {
        login(4, "340101199001040011");
        // The same stop-record setup as stopRecordJieye2OpensExamination, but reached through
        // StudyActivity on platform 4.
        lesson(4001).isZuoTi = 0; // check 0 too: no dialog was ever shown
        for (int id : new int[]{4002, 4003, 4004}) {
            Data.Record r = new Data.Record();
            r.lessonId = id;
            p.listOf(p.records, sid).add(r);
        }
        Activity a = study(401);
        TestSupport.waitFor(() -> p.sessions.get(sid) != null && p.sessions.get(sid).lessonId == 4001);
        play(600);
        assertEquals("您已学完全部课程，请参加在线考试", confirm());
        assertEquals(ExaminationActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void smsCountdownEndsWithTheScreen() {
        login(1, "340101199001010011");
        lesson(1001).check = 1;
        for (int row : new int[]{0, 1}) { // 1001 Aliyun, 1002 LeCloud: SMS check
            // Reset so each pass waits for its own toast rather than the previous row's.
            ShadowToast.reset();
            openLesson(101, row);
            TestSupport.waitFor(() -> ShadowToast.showedToast("短信已发送,请输入最新的短信验证码..."));
            TextView resend = shown(R.id.message_edt_input).findViewById(R.id.message_tv_chong_fa);
            // Destroys the player while the countdown runs. After 61 s more, the label still ends
            // in the seconds suffix, so the countdown stopped with the screen instead of reaching
            // the resend text.
            player.pause().stop().destroy();
            play(61);
            assertTrue(resend.getText().toString().endsWith("秒"));
        }
    }

    // ---- helpers

    /** The lesson list of a unit, as the server gives it. */
    private GetContinueStudyByBigIdBean unit(int bigId) {
        // A one-element array gives the anonymous listener a slot it can write, since captured
        // locals must be effectively final.
        GetContinueStudyByBigIdBean[] unit = new GetContinueStudyByBigIdBean[1];
        Map<String, String> map = new HashMap<>();
        map.put("bigId", "" + bigId);
        map.put("periodId", "-1");
        BaseManager.getInstance().getWebMain(LIST_URL, GetContinueStudyByBigIdBean.class, map, new BaseNetListener() {
            public void onStart() {
            }

            public void onSuccess(BaseResult r) {
                unit[0] = (GetContinueStudyByBigIdBean) r;
            }

            public void onFailure(BaseResult r) {
            }

            public void onNetError() {
            }
        });
        // Blocks until the asynchronous fetch fills the slot.
        TestSupport.waitFor(() -> unit[0] != null);
        return unit[0];
    }

    /** StudyActivity (nothing starts it) on a unit's lessons. */
    private Activity study(int bigId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), StudyActivity.class).putExtra("bean", unit(bigId)).putExtra("id", bigId).putExtra("url", LIST_URL);
        return Robolectric.buildActivity(StudyActivity.class, i).setup().get();
    }

    private void login(int type, String account) {
        LoginSteps.login(type, account);
        p = StubServer.platform(type);
        // p and sid are read from the stub server's data for the same platform and account.
        sid = StubServer.student(type, account).sid;
    }

    /** Opens the lesson list of a unit as AllBigClassActivity does, taps a row and opens the player it starts. */
    private Activity openLesson(int bigId, int row) {
        return openPlayer(tapLesson(bigId, row));
    }

    /** Opens the lesson list of a unit, taps a row and returns the intent of the player it starts. */
    private Intent tapLesson(int bigId, int row) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NewVideoListActivity.class).putExtra("id", bigId).putExtra("url", LIST_URL);
        list = Robolectric.buildActivity(NewVideoListActivity.class, i).setup();
        // Waits until the list has loaded the tapped row.
        TestSupport.waitFor(() -> lsv().getAdapter().getCount() > row);
        // Builds the row's view outside any window and clicks its content, so the row's own click
        // handler starts the player.
        lsv().getAdapter().getView(row, null, lsv()).findViewById(R.id.study_rl_content).performClick();
        // peek does not consume the intent, so getNextStartedActivity below still returns it.
        TestSupport.waitFor(() -> shadowOf(list.get()).peekNextStartedActivity() != null);
        return shadowOf(list.get()).getNextStartedActivity();
    }

    private Activity openPlayer(Intent next) {
        try {
            // Builds the activity class the intent names, with that intent, so whichever player
            // the lesson's type selects is used.
            player = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
            return player.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private ListView lsv() {
        return list.get().findViewById(R.id.study_listview);
    }

    private GetContinueStudyByBigIdBean.ResultBean row(int i) {
        return (GetContinueStudyByBigIdBean.ResultBean) lsv().getAdapter().getItem(i);
    }

    private Data.Lesson lesson(int id) {
        // Searches every unit. An unknown id fails the test.
        for (Data.Unit u : p.units) for (Data.Lesson l : u.lessons) if (l.id == id) return l;
        throw new AssertionError(id);
    }

    private int minutes(int lessonId) {
        Map<Integer, Integer> m = p.minutes.get(sid);
        // A missing map or entry counts as 0 minutes.
        return m == null || m.get(lessonId) == null ? 0 : m.get(lessonId);
    }

    /** Waits until the player got its source (no load dialog left), and lets it prepare. */
    private static void started(Activity a) {
        TestSupport.waitFor(() -> {
            // Not ready while any load dialog is showing.
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof LoadDialog && d.isShowing()) return false;
            // The LeCloud player is ready once its jump toast has shown. The Aliyun player is
            // ready once its private playUrl is set.
            if (a instanceof LeVideoActivity) return ShadowToast.showedToast("正在跳转...");
            Field f = AliyunVideoActivity.class.getDeclaredField("playUrl");
            f.setAccessible(true);
            return f.get(a) != null;
        });
        // Runs the tasks the player has posted, so it is prepared before play advances the clock.
        ShadowLooper.idleMainLooper();
    }

    /** Plays on: the player stand-ins run on the main looper's clock. */
    private static void play(int seconds) {
        // Advancing the clock runs the delayed tasks on the main looper, including the players'
        // progress callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Takes a (plain) picture through the dialog's camera button. */
    private static void selfie(Activity a, Dialog d) throws Exception {
        Thread.sleep(850); // the camera button ignores taps within 800 ms of the last one
        d.findViewById(R.id.photo_ad_btn_Selfie).performClick();
        // The camera intent carries a file Uri in EXTRA_OUTPUT. A 40x40 blank JPEG is written
        // there and returned with RESULT_OK, as a camera would.
        Intent capture = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream f = new FileOutputStream(out.getPath())) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, f);
        }
        shadowOf(a).receiveResult(capture, Activity.RESULT_OK, null);
    }

    /** The newest showing dialog holding the view. */
    private static Dialog shown(int id) {
        List<Dialog> all = ShadowDialog.getShownDialogs();
        // Searches from the end of the list, so the newest matching dialog is found first.
        for (int i = all.size() - 1; i >= 0; i--) {
            Dialog d = all.get(i);
            // isShowing skips dialogs that were dismissed but are still listed.
            if (d.isShowing() && d.getWindow().getDecorView().findViewById(id) != null) return d;
        }
        return null;
    }

    /** Waits for the app's message dialog, presses its OK and returns its text. */
    private static String confirm() {
        TestSupport.waitFor(() -> shown(R.id.custom_dialog_positive_btn) != null);
        Dialog d = shown(R.id.custom_dialog_positive_btn);
        String message = text(d, R.id.custom_dialog_message);
        d.findViewById(R.id.custom_dialog_positive_btn).performClick();
        // Gives the work that follows the press, such as finishing or requests, time to run before
        // the caller asserts.
        TestSupport.settle(200);
        return message;
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.getWindow().getDecorView().findViewById(id)).getText().toString();
    }

    /**
     * Always writes to message_edt_input, so it only serves dialogs that contain that view.
     */
    private static void input(Dialog d, String s) {
        ((EditText) d.getWindow().getDecorView().findViewById(R.id.message_edt_input)).setText(s);
    }
}
