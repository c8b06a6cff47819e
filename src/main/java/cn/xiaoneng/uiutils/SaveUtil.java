/*
 * Copies a local picture or video file into the shared media collection. Each public entry point
 * rejects a null file and asks insertFileIntoMediaStore to create a new media row, with the JPEG
 * or MP4 MIME type chosen by a boolean. It then hands the returned content Uri to SaveFile, which
 * opens the Uri for writing and streams the file's bytes through copy. Failures are logged or
 * printed and reported as false instead of thrown. True means the whole copy finished and the
 * streams were closed.
 */
package cn.xiaoneng.uiutils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import cn.xiaoneng.utils.NtLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SaveUtil {
    public static boolean SavePictureFile(Context context, File file) {
        if (file == null) {
            return false;
        }
        // Passing true selects the image collection and the "image/jpeg" type.
        return SaveFile(context, file, insertFileIntoMediaStore(context, file, true));
    }
    public static boolean SaveVideoFile(Context context, File file) {
        if (file == null) {
            return false;
        }
        return SaveFile(context, file, insertFileIntoMediaStore(context, file, false));
    }
    /**
     * The url comes from insertFileIntoMediaStore, where null means the media row could not be
     * created.
     */
    private static boolean SaveFile(Context context, File sFile, Uri url) {
        if (url == null) {
            NtLog.i_ui("url is null");
            return false;
        }
        NtLog.i_ui("SaveFile: " + sFile.getName());
        ContentResolver contentResolver = context.getContentResolver();
        ParcelFileDescriptor parcelFileDescriptor = null;
        try {
            // Mode "w" opens the Uri write-only. A FileNotFoundException leaves the descriptor
            // null, which the check below turns into false.
            parcelFileDescriptor = contentResolver.openFileDescriptor(url, "w");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (parcelFileDescriptor == null) {
            NtLog.i_ui("parcelFileDescriptor is null");
            return false;
        }
        FileOutputStream fileOutputStream = new FileOutputStream(parcelFileDescriptor.getFileDescriptor());
        FileInputStream fileInputStream;
        try {
            // If the source cannot be opened, the output stream is closed here before returning
            // false, because the finally block below only guards the copy.
            fileInputStream = new FileInputStream(sFile);
        } catch (FileNotFoundException e2) {
            NtLog.i_ui(e2.toString());
            try {
                fileOutputStream.close();
            } catch (IOException e) {
                NtLog.i_ui(e.toString());
            }
            return false;
        }
        try {
            copy(fileInputStream, fileOutputStream);
        } catch (IOException e) {
            NtLog.i_ui(e.toString());
            return false;
        } finally {
            try {
                fileOutputStream.close();
            } catch (IOException e) {
                NtLog.i_ui(e.toString());
            }
            try {
                fileInputStream.close();
            } catch (IOException e) {
                NtLog.i_ui(e.toString());
            }
        }
        return true;
    }
    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Reads in 4096-byte chunks. For example, a 10000-byte file reads 4096, 4096 and 1808
        // bytes, then -1 ends the loop. Only the bytes read in each pass are written, so the last
        // partial chunk carries no stale data.
        final byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        out.flush();
    }
    /**
     * Returns the new row's content Uri, or null if the insert threw (the exception is printed) or
     * returned null.
     */
    private static Uri insertFileIntoMediaStore(Context context, File image, boolean isPic) {
        Uri uri = null;
        final ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, image.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, isPic ? "image/jpeg" : "video/mp4");
        // DATE_TAKEN is set from the file's lastModified time, in milliseconds since the epoch,
        // and only on Android 10 (Q) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.DATE_TAKEN, image.lastModified());
        }
        try {
            uri = context.getContentResolver().insert(isPic?MediaStore.Images.Media.EXTERNAL_CONTENT_URI:MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uri;
    }
}
