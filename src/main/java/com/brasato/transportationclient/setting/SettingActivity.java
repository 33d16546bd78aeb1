/*
 * Settings screen that shows the size of the app's cache directory and the current server line,
 * and routes each row tap through onClick. The cache row measures and deletes the cache tree
 * recursively. Sign-out clears the stored login, broadcasts an exit action and opens the welcome
 * screen. Several rows open web pages, and feedback is sent through the settings controller. Line
 * switching keeps a pending choice in a field until it is confirmed, then applies it to AppData,
 * the application object and the default preferences.
 */
package com.brasato.transportationclient.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasato.transportationclient.R;
import com.brasato.transportationclient.base.BaseActivity;
import com.brasato.transportationclient.base.BaseApplication;
import com.brasato.transportationclient.bean.BaseResult;
import com.brasato.transportationclient.common.AppData;
import com.brasato.transportationclient.setting.controller.SettingContronller;
import com.brasato.transportationclient.util.QuitLogin;
import com.brasato.transportationclient.util.UtilToast;
import com.brasato.transportationclient.welcome.WelcomeActivity;

import java.io.File;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {

    RelativeLayout mSetRlClearCache;
    RelativeLayout mSetRlSignOut;
    TextView mSetTvCoachSize;
    RelativeLayout mSetRlCommonQuestion;
    RelativeLayout mSetRlOperatingGuide;
    RelativeLayout mSetRlComplaintFeedback;
    RelativeLayout mSetRlContactUs;
    RelativeLayout mSetRlAboutUs;
    TextView mSetTvCurrentLine;
    RelativeLayout mSetRlLineSwitching;

    private SettingContronller mSettingContronller;
    /**
     * The line picked in the switch dialog, 1 or 2. It stays pending until the confirm button
     * applies it.
     */
    private int chooseLineIP;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        setTitle("设置", 0, 0, null);
        mSettingContronller = new SettingContronller(this);
        // Both labels are filled once here, and filled again after the action that changes each of
        // them.
        showCacheSize();
        showCurrentLineIP();
    }

    /**
     * Dispatches on the tapped view's id; ids not listed here do nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.set_rl_clear_cache:       //清除缓存
                // Deletes the cache contents but keeps the cache directory itself, then measures
                // again so the label shows whatever is left.
                clearDir(getCacheDir());
                showCacheSize();
                UtilToast.t("缓存已清除");
                break;
            case R.id.set_rl_sign_out:          //退出登录
                // Clears the stored login first, then sends the exit broadcast to receivers of
                // that action, then opens the welcome screen.
                QuitLogin.clientQuit(this);
                sendBroadcast(new Intent("action.exit"));
                intentLeftToRight(WelcomeActivity.class);
                break;
            case R.id.set_rl_common_question:   //常见问题
                intentWebView("常见问题", AppData.HTML_COMMON_PROBLEM);
                break;
            case R.id.set_rl_operating_guide:   //操作指南
                intentWebView("操作指南", AppData.YHXZ);
                break;
            case R.id.set_rl_complaint_feedback://投诉反馈
                showFeedbackDialog();
                break;
            case R.id.set_rl_contact_us:        //联系我们
                intentWebView("联系我们", AppData.kefuUrl);
                break;
            case R.id.set_rl_about_us:          //关于我们
                intentWebView("关于我们", AppData.HTML_ABOUT_US);
                break;
            case R.id.set_rl_line_switching:    //切换线路
                switchLine();
                break;
        }
    }

    /**
     * Reports any result as a successful feedback submission without looking at its contents.
     */
    @Override
    public void getData(BaseResult result) {
        UtilToast.t("提交成功，感谢您的反馈");
    }

    private void showFeedbackDialog() {
        // Inflated without a parent because the AlertDialog hosts this view. The two fields are
        // final so the submit listener can read them when the button is pressed.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_feedback, null);
        final EditText message = (EditText) view.findViewById(R.id.feedback_edt_message);
        final EditText contactWay = (EditText) view.findViewById(R.id.feedback_edt_contact_way);
        new AlertDialog.Builder(this).setTitle("投诉反馈").setView(view)
                .setPositiveButton("提交", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both texts are trimmed, and empty input is still sent because nothing
                        // checks it before the request.
                        mSettingContronller.netWorkAddSuggestion(message.getText().toString().trim(), contactWay.getText().toString().trim());
                    }
                })
                .setNegativeButton("取消", null).show();
    }

    private void showCacheSize() {
        // formatFileSize turns the byte count into a readable unit, so about 2,000,000 bytes shows
        // as roughly 2 MB.
        mSetTvCoachSize.setText(Formatter.formatFileSize(this, sizeOf(getCacheDir())));
    }

    /**
     * Sums file lengths over the whole tree, and a directory entry itself adds nothing. When
     * listFiles returns null, the entry counts as zero. For example, a folder holding a 100-byte
     * file and a subfolder with a 50-byte file gives 150.
     */
    private long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += sizeOf(f);
            }
        }
        return size;
    }

    /**
     * Works depth first, so each entry's children are removed before the entry itself, because
     * File.delete fails on a directory that is not empty. dir itself is never deleted, and delete
     * results are ignored, so entries that fail to delete stay behind.
     */
    private void clearDir(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                clearDir(f);
                f.delete();
            }
        }
    }

    private void switchLine() {
        // Starts the pending choice at the current line, so confirming without a tap keeps the
        // current line.
        chooseLineIP = BaseApplication.getInstance().currentLineIP;
        new AlertDialog.Builder(this).setTitle("切换线路")
                .setSingleChoiceItems(new String[]{"线路一", "线路二"}, chooseLineIP - 1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        chooseLineIP = which + 1;
                    }
                })
                .setPositiveButton("确认选择", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Applies the line in three places: AppData, the in-memory value that the
                        // label reads, and the saved preference under currentLineIP. commit writes
                        // it synchronously. Cancel drops the pending choice, and the next opening
                        // reads the current line again.
                        AppData.useLine(chooseLineIP);
                        BaseApplication.getInstance().currentLineIP = chooseLineIP;
                        defaultSharedPreferencesEditor.putInt("currentLineIP", chooseLineIP).commit();
                        showCurrentLineIP();
                    }
                })
                .setNegativeButton("取消", null).show();
    }

    private void showCurrentLineIP() {
        // Any value other than 1 is shown as line two.
        mSetTvCurrentLine.setText(BaseApplication.getInstance().currentLineIP == 1 ? "线路一" : "线路二");
    }
}
