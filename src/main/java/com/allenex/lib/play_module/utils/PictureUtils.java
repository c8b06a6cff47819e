/*
 * Shrinks a bitmap to JPEG bytes for upload.
 */
package com.allenex.lib.play_module.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 上传前压缩图片
 */
public class PictureUtils {

    private static final int MAX_BYTES = 300 * 1024;

    /**
     * 压缩为JPEG，质量逐步降低直到不超过300K
     */
    public static byte[] compressImageToBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality steps through 90, 80 and so on down to 10, so there are at most nine encodings;
        // at quality 10 the result is returned even if it is still over 300 KB.
        while (out.size() > MAX_BYTES && quality > 10) {
            // reset discards the previous attempt, so the size check sees only the new encoding.
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }
}
