/*
 * Shared fixture and helpers for the units and payment tests. Before each test, the stub server
 * starts and the network is reported as wifi. login then chooses the stub platform and student for
 * a login type and registers one token both on the server and in BaseApplication. The remaining
 * helpers drive Robolectric screens: they open activities, click list rows, read TextViews and
 * dialogs, and poll with TestSupport.waitFor until a notice or a started intent appears. period
 * and finished read platform and student, which only login sets, so they must be called after it.
 */
package com.brasato.transportationclient.units;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brasato.transportationclient.R;
import com.brasato.transportationclient.TestSupport;
import com.brasato.transportationclient.base.BaseApplication;
import com.brasato.transportationclient.mine.AllBigClassActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;

import stubserver.Data;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the units and payment tests: a logged-in student, the units screen, rows, dialogs. */
public abstract class UnitsBase {
    /**
     * Null until login runs; each login replaces both platform and student.
     */
    protected Data.Platform platform;
    protected Data.Student student;

    @Before
    public void startServer() {
        TestSupport.startServer();
        wifi(true);
    }

    /** The student's session as a login leaves it: a current token on the server and in the app. */
    protected void login(int type, String account) {
        platform = StubServer.platform(type);
        student = StubServer.student(type, account);
        // The token is derived from sid, so each student gets a distinct token.
        String token = "units-test-" + student.sid;
        // tokens maps a token to its student, and currentToken holds the one token the server
        // accepts for that student; tests overwrite currentToken to imitate a login on another
        // device.
        platform.tokens.put(token, student.sid);
        platform.currentToken.put(student.sid, token);
        // These application fields are what the app sends with its requests, so they must match
        // the two server entries above.
        BaseApplication.application.loginType = type;
        BaseApplication.application.token = token;
    }

    /**
     * wifi(false) reports a connected mobile network, not a missing one, so screens take their
     * "not on wifi" path rather than a no-connection path.
     */
    protected static void wifi(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                on ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
    }

    protected Data.Period period() {
        // A linear search by the student's periodId; it fails the test if the platform has no such
        // period.
        for (Data.Period p : platform.periods) if (p.id == student.periodId) return p;
        throw new AssertionError("no period");
    }

    /** Marks lessons finished, as the server's stop call records them. */
    protected void finished(int... lessonIds) {
        // Each record holds only lessonId and leaves every other field at its default, which is
        // enough for the server to count the lesson as finished.
        List<Data.Record> records = platform.listOf(platform.records, student.sid);
        for (int id : lessonIds) {
            Data.Record r = new Data.Record();
            r.lessonId = id;
            records.add(r);
        }
    }

    /** The units screen once its list has come in. */
    protected AllBigClassActivity openUnits() {
        final AllBigClassActivity a = Robolectric.buildActivity(AllBigClassActivity.class).setup().get();
        // Waits for at least one row, so this never returns for an empty unit list; the empty-list
        // test builds the activity itself.
        TestSupport.waitFor(() -> ((ListView) a.findViewById(R.id.lsv)).getAdapter().getCount() > 0);
        return a;
    }

    protected static View row(Activity a, int listId, int position) {
        ListView lsv = (ListView) a.findViewById(listId);
        // getView with a null convertView builds a fresh row view from the adapter rather than
        // returning the on-screen child, which is enough to read its texts and to pass to a click.
        return lsv.getAdapter().getView(position, null, lsv);
    }

    protected static void tapRow(Activity a, int position) {
        ListView lsv = (ListView) a.findViewById(R.id.lsv);
        // The position is passed as both the position and the row id.
        lsv.performItemClick(row(a, R.id.lsv, position), position, position);
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The message of the "提示" dialog on screen, or null. */
    protected static String notice() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns null when there is no dialog, when it has been dismissed, or when the dialog has
        // no custom_dialog_message view, as with the wifi prompt.
        View message = d == null || !d.isShowing() ? null : d.findViewById(R.id.custom_dialog_message);
        return message == null ? null : ((TextView) message).getText().toString();
    }

    protected static String waitNotice() {
        TestSupport.waitFor(() -> notice() != null);
        return notice();
    }

    protected static void confirmNotice() {
        // Assumes the latest dialog is the notice; calling this while another dialog is newer
        // throws a NullPointerException.
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_positive_btn).performClick();
    }

    /** The next screen the activity opened (the permission request aside), or null. */
    protected static Intent started(Activity a) {
        Intent i;
        // getNextStartedActivity removes each intent as it returns it, so intents without a
        // component are dropped for good and every screen intent can be read only once.
        while ((i = shadowOf(a).getNextStartedActivity()) != null) {
            if (i.getComponent() != null) return i;
        }
        return null;
    }

    protected static Intent waitStarted(final Activity a) {
        final Intent[] next = new Intent[1];
        // The one-element array carries the intent out of the lambda. Because started consumes it,
        // the intent must be kept at the moment it is found.
        TestSupport.waitFor(() -> (next[0] = started(a)) != null);
        return next[0];
    }

    protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup takes the activity to resumed and visible, so its onCreate requests are already
        // under way when this returns.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
