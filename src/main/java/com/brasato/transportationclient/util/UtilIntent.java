/*
 * Starts and closes activities with paired enter and exit transition animations, optionally
 * passing a Bundle of extras. The shorter overloads fill in default animations or a null bundle
 * and hand off to the five-argument intentDIYLeftToRight or to intentResultDIY, which build an
 * explicit Intent for the target class. Each overridePendingTransition call comes right after
 * startActivity, startActivityForResult or finish, because it only applies to the transition that
 * call just began.
 */
package com.brasato.transportationclient.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brasato.transportationclient.R;

/**
 * 页面跳转工具: 启动/关闭页面并设置切换动画
 */
public class UtilIntent {

    public static void intentDIYLeftToRight(Activity activity, Class<?> cls) {
        intentDIYLeftToRight(activity, cls, null, R.anim.util_in_from_right, R.anim.util_out_to_left);
    }

    public static void intentDIYLeftToRight(Activity activity, Class<?> cls, Bundle bundle) {
        intentDIYLeftToRight(activity, cls, bundle, R.anim.util_in_from_right, R.anim.util_out_to_left);
    }

    public static void intentDIYLeftToRight(Activity activity, Class<?> cls, int enterAnim, int exitAnim) {
        intentDIYLeftToRight(activity, cls, null, enterAnim, exitAnim);
    }

    /**
     * All other plain-start overloads end up here; a null bundle adds no extras.
     */
    public static void intentDIYLeftToRight(Activity activity, Class<?> cls, Bundle bundle, int enterAnim, int exitAnim) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
        // Must follow startActivity: it replaces the default animation of the transition just
        // requested.
        activity.overridePendingTransition(enterAnim, exitAnim);
    }

    public static void intentDIYBottomToTop(Activity activity, Class<?> cls) {
        intentDIYBottomToTop(activity, cls, null);
    }

    public static void intentDIYBottomToTop(Activity activity, Class<?> cls, Bundle bundle) {
        // Reuses the general launcher with the bottom-entry animation; util_stay as the exit keeps
        // the calling screen still underneath.
        intentDIYLeftToRight(activity, cls, bundle, R.anim.util_in_from_bottom, R.anim.util_stay);
    }

    public static void intentResultDIY(Activity activity, Class<?> cls, int requestCode) {
        intentResultDIY(activity, cls, null, requestCode);
    }

    public static void intentResultDIY(Activity activity, Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The requestCode comes back to the caller's onActivityResult, which Android only calls
        // when the code is zero or greater.
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.util_in_from_right, R.anim.util_out_to_left);
    }

    /**
     * No override follows, so the system default transition plays.
     */
    public static void intentDIY(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    public static void finishDIY(Activity activity) {
        activity.finish();
    }

    public static void finishDIYLeftToRight(Activity activity) {
        activity.finish();
        // Reverses the launch pair (enter from left, exit to right), so closing mirrors a
        // left-to-right opening.
        activity.overridePendingTransition(R.anim.util_in_from_left, R.anim.util_out_to_right);
    }

    public static void finishDIYBottomToTop(Activity activity) {
        activity.finish();
        activity.overridePendingTransition(R.anim.util_stay, R.anim.util_out_to_bottom);
    }
}
