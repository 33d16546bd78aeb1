/*
 * Base screen for the app's activities, bundling lifecycle setup, title-bar wiring, navigation,
 * dialogs and a WebView helper. onCreate reads the default preferences, registers a connectivity
 * receiver and an "action.exit" receiver, and inflates two tip views; onDestroy unregisters both
 * receivers, so the two must stay paired. On each resume, when loginType is 1 and the screen is
 * not one of four excluded classes, netWorkcheckStudentLoginState asks the server whether the
 * session is still valid. A reported conflict opens the static notice dialog shared by every
 * instance, whose OK button logs out and returns to WelcomeActivity. Subclasses call the setTitle
 * variants after setting a layout that holds the title-bar ids.
 */
package com.brasato.transportationclient.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brasato.transportationclient.NetworkManager.BaseManager;
import com.brasato.transportationclient.NetworkManager.BaseNothingResultListener;
import com.brasato.transportationclient.R;
import com.brasato.transportationclient.TestActivity;
import com.brasato.transportationclient.bean.BaseResult;
import com.brasato.transportationclient.bean.login.LoginResult;
import com.brasato.transportationclient.common.AppData;
import com.brasato.transportationclient.login.LoginActivity;
import com.brasato.transportationclient.myinterface.NetworkgetDataListener;
import com.brasato.transportationclient.util.ConnectionChangeReceiver;
import com.brasato.transportationclient.util.QuitLogin;
import com.brasato.transportationclient.util.UtilGetPhoneInfo;
import com.brasato.transportationclient.util.UtilIntent;
import com.brasato.transportationclient.util.UtilLog;
import com.brasato.transportationclient.util.UtilToast;
import com.brasato.transportationclient.view.CustomDialog;
import com.brasato.transportationclient.welcome.GuidActivity;
import com.brasato.transportationclient.welcome.WelcomeActivity;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * The three NetworkgetDataListener callbacks are left empty here, so a subclass that does not
 * override them ignores the results it receives.
 */
