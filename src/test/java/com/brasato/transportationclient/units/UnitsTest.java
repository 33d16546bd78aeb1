/*
 * Robolectric tests of the units screen, the lesson list it opens and document lessons, run
 * against the stub server. Each test logs in with a type and account, then may seed finished
 * lessons or edit the stub platform. It then drives screens and checks rows, notices, toasts and
 * started intents. A started intent is not launched by Robolectric, so tests open it by hand as
 * the next activity and deliver results with receiveResult. Document reading time is advanced with
 * the main looper's idleFor.
 */
package com.brasato.transportationclient.units;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.brasato.transportationclient.R;
import com.brasato.transportationclient.TestSupport;
import com.brasato.transportationclient.learn.AliyunVideoActivity;
import com.brasato.transportationclient.learn.ExaminationActivity;
import com.brasato.transportationclient.learn.NewVideoListActivity;
import com.brasato.transportationclient.learn.SeeFileActivity;
import com.brasato.transportationclient.login.PostPhotoActivity;
import com.brasato.transportationclient.mine.AllBigClassActivity;
import com.brasato.transportationclient.util.UtilSps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The units list, opening a unit and its refusals, the lesson list, document lessons. */
@RunWith(RobolectricTestRunner.class)
public class UnitsTest extends UnitsBase {

    @Test
    public void listsUnitsAndOpensOneOnItsLessons() {
        login(1, "340101199001010011");
        AllBigClassActivity a = openUnits();
        // Rows are read from the adapter, so the list must already be loaded, which openUnits
        // waits for.
        View first = row(a, R.id.lsv, 0);
        assertEquals("第一单元 道路交通安全法规", text(first, R.id.tv_content));
        assertEquals("请点击学习", text(first, R.id.tv_lesson_state));

        tapRow(a, 0);
        Intent next = waitStarted(a);
        assertEquals(NewVideoListActivity.class.getName(), next.getComponent().getClassName());
        // Tapping a unit passes its id together with the per-unit lesson URL, the same extras the
        // lessons helper builds.
        assertEquals(101, next.getExtras().getInt("id"));
        assertEquals("userApi/getContinueStudyByBigId.do", next.getExtras().getString("url"));

        NewVideoListActivity list = open(NewVideoListActivity.class, next);
        TestSupport.waitFor(() -> ((ListView) list.findViewById(R.id.study_listview)).getAdapter().getCount() == 2);
        assertEquals("道路交通安全法概述", text(row(list, R.id.study_listview, 0), R.id.study_tv_content));
        assertEquals(View.GONE, list.findViewById(R.id.top_view).getVisibility());
    }

    @Test
    public void continueStudyingAsksForTheWholeCourse() {
        login(1, "340101199001010011");
        // With some lessons finished, the continue button still leads to the lesson list rather
        // than to the exam.
        finished(1001, 1002);
        AllBigClassActivity a = openUnits();
        a.findViewById(R.id.btn_commit).performClick();
        Intent next = waitStarted(a);
        // Asking for the whole course sends id 0 with the course-wide URL instead of a unit id.
        assertEquals(0, next.getExtras().getInt("id"));
        assertEquals("userApi/getContinueStudy.do", next.getExtras().getString("url"));
        NewVideoListActivity list = open(NewVideoListActivity.class, next);
        TestSupport.waitFor(() -> ((ListView) list.findViewById(R.id.study_listview)).getAdapter().getCount() == 2);
        // The course-wide list here starts with a document lesson, unlike the first row of unit
        // 101's list.
        assertEquals("安全驾驶操作规程（文档）", text(row(list, R.id.study_listview, 0), R.id.study_tv_content));
    }

