// Stand-in for uCrop (lucksiege fork, not served here): only the members this app calls; crops to a centred square, no editor UI.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class UCrop {
    // Result keys read by PictureSelector's com.luck.picture.lib.config.Crop.
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final String EXTRA_OUTPUT_CROP_ASPECT_RATIO = "com.yalantis.ucrop.CropAspectRatio";
    public static final String EXTRA_OUTPUT_IMAGE_WIDTH = "com.yalantis.ucrop.ImageWidth";
    public static final String EXTRA_OUTPUT_IMAGE_HEIGHT = "com.yalantis.ucrop.ImageHeight";
    public static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";
    public static final int RESULT_ERROR = 96;
    private static final int MAX_SIDE = 2048;

    private final Uri source;
    private final Uri destination;
    private Options options = new Options();
    private UCropImageEngine imageEngine;

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination);
    }

    public UCrop withOptions(Options options) {
        this.options = options;
        return this;
    }

    public void setImageEngine(UCropImageEngine engine) {
        this.imageEngine = engine;
    }

    /** Crops the source to a centred square JPEG at the destination, then reports to the fragment. */
    public void start(Context context, Fragment fragment, int requestCode) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Intent data = new Intent();
            int resultCode;
            try {
                int side = crop(context);
                data.putExtra(EXTRA_OUTPUT_URI, destination)
                        .putExtra(EXTRA_OUTPUT_CROP_ASPECT_RATIO, 1f)
                        .putExtra(EXTRA_OUTPUT_IMAGE_WIDTH, side)
                        .putExtra(EXTRA_OUTPUT_IMAGE_HEIGHT, side);
                resultCode = Activity.RESULT_OK;
            } catch (Exception e) {
                data.putExtra(EXTRA_ERROR, e);
                resultCode = RESULT_ERROR;
            }
            // No crop screen opens: the result is handed to the fragment's onActivityResult in a
            // main-thread post, and dropped if the fragment is not added; uCrop starts its crop
            // activity and replies when the user finishes.
            if (fragment.isAdded()) fragment.onActivityResult(requestCode, resultCode, data);
        });
    }

    private int crop(Context context) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open(context, source)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        // The user picks no area here: the output is the centred square of the image decoded at
        // the smallest power-of-two sample that keeps the longer side under 4096, e.g. a 5000 px
        // side gives sample 2, since 5000/4 = 1250 < 2048 ends the loop.
        decode.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (decode.inSampleSize * 2) >= MAX_SIDE) decode.inSampleSize *= 2;
        Bitmap bitmap;
        try (InputStream in = open(context, source)) {
            bitmap = BitmapFactory.decodeStream(in, null, decode);
        }
        if (bitmap == null) throw new IOException("Cannot decode " + source);
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        try (OutputStream out = "file".equals(destination.getScheme()) || destination.getScheme() == null
                ? new FileOutputStream(new File(destination.getPath()))
                : context.getContentResolver().openOutputStream(destination)) {
            if (out == null || !square.compress(Bitmap.CompressFormat.JPEG, 90, out)) throw new IOException("Cannot write " + destination);
        }
        return side;
    }

    private static InputStream open(Context context, Uri uri) throws IOException {
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) return new FileInputStream(uri.getPath());
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) throw new IOException("Cannot open " + uri);
        return in;
    }

    /** Crop screen options; this stand-in has no crop screen, so they are only kept. */
    public static class Options {
        private boolean forbidCropGifWebp;
        private boolean circleDimmedLayer;
        private boolean freeStyleCropEnabled;
        private boolean hideBottomControls;

        public void isForbidCropGifWebp(boolean forbid) { forbidCropGifWebp = forbid; }
        public void setCircleDimmedLayer(boolean isCircle) { circleDimmedLayer = isCircle; }
        public void setFreeStyleCropEnabled(boolean enabled) { freeStyleCropEnabled = enabled; }
        public void setHideBottomControls(boolean hide) { hideBottomControls = hide; }
    }
}
