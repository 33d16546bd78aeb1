// Stand-in for Umeng push (com.umeng.message), not served by any registry: only the members this app calls.
// The push service is not rebuilt, so it does nothing.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static final PushAgent INSTANCE = new PushAgent();

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public void onAppStart() {
    }
}
