/*
 * Requests runtime permissions for an activity and reports the outcome by reflection to that
 * activity's methods marked @PermissionSuccess or @PermissionFail with a matching request code.
 * needPermission asks only for what is missing. The platform answers through the activity, and its
 * onRequestPermissionsResult has to forward to the method of the same name here before any marked
 * method runs. judgePermisson is a separate check-and-ask path that reports only through its
 * return value.
 */
package com.brasato.transportationclient.util.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.brasato.transportationclient.util.UtilToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限: 申请, 结果分发 (调用 @PermissionSuccess / @PermissionFail 标注的方法), 检查
 */
public class PermissionUtil {

    /**
     * 申请还没有授予的权限; 都已授予时直接执行 @PermissionSuccess(requestCode) 方法
     */
    public static void needPermission(Activity activity, int requestCode, String... permissions) {
        // Only permissions not yet granted are requested; if every one is already granted, the
        // success methods run at once, synchronously.
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            invoke(activity, requestCode, true);
        } else {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[denied.size()]), requestCode);
        }
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // granted starts true only for a non-empty result array, so a cancelled request with no
        // results counts as denied; [GRANTED, DENIED] also ends as false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        invoke(activity, requestCode, granted);
    }

    /**
     * 是否已有权限 "android.permission." + name; 没有时提示用户并重新申请.
     * Android 13 起 WRITE_EXTERNAL_STORAGE 不再授予也不再需要, 视为已有
     */
    public static boolean judgePermisson(Context context, String name) {
        String permission = "android.permission." + name;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && "WRITE_EXTERNAL_STORAGE".equals(name)) {
            return true;
        }
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        UtilToast.t("请先允许应用使用所需权限");
        if (context instanceof Activity) {
            // The request uses fixed code 0, and a context that is not an activity gets only the
            // toast. The method returns false either way, so the user's answer to this request
            // does not change the value returned.
            ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, 0);
        }
        return false;
    }

    private static void invoke(Object target, int requestCode, boolean success) {
        // getDeclaredMethods covers only the target's own class, not its superclasses. Each match
        // is called with no arguments after setAccessible, so private methods work but marked
        // methods must take no parameters.
        for (Method method : target.getClass().getDeclaredMethods()) {
            boolean match;
            if (success) {
                PermissionSuccess annotation = method.getAnnotation(PermissionSuccess.class);
                match = annotation != null && annotation.requestCode() == requestCode;
            } else {
                PermissionFail annotation = method.getAnnotation(PermissionFail.class);
                match = annotation != null && annotation.requestCode() == requestCode;
            }
            if (match) {
                try {
                    method.setAccessible(true);
                    method.invoke(target);
                } catch (Exception e) {
                    // A method that throws or cannot be called is only printed, not rethrown, and
                    // the other matches still run.
                    e.printStackTrace();
                }
            }
        }
    }
}
