/*
 * Shared fragment helpers: a loading dialog built on first use, left-to-right screen transitions
 * and web page display. onAttach stores the host as mActivity, and setUserVisibleHint turns a
 * change to visible into an onVisible callback for subclasses. intentWebView packs the title and
 * url extras that WebActivity reads.
 */
package com.brasato.transportationclient.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.brasato.transportationclient.util.UtilIntent;

/**
 * Fragment 基类: 加载框、跳转、网页
 */
public class BaseFragment extends Fragment {
    protected Activity mActivity;
    private LoadDialog loadDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to a Context that is not
        // an Activity.
        mActivity = (Activity) context;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the change to visible triggers onVisible; becoming hidden calls nothing.
        if (isVisibleToUser) {
            onVisible();
        }
    }

    protected void onVisible() {
    }

    public void showLoadDialog() {
        // Built once and reused afterwards; removeLoadDialog does nothing before the first show.
        if (loadDialog == null) {
            loadDialog = new LoadDialog(getActivity());
        }
        if (!loadDialog.isShowing()) {
            loadDialog.show();
        }
    }

    public void removeLoadDialog() {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    public void intentLeftToRight(Class<?> cls) {
        UtilIntent.intentDIYLeftToRight(getActivity(), cls);
    }

    public void intentLeftToRight(Class<?> cls, Bundle bundle) {
        UtilIntent.intentDIYLeftToRight(getActivity(), cls, bundle);
    }

    public void intentWebView(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        intentLeftToRight(WebActivity.class, bundle);
    }

    public void setWebView(WebView webView, final ProgressBar progressBar, String url, boolean zoom) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(zoom);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden but keeps its space (INVISIBLE, not GONE); any lower
                // value shows it again.
                progressBar.setVisibility(newProgress == 100 ? View.INVISIBLE : View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
        });
        // A plain WebViewClient keeps link navigation inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
