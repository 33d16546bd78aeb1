/*
 * Opens a page from the intent once the layout is set: the title extra goes to the inherited
 * setTitle and the url extra to the inherited setWebView.
 */
package com.brasato.transportationclient.base;

import android.os.Bundle;

import com.brasato.transportationclient.R;

/**
 * 网页: extras "title" and "url".
 */
public class WebActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        setTitle(getIntent().getStringExtra("title"), 0, 0, null);
        setWebView(getIntent().getStringExtra("url"));
    }
}
