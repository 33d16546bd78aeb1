// Stand-in for the LeCloud player SDK, not served by any registry: only the members this app calls.
package com.lecloud.skin.ui.utils;

import android.content.Context;

public class ScreenUtils {
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
