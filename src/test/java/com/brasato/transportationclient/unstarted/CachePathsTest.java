/*
 * Runs BaseManager's file cache against the stub server. Each reply is stored under
 * AppData.FILE_PATH in a file named by the MD5 of the URL joined to the parameter map's toString,
 * and the tests write, read and delete those files directly. setUp starts the server, builds a
 * host activity and deletes every cache file the tests use, so no test sees another's replies. It
 * then installs a listener that records each callback as a line in events. Where a cache hit is
 * delivered inside the call, tests assert at once; where the answer comes from the network, they
 * wait with awaitEvents.
 */
package com.brasato.transportationclient.unstarted;

import android.os.Environment;

import com.brasato.transportationclient.TestActivity;
import com.brasato.transportationclient.TestSupport;
import com.brasato.transportationclient.NetworkManager.BaseManager;
import com.brasato.transportationclient.NetworkManager.BaseResultListener;
import com.brasato.transportationclient.bean.BaseResult;
import com.brasato.transportationclient.common.AppData;
import com.brasato.transportationclient.setting.bean.IsUpdateBean;
import com.brasato.transportationclient.util.UtilFileManage;
import com.brasato.transportationclient.util.UtilMD5Encryption;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** BaseManager's Volley cache paths: a reply kept in a file named by the MD5 of the URL and parameters, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class CachePathsTest {
    /**
     * Used as a URL whose reply is a failure, so tests can show that a failure leaves no cache
     * file and that a stored file is replayed instead of that failure.
     */
    static final String LOGIN = AppData.studentLogin; // the server refuses it without an account
    /**
     * A success reply with isUpdate 2 and url "cached". It differs from the server's isUpdate 0
     * answer, so each event shows whether it came from the file or from the network.
     */
    static final String CACHED = "{\"state\":\"success\",\"result\":{\"isUpdate\":\"2\",\"url\":\"cached\"}}";
    /**
     * Synchronized so that the polling in awaitEvents reads a consistent size whichever thread
     * appends.
     */
    final List<String> events = Collections.synchronizedList(new ArrayList<String>());
    TestActivity host;
    BaseResultListener listener;

    @Before
    public void setUp() {
        TestSupport.startServer();
        host = Robolectric.buildActivity(TestActivity.class).setup().get();
        // Keys are the URL plus the map's toString ("{}" for an empty map, "{version=0}" for one
        // entry), or the URL plus a subject for the exam cache. Deleting them makes every test
        // start on a miss unless it writes the file itself.
        for (String key : new String[]{LOGIN + "{}", AppData.isUpdate + "{}", AppData.isUpdate + "{version=0}", AppData.isUpdate + "{version=99999}", LOGIN + "1", LOGIN + "2"}) {
            cache(key).delete();
        }
        // Each override calls super first so the base listener's own handling still runs. It then
        // records "success <isUpdate> <url>", "failure <error>" or "net".
        listener = new BaseResultListener(host) {
            @Override
            public void onSuccess(BaseResult result) {
                super.onSuccess(result);
                // The cast holds because every request in this class passes IsUpdateBean.class.
                IsUpdateBean.ResultBean r = ((IsUpdateBean) result).getResult();
                events.add("success " + r.getIsUpdate() + " " + r.getUrl());
            }

            @Override
            public void onFailure(BaseResult result) {
                super.onFailure(result);
                // A null result is recorded as "failure null".
                events.add("failure " + (result == null ? null : result.getError()));
            }

            @Override
            public void onNetError() {
                super.onNetError();
                events.add("net");
            }
        };
    }

    /**
     * Mirrors the cache naming. For example, cache(AppData.isUpdate + "{}") is the file for
     * isUpdate with no parameters.
     */
    static File cache(String key) {
        return new File(AppData.FILE_PATH, UtilMD5Encryption.getMd5Value(key));
    }

    /**
     * Counts are cumulative within a test, so a second request waits for 2, not 1.
     */
    void awaitEvents(final int n) {
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return events.size() >= n;
            }
        });
    }

    @Test
    public void missAsksTheServerAndKeepsOnlyASuccess() {
        BaseManager.getInstance().getCacheData(LOGIN, IsUpdateBean.class, new HashMap<String, String>(), listener);
        awaitEvents(1);
        assertEquals("failure 请输入账号和密码", events.get(0));
        assertFalse(cache(LOGIN + "{}").exists());

        // This request succeeds and the raw JSON is written under the isUpdate+"{}" key. The url
        // is empty, so the event ends in a space.
        BaseManager.getInstance().getCacheData(AppData.isUpdate, IsUpdateBean.class, new HashMap<String, String>(), listener);
        awaitEvents(2);
        assertEquals("success 0 ", events.get(1));
        String kept = UtilFileManage.readSDData(AppData.FILE_PATH, UtilMD5Encryption.getMd5Value(AppData.isUpdate + "{}"));
        assertTrue(kept, kept.contains("\"state\":\"success\"") && kept.contains("\"isUpdate\":\"0\""));
        // kept on the SD card in <sd>/ahjtpx/imageload/ (AppData.FILE_PATH)
        File dir = cache(AppData.isUpdate + "{}").getParentFile();
        // Only the last three path segments are compared, so the check does not depend on where
        // Robolectric places external storage.
        assertEquals(Environment.getExternalStorageDirectory().getName() + "/ahjtpx/imageload", dir.getParentFile().getParentFile().getName()
                + "/" + dir.getParentFile().getName() + "/" + dir.getName());
    }

    @Test
    public void hitReplaysWithoutAskingTheServer() {
        // The exam cache key is the URL plus the subject with no parameter map, so "1" needs its
        // own file next to the plain "{}" one.
        UtilFileManage.writeSDData(AppData.FILE_PATH, UtilMD5Encryption.getMd5Value(LOGIN + "{}"), CACHED);
        UtilFileManage.writeSDData(AppData.FILE_PATH, UtilMD5Encryption.getMd5Value(LOGIN + "1"), CACHED);
        BaseManager.getInstance().getCacheData(LOGIN, IsUpdateBean.class, new HashMap<String, String>(), listener);
        BaseManager.getInstance().getCacheDataExam(LOGIN, "1", IsUpdateBean.class, new HashMap<String, String>(), listener);
        // Both hits are already recorded before any wait, so each is replayed inside its call
        // without a request to the server.
        assertEquals(Arrays.asList("success 2 cached", "success 2 cached"), events);
        // the exam cache is kept per subject: another subject asks the server
        BaseManager.getInstance().getCacheDataExam(LOGIN, "2", IsUpdateBean.class, new HashMap<String, String>(), listener);
        awaitEvents(3);
        // Waits a further second so that any extra callback would show up in the full-list
        // comparison below.
        TestSupport.settle(1000);
        assertEquals(Arrays.asList("success 2 cached", "success 2 cached", "failure 请输入账号和密码"), events);
    }

    @Test
    public void cacheThenWebDeliversTheCachedCopyThenTheServers() {
        UtilFileManage.writeSDData(AppData.FILE_PATH, UtilMD5Encryption.getMd5Value(AppData.isUpdate + "{}"), CACHED);
        // The cached copy is delivered inside the call. The server's reply then arrives later and
        // replaces the file.
        BaseManager.getInstance().getCacheThenWebData(AppData.isUpdate, IsUpdateBean.class, new HashMap<String, String>(), listener);
        assertEquals(Arrays.asList("success 2 cached"), events);
        awaitEvents(2);
        assertEquals("success 0 ", events.get(1));
        assertTrue(cache(AppData.isUpdate + "{}").length() > 0);
        // The file now holds the server's reply rather than the copy written before the call.
        assertFalse(UtilFileManage.readSDData(AppData.FILE_PATH, UtilMD5Encryption.getMd5Value(AppData.isUpdate + "{}")).contains("cached"));
    }

    @Test
    public void otherParametersAskTheServerInsteadOfReplayingTheCache() {
        // version 0 and 99999 give the keys "{version=0}" and "{version=99999}", which are
        // separate files. The second call therefore reaches the server instead of replaying the
        // first: isUpdate 1 with a server URL, then isUpdate 0.
        BaseManager.getInstance().getCacheData(AppData.isUpdate, IsUpdateBean.class, version("0"), listener);
        awaitEvents(1);
        BaseManager.getInstance().getCacheData(AppData.isUpdate, IsUpdateBean.class, version("99999"), listener);
        awaitEvents(2);
        assertTrue(events.get(0), events.get(0).startsWith("success 1 http://127.0.0.1:9190/"));
        assertEquals("success 0 ", events.get(1));
    }

    /**
     * One entry, so the map's toString, and with it the cache key, is "{version=<code>}".
     */
    static HashMap<String, String> version(String code) {
        HashMap<String, String> param = new HashMap<>();
        param.put("version", code);
        return param;
    }

    @Test
    public void anUnreadableReplyOrAFailedRequestStillEndsTheLoading() {
        // A cache file that is not JSON is reported at once as a failure with a null result.
        UtilFileManage.writeSDData(AppData.FILE_PATH, UtilMD5Encryption.getMd5Value(LOGIN + "{}"), "<html>not json</html>");
        BaseManager.getInstance().getCacheData(LOGIN, IsUpdateBean.class, new HashMap<String, String>(), listener);
        assertEquals(Arrays.asList("failure null"), events);
        // a request the server answers with 404 (xUtils path)
        BaseManager.getInstance().getWebData("missing.html", IsUpdateBean.class, new HashMap<String, String>(), listener);
        awaitEvents(2);
        // A 404 also ends in onFailure with no result, not in onNetError.
        assertEquals("failure null", events.get(1));
    }
}
