// Stand-in for the Aliyun player SDK, not served by any registry: only the members this app calls.
// A plain view with no decoding and no network: a source "plays" on a clock. Rules:
// - setLocalSource prepares on the next main-looper turn: onPrepared, then (autoPlay) playback starts.
// - the length is the "duration=<seconds>" field of the source URI, else DEFAULT_LENGTH_MS.
// - a seekTo made before the source is set is kept and becomes the start position.
// - while playing, position advances with elapsed time (SystemClock.uptimeMillis); every second onInfo reports
//   CurrentPosition (ms); at the end onInfo reports the length, then onCompletion fires once.
// - onStop pauses, onResume resumes, onDestroy releases. No key is consumed: onKeyDown returns true so that
//   the activity's own onKeyDown (which ANDs with it) runs.
package com.aliyun.player.alivcplayerexpand.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.source.UrlSource;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AliyunVodPlayerView extends FrameLayout {
    /** Length of a source whose URI names no duration: 10 minutes. */
    public static final long DEFAULT_LENGTH_MS = 10 * 60 * 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private IPlayer.OnPreparedListener onPreparedListener;
    private IPlayer.OnCompletionListener onCompletionListener;
    private IPlayer.OnInfoListener onInfoListener;
    private boolean autoPlay, prepared, playing;
    private long seekMs, positionMs, lengthMs, lastTick;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            advance();
            boolean end = positionMs >= lengthMs;
            if (onInfoListener != null) {
                onInfoListener.onInfo(new InfoBean(InfoCode.CurrentPosition, positionMs));
            }
            if (end) {
                playing = false;
                prepared = false;
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion();
                }
            } else {
                handler.postDelayed(this, Math.min(1000, lengthMs - positionMs));
            }
        }
    };

    public AliyunVodPlayerView(Context context) {
        super(context);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void enableNativeLog() {
    }

    public void setCacheConfig(CacheConfig cacheConfig) {
    }

    public void setOnPreparedListener(IPlayer.OnPreparedListener l) {
        onPreparedListener = l;
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener l) {
        onCompletionListener = l;
    }

    public void setOnInfoListener(IPlayer.OnInfoListener l) {
        onInfoListener = l;
    }

    public void seekTo(int ms) {
        if (!prepared) {
            seekMs = ms;
            return;
        }
        advance();
        positionMs = Math.max(0, Math.min(ms, lengthMs));
    }

    public void setLocalSource(final UrlSource source) {
        onDestroy();
        handler.post(new Runnable() {
            @Override
            public void run() {
                Matcher m = Pattern.compile("duration=(\\d+)").matcher(String.valueOf(source.getUri()));
                lengthMs = m.find() ? Long.parseLong(m.group(1)) * 1000 : DEFAULT_LENGTH_MS;
                positionMs = Math.max(0, Math.min(seekMs, lengthMs));
                seekMs = 0;
                prepared = true;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared();
                }
                if (autoPlay) {
                    onResume();
                }
            }
        });
    }

    public void onResume() {
        if (!prepared || playing) {
            return;
        }
        playing = true;
        lastTick = SystemClock.uptimeMillis();
        handler.postDelayed(tick, Math.min(1000, lengthMs - positionMs));
    }

    public void onStop() {
        if (playing) {
            advance();
            playing = false;
            handler.removeCallbacks(tick);
        }
    }

    public void onDestroy() {
        onStop();
        prepared = false;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }

    private void advance() {
        if (playing) {
            long now = SystemClock.uptimeMillis();
            positionMs = Math.min(lengthMs, positionMs + now - lastTick);
            lastTick = now;
        }
    }
}
