package com.brasato.transportationclient;

import android.os.Looper;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: the stub server (fresh state per test) and waiting for work that other threads post back.
 * The surefire setting transport.server=127.0.0.1 points the app at it.
 */
public final class TestSupport {
    private TestSupport() {
    }

    public static void startServer() {
        StubServer.start();
        StubServer.reset();
        // ButterKnife's click debouncing is static: a re-enable left queued by an earlier test would keep
        // every @OnClick of this test disabled.
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (network replies arrive from xUtils' threads). */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (System.currentTimeMillis() < end) {
                runMainLooper();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }

    /**
     * Runs what is due on the main looper. A task that keeps posting itself while it waits for the clock (the
     * pull-to-refresh scroller), which Robolectric holds still, gets the clock moved on by a frame now and then
     * instead of looping for ever.
     */
    public static void runMainLooper() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 1; !looper.isIdle(); i++) {
            if (i % 200 == 0) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            }
            looper.runOneTask();
        }
    }

    /** Lets pending network work finish: idles the main looper for a while. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            runMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
