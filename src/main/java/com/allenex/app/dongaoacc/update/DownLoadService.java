/*
 * Downloads one file per intent on the IntentService worker thread and writes it to update.apk in
 * the external cache directory, replacing any earlier copy. It broadcasts downloadComplete with
 * downloadState 0 before the request and state 1 after it. The second broadcast always carries the
 * success flag and the file path. Percent progress goes to the optional ResultReceiver.
 */
package com.allenex.app.dongaoacc.update;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.allenex.lib.base_module.http.HostRedirectInterceptor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载新版本安装包：进度发给receiver（8344，progress），开始与结束发本地广播downloadComplete
 */
public class DownLoadService extends IntentService {

    public static final int UPDATE_PROGRESS = 8344;

    public DownLoadService() {
        super("DownLoadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String url = intent.getStringExtra("download_url");
        ResultReceiver receiver = intent.getParcelableExtra("receiver");
        broadcast(new Intent("downloadComplete").putExtra("downloadState", 0));
        File apk = new File(getExternalCacheDir(), "update.apk");
        boolean success = false;
        Request request = new Request.Builder().url(HostRedirectInterceptor.redirect(url)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (response.isSuccessful()) {
                // contentLength is -1 when the size is unknown; the total > 0 check below then
                // skips progress updates instead of dividing by it.
                long total = response.body().contentLength();
                long done = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(apk)) {
                    for (int len = in.read(buffer); len != -1; len = in.read(buffer)) {
                        out.write(buffer, 0, len);
                        done += len;
                        if (receiver != null && total > 0) {
                            Bundle data = new Bundle();
                            // Multiplies in long before dividing; for example, 2,048,000 of
                            // 8,192,000 bytes gives 25.
                            data.putInt("progress", (int) (done * 100 / total));
                            receiver.send(UPDATE_PROGRESS, data);
                        }
                    }
                }
                // Reached only when the body was copied to its end; any exception along the way
                // leaves success false.
                success = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also sent on failure, so a listener has to check downloadSuc before using the path.
        broadcast(new Intent("downloadComplete").putExtra("downloadState", 1)
                .putExtra("downloadSuc", success).putExtra("downloadFile", apk.getAbsolutePath()));
    }

    private void broadcast(Intent intent) {
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }
}
