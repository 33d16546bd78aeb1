/*
 * Drives a simulated launch. It builds the launcher activity, then repeatedly advances the main
 * looper, taps through the guide and builds whatever activity the current one started, until
 * nothing new is started or five steps have passed. The screen it ends on is left to settle, its
 * visible texts are printed depth-first, and its decor view is drawn into a PNG.
 */
package com.brasato.transportationclient;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brasato.transportationclient.welcome.GuidActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (mvn -q -B test -Dtest=StartApp): starts the app as Android would, its
 * Application and the launcher activity of the manifest, against the stub server; follows the screens it opens
 * (tapping the first-run guide's button), prints the texts of the screen reached and saves target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestSupport.startServer();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = open(launch);
        // Five steps bound the chain. Welcome to guide to home takes three: the third step finds
        // no next activity and breaks.
        for (int i = 0; i < 5; i++) {
            // Two seconds of simulated time pass the welcome screen's 1.5-second delay, so its
            // runnable runs within this call.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            if (activity instanceof GuidActivity) {
                activity.findViewById(R.id.guid_btn_enter).performClick();
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Started intents without a component are drained one by one until a real screen or
            // null is left.
            while (next != null && next.getComponent() == null) { // permission requests
                next = shadowOf(activity).getNextStartedActivity();
            }
            if (next == null) {
                break;
            }
            activity = open(next);
        }
        // Waiting in real time lets replies handled on other threads reach the final screen before
        // it is captured.
        TestSupport.settle(2000);
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getName());
        printTexts(root);
        // The bitmap takes the decor view's laid-out size, so the picture matches the screen as it
        // was drawn.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screen.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // The activity class comes from the intent's explicit component. setup runs it through
        // create, start and resume and makes it visible, and the intent is passed on so its extras
        // arrive.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void printTexts(View view) {
        // An invisible view hides its whole subtree, so children of a hidden group are not printed
        // even if they are set visible themselves.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
