/*
 * Hosts the news screen. It creates a CacheDbHelper that fragments can fetch through
 * getCacheDbHelper, and on first creation only it places a MainFragment into activity_layout.
 */
package com.brasato.transportationclient.news.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.brasato.transportationclient.R;
import com.brasato.transportationclient.base.BaseActivity;
import com.brasato.transportationclient.news.db.CacheDbHelper;

public class NewsMainActivity extends BaseActivity {
	private CacheDbHelper dbHelper;
	private FragmentManager manager;

    /**
     * Returns null if called before onCreate has run.
     */
    public CacheDbHelper getCacheDbHelper() {
        return dbHelper;
    }
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_main);
		setTitle("新闻",0,0,null);
		dbHelper = new CacheDbHelper(NewsMainActivity.this, 1);
		manager = getSupportFragmentManager();
		// After a recreation the restored MainFragment is already in place.
		if (savedInstanceState == null) {
		FragmentTransaction transaction = manager.beginTransaction();
		MainFragment mainFragment = new MainFragment();
		transaction.add(R.id.activity_layout,mainFragment);
		transaction.show(mainFragment);
		// commit schedules the transaction rather than running it at once, so the fragment is
		// attached only after onCreate returns.
		transaction.commit();
		}
	}
}
