/*
 * Hosts a single web page. onCreateView inflates the layout and binds the progress bar and web
 * view. It then passes both, with a fixed page address and a false flag, to BaseFragment's
 * setWebView.
 */
package com.brasato.transportationclient.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasato.transportationclient.R;
import com.brasato.transportationclient.base.BaseFragment;

public class TestFourFragment extends BaseFragment {


    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.webView)
    WebView webView;

    private WebSettings mWebSettings;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_four_comment, null);
        // Binding must come first, because setWebView receives the bound fields and they are null
        // before this call.
        ButterKnife.bind(this, view);
        setWebView(webView, progressBar, "http://portal.example:8780/ycYxLogin.jsp", false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