    @Test
    public void typeSixRowsShowThePeriodAndTheLessonsShowProgress() {
        login(6, "340101199001060031");
        finished(6001);
        AllBigClassActivity a = openUnits();
        // Type-6 students have no continue button.
        assertEquals(View.GONE, a.findViewById(R.id.btn_commit).getVisibility());
        View first = row(a, R.id.lsv, 0);
        assertEquals("2026-01-01至2027-12-31", text(first, R.id.tv_valid_time));
        // With lesson 6001 finished, the first row reports 2 of 4 minutes and the status "in
        // progress"; the second row has not been started.
        assertEquals("(共4分钟，已学2分钟)", text(first, R.id.tv_train_time_2));
        assertEquals("学习中", text(first, R.id.tv_status));
        assertEquals("未开始", text(row(a, R.id.lsv, 1), R.id.tv_status));

        tapRow(a, 0);
        // The tap stores the row's period id, 61, in preferences under "periodId" before the
        // lesson list opens; the default -1 would mean nothing was stored.
        assertEquals(61, (int) UtilSps.get("periodId", -1));
        NewVideoListActivity list = open(NewVideoListActivity.class, waitStarted(a));
        // The progress header becomes visible only once the period's data has loaded, so the test
        // waits for it before reading.
        TestSupport.waitFor(() -> list.findViewById(R.id.top_view).getVisibility() == View.VISIBLE);
        assertEquals("25%", text(list.findViewById(android.R.id.content), R.id.tv_progress));
        assertEquals("安全教育 2026年度继续教育", text(list.findViewById(android.R.id.content), R.id.tv_train_name));
        View watched = row(list, R.id.study_listview, 0);
        assertEquals("已观看,无法重复观看", text(watched, R.id.study_tv_state));
        // Clicking a lesson that has already been watched only shows a toast and starts no player.
        watched.findViewById(R.id.study_rl_content).performClick();
        assertEquals("已经完成观看", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offWifiTheUserConfirmsFirst() {
        login(1, "340101199001010011");
        // Wifi is turned off before the screen opens, so the tap raises the confirmation prompt.
        wifi(false);
        AllBigClassActivity a = openUnits();
        tapRow(a, 0);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("检测到您的网络并非在WiFi状态,\n是否继续", text(prompt.getWindow().getDecorView(), R.id.update_ad_tv_content));
        prompt.findViewById(R.id.update_ad_btn_cancel).performClick();
        // The settle gives a wrongly started screen time to appear, so the assertNull below would
        // catch it.
        TestSupport.settle(500);
        assertFalse(prompt.isShowing());
        assertNull(started(a));

        // Cancelling is not remembered: a second tap prompts again, and OK goes on to the lesson
        // list.
        tapRow(a, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.update_ad_btn_ok).performClick();
        assertEquals(NewVideoListActivity.class.getName(), waitStarted(a).getComponent().getClassName());
    }

    @Test
    public void aFinishedUnitIsRefused() {
        login(1, "340101199001010011");
        // Finishing lessons 1001 and 1002 ends unit 101, so its row shows the ended state.
        finished(1001, 1002);
        AllBigClassActivity a = openUnits();
        assertEquals("已结束", text(row(a, R.id.lsv, 0), R.id.tv_lesson_state));
        tapRow(a, 0);
        // The refusal is read without waiting, so it must appear within the tap itself.
        assertEquals("该单元已结束\n请选择其他单元", notice());
        TestSupport.settle(500);
        assertNull(started(a));
    }

    @Test
    public void anEmptyListShowsTheNoDataPanelWhichRefreshes() {
        login(1, "340101199001010011");
        // The list is the server's own object, so clearing it empties the next units reply.
        java.util.List<Integer> units = period().unitIds;
        units.clear();
        // The activity is built directly, because openUnits would wait forever on an empty list.
        final AllBigClassActivity a = Robolectric.buildActivity(AllBigClassActivity.class).setup().get();
        TestSupport.waitFor(() -> a.findViewById(R.id.no_data_notice).getVisibility() == View.VISIBLE);
        // Adding unit 101 back and then clicking the no-data panel triggers a reload that now
        // returns one row.
        units.add(101);
        a.findViewById(R.id.no_data_notice).performClick();
        TestSupport.waitFor(() -> ((ListView) a.findViewById(R.id.lsv)).getAdapter().getCount() == 1);
        assertEquals(View.GONE, a.findViewById(R.id.no_data_notice).getVisibility());
    }

    @Test
    public void examDueOpensTheExamAfterTheMessage() {
        login(1, "340101199001010011");
        // With all four lessons finished, the continue button leads to the exam notice.
        finished(1001, 1002, 1003, 1004);
        AllBigClassActivity a = openUnits();
        a.findViewById(R.id.btn_commit).performClick();
        assertEquals("您已学完全部课程，请参加在线考试", waitNotice());
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
        confirmNotice();
        assertEquals(ExaminationActivity.class.getName(), waitStarted(a).getComponent().getClassName());
    }

    @Test
    public void aClosedCourseOnlyShowsItsMessage() {
        // For type 5 with every lesson finished, the notice is the only result and no screen opens
        // after it.
        login(5, "340101199001050011");
        finished(5001, 5002, 5003, 5004);
        AllBigClassActivity a = openUnits();
        a.findViewById(R.id.btn_commit).performClick();
        assertEquals("您已完成本期培训并结业", waitNotice());
        confirmNotice();
        TestSupport.settle(500);
        assertNull(started(a));
    }

    @Test
    public void typeSixWithoutHeadPhotoGoesToThePhotoScreen() {
        login(6, "340101199001060021");
        AllBigClassActivity a = openUnits();
        tapRow(a, 0);
        assertEquals(PostPhotoActivity.class.getName(), waitStarted(a).getComponent().getClassName());
        // The units screen finishes itself as it hands over to the photo screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void anyOtherRefusalShowsItsText() {
        login(1, "340101199001010011");
        AllBigClassActivity a = openUnits();
        // The token is replaced after the list has loaded, so only the tap's request is refused,
        // and its server text is shown as given.
        platform.currentToken.put(student.sid, "another-device");
        tapRow(a, 0);
        assertEquals("登录已失效，请重新登录", waitNotice());
    }

    @Test
    public void aVideoLessonStartsItsStudyRecordAndPlayer() {
        login(1, "340101199001010011");
        NewVideoListActivity list = lessons(101);
        row(list, R.id.study_listview, 0).findViewById(R.id.study_rl_content).performClick();
        Intent player = waitStarted(list);
        assertEquals(AliyunVideoActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("ali1001", player.getExtras().getString("aliUrl"));
        // Opening a video records a study session for lesson 1001 on the server before the player
        // starts.
        assertEquals(1001, platform.sessions.get(student.sid).lessonId);
    }

    @Test
    public void aDocumentReadToTheEndIsRecordedAndOpensTheExamWhenDue() {
        login(1, "340101199001010011");
        // Three lessons are already done, so reading the document in unit 102 completes the course
        // and makes 4 records.
        finished(1001, 1002, 1004);
        NewVideoListActivity list = lessons(102);
        row(list, R.id.study_listview, 0).findViewById(R.id.study_rl_content).performClick();
        Intent request = waitStarted(list);
        SeeFileActivity file = open(SeeFileActivity.class, request);
        assertTrue(text(file.findViewById(android.R.id.content), R.id.see_file_tv_content).contains("出车前检查车辆"));
        // After 9 seconds the screen is still open; 2 more seconds (11 in all) finish it with
        // RESULT_OK, so the required reading time lies between 9 and 11 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertFalse(file.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(file.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(file).getResultCode());

        // Robolectric does not pass the result back by itself, so it is delivered by hand to
        // trigger the list's record and exam check.
        shadowOf(list).receiveResult(request, Activity.RESULT_OK, null);
        assertEquals("您已学完全部课程，请参加在线考试", waitNotice());
        assertEquals(4, platform.records.get(student.sid).size());
        confirmNotice();
        assertEquals(ExaminationActivity.class.getName(), waitStarted(list).getComponent().getClassName());
    }

    @Test
    public void leavingADocumentEarlyRecordsNothing() {
        login(1, "340101199001010011");
        NewVideoListActivity list = lessons(102);
        row(list, R.id.study_listview, 0).findViewById(R.id.study_rl_content).performClick();
        Intent request = waitStarted(list);
        SeeFileActivity file = open(SeeFileActivity.class, request);
        // Leaving after 5 seconds, short of the reading time, ends with RESULT_CANCELED.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        file.onBackPressed();
        assertTrue(file.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(file).getResultCode());
        shadowOf(list).receiveResult(request, Activity.RESULT_CANCELED, null);
        TestSupport.settle(1000);
        // listOf is used because nothing may have created the student's record list.
        assertTrue(platform.listOf(platform.records, student.sid).isEmpty());
        assertNull(notice());
    }

    /**
     * Opens a unit's lesson list directly, with the same id and URL extras the units screen
     * passes, and waits until it has rows.
     */
    private NewVideoListActivity lessons(int unitId) {
        Bundle b = new Bundle();
        b.putInt("id", unitId);
        b.putString("url", "userApi/getContinueStudyByBigId.do");
        final NewVideoListActivity list = open(NewVideoListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewVideoListActivity.class).putExtras(b));
        TestSupport.waitFor(() -> ((ListView) list.findViewById(R.id.study_listview)).getAdapter().getCount() > 0);
        return list;
    }
}
