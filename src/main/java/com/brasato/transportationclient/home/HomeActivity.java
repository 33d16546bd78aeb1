/*
 * The main screen switches four tab fragments in one container and has a side drawer for choosing
 * a line, checking for updates and logging out. onCreate binds the views, selects tab 0, starts an
 * automatic update check and labels the current line. Each tab change pairs clickfailure, which
 * disables the chosen tab's button, with setTabSelection, which recolours the tabs, hides every
 * fragment and then shows the chosen one or adds it. Update replies fill isUpdate and updateUrl;
 * initUpdate then chooses between a download dialog, a notice and a "latest version" toast.
 */
package com.brasato.transportationclient.home;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.brasato.transportationclient.NetworkManager.BaseResultListener;
import com.brasato.transportationclient.R;
import com.brasato.transportationclient.TestActivity;
import com.brasato.transportationclient.base.BaseActivity;
import com.brasato.transportationclient.base.BaseApplication;
import com.brasato.transportationclient.bean.BaseResult;
import com.brasato.transportationclient.bean.login.LoginResult;
import com.brasato.transportationclient.common.AppData;
import com.brasato.transportationclient.home.fragment.MineFragment;
import com.brasato.transportationclient.home.fragment.TestOneFragment;
import com.brasato.transportationclient.home.fragment.TestThreeFragment;
import com.brasato.transportationclient.home.fragment.TestTwoFragment;
import com.brasato.transportationclient.news.view.BaseDialog;
import com.brasato.transportationclient.setting.bean.IsUpdateBean;
import com.brasato.transportationclient.setting.controller.SettingContronller;
import com.brasato.transportationclient.util.UtilAnimation;
import com.brasato.transportationclient.util.UtilToast;
import com.brasato.transportationclient.util.permission.PermissionUtil;
import com.brasato.transportationclient.welcome.WelcomeActivity;

public class HomeActivity extends BaseActivity {

