// Stand-in for the LeCloud player SDK, not served by any registry: only the members this app calls.
package com.lecloud.skin.videoview.vod;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import com.lecloud.sdk.videoview.base.BaseMediaDataVideoView;

public class UIVodVideoView extends BaseMediaDataVideoView {
    public final UICon letvVodUICon = new UICon();

    public UIVodVideoView(Context context) {
        super(context);
    }

    /** The stand-in has no controls of its own: "full screen" is the landscape orientation. */
    public class UICon {
        public boolean isFullScreen() {
            return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        }

        public void setRequestedOrientation(int orientation, View view) {
            if (view.getContext() instanceof Activity) {
                ((Activity) view.getContext()).setRequestedOrientation(orientation);
            }
        }
    }
}
