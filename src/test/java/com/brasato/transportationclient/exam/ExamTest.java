/*
 * Runs ExaminationActivity against the stub server and checks both what the screen shows and what
 * the server records. login gives the server this student's token and a finished record for every
 * lesson in the student's period, and sets the app's login fields; it must run before an exam
 * screen is built. The helpers find views in any window, the activity's or a dialog's, by polling
 * the main looper until they appear, and they answer by tapping the same views a user would. Each
 * test walks one path: a full graded exam, the hand-in rules, the photo stages, or leaving.
 */
package com.brasato.transportationclient.exam;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.TextView;

import com.brasato.transportationclient.R;
import com.brasato.transportationclient.TestSupport;
import com.brasato.transportationclient.base.BaseApplication;
import com.brasato.transportationclient.learn.ExaminationActivity;
import com.brasato.transportationclient.mine.AllBigClassActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.Data;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The final exam (ExaminationActivity) against the stub server: the paper, answering, hand-in and grading, the
 * identity photo stages and giving up.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExamTest {
    /**
     * The same token goes into the server's maps and into the app, which ties the app's requests
     * to this student.
     */
    private static final String TOKEN = "exam-test-token";
    /**
     * Set by login; the tests read the question bank, photos, papers and results through them.
     */
    private Data.Platform p;
    private Data.Student s;
    /**
     * Built by openExam, or from the unit list's intent in the first test.
     */
    private ExaminationActivity exam;

    @Before
    public void setUp() {
        TestSupport.startServer();
        // Granting these up front means the app's permission checks find them already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Logs a student in (server and app) who has finished every lesson, so the exam is due. */
    private void login(int type, String account, int paiZhaoCount) {
        p = StubServer.platform(type);
        s = StubServer.student(type, account);
        // Photo stages seen in the tests: 0 gives none, 1 gives one before the start, and 3 gives
        // one before the start, one at the middle question and one at hand-in.
        p.paiZhaoCount = paiZhaoCount;
        // Both directions are set: the token maps to the student, and the student's current token
        // is this one.
        p.tokens.put(TOKEN, s.sid);
        p.currentToken.put(s.sid, TOKEN);
        // Adds one record for each lesson of each unit in the student's period, so every lesson
        // counts as finished and the exam is due.
        for (Data.Period period : p.periods) {
            if (period.id != s.periodId) continue;
            for (Data.Unit u : p.units) {
                if (!period.unitIds.contains(u.id)) continue;
                for (Data.Lesson l : u.lessons) {
                    Data.Record r = new Data.Record();
                    r.lessonId = l.id;
                    p.listOf(p.records, s.sid).add(r);
                }
            }
        }
        // The app side must match the server: its requests carry this login type and token.
        BaseApplication.application.loginType = type;
        BaseApplication.application.token = TOKEN;
    }

    private void openExam() {
        // Built without an intent, so the exam starts with no extras; setup takes it as far as
        // resumed.
        exam = Robolectric.buildActivity(ExaminationActivity.class).setup().get();
    }

    // ---- finding and clicking what is on screen (activity, dialogs, popups)

    /** The shown view with this id in the topmost window that has one, or null. */
    private static View find(int id) {
        // WindowManagerGlobal keeps every root view the process has added, one per window: the
        // activity, dialogs and popups.
        Object global = ReflectionHelpers.callStaticMethod(
                ReflectionHelpers.loadClass(ExamTest.class.getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance");
        // Iterating over a copy means windows added or removed meanwhile do not disturb the loop.
        List<View> roots = new ArrayList<>(ReflectionHelpers.<List<View>>getField(global, "mViews"));
        // The list is scanned from the end, newest window first, so the topmost match wins;
        // isShown also rules out views in hidden subtrees.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        return null;
    }

    private static View await(final int id) {
        // Polls the main looper for up to 15 seconds and fails the test if the view never shows.
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(id) != null;
            }
        });
        return find(id);
    }

    private static void click(int id) {
        View v = await(id);
        v.performClick();
        // Runs the work the click posted, such as a dialog dismissal or a new screen's first pass.
        ShadowLooper.idleMainLooper();
    }

    /** Waits for the app's "提示" dialog, checks its text and presses 确定. */
    private static void confirmMessage(String expected) {
        TextView message = (TextView) await(R.id.custom_dialog_message);
        assertEquals(expected, message.getText().toString());
        click(R.id.custom_dialog_positive_btn);
    }

    private String index() {
        // The label reads like "3/8": the current question over examCount.
        return ((TextView) exam.findViewById(R.id.tv_examination_index)).getText().toString();
    }

    private void awaitIndex(final String expected) {
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return expected.equals(index());
            }
        });
    }

    // ---- answering

    /** Answers the shown question as the bank says (right) or with a wrong answer, by tapping the real views. */
    private void answer(Data.Question q, boolean right) {
        // Wrong answers: for states "1" or "2", answer A gives B and any other answer gives A;
        // states "3" gives A; any other state gives the text 不知道.
        String given = right ? q.answer : "1".equals(q.states) || "2".equals(q.states) ? ("A".equals(q.answer) ? "B" : "A")
                : "3".equals(q.states) ? "A" : "不知道";
        // States "4" takes typed text instead of taps.
        if ("4".equals(q.states)) {
            ((EditText) exam.findViewById(R.id.et_answer)).setText(given);
            return;
        }
        // Radio buttons are for the single picks and check boxes for states "3". Each letter picks
        // its view by offset from 'A', so "ABD" taps entries 0, 1 and 3.
        int[] radios = {R.id.radioButtonA, R.id.radioButtonB, R.id.radioButtonC, R.id.radioButtonD};
        int[] boxes = {R.id.checkBoxA, R.id.checkBoxB, R.id.checkBoxC, R.id.checkBoxD, R.id.checkBoxE};
        for (char c : given.toCharArray()) {
            exam.findViewById(("3".equals(q.states) ? boxes : radios)[c - 'A']).performClick();
        }
    }

    /** Answers questions from..to-1 in order, moving on with 下一题 after each but the last question. */
    private void answerRange(int from, int to, boolean right) {
        for (int i = from; i < to; i++) {
            // Waiting for the label i+1 over examCount makes sure question i is on screen before
            // answering it.
            awaitIndex((i + 1) + "/" + p.examCount);
            answer(p.questions.get(i), right);
            // The next button is skipped on the last question, where it only raises the
            // last-question message. With 8 questions, answering 0 to 3 clicks next three times
            // and ends on 4/8.
            if (i < p.examCount - 1) click(R.id.ll_examination_next_question);
        }
    }

    /** Takes a photo in the photo dialog: the camera gets a picture, TakePhoto compresses and hands it back. */
    private void takePhoto() throws Exception {
        Thread.sleep(850); // the camera button ignores taps within 800 ms of the last one
        click(R.id.photo_ad_btn_Selfie);
        // The camera request is read back from the activity's record of intents started for a
        // result.
        ShadowActivity.IntentForResult shot = shadowOf(exam).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // The app names the file the camera should write. A 200 by 150 JPEG in a flat color is
        // written to that path, as a camera app would.
        Uri out = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap picture = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(200, 150, 120));
        FileOutputStream stream = new FileOutputStream(new File(out.getPath()));
        picture.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        stream.close();
        // Sending back the same intent lets the shadow match it to the original request code.
        shadowOf(exam).receiveResult(shot.intent, Activity.RESULT_OK, null);
    }

    private int photos() {
        int n = 0;
        // Only photos of type cFace count, so other uploads by the student leave the number
        // unchanged.
        for (Data.Photo ph : p.listOf(p.photos, s.sid)) if ("cFace".equals(ph.pType)) n++;
        return n;
    }

    private Data.Paper paper() {
        // Takes the first paper the server holds.
        return p.papers.values().iterator().next();
    }

    private boolean examRunning() {
        Chronometer chronometer = (Chronometer) exam.findViewById(R.id.chronometer_examination_time);
        String before = chronometer.getText().toString();
        // Advances simulated time by two seconds; the chronometer's text changes only if it is
        // running.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return !before.equals(chronometer.getText().toString());
    }

    // ---- the whole exam

    @Test
    public void examFromUnitListIsAnsweredHandedInAndGraded() {
        // No photo stages here, so the exam starts as soon as it opens.
        login(1, "340101199001010011", 0);
        // the unit list's continue button: the server says the exam is due ("2")
        AllBigClassActivity units = Robolectric.buildActivity(AllBigClassActivity.class).setup().get();
        click(R.id.btn_commit);
        // find does not wait, so this line works whether or not the dialog appears.
        if (find(R.id.update_ad_btn_ok) != null) click(R.id.update_ad_btn_ok); // not on Wi-Fi: go on
        confirmMessage("您已学完全部课程，请参加在线考试");
        // The exam's intent comes from the unit list and is passed on, so its extras reach the
        // activity.
        Intent next = shadowOf(units).getNextStartedActivity();
        assertEquals(ExaminationActivity.class.getName(), next.getComponent().getClassName());
        exam = Robolectric.buildActivity(ExaminationActivity.class, next).setup().get();

        // This login's paper has eight questions, so every label ends in /8.
        awaitIndex("1/8");
        assertTrue(examRunning());
        assertEquals("单选", ((TextView) exam.findViewById(R.id.tv_timu_type)).getText().toString());
        assertEquals(p.questions.get(0).title, ((TextView) exam.findViewById(R.id.tv_timu_title)).getText().toString());
        // Leaves the exam on question 4, the one with an image.
        answerRange(0, 3, true);
        // question 4 has an image; a tap enlarges it
        View image = exam.findViewById(R.id.iv_timu_images);
        assertEquals(View.VISIBLE, image.getVisibility());
        image.performClick();
        // The enlarged image is the latest dialog; it is dismissed before answering goes on.
        Dialog enlarged = ShadowDialog.getLatestDialog();
        assertTrue(enlarged.isShowing());
        enlarged.dismiss();
        answerRange(3, 8, true);
        // on the last question 下一题 only says so
        assertEquals("8/8", index());
        click(R.id.ll_examination_next_question);
        confirmMessage("已经是最后一题，您可以选择交卷!");
        // 上一题 goes back, the index grid jumps and shows answered questions green
        click(R.id.ll_examination_last_question);
        assertEquals("7/8", index());
        click(R.id.ll_examination_index);
        RecyclerView grid = (RecyclerView) await(R.id.recyclerview);
        // A short idle lets the grid lay out, so view holders exist for its cells.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(8, grid.getAdapter().getItemCount());
        // Position 2 is question 3, answered in the first range. Its cell background is a
        // GradientDrawable whose color is compared with R.color.green.
        View cell = grid.findViewHolderForAdapterPosition(2).itemView;
        Drawable green = ((TextView) cell.findViewById(R.id.tv_index)).getBackground().getCurrent();
        assertEquals(ContextCompat.getColor(exam, R.color.green), ((GradientDrawable) green).getColor().getDefaultColor());
        // Tapping the cell jumps straight to question 3.
        cell.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("3/8", index());
        // the multiple choice answer "ABD" is shown again
        assertTrue(((CheckBox) exam.findViewById(R.id.checkBoxD)).isChecked());
        assertFalse(((CheckBox) exam.findViewById(R.id.checkBoxC)).isChecked());

        // All eight questions are answered, so hand-in goes on to grading.
        click(R.id.title_rl_next); // 交卷
        confirmMessage("考试结束，得分：100分，考试合格");
        // After the result message the activity closes, and the server holds the score, the pass
        // and the submitted paper.
        assertTrue(exam.isFinishing());
        Data.Result result = p.exams.get(s.sid);
        assertEquals(100, result.score);
        assertTrue(result.passed);
        assertTrue(paper().submitted);
    }

    // ---- the rules it rests on

    @Test
    public void handInWithUnansweredQuestionIsRefused() {
        login(1, "340101199001010011", 0);
        openExam();
        answerRange(0, 7, true); // the last one stays open
        click(R.id.title_rl_next);
        // The check happens before anything is sent: the paper stays unsubmitted and no result
        // exists.
        confirmMessage("您还有未完成的试题");
        assertFalse(exam.isFinishing());
        assertFalse(paper().submitted);
        assertNull(p.exams.get(s.sid));
    }

    @Test
    public void serverGradesWrongAnswers() {
        login(1, "340101199001010011", 0);
        openExam();
        answerRange(0, 4, true);
        // Four right and four wrong out of eight gives the 50 asserted below, which fails the
        // exam.
        answerRange(4, 8, false);
        click(R.id.title_rl_next);
        confirmMessage("考试结束，得分：50分，考试不合格，请重新参加考试");
        Data.Result result = p.exams.get(s.sid);
        assertEquals(50, result.score);
        assertFalse(result.passed);
    }

    @Test
    public void threePhotoStagesBeforeStartAtMiddleAndAtHandIn() throws Exception {
        // A photo count of 3 gives the three stages named in the test.
        login(1, "340101199001010011", 3);
        openExam();
        // stage 1: the exam waits for the photo
        await(R.id.photo_ad_btn_ok);
        // Before the first photo no question is shown and the timer stands still.
        assertEquals("", index());
        assertFalse(examRunning());
        takePhoto();
        click(R.id.photo_ad_btn_ok);
        awaitIndex("1/8");
        assertTrue(examRunning());
        // The photo reached the server as one cFace upload.
        assertEquals(1, photos());

        // stage 2 at the middle question (index 8/2): it cannot be skipped, nor passed with the old photo
        answerRange(0, 4, true);
        // After four answers the screen is on question 5, where the photo dialog comes back.
        awaitIndex("5/8");
        // Cancelling asks for confirmation. After its OK the photo dialog is still there to press,
        // and pressing its OK without a new photo only shows a toast.
        click(R.id.tv_cancel);
        TextView prompt = (TextView) await(R.id.update_ad_tv_content);
        assertEquals("考试过程中不做验证将无法记录学时\n是否继续", prompt.getText().toString());
        click(R.id.update_ad_btn_ok);
        click(R.id.photo_ad_btn_ok);
        assertEquals("请拍摄一张人脸照片", ShadowToast.getTextOfLatestToast());
        // A short wait confirms that no upload came from that press.
        TestSupport.settle(300);
        assertEquals(1, photos());
        takePhoto();
        click(R.id.photo_ad_btn_ok);
        // The second upload and the dialog closing are polled together, since the reply arrives
        // from another thread.
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return photos() == 2 && find(R.id.photo_ad_btn_ok) == null;
            }
        });

        // stage 3 at hand-in: declining keeps the answers unsent; with the photo they go
        answerRange(4, 8, true);
        // At hand-in, cancelling the photo and confirming closes the photo dialog without sending
        // the answers or leaving the exam.
        click(R.id.title_rl_next);
        click(R.id.tv_cancel);
        click(R.id.update_ad_btn_ok);
        assertNull(find(R.id.photo_ad_btn_ok));
        assertFalse(paper().submitted);
        assertFalse(exam.isFinishing());
        // Handing in again reopens the photo stage; with a photo the paper is graded, making three
        // photos in all.
        click(R.id.title_rl_next);
        takePhoto();
        click(R.id.photo_ad_btn_ok);
        confirmMessage("考试结束，得分：100分，考试合格");
        assertEquals(3, photos());
        assertTrue(p.exams.get(s.sid).passed);
    }

    @Test
    public void decliningTheFirstPhotoLeavesTheExam() {
        login(1, "340101199001010011", 3);
        openExam();
        // Cancelling the first photo asks first; the prompt's cancel button returns to the photo
        // dialog.
        click(R.id.tv_cancel);
        click(R.id.update_ad_btn_cancel); // 取消: back to the photo
        assertNotNull(await(R.id.photo_ad_btn_ok));
        click(R.id.tv_cancel);
        // Confirming the prompt before the exam starts leaves the exam, and nothing is uploaded.
        click(R.id.update_ad_btn_ok);
        assertTrue(exam.isFinishing());
        assertEquals(0, photos());
    }

    @Test
    public void loginType6WithOnePhotoAsksOnlyBeforeTheStart() throws Exception {
        // Login type 6 with one photo: only the start asks for one, so no photo dialog appears
        // after all the answers.
        login(6, "340101199001060021", 1);
        openExam();
        takePhoto();
        click(R.id.photo_ad_btn_ok);
        answerRange(0, 8, true);
        assertNull(find(R.id.photo_ad_btn_ok));
        click(R.id.title_rl_next);
        confirmMessage("考试结束，得分：100分，考试合格");
        assertEquals(1, photos());
    }

    @Test
    public void backAsksBeforeGivingUp() {
        login(1, "340101199001010011", 0);
        openExam();
        awaitIndex("1/8");
        // Back opens a platform AlertDialog rather than the app's custom dialog, so it is read
        // through ShadowAlertDialog.
        exam.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定放弃本次考试吗?", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 继续考试
        ShadowLooper.idleMainLooper();
        // The negative button closes the prompt and the exam goes on.
        assertFalse(ask.isShowing());
        assertFalse(exam.isFinishing());
        // The title's return button asks the same question again.
        click(R.id.title_rl_return);
        // Java evaluates arguments left to right, so the first argument is the old dialog and the
        // second is the new one, which ask now holds.
        assertNotSame(ask, ask = ShadowAlertDialog.getLatestAlertDialog());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 放弃
        ShadowLooper.idleMainLooper();
        // Giving up finishes the activity without submitting the paper.
        assertTrue(exam.isFinishing());
        assertFalse(paper().submitted);
    }
}
