/*
 * Static helpers with no shared state, covering package version info, Glide image loading with a
 * default image, a clear icon tied to an EditText, time strings, and JPEG-to-Base64 encoding.
 */
package com.brasato.transportationclient.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.brasato.transportationclient.R;
import com.bumptech.glide.Glide;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 常用工具: 版本号, 图片加载, 输入框清除, 时间格式, Bitmap 转 Base64
 */
public class Tools {

    /**
     * 版本号 (versionCode) 的字符串形式
     */
    public static String getVerID(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Returns versionCode as text, so 12 gives "12"; returns "" when the package lookup fails.
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    /**
     * Looks up the app's own package info. The exception path returns null, which both callers
     * turn into an empty string.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 加载网络图片
     */
    public static void imageLoader(ImageView imageView, String url) {
        // The default image shows while the picture loads and again if the load fails.
        Glide.with(imageView.getContext()).load(url)
                .placeholder(R.mipmap.default_image)
                .error(R.mipmap.default_image)
                .into(imageView);
    }

    /**
     * 加载头像, 无图或失败时显示默认头像
     */
    public static void imageLoaderForHead(ImageView imageView, String url) {
        // Same as imageLoader, except dontAnimate skips Glide's default fade-in.
        Glide.with(imageView.getContext()).load(url)
                .placeholder(R.mipmap.default_image)
                .error(R.mipmap.default_image)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * 输入框有内容时显示清除图标, 点击图标清空输入框
     */
    public static void ClearEditText(final EditText editText, final ImageView clearIcon) {
        // Sets the icon once for text already present, because the watcher fires only on later
        // changes.
        clearIcon.setVisibility(TextUtils.isEmpty(editText.getText()) ? View.GONE : View.VISIBLE);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the setText("") from the icon, which hides the
                // icon again.
                clearIcon.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        clearIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });
    }

    /**
     * 秒数转为 HH:mm:ss
     */
    public static String getTime(int seconds) {
        // Integer math splits the seconds: 3725 gives 3725/3600 = 1 hour, 3725%3600/60 = 2 minutes
        // and 3725%60 = 5 seconds, which prints 01:02:05. Hours do not wrap at 24.
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * 以当前时间命名照片: yyyyMMddHHmmss
     */
    public static String getDataTimePhoto() {
        // Creates a new formatter on each call; two calls within the same second return the same
        // name.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
    }

    /**
     * Bitmap 压缩为 JPEG 后转 Base64
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 gives the largest JPEG, and NO_WRAP keeps the Base64 output on a single
        // line.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
