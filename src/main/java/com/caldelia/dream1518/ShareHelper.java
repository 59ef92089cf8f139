/*
 * Gives share code a new ShareResultHandler per call for reporting outcomes, and turns the
 * share_pic.jpg asset into an in-memory PNG byte array by decoding it and compressing it again.
 */
package com.caldelia.dream1518;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.umeng.api.c.d;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class ShareHelper {
    public static final d createShareListener(Context context) {
        return new ShareResultHandler(context);
    }

    // Loads the bundled share picture and re-encodes it as PNG bytes.
    public static byte[] loadSharePicture(Context context) {
        BufferedInputStream inputStream;
        try {
            inputStream = new BufferedInputStream(context.getAssets().open("share_pic.jpg"));
        } catch (IOException e) {
            e.printStackTrace();
            // A failure to open the asset is only logged, and decoding then goes ahead with a null
            // stream.
            inputStream = null;
        }
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        // The bytes are already copied out, so the bitmap can be recycled to free its pixel memory
        // early.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return byteArray;
    }
}
