/*
 * Checks the news screen against the stub server's news data. It covers the list loaded from the
 * server, a tap opening the article in WebActivity, the fallback to the list cached by an earlier
 * load when offline, and a recreated screen keeping a single list fragment. newsList is the load
 * signal every test relies on: it waits until the adapter's count equals the server's news count.
 * Tests that change server data or the network do so only after such a load.
 */
package com.brasato.transportationclient.news;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brasato.transportationclient.R;
import com.brasato.transportationclient.TestSupport;
import com.brasato.transportationclient.base.WebActivity;
import com.brasato.transportationclient.home.HomeActivity;
import com.brasato.transportationclient.login.LoginSteps;
import com.brasato.transportationclient.news.activity.TestNewsActivity;
import com.brasato.transportationclient.news.fragment.NewsMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Data;
import stubserver.StubServer;

import static com.brasato.transportationclient.login.LoginSteps.click;
import static com.brasato.transportationclient.login.LoginSteps.nextStarted;
import static com.brasato.transportationclient.login.LoginSteps.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The news screen: the list from the server, a tap opens the page, the cached list offline. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        LoginSteps.grantPermissions();
    }

    static String title(ListView list, int position) {
        // Builds the row view directly from the adapter, so titles can be read without laying out
        // the list.
        View item = list.getAdapter().getView(position, null, list);
        return ((TextView) item.findViewById(R.id.news_item_tv_title)).getText().toString();
    }

    /** Opens the news screen and waits for its list to hold the server's news. */
    static ListView newsList(NewsMainActivity screen) {
        final ListView list = (ListView) screen.findViewById(R.id.news_lv);
        TestSupport.waitFor(() -> list.getAdapter().getCount() == StubServer.data().news.size());
        return list;
    }

    @Test
    public void moreBesideNewsListsTheServerNewsAndATapOpensThePage() {
        // The home screen is opened without logging in; the news link works without a login.
        HomeActivity home = open(HomeActivity.class, null);
        click(home.findViewById(R.id.home_frag_tv_news_more));
        Intent intent = nextStarted();
        assertEquals(NewsMainActivity.class.getName(), intent.getComponent().getClassName());
        ListView list = newsList(open(NewsMainActivity.class, intent));
        Data.News second = StubServer.data().news.get(1);
        assertEquals(StubServer.data().news.get(0).title, title(list, 0));
        assertEquals(second.title, title(list, 1));

        // Clicks the second row with position 1 and id 1; the article opened must be the server's
        // second item.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent page = nextStarted();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        WebActivity web = open(WebActivity.class, page);
        assertEquals(second.title, ((TextView) web.findViewById(R.id.title_tv)).getText().toString());
        // The expected page URL is built from the stub server address and the news id, so an id
        // change on the server side moves the URL too.
        assertEquals("http://127.0.0.1:9190/news/" + second.id + ".html",
                shadowOf((android.webkit.WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void withoutNetworkTheLastListIsShownFromTheCache() {
        // The first load fills the cache. Clearing the server's news afterwards means any rows
        // shown offline can only come from that cache.
        newsList(open(NewsMainActivity.class, null));
        String first = StubServer.data().news.get(0).title;
        StubServer.data().news.clear();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);

        NewsMainActivity offline = open(NewsMainActivity.class, null);
        assertEquals("请检查网络连接！", ShadowToast.getTextOfLatestToast());
        ListView list = (ListView) offline.findViewById(R.id.news_lv);
        // Expects three rows, the ones cached by the load before the network was cut.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals(first, title(list, 0));
    }

    @Test
    public void aRecreatedNewsScreenKeepsOneList() {
        org.robolectric.android.controller.ActivityController<NewsMainActivity> screen =
                org.robolectric.Robolectric.buildActivity(NewsMainActivity.class).setup();
        newsList(screen.get());
        // Recreating can add a second list fragment next to the restored one, so the test counts
        // MainFragment instances and then waits for the list to load again.
        screen.recreate();
        int lists = 0;
        for (android.support.v4.app.Fragment f : screen.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof com.brasato.transportationclient.news.fragment.MainFragment) lists++;
        }
        assertEquals(1, lists);
        newsList(screen.get());
    }

    @Test
    public void testNewsActivityShowsItsLayout() {
        TestNewsActivity screen = open(TestNewsActivity.class, null);
        // The content view's first child is the layout root, and its first child is the title
        // text.
        ViewGroup layout = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("新闻", ((TextView) layout.getChildAt(0)).getText().toString());
    }
}
