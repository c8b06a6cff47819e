/*
 * Fetches a URL's body as text using a shared OkHttpClient with HostRedirectInterceptor installed,
 * and delivers the result to an AjaxCallback on the main thread.
 */
package com.allenex.lib.play_module.utils;

import android.os.Handler;
import android.os.Looper;

import com.allenex.app.core.aquery.callback.AjaxCallback;
import com.allenex.app.core.aquery.callback.AjaxStatus;
import com.allenex.lib.base_module.http.HostRedirectInterceptor;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 取m3u8文件的文本
 */
public class ApiClient {

    /**
     * One static client for all calls, so its connection pool and threads are shared.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new HostRedirectInterceptor()).build();

    public static void getM3u8File(String url, AjaxCallback<String> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure, the callback gets null content and a fixed status of -101
                // instead of an HTTP code.
                main.post(() -> callback.callback(url, null, new AjaxStatus(-101)));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String content;
                try {
                    // The body is read on OkHttp's worker thread before posting, which keeps
                    // blocking I/O off the main thread.
                    content = response.body() == null ? null : response.body().string();
                } catch (IOException e) {
                    // A failed body read goes down the same failure path, so the callback still
                    // fires exactly once.
                    onFailure(call, e);
                    return;
                }
                int code = response.code();
                // Non-2xx responses still deliver their body and real code, so callers must check
                // the status.
                main.post(() -> callback.callback(url, content, new AjaxStatus(code)));
            }
        });
    }
}
