// Stand-in for the LeCloud player SDK, not served by any registry: only the members this app calls.
// A plain view with no decoding and no network: a source "plays" on a clock. Rules:
// - setDataSource resets, then on the next main-looper turn the source is prepared: event 208 (PLAY_PREPARED).
// - the length is the "duration=<seconds>" field of the bundle's "vuid", else DEFAULT_LENGTH_MS.
// - onStart plays from the position reached; position advances with elapsed time (SystemClock.uptimeMillis),
//   checked every second; at the end event 202 (PLAY_COMPLETION) fires once.
// - onPause pauses; onResume resumes only what onPause paused; resetPlayer/onDestroy stop and forget the source.
package com.lecloud.sdk.videoview.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.FrameLayout;

import com.lecloud.sdk.videoview.IMediaDataVideoView;
import com.lecloud.sdk.videoview.VideoViewListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BaseMediaDataVideoView extends FrameLayout implements IMediaDataVideoView {
    /** Length of a source whose vuid names no duration: 10 minutes. */
    public static final long DEFAULT_LENGTH_MS = 10 * 60 * 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private VideoViewListener listener;
    private boolean prepared, playing, paused;
    private long positionMs, lengthMs, lastTick;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            advance();
            if (positionMs >= lengthMs) {
                playing = false;
                prepared = false;
                fire(202);
            } else {
                handler.postDelayed(this, Math.min(1000, lengthMs - positionMs));
            }
        }
    };

    public BaseMediaDataVideoView(Context context) {
        super(context);
    }

    @Override
    public void setVideoViewListener(VideoViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void setDataSource(final Bundle bundle) {
        resetPlayer();
        handler.post(new Runnable() {
            @Override
            public void run() {
                Matcher m = Pattern.compile("duration=(\\d+)").matcher(String.valueOf(bundle.getString("vuid")));
                lengthMs = m.find() ? Long.parseLong(m.group(1)) * 1000 : DEFAULT_LENGTH_MS;
                prepared = true;
                fire(208);
            }
        });
    }

    @Override
    public void resetPlayer() {
        handler.removeCallbacksAndMessages(null);
        prepared = playing = paused = false;
        positionMs = 0;
    }

    @Override
    public void onStart() {
        if (!prepared || playing) {
            return;
        }
        playing = true;
        paused = false;
        lastTick = SystemClock.uptimeMillis();
        handler.postDelayed(tick, Math.min(1000, lengthMs - positionMs));
    }

    @Override
    public void onResume() {
        if (paused) {
            onStart();
        }
    }

    @Override
    public void onPause() {
        if (playing) {
            advance();
            playing = false;
            paused = true;
            handler.removeCallbacks(tick);
        }
    }

    @Override
    public void onDestroy() {
        resetPlayer();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    private void advance() {
        if (playing) {
            long now = SystemClock.uptimeMillis();
            positionMs = Math.min(lengthMs, positionMs + now - lastTick);
            lastTick = now;
        }
    }

    private void fire(int event) {
        if (listener != null) {
            listener.onStateResult(event, new Bundle());
        }
    }
}
