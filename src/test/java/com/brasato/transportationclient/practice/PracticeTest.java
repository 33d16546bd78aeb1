/*
 * Runs the coach's online practice against the stub server: the category gate, sequential and
 * chapter practice judged on the device, and the timed mock exam that the server grades. setUp
 * gives the first student of the type-4 platform a fixed token on the server and sets that token
 * and type 4 on the application. Screens can then call the server without going through login. The
 * main looper is driven by hand: click and page idle it first, and later moves its clock on for
 * delayed steps and countdowns. page finds a question's view by the position argument of the
 * pager's fragments, and dialogText joins every text in the latest dialog that is still showing.
 */
package com.brasato.transportationclient.practice;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brasato.transportationclient.R;
import com.brasato.transportationclient.TestSupport;
import com.brasato.transportationclient.base.BaseApplication;
import com.brasato.transportationclient.util.UtilSPutil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.Data;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Online practice against the stub server, logged in as the first coach (login type 4). Its bank holds
 * 40001 single B, 40002 true/false A, 40003 multiple ABD, 40004 single A (image), 40005 single C,
 * 40006 true/false A (image), 40007 multiple ABCE (mock exam only); chapter 42 holds 40004-40006.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        Data.Platform p = StubServer.platform(4);
        // The server looks up both directions, token to sid and sid to current token, so both maps
        // are filled; otherwise calls would be refused as logged out.
        String sid = p.students.get(0).sid;
        p.tokens.put("coach-token", sid);
        p.currentToken.put(sid, "coach-token");
        BaseApplication.application.loginType = 4;
        BaseApplication.application.token = "coach-token";
    }

    @Test
    public void categoryGateOpensOnlyTheMatchingPractice() {
        OnlinePracticeActivity a = Robolectric.setupActivity(OnlinePracticeActivity.class);
        click(a.findViewById(R.id.cardview_freight_transportation));
        // Freight practice isn't open yet, and dangerous-cargo practice is refused because the
        // account is a coach; neither starts a screen.
        assertEquals("暂未开放", ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.cardview_dangerous_cargo_transportation));
        assertTrue(dialogText().contains("您现在不是道路危险品运输从业人员，请重新登录相应账号"));
        assertNull(shadowOf(a).getNextStartedActivity());

        click(a.findViewById(R.id.cardview_coach_practice));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(JlyPracticeActivity.class.getName(), next.getComponent().getClassName());
        JlyPracticeActivity modes = Robolectric.buildActivity(JlyPracticeActivity.class, next).setup().get();
        assertEquals("教练员在线练习", text(modes, R.id.title_tv));
        click(modes.findViewById(R.id.ll_moni_examination));
        assertEquals(JlyMoniExaminationGuideActivity.class.getName(),
                shadowOf(modes).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sequentialPracticeJudgesEachTypeOnTheDevice() {
        JlyShunXuPracticeActivity a = Robolectric.setupActivity(JlyShunXuPracticeActivity.class);
        // Six questions, because 40007 belongs only to the mock exam.
        TestSupport.waitFor(() -> "1/6".equals(text(a, R.id.tv_jly_shun_xu_practice_index)));
        // the swipe guide shows the first time and is remembered
        assertEquals("向左滑动查看下一题", texts(latestPopup().getContentView()));
        // The swipe guide sets this flag when it is first shown, so later runs skip it.
        assertTrue(UtilSPutil.getInstance().getBoolean("isAlreadyShowSeeNextTimuImgPopupWindow", false));

        // single choice, right: counted and moved on
        page(a, 0).findViewById(R.id.radioButtonB).performClick();
        // 40001 answered B is right: it is counted, the explanation stays hidden, and 600 ms later
        // the pager moves to the next question.
        assertEquals("1", text(a, R.id.tv_jly_shun_xu_practice_rignt_timu));
        assertEquals(View.GONE, page(a, 0).findViewById(R.id.ll_timu_explaination).getVisibility());
        later(600);
        assertEquals(1, a.mViewpager.getCurrentItem());
        assertEquals("2/6", text(a, R.id.tv_jly_shun_xu_practice_index));

        // true/false, wrong: locked, right letter and explanation shown, stays
        View tf = page(a, 1);
        // 40002's answer is A, so B is wrong: it is counted as wrong, the options lock, the
        // explanation shows "A", and the pager stays on the question even after 600 ms.
        tf.findViewById(R.id.radioButtonB).performClick();
        assertEquals("1", text(a, R.id.tv_jly_shun_xu_practice_wrong_timu));
        assertEquals(View.VISIBLE, tf.findViewById(R.id.ll_timu_explaination).getVisibility());
        assertEquals("A", text(tf, R.id.tv_answer));
        assertFalse(tf.findViewById(R.id.radioButtonA).isEnabled());
        later(600);
        assertEquals(1, a.mViewpager.getCurrentItem());

        // answer card: jump to question 3
        click(a.findViewById(R.id.ll_jly_shun_xu_practice_index));
        // The popup is never laid out here, so the recycler is measured and laid out by hand at
        // 480 px; without that no view holder exists to click.
        PopupWindow card = latestPopup();
        RecyclerView numbers = (RecyclerView) card.getContentView().findViewById(R.id.recyclerview);
        numbers.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        numbers.layout(0, 0, 480, numbers.getMeasuredHeight());
        assertEquals(6, numbers.getAdapter().getItemCount());
        numbers.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertFalse(card.isShowing());
        assertEquals(2, a.mViewpager.getCurrentItem());

        // multiple choice: empty submit refused, then a wrong pick
        View multi = page(a, 2);
        // Submitting with nothing ticked only shows a toast, and the wrong count stays at 1. A+B
        // against ABD is then wrong, which hides the submit button and shows the answer.
        multi.findViewById(R.id.btn_timu_duoxuan_submit).performClick();
        assertEquals("请至少选择一个选项", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(a, R.id.tv_jly_shun_xu_practice_wrong_timu));
        multi.findViewById(R.id.checkBoxA).performClick();
        multi.findViewById(R.id.checkBoxB).performClick();
        multi.findViewById(R.id.btn_timu_duoxuan_submit).performClick();
        assertEquals("2", text(a, R.id.tv_jly_shun_xu_practice_wrong_timu));
        assertEquals(View.GONE, multi.findViewById(R.id.btn_timu_duoxuan_submit).getVisibility());
        assertEquals("ABD", text(multi, R.id.tv_answer));

        // the explanation button shows the answer of an unanswered question
        a.mViewpager.setCurrentItem(3);
        // On the unanswered 40004, the explanation button reveals the answer "A" without counting
        // anything.
        click(a.findViewById(R.id.ll_jly_shun_xu_practice_see_explaination));
        assertEquals(View.VISIBLE, page(a, 3).findViewById(R.id.ll_timu_explaination).getVisibility());
        assertEquals("A", text(page(a, 3), R.id.tv_answer));
    }

    @Test
    public void multipleChoiceRightAndGuideShownOnce() {
        // Presetting the flag is what keeps the guide popup from showing, so latestPopup returns
        // null.
        UtilSPutil.getInstance().setBoolean("isAlreadyShowSeeNextTimuImgPopupWindow", true);
        JlyShunXuPracticeActivity a = Robolectric.setupActivity(JlyShunXuPracticeActivity.class);
        TestSupport.waitFor(() -> "1/6".equals(text(a, R.id.tv_jly_shun_xu_practice_index)));
        assertNull(latestPopup());
        a.mViewpager.setCurrentItem(2);
        View multi = page(a, 2);
        // Ticking D, A, B in that order still matches ABD, so the order of ticks doesn't matter.
        multi.findViewById(R.id.checkBoxD).performClick();
        multi.findViewById(R.id.checkBoxA).performClick();
        multi.findViewById(R.id.checkBoxB).performClick();
        multi.findViewById(R.id.btn_timu_duoxuan_submit).performClick();
        assertEquals("1", text(a, R.id.tv_jly_shun_xu_practice_rignt_timu));
        assertEquals(View.GONE, multi.findViewById(R.id.ll_timu_explaination).getVisibility());
        later(600);
        // A right multiple-choice answer moves from question 2 to 3 after 600 ms, as a right
        // single choice does.
        assertEquals(3, a.mViewpager.getCurrentItem());
    }

    @Test
    public void chapterPracticeListsChaptersAndPractisesOne() {
        JlyZhangJieActivity list = Robolectric.setupActivity(JlyZhangJieActivity.class);
        ListView lv = (ListView) list.findViewById(R.id.listview);
        // Two chapters; the second row opens chapter 42, passed as the "id" extra.
        TestSupport.waitFor(() -> lv.getAdapter().getCount() == 2);
        View row = lv.getAdapter().getView(1, null, lv);
        assertTrue(texts(row).contains("第二章 交通标志与应急处置"));
        lv.performItemClick(row, 1, 1);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(42, next.getIntExtra("id", 0));

        JlyZhangJiePracticeActivity a = Robolectric.buildActivity(JlyZhangJiePracticeActivity.class, next).setup().get();
        // Chapter 42 holds 40004 to 40006, which gives "1/3".
        TestSupport.waitFor(() -> "1/3".equals(text(a, R.id.tv_jly_zhang_jie_practice_index)));
        View first = page(a, 0);
        // 40004 carries an image, so its image view is visible.
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_timu_images).getVisibility());
        // single choice, wrong
        first.findViewById(R.id.radioButtonB).performClick();
        // B against 40004's answer A is wrong, and the answer "A" is shown on the page.
        assertEquals("1", text(a, R.id.tv_jly_zhang_jie_practice_wrong_timu));
        assertEquals("A", text(first, R.id.tv_answer));
        // true/false on the last question, right: counted, and the last-question notice
        a.mViewpager.setCurrentItem(2);
        // 40006 answered A is right. Since it is the last question, a notice replaces moving on.
        page(a, 2).findViewById(R.id.radioButtonA).performClick();
        assertEquals("1", text(a, R.id.tv_jly_zhang_jie_practice_rignt_timu));
        assertTrue(dialogText().contains("已经是最后一题!"));
    }

    @Test
    public void unknownChapterShowsTheServerError() {
        // Opened with no chapter id, the screen shows the server's "chapter does not exist" error
        // and leaves the index empty.
        JlyZhangJiePracticeActivity a = Robolectric.setupActivity(JlyZhangJiePracticeActivity.class);
        TestSupport.waitFor(() -> dialogText().contains("章节不存在"));
        assertEquals("", text(a, R.id.tv_jly_zhang_jie_practice_index));
    }

    @Test
    public void mockExamRefusesAnUnfinishedPaperThenTheServerGradesIt() {
        JlyMoniExaminationGuideActivity guide = Robolectric.setupActivity(JlyMoniExaminationGuideActivity.class);
        assertEquals("机动车驾驶教练员", text(guide, R.id.tv_moni_examination_type));
        click(guide.findViewById(R.id.btn_start_moni_examination));
        Intent next = shadowOf(guide).getNextStartedActivity();
        JlyMoniExaminationActivity a = Robolectric.buildActivity(JlyMoniExaminationActivity.class, next).setup().get();
        // Seven questions, 40001 to 40007. After one second the title has turned into the
        // countdown.
        TestSupport.waitFor(() -> "1/7".equals(text(a, R.id.tv_jly_moni_examination_index)));
        later(1000);
        assertTrue(text(a, R.id.title_tv).startsWith("倒计时  "));

        // Handing in with questions left is refused with a dialog.
        a.findViewById(R.id.title_rl_next).performClick();
        assertTrue(dialogText().contains("您还有未完成的试题, 请完成后再交卷"));

        // every answer moves on, right or wrong (the true/false one is wrong)
        String[] picks = {"B", "B", "ABD", "A", "C", "A", "ABCE"};
        // Each pick is right except "B" for the true/false 40002, and every answer moves on after
        // 600 ms, so the pager index should equal the loop index.
        for (int i = 0; i < picks.length; i++) {
            assertEquals(i, a.mViewpager.getCurrentItem());
            answer(page(a, i), picks[i]);
            later(600);
        }
        assertEquals("6", text(a, R.id.tv_jly_moni_examination_rignt_timu));
        assertEquals("1", text(a, R.id.tv_jly_moni_examination_wrong_timu));
        assertTrue(dialogText().contains("已经是最后一题，您可以选择交卷!"));

        a.findViewById(R.id.title_rl_next).performClick();
        // 6 right out of 7 is 85.7 percent, shown as 86.
        TestSupport.waitFor(() -> dialogText().contains("模拟考试结束，答对6题，共7题，得分：86分"));
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_positive_btn).performClick();
        assertTrue(a.isFinishing());
        // The server stored one mock result and left the exam results empty, so a mock exam never
        // counts as the real exam.
        assertEquals(1, StubServer.platform(4).mockResults.size());
        assertTrue(StubServer.platform(4).exams.isEmpty());
    }

    @Test
    public void mockExamTimeOutForcesTheHandIn() {
        JlyMoniExaminationActivity a = Robolectric.setupActivity(JlyMoniExaminationActivity.class);
        TestSupport.waitFor(() -> "1/7".equals(text(a, R.id.tv_jly_moni_examination_index)));
        answer(page(a, 0), "B");
        // Advances the clock 45 minutes, the exam's length, which forces the hand-in.
        later(45 * 60 * 1000);
        Dialog timeUp = ShadowDialog.getLatestDialog();
        assertTrue(dialogText().contains("您的考试时间已到，必须交卷"));
        // The time-up dialog can't be cancelled, so the only way out is handing in.
        assertFalse(shadowOf(timeUp).isCancelable());
        timeUp.findViewById(R.id.custom_dialog_positive_btn).performClick();
        // 1 right out of 7 is 14.3 percent, shown as 14.
        TestSupport.waitFor(() -> dialogText().contains("模拟考试结束，答对1题，共7题，得分：14分"));
    }

    @Test
    public void leavingTheMockExamAsksAndStopsItsTimer() {
        ActivityController<JlyMoniExaminationActivity> c = Robolectric.buildActivity(JlyMoniExaminationActivity.class).setup();
        JlyMoniExaminationActivity a = c.get();
        TestSupport.waitFor(() -> "1/7".equals(text(a, R.id.tv_jly_moni_examination_index)));
        // Return asks for confirmation; the negative button only closes the dialog and leaves the
        // exam running.
        a.findViewById(R.id.title_rl_return).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialogText().contains("确定放弃本次模拟考试吗?"));
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        later(0);
        assertFalse(ask.isShowing());
        assertFalse(a.isFinishing());
        // Back asks the same question; the positive button finishes the activity.
        a.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        later(0);
        assertTrue(a.isFinishing());
        // After destroy, another 45 minutes brings no time-up dialog, which shows the countdown
        // stopped with the screen.
        c.pause().stop().destroy();
        later(45 * 60 * 1000);
        assertFalse(dialogText().contains("您的考试时间已到"));
    }

    private static void answer(View page, String letters) {
        // A visible checkbox group marks a multiple-choice page: every letter is ticked, then
        // submitted. Any other page is answered by clicking the radio button of the first letter.
        if (page.findViewById(R.id.ll_checkBox).getVisibility() == View.VISIBLE) {
            for (char l : letters.toCharArray()) {
                page.findViewById(checkBox(l)).performClick();
            }
            page.findViewById(R.id.btn_timu_duoxuan_submit).performClick();
        } else {
            page.findViewById(radioButton(letters.charAt(0))).performClick();
        }
    }

    private static int checkBox(char l) {
        // The index is the letter's offset from 'A', so 'C' gives checkBoxC; a letter past 'E', or
        // past 'D' for radio buttons, throws ArrayIndexOutOfBoundsException.
        return new int[]{R.id.checkBoxA, R.id.checkBoxB, R.id.checkBoxC, R.id.checkBoxD, R.id.checkBoxE}[l - 'A'];
    }

    private static int radioButton(char l) {
        return new int[]{R.id.radioButtonA, R.id.radioButtonB, R.id.radioButtonC, R.id.radioButtonD}[l - 'A'];
    }

    /** The view of the pager's page for question index pos. */
    private static View page(FragmentActivity a, int pos) {
        // Idling first lets pending fragment transactions finish. A page the pager hasn't created
        // yet has no view, so the lookup then ends in the AssertionError.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("position", -1) == pos && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + pos);
    }

    /** Clicks a view; ButterKnife's bound clicks stay off until the main looper has run. */
    private static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    private static void later(long millis) {
        // Moves the main looper's clock forward and runs every task that falls due, such as the
        // 600 ms advance and the exam countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static PopupWindow latestPopup() {
        // Returns null when no popup has been shown since the test started.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String text(Object root, int id) {
        // Accepts a View or an Activity; any other root fails the cast.
        View v = root instanceof View ? ((View) root).findViewById(id) : ((android.app.Activity) root).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns "" for no dialog or a dismissed one, so contains checks fail instead of
        // throwing.
        return d == null || !d.isShowing() ? "" : texts(d.getWindow().getDecorView());
    }

    private static String texts(View v) {
        // A TextView subclass such as a Button returns its own text without descending.
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        // Children are joined depth first with no separator, so a contains check can match text
        // that spans several views.
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
