// Stand-in for the LeCloud player SDK, not served by any registry: only the members this app calls.
package com.lecloud.sdk.videoview;

import android.os.Bundle;

import java.util.LinkedHashMap;

public interface VideoViewListener {
    /** event 208: prepared (the app answers with onStart()); 202: playback completed. */
    void onStateResult(int event, Bundle bundle);

    /** Never called by the stand-in: it has a single rate. */
    String onGetVideoRateList(LinkedHashMap<String, String> rateList);
}
