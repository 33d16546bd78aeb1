// Stand-in for TakePhoto (com.jph.takephoto), not served by any registry: only the members this app calls.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.compress.CompressImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Starts the camera (or the system picker) for a result, and on the result hands the picture, compressed
 * when compression is enabled, to the listener. The compression runs on the thread that delivers the result.
 */
public class TakePhotoImpl implements TakePhoto {
    private static final int REQUEST_CAPTURE = 3001;
    private static final int REQUEST_PICK = 3002;

    private final Activity activity;
    private final TakeResultListener listener;
    private Uri outPutUri;
    private CompressConfig compressConfig;
    private TakePhotoOptions options = new TakePhotoOptions.Builder().create();

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outPutUri = savedInstanceState.getParcelable("takephoto_uri");
            compressConfig = (CompressConfig) savedInstanceState.getSerializable("takephoto_compress");
            options = new TakePhotoOptions.Builder().setCorrectImage(savedInstanceState.getBoolean("takephoto_correct")).create();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("takephoto_uri", outPutUri);
        outState.putSerializable("takephoto_compress", compressConfig);
        outState.putBoolean("takephoto_correct", options.isCorrectImage());
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        this.outPutUri = outPutUri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The library turns a file URI into a FileProvider URI on newer Android versions before
        // handing it to the camera. This stub passes the given URI to the camera unchanged.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        start(intent, REQUEST_CAPTURE);
    }

    @Override
    public void onPickFromGallery() {
        start(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK);
    }

    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(new TResult(null, null), e.getMessage());
        }
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // No progress dialog: the compression is done before the result callback, on the same thread.
        compressConfig = config;
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        this.options = options;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_PICK) return;
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        String original = null;
        String compressed = null;
        try {
            File raw;
            if (requestCode == REQUEST_CAPTURE) {
                raw = new File(outPutUri.getPath());
            } else {
                // The picked picture is copied into the app's cache, where it may be compressed in place.
                File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
                raw = new File(dir, System.currentTimeMillis() + ".jpg");
                copy(activity.getContentResolver().openInputStream(data.getData()), raw);
            }
            original = raw.getPath();
            if (!raw.isFile() || raw.length() == 0) throw new IOException("no picture at " + raw);
            if (compressConfig != null) {
                compressed = CompressImage.compress(raw, compressConfig, options.isCorrectImage());
            }
        } catch (Exception e) {
            listener.takeFail(new TResult(original, null), e.toString());
            return;
        }
        listener.takeSuccess(new TResult(original, compressed));
    }

    private static void copy(InputStream in, File file) throws IOException {
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } finally {
            in.close();
            out.close();
        }
    }
}