public class BaseActivity extends AppCompatActivity implements NetworkgetDataListener {
    /**
     * Holds this activity once onCreate has run and is null before; the anonymous login-check
     * listener uses it to show the dialog and log out.
     */
    public BaseActivity mActivity;
    protected boolean isHome = false;
    /**
     * Created lazily by showLoadDialog and reused until removeLoadDialog or onDestroy sets it back
     * to null.
     */
    private LoadDialog loadDialog;
    /**
     * Registered in onCreate and unregistered in onDestroy; Android throws
     * IllegalArgumentException when unregistering a receiver that is not registered, so the two
     * calls must stay in step.
     */
    protected ConnectionChangeReceiver myReceiver;
    /**
     * Created with the instance so it exists before onCreate registers it; each live instance
     * holds its own receiver.
     */
    private ExitReceiver exitReceiver = new ExitReceiver();
    public SharedPreferences defaultSharedPreferences;
    /**
     * Taken once in onCreate; edits made through it take effect only after the caller commits or
     * applies them.
     */
    public SharedPreferences.Editor defaultSharedPreferencesEditor;
    /**
     * Both tip views are inflated in onCreate but not attached to any parent; a subclass must add
     * them to its own layout.
     */
    public View netError;
    public View noContent;
    /**
     * Static, so it is shared by showNoticeDialog2 in all subclasses. The activity that showed it
     * dismisses and drops it in onDestroy.
     */
    private static CustomDialog noticeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The platform onCreate must run before the window, preferences and receivers are used.
        super.onCreate(savedInstanceState);
        //集成推送应用间统计
        PushAgent.getInstance(this).onAppStart();
        //SharedPreferenceDefaultState
        defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        defaultSharedPreferencesEditor = defaultSharedPreferences.edit();
        // Both receivers are registered on every creation, which is why onDestroy can unregister
        // them without checks.
        registerReceiver();
        registerExitAppReceiver();
        initContentTipsView();
        mActivity = this;
        showlog("-==activity名字", getClass().getName());

    }

    /**
     * Any broadcast with action "action.exit" reaches every created BaseActivity that has not been
     * destroyed and finishes it, so one broadcast can close the whole stack.
     */
    private void registerExitAppReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.exit");
        registerReceiver(exitReceiver, intentFilter);
    }

    /**
     * Posts sid, client and ip to AppData.checkStudentLoginState through BaseManager.getWebMain.
     * Only onFailure with a non-null result counts as a login conflict. In that case runnable runs
     * first, then a dialog that cannot be dismissed with Back offers only OK, which logs out and
     * opens WelcomeActivity with the platform fades. Success and network errors keep the
     * listener's default handling.
     */
    public void netWorkcheckStudentLoginState(final Runnable runnable) {
        UtilGetPhoneInfo utilGetPhoneInfo = new UtilGetPhoneInfo(this);
        BaseManager manager = BaseManager.getInstance();
        Map<String, String> map = new HashMap<>();
        LoginResult.ResultBean personInformation = BaseApplication.application.personInformationEntity.getResult();
        // Without a logged-in result no request is sent and runnable is never run.
        if (personInformation == null) {
            return;
        }
        map.put("sid", personInformation.getSid());
        map.put("client", "Android");
        // String concatenation turns a null address into the text "null" rather than passing a
        // null value.
        map.put("ip", utilGetPhoneInfo.getLocalIpAddress() + "");
        manager.getWebMain(AppData.checkStudentLoginState, BaseResult.class, map, new BaseNothingResultListener() {
            @Override
            public void onSuccess(BaseResult result) {
                super.onSuccess(result);
            }

            @Override
            public void onFailure(BaseResult result) {
                // A reply that could not be parsed, or a failed request, is no login conflict.
                if (result == null) {
                    return;
                }
                // Runs only on a conflict and before the dialog appears; onResume passes null, so
                // nothing extra runs there.
                if (runnable != null) {
                    runnable.run();
                }
                // canBackOut false makes the dialog non-cancelable, so OK is the only way to close
                // it and trigger the logout.
                showNoticeDialog2(mActivity, "已在别的设备登录,请重新登录", false, new Runnable() {
                    @Override
                    public void run() {
                        QuitLogin.clientQuit(mActivity);
                        intent(WelcomeActivity.class, android.R.anim.fade_in, android.R.anim.fade_out);
                    }
                });
            }

            @Override
            public void onNetError() {
                super.onNetError();
            }
        });
    }

    /**
     * Because noticeDialog is static, only one notice can be open across all activities. While one
     * is showing, later calls return at once and their runnable is dropped. A non-null runnable
     * runs only when OK is pressed. Any exception thrown while building or showing is printed and
     * swallowed.
     */
    public void showNoticeDialog2(Context con, String message, boolean canBackOut, final Runnable runnable) {

        if (noticeDialog != null && noticeDialog.isShowing()) {
            return;
        }
        try {
            CustomDialog.Builder builder = new CustomDialog.Builder(con);
            builder.setTitle("提示");
            builder.setMessage(message);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Dismissing before running the action makes isShowing false, so a notice
                    // requested from inside runnable is not blocked.
                    dialog.dismiss();
                    if (runnable != null) {
                        // 设置你的操作事项
                        runnable.run();
                    }
                }
            });
            // The field is assigned before show, so if show throws, the stored dialog is not
            // showing and the next call can still open a new one.
            noticeDialog = builder.create();
            noticeDialog.setCancelable(canBackOut);
            noticeDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only below Lollipop: it makes the status bar translucent and paints a black tint behind it
     * through SystemBarTintManager; on API 21 and above it does nothing.
     */
    private void setStatebarColor() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 激活状态栏设置
            SystemBarTintManager tintManager = new SystemBarTintManager(
                    this);
            tintManager.setStatusBarTintEnabled(true);
            // 设置一个颜色给系统栏
            tintManager.setStatusBarTintResource(R.color.black);
        }
    }

    /**
     * Both flags let content draw behind the status bar and the navigation bar.
     */
    public void setChengjin() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //透明导航栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    /**
     * Clears the shared dialog only when the base context of its context is this activity, so a
     * notice opened by another, still-living activity stays up. The load dialog reference is
     * dropped without cancelling it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver();
        unregisterReceiver(exitReceiver);
        loadDialog = null;
        if (noticeDialog != null && ((ContextWrapper) noticeDialog.getContext()).getBaseContext() == this) {
            noticeDialog.dismiss();
            noticeDialog = null;
        }
    }

    @Override
    protected void onResume() {
        // The excluded screens are matched by exact class with equals, so a subclass of
        // LoginActivity, WelcomeActivity, WebActivity or GuidActivity is still checked on every
        // resume.
        MobclickAgent.onResume(this);
        if (BaseApplication.application.loginType == 1 && !getClass().equals(LoginActivity.class) && !getClass().equals(WelcomeActivity.class) && !getClass().equals(WebActivity.class) && !getClass().equals(GuidActivity.class)) {
            netWorkcheckStudentLoginState(null);
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
    }

    public void showToast(String text) {
        UtilToast.showToast(text);
    }

    public void showlog(Object message) {
        UtilLog.i("", message);
    }

    public void showlog(Object message, Object tag) {
        UtilLog.i(message, tag);
    }

    public void showToast(int id) {
        UtilToast.showToast(getString(id));
    }

    /**
     * The first call builds a dialog that ignores outside touches; later calls show the same
     * instance again.
     */
    public void showLoadDialog() {
        if (loadDialog == null) {
            loadDialog = new LoadDialog(this);
            loadDialog.setCanceledOnTouchOutside(false);
            loadDialog.show();
        } else {
            loadDialog.show();
        }

    }

    /**
     * The message is applied only when the dialog is created. For example, showLoadDialog("A")
     * followed by showLoadDialog("B") still shows "A" unless removeLoadDialog runs in between.
     */
    public void showLoadDialog(String text) {
        if (loadDialog == null) {
            loadDialog = new LoadDialog(this);
            loadDialog.setMessage(text);
            loadDialog.setCanceledOnTouchOutside(false);
            loadDialog.show();
        } else {
            loadDialog.show();
        }

    }

    /**
     * Cancelling and dropping the instance makes the next showLoadDialog build a new dialog, which
     * is the only way to change its message.
     */
    public void removeLoadDialog() {
        if (loadDialog != null) {
            loadDialog.cancel();
            loadDialog = null;
        }
    }

    /**
     * finishAnim and the intent helpers below delegate to UtilIntent, each choosing the open or
     * close animation by the method it calls.
     */
    public void finishAnim() {
        finishAnim(this);
    }

    public void finishAnim(Activity activity) {
        UtilIntent.finishDIY(activity);
    }

    public void intentLeftToRight(Class<?> cls) {
        UtilIntent.intentDIYLeftToRight(this, cls);
    }

    /**
     * The login-conflict dialog passes the platform fade-in and fade-out animations through enterAnim
     * and exitAnim.
     */
    public void intent(Class<?> cls, int enterAnim, int exitAnim) {
        UtilIntent.intentDIYLeftToRight(this, cls, enterAnim, exitAnim);
    }

    public void intentLeftToRight(Class<?> cls, Bundle bundle) {
        UtilIntent.intentDIYLeftToRight(this, cls, bundle);
    }

    public void intentBottomToTop(Class<?> cls) {
        UtilIntent.intentDIYBottomToTop(this, cls);
    }

    public void intentBottomToTop(Class<?> cls, Bundle bundle) {
        UtilIntent.intentDIYBottomToTop(this, cls, bundle);
    }

    /**
     * UtilIntent takes the bundle before requestCode in the three-argument form, unlike the order
     * used here.
     */
    public void intentResultLeftToRight(Class<?> cls, int requestCode) {
        UtilIntent.intentResultDIY(this, cls, requestCode);
    }

    public void intentResultLeftToRight(Class<?> cls, int requestCode, Bundle bundle) {
        UtilIntent.intentResultDIY(this, cls, bundle, requestCode);
    }

    public void intent(Class<?> cls) {
        UtilIntent.intentDIY(this, cls);
    }

    protected void intent(Class<?> cls, Bundle bundle, int enterAnim, int exitAnim) {
        UtilIntent.intentDIYLeftToRight(this, cls, bundle, enterAnim, exitAnim);
    }

    public void finishAnimLeftToRight() {
        UtilIntent.finishDIYLeftToRight(this);
    }

    public void finishAnimBottomToTop() {
        UtilIntent.finishDIYBottomToTop(this);
    }

    /**
     * super is not called, so Back always closes the screen through finishAnimLeftToRight and its
     * animation.
     */
    @Override
    public void onBackPressed() {
        finishAnimLeftToRight();
    }

    /**
     * API 19 and 20 get a translucent status bar. API 21 and above clear that flag, lay content
     * out under the bar, let the window draw the bar background and set its colour to 0, which as
     * ARGB is fully transparent. Below 19 nothing changes.
     */
    public void solveLollipopStatebarProblem() {
        if (Build.VERSION_CODES.KITKAT <= android.os.Build.VERSION.SDK_INT && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0 change statusbar color
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0);
        }
    }

    /**
     * 管理所有的 title
     **/
    public void setTitle(String levtText, int rightText, int rightImg, final Runnable runnable) {
        // The right side shows text only when rightText is set and rightImg is 0, and an image
        // only in the reverse case. For example, rightText = a string id with rightImg = 0 shows "
        // text  " and hides the image. When both are 0 or both are set, both views are hidden and
        // no click listener is added. runnable is run without a null check. Any exception, such as
        // a NullPointerException when the layout lacks one of these ids, is caught and only
        // logged.
        try {
            TextView titleView = ((TextView) findViewById(R.id.title_tv));
            RelativeLayout leftLayout = ((RelativeLayout) findViewById(R.id.title_rl_return));
            ImageView titleRightImg = (ImageView) findViewById(R.id.title_iv_next);
            TextView titleRightText = (TextView) findViewById(R.id.title_tv_next);
            LinearLayout titleImg = (LinearLayout) findViewById(R.id.title_rl_next);
            // When AppData.IS_ON_LINE is false, tapping the title opens TestActivity.
            if (!AppData.IS_ON_LINE) {
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        intentLeftToRight(TestActivity.class);
                    }
                });
            }

            solveLollipopStatebarProblem();
            if (rightText != 0 && rightImg == 0) {
                String rightTxt = getResources().getString(rightText);
                titleRightText.setVisibility(View.VISIBLE);
                // The two spaces on each side pad the text inside the tappable area.
                titleRightText.setText("  " + rightTxt + "  ");
                titleRightImg.setVisibility(View.GONE);
                titleImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        runnable.run();
                    }
                });
            } else if (rightText == 0 && rightImg != 0) {
                titleRightText.setVisibility(View.GONE);
                titleRightImg.setVisibility(View.VISIBLE);
                Drawable drawable = getResources().getDrawable(rightImg);
                titleRightImg.setImageDrawable(drawable);
                titleImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        runnable.run();
                    }
                });

            } else {
                titleRightText.setVisibility(View.GONE);
                titleRightImg.setVisibility(View.GONE);
            }

            // The back area calls onBackPressed, so it closes the screen with the same animation
            // as the Back key.
            leftLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            titleView.setText(levtText);
            if (!AppData.IS_ON_LINE) {
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        intentLeftToRight(TestActivity.class);
                    }
                });
            }
        } catch (Exception e) {
            showlog("setTitle中有错", e);
        }

    }

    public void leftImaget(View view) {
    }

    public void leftText(View view) {
    }

    public void rightImage(View view) {

    }

    public void rightText(View view) {


    }

    /**
     * Overrides the platform setTitle(int) without calling super, so the window title itself is
     * not changed. It has no try block, so a layout missing title_tv or title_rl_return fails with
     * a NullPointerException.
     */
    @Override
    public void setTitle(int levelText) {
        TextView titleView = ((TextView) findViewById(R.id.title_tv));

        solveLollipopStatebarProblem();
        RelativeLayout leftLayout = ((RelativeLayout) findViewById(R.id.title_rl_return));
        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleView.setText(levelText);
        if (!AppData.IS_ON_LINE) {
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intentLeftToRight(TestActivity.class);
                }
            });
        }
    }


    /**
     * The back area first requests the finish through onBackPressed and then runs runnable, which
     * is not null-checked. The title tap to TestActivity is not added here.
     */
    public void setTitleonActivityResult(String levelText, final Runnable runnable) {
        TextView titleView = ((TextView) findViewById(R.id.title_tv));
        RelativeLayout leftLayout = ((RelativeLayout) findViewById(R.id.title_rl_return));

        solveLollipopStatebarProblem();
        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                runnable.run();
            }
        });
        titleView.setText(levelText);
    }


    public String getStringFromResource(int resId) {
        return getResources().getString(resId);
    }

    /**
     * @Title: registerReceiver
     * @Description: 注册网络监听广播
     */
    private void registerReceiver() {
        // This private no-argument helper is distinct from the platform registerReceiver(receiver,
        // filter) it calls.
        IntentFilter intentFilter = new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION);

        myReceiver = new ConnectionChangeReceiver();

        registerReceiver(myReceiver, intentFilter);
    }

    /**
     * @Title: setWebView
     * @Description:初始化WEB页面
     */
    public void setWebView(String url) {

        final WebView webView = (WebView) findViewById(R.id.webView);

        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true); // 设置支持缩放
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_bar_states));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    progressBar.setVisibility(View.INVISIBLE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    progressBar.setProgress(newProgress);//设置进度值
                }
                super.onProgressChanged(view, newProgress);

            }
        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Every link is loaded in this same WebView, and returning true stops the system
                // from opening it in another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (!webView.getSettings().getLoadsImagesAutomatically()) {
                    webView.getSettings().setLoadsImagesAutomatically(true);
                }

            }
        });
        webView.loadUrl(url);
    }

    /**
     * @Title: unregisterReceiver
     * @Description: 反注册网络监听广播
     */
    private void unregisterReceiver() {
        // Pairs with registerReceiver in onCreate; called only from onDestroy.
        unregisterReceiver(myReceiver);
    }

    @Override
    public void getData(BaseResult result, int type) {

    }

    @Override
    public void getData(BaseResult result) {

    }

    @Override
    public void getDataFail() {

    }

    /**
     * Inner receiver bound to its owning activity; any matching broadcast finishes that activity.
     */
    class ExitReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

    /**
     * Opens WebActivity with the title and url in a Bundle under the keys "title" and "url".
     */
    public void intentWebView(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        intentLeftToRight(WebActivity.class, bundle);
    }

    private void initContentTipsView() {
        // Inflating with a null root means the layout_ attributes of each root view take effect
        // only once a parent adds the view.
        netError = LayoutInflater.from(this).inflate(R.layout.net_error_layout, null);
        noContent = LayoutInflater.from(this).inflate(R.layout.no_content_layout, null);
    }

}
