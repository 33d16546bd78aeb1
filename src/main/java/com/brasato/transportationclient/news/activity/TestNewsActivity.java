/*
 * Sets the activity_test_news layout when created and adds nothing beyond what AppCompatActivity
 * provides.
 */
package com.brasato.transportationclient.news.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.brasato.transportationclient.R;

public class TestNewsActivity extends AppCompatActivity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_news);
    }

    private void setupRevealBackground(Bundle savedInstanceState)
    {
    }
}
