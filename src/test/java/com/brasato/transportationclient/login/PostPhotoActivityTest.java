/*
 * Drives the photo upload screen in Robolectric against the stub server. setUp starts the server,
 * grants permissions, logs in as a type-1 student and opens the screen with the intent that login
 * returns. It also keeps that student's record from StubServer, and the tests read its simg field
 * after acting. One test plays the camera: it writes a picture to the path the screen asked for,
 * returns the result, checks the preview, posts it and checks the stored upload. The other test
 * posts without a picture.
 */
package com.brasato.transportationclient.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.brasato.transportationclient.R;
import com.brasato.transportationclient.TestSupport;
import com.brasato.transportationclient.mine.AllBigClassActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import stubserver.Data;
import stubserver.StubServer;

import static com.brasato.transportationclient.login.LoginSteps.slowClick;
import static com.brasato.transportationclient.login.LoginSteps.login;
import static com.brasato.transportationclient.login.LoginSteps.nextStarted;
import static com.brasato.transportationclient.login.LoginSteps.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode is what makes preview.draw produce real pixels and BitmapFactory decode the
 * stored JPEG, so both the colour check and the size check depend on it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PostPhotoActivityTest {
    private PostPhotoActivity screen;
    private Data.Student student;

    @Before
    public void setUp() {
        TestSupport.startServer();
        LoginSteps.grantPermissions();
        screen = open(PostPhotoActivity.class, login(1, LoginTest.S102));
        student = StubServer.student(1, LoginTest.S102);
    }

    @Test
    public void photoIsTakenCompressedAndUploaded() throws Exception {
        slowClick(screen.findViewById(R.id.bt_take_photo));
        Intent capture = nextStarted();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // Plays the camera: a 1600x1200 solid red JPEG is written to the file named by the
        // EXTRA_OUTPUT Uri that the screen put in its capture intent.
        Bitmap camera = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        camera.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
            camera.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries null data, so the screen can only find the picture through the output
        // Uri it chose itself.
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null);
        // The round preview shows the taken (red) picture.
        View preview = screen.findViewById(R.id.image);
        // The bitmap is sized to the preview's laid-out size, and the preview is redrawn into it
        // on each poll, because the picture loads asynchronously.
        Bitmap shown = Bitmap.createBitmap(preview.getWidth(), preview.getHeight(), Bitmap.Config.ARGB_8888);
        TestSupport.waitFor(() -> {
            preview.draw(new Canvas(shown));
            // Only the centre pixel is checked, because a round preview can leave the corners
            // unpainted; the loose thresholds allow for JPEG colour drift.
            int center = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
            return Color.red(center) > 200 && Color.green(center) < 60 && Color.blue(center) < 60;
        });
        slowClick(screen.findViewById(R.id.bt_post));
        assertEquals(AllBigClassActivity.class.getName(), LoginSteps.waitForStart().getComponent().getClassName());
        assertTrue(student.simg.startsWith("upload/"));
        byte[] stored = StubServer.file(student.simg);
        Bitmap uploaded = BitmapFactory.decodeByteArray(stored, 0, stored.length);
        // 1600x1200 in, 800x600 stored: the uploaded picture is half size on each side and keeps
        // the 4:3 ratio.
        assertEquals(800, uploaded.getWidth());
        assertEquals(600, uploaded.getHeight());
    }

    @Test
    public void uploadingWithoutAPhotoAsksForOne() throws Exception {
        slowClick(screen.findViewById(R.id.bt_post));
        assertEquals("请拍摄一张人脸照片", ShadowToast.getTextOfLatestToast());
        // The 300 ms wait gives any stray request time to reach the server before the test checks
        // that simg is still empty and that no screen was started.
        TestSupport.settle(300);
        assertEquals("", student.simg);
        assertNull(nextStarted());
    }
}
