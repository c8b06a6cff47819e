/*
 * Image and result helpers for the face check. getimage downsamples, straightens and recompresses
 * a picked photo into the cache directory, using rotateImage and compressImageToBytes. A shared
 * subject carries the face comparison outcome to subscribers obtained through getSubject.
 */
package com.allenex.lib.facecheck_module.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import com.allenex.lib.base_module.utils.ToastUtils;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CommonUtils {

    /**
     * 上传图片的大小上限
     */
    private static final int MAX_IMAGE_BYTES = 200 * 1024;
    /**
     * 压缩后图片的最长边
     */
    private static final int MAX_IMAGE_SIDE = 1280;

    /**
     * A PublishSubject passes values only to current subscribers; toSerialized lets producers on
     * different threads emit without overlapping deliveries.
     */
    private static final Subject<Boolean> subject = PublishSubject.<Boolean>create().toSerialized();

    /**
     * 人脸比对的结果
     */
    public static Subject<Boolean> getSubject() {
        return subject;
    }

    public static void CommonToast(String msg) {
        ToastUtils.showToast(msg);
    }

    /**
     * 压缩成jpg，质量逐步降低直到不超过上限
     */
    public static byte[] compressImageToBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (bitmap == null) {
            // A null bitmap yields an empty array rather than null.
            return out.toByteArray();
        }
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality drops in steps of 10 and stops at 10 even if the image is still too large.
        // Example: 350 KB at 100 and 260 KB at 90, then 190 KB at 80, which is returned.
        while (out.size() > MAX_IMAGE_BYTES && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }

    /**
     * 按照片的拍摄方向转正
     */
    public static Bitmap rotateImage(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return null;
        }
        int degree = 0;
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degree = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degree = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degree = 270;
            }
        } catch (IOException e) {
            // Unreadable metadata leaves the image as decoded.
            return bitmap;
        }
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Returns a new rotated bitmap, and filter true smooths the resampling.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 把选中的图片缩小、转正后存到缓存目录
     *
     * @return 缓存图片的路径，失败时为原路径
     */
    public static String getimage(String srcPath, Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A bounds-only pass fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeFile(srcPath, options);
        int side = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        // Powers of two keep the longest side at or below 1280. Example: 4000 by 3000 tries 4000,
        // 2000, then 1000, giving inSampleSize 4.
        while (side / options.inSampleSize > MAX_IMAGE_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = rotateImage(BitmapFactory.decodeFile(srcPath, options), srcPath);
        if (bitmap == null) {
            return srcPath;
        }
        // The timestamp keeps files from successive calls apart.
        File file = new File(context.getCacheDir(), "upphoto_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(compressImageToBytes(bitmap));
        } catch (IOException e) {
            return srcPath;
        }
        return file.getAbsolutePath();
    }
}
