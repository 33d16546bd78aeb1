/*
 * Shows the news list and keeps the last good reply in a local cache. initView builds a list whose
 * adapter reads the shared items list, and initData requests the news. A successful reply is
 * cached and shown, while a network error shows whatever the cache holds. show is the one place
 * items is replaced and the adapter notified.
 */
package com.brasato.transportationclient.news.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brasato.transportationclient.NetworkManager.BaseManager;
import com.brasato.transportationclient.NetworkManager.BaseNetListener;
import com.brasato.transportationclient.R;
import com.brasato.transportationclient.base.WebActivity;
import com.brasato.transportationclient.bean.BaseResult;
import com.brasato.transportationclient.common.AppData;
import com.brasato.transportationclient.news.bean.NewsResult;
import com.brasato.transportationclient.news.db.CacheDbHelper;
import com.brasato.transportationclient.util.Tools;
import com.brasato.transportationclient.util.UtilGson;
import com.brasato.transportationclient.util.UtilIntent;
import com.brasato.transportationclient.util.UtilToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 新闻列表: 取服务器最新列表并缓存, 无网络时显示缓存
 */
public class MainFragment extends BaseFragment {
    private ListView listView;
    private TextView emptyView;
    /**
     * Backs the adapter directly, so changes reach the screen only after notifyDataSetChanged in
     * show.
     */
    private final List<NewsResult.NewsItem> items = new ArrayList<>();

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_main, container, false);
        listView = (ListView) view.findViewById(R.id.news_lv);
        emptyView = (TextView) view.findViewById(R.id.news_tv_empty);
        listView.setEmptyView(emptyView);
        listView.setAdapter(new ArrayAdapter<NewsResult.NewsItem>(mActivity, R.layout.item_news, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled row when given one and inflates a new row otherwise.
                View item = convertView != null ? convertView
                        : LayoutInflater.from(getContext()).inflate(R.layout.item_news, parent, false);
                NewsResult.NewsItem news = getItem(position);
                ((TextView) item.findViewById(R.id.news_item_tv_title)).setText(news.getTitle());
                ((TextView) item.findViewById(R.id.news_item_tv_time)).setText(news.getTime());
                // The image field is appended straight to AppData.getIPPort(), so it must be a
                // path relative to that server prefix.
                Tools.imageLoader((ImageView) item.findViewById(R.id.news_item_iv), AppData.getIPPort() + news.getImage());
                return item;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // position indexes items directly, which holds because no header rows are added to
                // this list.
                bundle.putString("title", items.get(position).getTitle());
                bundle.putString("url", items.get(position).getUrl());
                UtilIntent.intentDIYLeftToRight(mActivity, WebActivity.class, bundle);
            }
        });
        return view;
    }

    @Override
    protected void initData() {
        // The host activity must be a NewsMainActivity, or this cast throws ClassCastException.
        final CacheDbHelper cache = ((NewsMainActivity) mActivity).getCacheDbHelper();
        BaseManager.getInstance().getWebMain(AppData.getNews, NewsResult.class, new HashMap<String, String>(), new BaseNetListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(BaseResult result) {
                // The parsed result is turned back into JSON, so the cache holds only the fields
                // that NewsResult and BaseResult declare.
                cache.save(AppData.getNews, UtilGson.toJson(result));
                show((NewsResult) result);
            }

            @Override
            public void onFailure(BaseResult result) {
                // A null result gets a fixed message; otherwise the server's error text is shown,
                // and the list is left as it was.
                UtilToast.t(result == null ? "网络服务异常" : result.getError());
            }

            @Override
            public void onNetError() {
                UtilToast.t("请检查网络连接！");
                // Falls back to the copy saved under the same AppData.getNews key; if parsing
                // yields null, show returns without touching the list.
                show(UtilGson.<NewsResult>fromJson(cache.read(AppData.getNews), NewsResult.class));
            }
        });
    }

    private void show(NewsResult result) {
        // Guards against a detached fragment and a missing reply or reply list, leaving the
        // current rows in place.
        if (mActivity == null || result == null || result.getResult() == null) {
            return;
        }
        // Clearing first replaces the rows instead of appending a second copy.
        items.clear();
        items.addAll(result.getResult());
        ((ArrayAdapter<?>) listView.getAdapter()).notifyDataSetChanged();
    }
}
