/*
 * Tests the class-hour and progress screens reached from the mine tab, for a type-1 and a type-2
 * account, and holds helpers that other tests reuse. mineTab logs in and opens the tab, tap
 * follows a row to the activity it starts, and finish writes a study record straight into the stub
 * server. lessons collects the lessons of the student's training period from the server data.
 * Records are written before a screen opens, so to see new state a test opens the screen again
 * rather than refreshing it.
 */
package com.brasato.transportationclient.mine;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brasato.transportationclient.R;
import com.brasato.transportationclient.TestSupport;
import com.brasato.transportationclient.home.HomeActivity;
import com.brasato.transportationclient.login.LoginSteps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Data;
import stubserver.StubServer;

import static com.brasato.transportationclient.login.LoginSteps.click;
import static com.brasato.transportationclient.login.LoginSteps.nextStarted;
import static com.brasato.transportationclient.login.LoginSteps.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Class hours and progress, reached from the "mine" tab. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    static final String S101 = "340101199001010011";   // type 1
    static final String S201 = "340101199001020011";   // type 2

    @Before
    public void setUp() {
        TestSupport.startServer();
        LoginSteps.grantPermissions();
    }

    /** Logs in, then opens the "mine" tab of the home screen. */
    static HomeActivity mineTab(int loginType, String account) {
        // login must come before open, because the home screen reads the login state as it starts.
        LoginSteps.login(loginType, account);
        HomeActivity home = open(HomeActivity.class, null);
        click(home.findViewById(R.id.rl_mine));
        return home;
    }

    /** Taps a row of the "mine" tab and opens the screen it asks for. */
    @SuppressWarnings("unchecked")
    static <T extends android.app.Activity> T tap(HomeActivity home, int row, Class<T> expected) {
        // The click only records the intent. The test checks the class named in it, then opens
        // that class with the same intent so its extras reach the screen.
        click(home.findViewById(row));
        Intent intent = nextStarted();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return open(expected, intent);
    }

    static void finish(int loginType, String sid, Data.Lesson lesson) {
        // Each record counts 600 seconds under the unit "第一单元" and is appended to the records kept
        // for sid; the class-hour list shows those 600 seconds as "10分钟".
        Data.Record r = new Data.Record();
        r.lessonId = lesson.id;
        r.unit = "第一单元";
        r.lesson = lesson.smallClassName;
        r.seconds = 600;
        // Records are keyed by the sid passed in, which the tests give as "S101" or "S201".
        StubServer.platform(loginType).listOf(StubServer.platform(loginType).records, sid).add(r);
    }

    /** The lessons of the student's training period. */
    static java.util.List<Data.Lesson> lessons(int loginType, String account) {
        // Keeps only the period whose id equals the student's periodId. It adds the lessons of its
        // units in the order of unitIds; a unit id with no matching unit adds nothing, and with no
        // matching period the list is empty.
        Data.Platform p = StubServer.platform(loginType);
        java.util.List<Data.Lesson> list = new java.util.ArrayList<>();
        for (Data.Period period : p.periods) {
            if (period.id != StubServer.student(loginType, account).periodId) continue;
            for (int id : period.unitIds) for (Data.Unit u : p.units) if (u.id == id) list.addAll(u.lessons);
        }
        return list;
    }

    static View row(ListView list, int i) {
        // Builds a fresh row view from the adapter with no recycled view, so rows can be read
        // without the list having been laid out.
        return list.getAdapter().getView(i, null, list);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static void waitForRows(final ListView list, final int count) {
        // The null check is needed because the adapter is set only after the data arrives; the
        // count must match exactly, not just reach the value.
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
    }

    @Test
    public void classHoursListTheFinishedStudy() {
        HomeActivity home = mineTab(1, S101);
        Data.Lesson lesson = lessons(1, S101).get(0);
        // The record is written after login and before the screen opens, so the screen's first
        // load already includes it.
        finish(1, "S101", lesson);
        SeeClassHourActivity screen = tap(home, R.id.mine_rl_see_class_hour, SeeClassHourActivity.class);
        ListView list = (ListView) screen.findViewById(R.id.listview);
        waitForRows(list, 1);
        View row = row(list, 0);
        assertEquals("第一单元", text(row, R.id.unit_tv));
        assertEquals(lesson.smallClassName, text(row, R.id.module_tv));
        assertEquals("10分钟", text(row, R.id.study_time_tv));
    }

    @Test
    public void classHoursShowTheRetryTipWithoutNetworkAndTheEmptyTipAfter() {
        LoginSteps.login(1, S101);
        // Keeps the current network info so it can be restored before the retry; setting it to
        // null makes the screen start offline.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        final SeeClassHourActivity screen = open(SeeClassHourActivity.class, null);
        View retry = screen.findViewById(R.id.loading_btn);
        assertNotNull(retry);
        // Offline, the screen shows the retry button and hides the list.
        assertEquals(View.GONE, screen.findViewById(R.id.listview).getVisibility());
        shadowOf(cm).setActiveNetworkInfo(network);
        click(retry);
        // After the retry, the empty tip's text view appears only once the server has answered,
        // and with no records the tip says there is nothing learned yet.
        TestSupport.waitFor(() -> screen.findViewById(R.id.content_tv) != null);
        assertEquals("您没有已学习完的学时记录", text(screen.findViewById(R.id.tips_part), R.id.content_tv));
    }

    @Test
    public void otherTypesSeeTheirClassHoursUnderTheirTitle() {
        HomeActivity home = mineTab(2, S201);
        finish(2, "S201", lessons(2, S201).get(0));
        JlySeeClassHourActivity screen = tap(home, R.id.mine_rl_see_class_hour, JlySeeClassHourActivity.class);
        waitForRows((ListView) screen.findViewById(R.id.listview), 1);
        // The title joins the account type's name with the class-hour heading, so a type-2 account
        // sees its own type here.
        assertEquals("道路危险品运输从业人员 学时记录", text(screen.getWindow().getDecorView(), R.id.tv_title));
    }

    @Test
    public void progressStagesFollowWhatTheServerRecorded() {
        HomeActivity home = mineTab(1, S101);
        ProgressQueryActivity screen = tap(home, R.id.mine_rl_progress_query, ProgressQueryActivity.class);
        // With no study records, only sign-up is done and the hint stays hidden.
        assertStages(screen, "已完成", "未进行", "未进行", "未进行");
        assertEquals(View.GONE, screen.findViewById(R.id.fab_hint).getVisibility());

        java.util.List<Data.Lesson> lessons = lessons(1, S101);
        finish(1, "S101", lessons.get(0));
        // One finished lesson moves online training to in progress.
        assertStages(open(ProgressQueryActivity.class, null), "已完成", "进行中", "未进行", "未进行");

        // After the remaining lessons are finished, training is done, the card check is in
        // progress, and the hint and its dialog appear.
        for (Data.Lesson l : lessons.subList(1, lessons.size())) finish(1, "S101", l);
        screen = open(ProgressQueryActivity.class, null);
        assertStages(screen, "已完成", "已完成", "进行中", "未进行");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fab_hint).getVisibility());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.text1));

        // A passed exam stored under "S101" completes the third stage; the fourth stays not
        // started.
        Data.Result exam = new Data.Result();
        exam.passed = true;
        StubServer.platform(1).exams.put("S101", exam);
        assertStages(open(ProgressQueryActivity.class, null), "已完成", "已完成", "已完成", "未进行");
    }

    static void assertStages(final ProgressQueryActivity screen, String... stages) {
        // The four stage ids in screen order; stages must supply at least four values, or indexing
        // past its end throws.
        final int[] ids = {R.id.progress_sign_up_state_tv, R.id.progress_online_train_state_tv,
                R.id.progress_checking_card_state_tv, R.id.progress_get_card_state_tv};
        // Sign-up always reads done once data has loaded, so the test waits for it before
        // comparing all four stages.
        TestSupport.waitFor(() -> text(screen.getWindow().getDecorView(), ids[0]).equals("已完成"));
        for (int i = 0; i < ids.length; i++) {
            assertEquals(stages[i], text(screen.getWindow().getDecorView(), ids[i]));
        }
    }

    @Test
    public void otherTypesSeeTheProcessWithStateIcons() {
        HomeActivity home = mineTab(2, S201);
        JlyProgressQueryActivity screen = tap(home, R.id.mine_rl_progress_query, JlyProgressQueryActivity.class);
        ListView list = (ListView) screen.findViewById(R.id.listview);
        // Waiting for more than two rows keeps the first, the second and the last row distinct.
        TestSupport.waitFor(() -> list.getAdapter().getCount() > 2);
        int last = list.getAdapter().getCount() - 1;
        assertEquals("报名", text(row(list, 0), R.id.tv_flowStr));
        assertEquals("进行中", text(row(list, 1), R.id.tv_stateStr));
        assertEquals(R.mipmap.has_completed, icon(row(list, 0)));
        assertEquals(R.mipmap.in_progress, icon(row(list, 1)));
        assertEquals(R.mipmap.not_implemented, icon(row(list, last)));
    }

    static int icon(View row) {
        // Compares by the resource id the shadow records for the shown drawable, since the
        // drawable objects themselves can't be compared.
        return shadowOf(((ImageView) row.findViewById(R.id.iv_state)).getDrawable()).getCreatedFromResId();
    }
}