    /**
     * Time of the last back press that showed the exit toast. Starting at 0 makes the first press
     * always show the toast.
     */
    long exitTime = 0;
    private MineFragment mineFragment;
    private TestOneFragment testOneFragment;
    private TestThreeFragment testThreeFragment;
    private TestTwoFragment testTwoFragment;
    @BindView(R.id.home_tv_title)
    TextView title;
    @BindView(R.id.iv_borrow_money)
    ImageView iv_borrow_money;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.iv_mine)
    ImageView ivMine;
    @BindView(R.id.iv_platform_data)
    ImageView iv_platform_data;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    private FragmentManager manager;
    @BindView(R.id.menu_tv_switch_line)
    TextView menu_tv_switch_line;
    @BindView(R.id.rl_borrow_money)
    RelativeLayout rl_borrow_money;
    @BindView(R.id.rl_home)
    RelativeLayout rlHome;
    @BindView(R.id.rl_mine)
    RelativeLayout rlMine;
    @BindView(R.id.rl_platform_data)
    RelativeLayout rl_platform_data;
    private SettingContronller mSettingContronller;
    @BindView(R.id.tv_borrow_money)
    TextView tv_borrow_money;
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.tv_mine)
    TextView tv_mine;
    @BindView(R.id.tv_platform_data)
    TextView tv_platform_data;
    String updateUrl;
    private int isUpdate;
    /**
     * Set to the newest instance in onCreate, so other code reaches whichever HomeActivity was
     * created last.
     */
    public static HomeActivity homeActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already true while the base class's onCreate
        // runs.
        isHome = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Must come before clickfailure, setTabSelection and showCurrentLineIP, which all use the
        // bound views.
        ButterKnife.bind(this);
        solveLollipopStatebarProblem();
        homeActivity = this;
        manager = getSupportFragmentManager();
        mSettingContronller = new SettingContronller(this);
        // Tab 0 is selected at start, so its button is disabled and TestOneFragment is added
        // first.
        clickfailure(0);
        setTabSelection(0);
        checkUpdate();
        showCurrentLineIP();     //显示当前线路
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionUtil.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }


    /**
     * The title click opens TestActivity only when IS_ON_LINE is false; with it true this method
     * attaches nothing.
     */
    private void test() {
        if (!AppData.IS_ON_LINE) {
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intentLeftToRight(TestActivity.class);
                }
            });

        }
    }


    /**
     * Asks for storage permission under request code 3, and the answer comes back through
     * onRequestPermissionsResult. The update check itself starts at once, without waiting for that
     * answer.
     */
    private void checkUpdate() {
        PermissionUtil.needPermission(mActivity, 3, Manifest.permission.WRITE_EXTERNAL_STORAGE);//申请权限
        new SettingContronller(this).netWorkIsUpdate(new BaseResultListener(this) { //检查更新
            @Override
            public void onSuccess(BaseResult baseResult) {
                super.onSuccess(baseResult);
                IsUpdateBean isUpdateBean = (IsUpdateBean) baseResult;
                updateUrl = isUpdateBean.getResult().getUrl();
                // initUpdate treats 1 as "download", 2 as "show notice" and any other value as "no
                // update".
                isUpdate = Integer.valueOf(isUpdateBean.getResult().getIsUpdate());
                // true marks this as the automatic check: a notice is shown, but "no update" stays
                // silent.
                initUpdate(true);

            }
        });
    }

    @OnClick({R.id.home_rl_head, R.id.rl_home, R.id.rl_borrow_money, R.id.rl_platform_data, R.id.rl_mine, R.id.menu_rl_switch_line, R.id.menu_rl_update, R.id.menu_rl_quit_login})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_rl_head:
                judgeDrawerLayoutIsOpen();//判断菜单是否打开
                break;
            case R.id.rl_home:
                clickfailure(0);
                setTabSelection(0);
                break;
            case R.id.rl_borrow_money:
                clickfailure(1);
                setTabSelection(1);
                break;
            case R.id.rl_platform_data:
                clickfailure(2);
                setTabSelection(2);
                break;
            case R.id.rl_mine:
                // The Mine tab needs the isLogin flag in the UserInfo preferences. Without it the
                // user is sent to tab 1 instead.
                SharedPreferences userInfo = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
                boolean isLogin = userInfo.getBoolean("isLogin", false);
                if (isLogin) {
                    clickfailure(3);
                    setTabSelection(3);
                } else {
                    UtilToast.t("请先登录");
                    clickfailure(1);
                    setTabSelection(1);
                }
                break;
            case R.id.menu_rl_switch_line:
                // Opened from the drawer, the drawer is open, so this toggle closes it before the
                // line dialog appears.
                judgeDrawerLayoutIsOpen();    //菜单里切换线路
                switchLine();
                break;
            case R.id.menu_rl_update:    //菜单里手动检查更新
                judgeDrawerLayoutIsOpen();
                mSettingContronller.netWorkIsUpdate(new BaseResultListener(this) {
                    @Override
                    public void onSuccess(BaseResult baseResult) {
                        super.onSuccess(baseResult);
                        IsUpdateBean isUpdateBean = (IsUpdateBean) baseResult;
                        // Only the manual check stores the URL in AppData.apkURL; the automatic
                        // check leaves that field unchanged.
                        AppData.apkURL = isUpdateBean.getResult().getUrl();
                        updateUrl = isUpdateBean.getResult().getUrl();
                        isUpdate = Integer.valueOf(isUpdateBean.getResult().getIsUpdate());
                        // false marks a manual check: the notice is skipped, and a "latest
                        // version" toast appears when there is no update.
                        initUpdate(false);
                    }
                });
                break;

            case R.id.menu_rl_quit_login:           //退出登陆
                // commit writes at once, so the cleared login flag is already on disk before the
                // exit broadcast and the move to WelcomeActivity.
                SharedPreferences sharedPreferences = getSharedPreferences("UserInfo", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.clear();
                editor.commit();
                BaseApplication.application.personInformationEntity = new LoginResult();
                // Any component registered for "action.exit" is told about the logout.
                sendBroadcast(new Intent("action.exit"));
                intentLeftToRight(WelcomeActivity.class);
                break;
        }
    }


    /**
     * With isUpdate 1, a download-only task is built with updateUrl as its download link and the
     * custom dialog, forced to download again, and started. With isUpdate 2 on an automatic check,
     * updateUrl's text is shown as the notice body. Any other value gives a toast, and only on a
     * manual check.
     */
    private void initUpdate(boolean isAlreayTiShi) {
        if (isUpdate == 1) {
            DownloadBuilder builder = AllenVersionChecker
                    .getInstance()
                    .downloadOnly(crateUIData());
            builder.setCustomVersionDialogListener(createCustomDialogTwo());
            builder.setForceRedownload(true);//强制重新下载apk
            builder.executeMission(this);

        } else if (isUpdate == 2) {
            if (isAlreayTiShi) { //自动检查时提示
                UtilToast.d(mActivity, "公告", "" + updateUrl, false, null);
            }

        } else {
            if (!isAlreayTiShi) {      //菜单栏手动更新提示无更新
                Toast.makeText(this, "已是最新版本！", Toast.LENGTH_LONG).show();

            }
        }
    }

    private CustomVersionDialogListener createCustomDialogTwo() {
        // Called by the version checker when it needs its dialog. The bundle's content becomes the
        // message text, and a touch outside closes the dialog.
        return (context, versionBundle) -> {
            BaseDialog baseDialog = new BaseDialog(context, R.style.BaseDialog, R.layout.custom_dialog_two_layout);
            TextView textView = (TextView) baseDialog.findViewById(R.id.tv_msg);
            textView.setText(versionBundle.getContent());
            baseDialog.setCanceledOnTouchOutside(true);
            return baseDialog;
        };
    }

    private UIData crateUIData() {
        UIData uiData = UIData.create();
        uiData.setTitle("交通安全新版本");   //弹窗标题
        // updateUrl must already hold the reply's URL, so this is only called from initUpdate
        // after a check has filled it.
        uiData.setDownloadUrl(updateUrl);
        return uiData;

    }

    /**
     * Toggles the left drawer: it closes when open and opens when closed.
     */
    private void judgeDrawerLayoutIsOpen() {
        if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
            mDrawerLayout.closeDrawers();
        } else {
            mDrawerLayout.openDrawer(Gravity.LEFT);

        }
    }

    /**
     * Disables only the chosen tab's container so a second tap on the current tab does nothing. An
     * index outside 0 to 3 leaves every button's state as it was.
     */
    public void clickfailure(int tabIndex) {
        switch (tabIndex) {
            case 0:
                rlHome.setEnabled(false);
                rl_borrow_money.setEnabled(true);
                rl_platform_data.setEnabled(true);
                rlMine.setEnabled(true);
                break;
            case 1:
                rlHome.setEnabled(true);
                rl_borrow_money.setEnabled(false);
                rl_platform_data.setEnabled(true);
                rlMine.setEnabled(true);
                break;

            case 2:
                rlHome.setEnabled(true);
                rl_borrow_money.setEnabled(true);
                rl_platform_data.setEnabled(false);
                rlMine.setEnabled(true);
                break;

            case 3:
                rlHome.setEnabled(true);
                rl_borrow_money.setEnabled(true);
                rl_platform_data.setEnabled(true);
                rlMine.setEnabled(false);
                break;
        }
    }

    // 点击选项时的颜色变化
    private void clearState() {
        tvHome.setTextColor(0xFF727272);         //未选中灰色
        ivHome.setImageResource(R.mipmap.home_image_grey);
        tv_borrow_money.setTextColor(0xFF727272);
        iv_borrow_money.setImageResource(R.mipmap.borrow_money_grey);
        tv_platform_data.setTextColor(0xFF727272);
        iv_platform_data.setImageResource(R.mipmap.platform_date_grey);
        tv_mine.setTextColor(0xFF727272);
        ivMine.setImageResource(R.mipmap.me_image_grey);
    }

    /**
     * The order matters: every tab is greyed and every existing fragment hidden before the chosen
     * one is coloured and shown. Each fragment is created once on first use and then only hidden
     * or shown, so it keeps its state across tab changes. An index outside 0 to 3 commits with
     * every fragment hidden.
     */
    public void setTabSelection(int index) {
        FragmentTransaction fragementTransaction = manager.beginTransaction();
        clearState();
        hideFragments(fragementTransaction);
        switch (index) {
            case 0:
                UtilAnimation.scaleView(ivHome, R.mipmap.home_image_blue);
                tvHome.setTextColor(0xFF3696D3);
                if (testOneFragment == null) {
                    // 如果testOneFragment为空，则创建一个并添加到界面上
                    testOneFragment = new TestOneFragment();
                    fragementTransaction.add(R.id.activity_layout, testOneFragment);
                } else {
                    // 如果testOneFragment不为空，则直接将它显示出来
                    fragementTransaction.show(testOneFragment);
                }
                break;

            case 1:
                UtilAnimation.scaleView(iv_borrow_money, R.mipmap.borrow_money_blue);
                tv_borrow_money.setTextColor(0xFF3696D3);
                if (testTwoFragment == null) {
                    // 如果testTwoFragment为空，则创建一个并添加到界面上
                    testTwoFragment = new TestTwoFragment();
                    fragementTransaction.add(R.id.activity_layout, testTwoFragment);
                } else {
                    // 如果testTwoFragment不为空，则直接将它显示出来
                    fragementTransaction.show(testTwoFragment);
                }
                break;

            case 2:
                UtilAnimation.scaleView(iv_platform_data, R.mipmap.platform_date_blue);
                tv_platform_data.setTextColor(0xFF3696D3);
                if (testThreeFragment == null) {
                    // 如果testThreeFragment为空，则创建一个并添加到界面上
                    testThreeFragment = new TestThreeFragment();
                    fragementTransaction.add(R.id.activity_layout, testThreeFragment);

                } else {
                    // 如果testThreeFragment不为空，则直接将它显示出来
                    fragementTransaction.show(testThreeFragment);
                }
                break;

            case 3:
                tv_mine.setTextColor(0xFF3696D3);
                UtilAnimation.scaleView(ivMine, R.mipmap.me_image_blue);
                if (mineFragment == null) {
                    // 如果mineFragment为空，则创建一个并添加到界面上

                    mineFragment = new MineFragment();
                    fragementTransaction.add(R.id.activity_layout, mineFragment);
                } else {
                    // 如果mineFragment不为空，则直接将它显示出来
                    fragementTransaction.show(mineFragment);

                }
                break;
        }

        // One commit applies all the hides together with the single show or add.
        fragementTransaction.commit();
    }

    // 将所有的Fragment都置为隐藏状态。
    private void hideFragments(FragmentTransaction fragementTransaction) {
        if (testOneFragment != null) {
            // 如果testOneFragment不为空，则隐藏
            fragementTransaction.hide(testOneFragment);
        }
        if (testTwoFragment != null) {
            // 如果testTwoFragment不为空，则隐藏
            fragementTransaction.hide(testTwoFragment);
        }
        if (testThreeFragment != null) {
            // 如果testThreeFragment不为空，则隐藏
            fragementTransaction.hide(testThreeFragment);
        }

        if (mineFragment != null) {

            // 如果mineFragment不为空，则隐藏
            fragementTransaction.hide(mineFragment);

        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super.onKeyDown is not called for back, so exit alone decides whether the activity
        // finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);

    }

    public void exit() {
        // Press at 10000 ms: the toast shows and exitTime becomes 10000. Press at 11500: 1500 is
        // not over 2000, so the activity finishes. Press at 12500 instead: 2500 is over 2000, so
        // the toast shows again.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出" + getResources().getString(R.string.app_name), Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();

        } else {
            finish();
        }
    }

    /**
     * The line picked in the dialog. showCurrentLineIP and switchLine reset it to the stored line.
     */
    private int chooseLineIP = 2;

    private void switchLine() {
        // The dialog opens on the current line, so a choice left by a cancelled dialog is dropped.
        chooseLineIP = BaseApplication.getInstance().currentLineIP;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("切换线路");
        // The preselected index is currentLineIP - 1, so a stored line of 1 or 2 marks the first
        // or second item.
        builder.setSingleChoiceItems(new String[]{"线路一","线路二"}, BaseApplication.getInstance().currentLineIP - 1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {// which:0表示第一个选项
                if (which == 0) {
                    chooseLineIP = 1;
                } else if (which == 1) {
                    chooseLineIP = 2;
                }
            }
        });
        builder.setPositiveButton("确认选择", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();//关闭dialog
                // Confirming saves the line, updates the application's field and sets the same six
                // hosts that AppData.useLine sets for that line. These values have to stay in step
                // with it.
                if (chooseLineIP == 1) {
                    defaultSharedPreferencesEditor.putInt("currentLineIP", 1);
                    BaseApplication.getInstance().currentLineIP=1;
                    AppData.STU = "stu.training.example/";
                    AppData.WXPTU = "wxptu.training.example/";
                    AppData.CZTU = "cztu.training.example/";
                    AppData.JLYTU = "jlytu.training.example/";
                    AppData.MFSYTU = "mfsytu.training.example/";
                    AppData.AQSCTU = "aqsctu.training.example/";

                } else if (chooseLineIP == 2) {
            defaultSharedPreferencesEditor.putInt("currentLineIP", 2);
            BaseApplication.getInstance().currentLineIP=2;
            AppData.STU = "203.0.113.10:9190/";
            AppData.WXPTU = "203.0.113.10:9790/";
            AppData.CZTU = "203.0.113.10:9290/";
            AppData.JLYTU = "203.0.113.10:9490/";
            AppData.MFSYTU = "203.0.113.10:9590/";
            AppData.AQSCTU = "203.0.113.10:9690/";
        }
                // Writes the pending line number at once, then updates the drawer label to match.
                defaultSharedPreferencesEditor.commit();
                showCurrentLineIP();
            }
        });

        // Cancel only closes the dialog. Hosts, preference and label stay as they were, and the
        // next switchLine resets chooseLineIP.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {//取消
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();//关闭dialog
            }
        }).create().show();
    }

    private void showCurrentLineIP() {
        if (BaseApplication.getInstance().currentLineIP == 1) {
            menu_tv_switch_line.setText("切换线路(一)");
            chooseLineIP = 1;
        } else if (BaseApplication.getInstance().currentLineIP == 2) {
            menu_tv_switch_line.setText("切换线路(二)");
            chooseLineIP = 2;
        }
    }
}
