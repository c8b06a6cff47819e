/*
 * Grabs a still frame from a video by creating android.media.MediaMetadataRetriever through
 * reflection, pointing it at the given Uri and calling its no-argument getFrameAtTime. Any
 * exception along the way is printed and leaves the result null.
 */
package com.allenex.app.core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.lang.reflect.Method;

public class MediaUtil {

    // 利用反射技术调用方法
    public static Bitmap getVideoFirstFrame(Context context, Uri videoUri) {
        Bitmap b = null;
        Class<?> MediaMetadataRetriever = null;
        Object object = null;
        try {
            MediaMetadataRetriever = Class
                    .forName("android.media.MediaMetadataRetriever");
            // 调用MediaMetadataRetriever的构造方法
            object = MediaMetadataRetriever.newInstance();
            // 找到MediaMetadataRetriever的方法
            Method setDataSourcemethod = Class.forName(
                    "android.media.MediaMetadataRetriever").getMethod(
                    "setDataSource", Context.class, Uri.class);
            setDataSourcemethod.invoke(object, context, videoUri);
            Method getFrameAtTimeMethod = Class.forName(
                    "android.media.MediaMetadataRetriever").getMethod(
                    "getFrameAtTime");
            // The returned object is cast to Bitmap, and a null from the call passes through as a
            // null result.
            Object obj = getFrameAtTimeMethod.invoke(object);
            b = (Bitmap) obj;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b;
    }
}
