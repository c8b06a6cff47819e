/*
 * Fetches an HLS playlist from a list of mirror URLs and serves the playlist, its key and its
 * segments straight onto a client socket as hand-built HTTP responses. parseStart runs
 * requestM3u8Info on the executor, which downloads the playlist and stores its segment list in
 * m3u8Info. writeTs looks segments up in that list, so parsing must have finished first.
 * getResponse tries the URLs in order, and when a later one answers it reverses the playlist and
 * segment URL lists. Fetch failures go to OnM3u8DownloadListener, while parse results and logs
 * reach OnParseM3u8Listener through a main-thread Handler.
 */
package com.allenex.lib.hls.cache.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.allenex.lib.hls.cache.ProxyCacheException;
import com.allenex.lib.hls.cache.bean.LogInfo;
import com.allenex.lib.hls.cache.bean.M3u8Info;
import com.allenex.lib.hls.cache.bean.TsInfo;
import com.allenex.lib.hls.cache.util.CacheLog;
import com.allenex.lib.hls.cache.util.CloseUtils;
import com.allenex.lib.hls.cache.util.StringUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLProtocolException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class DownloadManager {
    private static String TAG = DownloadManager.class.getSimpleName();
    private final NetWorkChecker netWorkChecker;
    private final OkHttpClient okHttpClient;
    private final String key;
    private final M3u8Info m3u8Info;
    private final UiM3u8DownloadListenerHandler uiM3u8Listener;
    private final ExecutorService executor;
    private final String userId;
    private final boolean isProxy;

    /**
     * When true, requestM3u8Info compares the playlist body against the URL's "hash" parameter; it
     * is read only there, so set it before parseStart.
     */
    private boolean isCheck;

    /**
     * Cleared by shutdown; onCacheError reads a local copy so a concurrent clear cannot cause a
     * null dereference.
     */
    private OnM3u8DownloadListener onM3u8DownloadListener;

    public DownloadManager(String key, OkHttpClient client, IM3u8Getter m3u8Getter, NetWorkChecker netWorkChecker, ExecutorService executor, String userId, boolean isProxy) {

        this.key = key;
        this.netWorkChecker = netWorkChecker;
        this.okHttpClient = client;
        this.m3u8Info = new M3u8Info();
        this.userId = userId;
        List<String> urls = new ArrayList<>();
        List<String> allUrls = m3u8Getter.getUrls();
        // Each mirror URL is passed through M3u8Pause.addTypeAndTime with the user id before being
        // stored, so every later request uses the altered URLs.
        for (String url : allUrls) {
            url = M3u8Pause.addTypeAndTime(url, userId);
            urls.add(url);
        }
        m3u8Info.setUrls(urls);
        m3u8Info.setKey(m3u8Getter.getKey());

        this.uiM3u8Listener = new UiM3u8DownloadListenerHandler(key);
        this.executor = executor;
        this.isProxy = isProxy;
    }

    public String getKey() {
        return key;
    }

    public void setOnParseM3u8Listener(OnParseM3u8Listener onParseM3u8Listener) {
        this.uiM3u8Listener.setOnParseM3u8Listener(onParseM3u8Listener);
    }

    public void shutdown() {
        onM3u8DownloadListener = null;
    }

    /**
     * Returns at once; the outcome arrives later on the main thread through uiM3u8Listener, and
     * both a false result and an IOException are reported as error 30001.
     */
    public void parseStart() {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    if (requestM3u8Info()) {
                        uiM3u8Listener.onSuccess(key);
                    } else {
                        uiM3u8Listener.onError(key, new ProxyCacheException("m3u8 request error ", 30001));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    uiM3u8Listener.onError(key, new ProxyCacheException("m3u8 request error " + StringUtils.errInfo(e), 30001));
                }
            }
        });
    }

    /**
     * Synchronized on the same monitor as changeChannel, so a URL list reversal cannot interleave
     * with reading m3u8Info here.
     */
    private synchronized boolean requestM3u8Info() throws IOException {
        Response response = getResponse(m3u8Info.getUrls(), -1);
        if (response == null) return false;

        try {
            List<TsInfo> tsInfoList;
            String memory_m3u8_body = response.body().string();
            // The hash comes from the URL of the request that produced this response, so it
            // belongs to whichever mirror actually answered.
            String md5 = response.request().url().queryParameter("hash");
            // The check runs only when checking is enabled and the URL carries a non-empty hash;
            // otherwise any body is accepted. On a mismatch, error 20001 is reported here and
            // parseStart then also reports 30001.
            if (!StringUtils.isEmpty(md5) && isCheck) {
                String real_hash = M3u8Pause.md5(memory_m3u8_body);
                if (!md5.equals(real_hash)) {
                    onCacheError(key, new ProxyCacheException("m3u8 md5 错误 正确 md5 = " + md5 + " 实际 md5 = " + real_hash,
                            20001, response));
                    return false;
                }
            }
            tsInfoList = M3u8Pause.getTsList(m3u8Info.getUrls(), memory_m3u8_body, userId);

            m3u8Info.setTsInfoList(tsInfoList);
            return true;
        } finally {
            // Runs on every path, including the early md5 return, so the connection is always
            // released.
            CloseUtils.closeIOQuietly(response);
        }

    }

    /**
     * Swaps mirror order in place. For example, with playlist URLs [A, B], if A fails and B
     * succeeds, both the playlist list and each segment's list become [B, A], so B is tried first
     * next time.
     */
    private synchronized void changeChannel() {
        Collections.reverse(m3u8Info.getUrls());
        for (TsInfo tsInfo : m3u8Info.getTsInfoList()) {
            Collections.reverse(tsInfo.getUrls());
        }
    }


    private String getMemoryM3u8(Reader responseReader, String url) throws IOException {
        BufferedReader reader = new BufferedReader(responseReader);
        String line;
        int lastIndex = url.lastIndexOf("/");
        String host = url.substring(0, lastIndex + 1);
        StringBuilder builder = new StringBuilder();
        boolean findPath = false;

        while ((line = reader.readLine()) != null) {
            if (line.startsWith("#")) {
                // Keeps the first comma field, forces URI to "data.key" and keeps the third field
                // if present. For example, "#EXT-X-KEY:METHOD=AES-128,URI=\"k\",IV=0x1" becomes
                // "#EXT-X-KEY:METHOD=AES-128,URI=\"data.key\",IV=0x1", so the player asks this
                // server for the key.
                if (line.startsWith("#EXT-X-KEY") && !line.contains("data.key")) {
                    String[] split = line.split(",");
                    String creteUrl = "data.key";
                    line = split[0] + ",URI=\"" + creteUrl + "\"," + (split.length > 2 ? split[2] : "");
                }
                if(line.startsWith("#EXTINF")){
                    findPath = true;
                }
            } else if(findPath) {
                // 代理模式下去掉域名，否则为相对路径补全域名
                Log.w("Proxy","isProxy = " + isProxy);
                if (isProxy){
                    if (line.toLowerCase().startsWith("http")) {
                        line = line.substring(line.lastIndexOf("/") + 1, line.length());
                    }
                }else{
                    if (!line.toLowerCase().startsWith("http")) {
                        line = host + line;
                    }
                }
                // Only the first path line after #EXTINF is rewritten; later untagged lines pass
                // through unchanged.
                findPath =false;
            }
            builder.append(line);
            builder.append("\n");
        }
        reader.close();
        return builder.toString();
    }

    /**
     * Downloads the playlist again rather than reusing the parsed copy. If no mirror answers,
     * nothing is written and the socket is left to the caller.
     */
    public void writeM3u8(Socket socket) throws IOException {
        Response response = getResponse(m3u8Info.getUrls(), -1);
        String rm3u8;
        byte[] m3u8Data;
        try {
            if (response != null) {
                uiM3u8Listener.onLog(LogInfo.getLogInfoByResponse(key, response));

                // The base for relative paths is the first list entry, which getResponse may have
                // just reordered via changeChannel.
                rm3u8 = getMemoryM3u8(response.body().charStream(), m3u8Info.getUrls().get(0));
                // Content-Length is taken from the encoded byte count, not the string length, so
                // multi-byte characters are counted correctly.
                m3u8Data = rm3u8.getBytes();
                String headers = newM3u8ResponseHeaders(m3u8Data.length);
                BufferedSink bufferedWriter = Okio.buffer(Okio.sink(socket));
                bufferedWriter.write(headers.getBytes());
                bufferedWriter.write(m3u8Data);
                bufferedWriter.flush();
                // Closing the sink closes the socket's output stream, which in Java also closes
                // the socket.
                bufferedWriter.close();
            }
        } finally {
            CloseUtils.closeIOQuietly(response);
        }

    }

    /**
     * Sends the stored key text as the body. The sink is flushed but not closed, so the socket
     * stays open for the caller.
     */
    public void writeKey(Socket socket) throws IOException {
        byte[] body = m3u8Info.getKey().getBytes();
        BufferedSink bufferedWriter = Okio.buffer(Okio.sink(socket));
        bufferedWriter.write(newKeyResponseHeaders(body.length).getBytes());
        bufferedWriter.write(body);
        bufferedWriter.flush();
    }

    public void writeTs(Socket socket, String fileName) throws IOException {

        // A name that matches no segment throws before any network request is made.
        TsInfo tsInfo = getDownloadInfoByFilename(fileName);
        if (tsInfo == null) {
            throw new IOException("ts not found: " + fileName);
        }
        int position = tsInfo.getPosition();
        Response response = null;
        try {
            // Passing the known size makes getResponse skip any mirror whose Content-Length
            // differs by more than 16 bytes.
            response = getResponse(tsInfo.getUrls(), tsInfo.getFileSize());

            if (response != null) {
                ResponseBody body = response.body();
                long remoteSize = body.contentLength();
                long localSize = tsInfo.getFileSize();
                if (localSize > 0) {
                    if (Math.abs(remoteSize - localSize) > 16) {
                        onCacheError(key, new ProxyCacheException("ts 大小不一致", 20002, response));
                    }
                }

                BufferedSink bufferedWriter = Okio.buffer(Okio.sink(socket));
                writeTsHeader(bufferedWriter, remoteSize);
                writeTsBody(bufferedWriter, body.source());
            } else {
                // When every mirror fails, it falls back to probing the following segment instead
                // of writing an error.
                checkNextTs(socket, position);
            }
        } catch (SocketException exception) {
            // SocketException and SocketTimeoutException are both IOExceptions, so they must be
            // caught before the general IOException clause or they would fall into the checkNextTs
            // path.
            CacheLog.e(exception.toString());
        } catch (SocketTimeoutException exception) {
            //监听超时错误
            onCacheError(key,
                    new ProxyCacheException("写入请求超时", 10001, response));
        } catch (IOException e) {
            e.printStackTrace();
            checkNextTs(socket, position);
        } finally {
            CloseUtils.closeIOQuietly(response);
        }
    }

    /**
     * Probes segment position + 1 on the executor and waits at most 5 seconds. If it downloads, an
     * empty 200 response is written for the current segment; otherwise nothing is written. For the
     * last segment nothing happens at all.
     */
    private void checkNextTs(Socket socket, int position) throws IOException {
        CacheLog.e("checkNextTs");
        if (position < m3u8Info.getTsInfoList().size() - 1) {
            final TsInfo tsInfo = m3u8Info.getTsInfoList().get(position + 1);
            final List<String> tsUrls = tsInfo.getUrls();
            FutureTask<Boolean> futureTask = checkDownloadFeature(tsUrls, tsInfo.getFileSize());
            executor.execute(futureTask);
            try {
                // A timed get does not cancel the task, so the probe may keep downloading in the
                // background after the wait ends.
                Boolean res = futureTask.get(5, TimeUnit.SECONDS);
                if (res) {
                    CacheLog.e("写入空文件");
                    writeEmptyTs(socket);
                } else {
                    CacheLog.e("下一个请求异常 " + getUrlsStr(tsUrls));
                }
            } catch (ExecutionException | InterruptedException | TimeoutException e) {
                // ignore
            }
        }
    }

    private String getUrlsStr(List<String> urls) {
        StringBuilder stringBuilder = new StringBuilder();
        for (String s : urls) {
            stringBuilder.append(s).append(" ");
        }
        return stringBuilder.toString();
    }

    /**
     * Matches by substring on each segment's first URL and returns the first hit in playlist
     * order; that first URL can change after changeChannel.
     */
    private TsInfo getDownloadInfoByFilename(String filename) {
        for (TsInfo tsInfo : m3u8Info.getTsInfoList()) {
            List<String> tsUrls = tsInfo.getUrls();
            if (tsUrls.get(0).contains(filename)) {
                return tsInfo;
            }
        }
        return null;
    }

    /**
     * Sends only headers with Content-Length 0, a valid response with no payload.
     */
    private void writeEmptyTs(Socket socket) throws IOException {
        String headers = newTsResponseHeaders(0);
        BufferedSink bufferedWriter = Okio.buffer(Okio.sink(socket));
        bufferedWriter.writeString(headers, Charset.forName("UTF-8"));
        bufferedWriter.flush();
    }

    private void writeTsHeader(BufferedSink bufferedWriter, long size) throws IOException {
        String headers = newTsResponseHeaders(size);
        bufferedWriter.write(headers.getBytes());
    }

    private void writeTsBody(BufferedSink bufferedWriter, BufferedSource source) throws IOException {
        try {
            bufferedWriter.writeAll(source);
            bufferedWriter.flush();
        } finally {
            CloseUtils.closeIOQuietly(source);
        }
    }

    private String newM3u8ResponseHeaders(long contentLength) {
        String contentLengthString = "Content-Length: " + contentLength + "\n";
        return "HTTP/1.1 200 OK\n" +
                "Accept-Ranges: bytes\n" +
                contentLengthString +
                "Content-Type: application/vnd.apple.mpegurl\n" +
                "\n";
    }

    private String newTsResponseHeaders(long contentLength) {
        String contentLengthString = "Content-Length: " + contentLength + "\n";
        return "HTTP/1.1 200 OK\n" +
                "Accept-Ranges: bytes\n" +
                contentLengthString +
                "Content-Type: video/mp2t\n" +
                "\n";
    }

    private String newKeyResponseHeaders(long contentLength) {
        String contentLengthString = "Content-Length: " + contentLength + "\n";
        return "HTTP/1.1 200 OK\n" +
                "Accept-Ranges: bytes\n" +
                contentLengthString +
                "\n";
    }

    public void checkM3u8(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public void setOnM3u8DownloadListener(OnM3u8DownloadListener onM3u8DownloadListener) {
        this.onM3u8DownloadListener = onM3u8DownloadListener;
    }

    private Response getResponse(final List<String> urls, long check_size) {
        return getResponse(urls, check_size, 0);
    }

    /**
     * Tries urls[position] and recurses to the next index after any failure, so depth equals the
     * number of URLs. It returns null once the index passes the end, which includes an empty list.
     */
    private Response getResponse(final List<String> urls, long check_size, int position) {

        Response response = null;

        if (urls.size() <= position) {
            return null;
        }

        String url = urls.get(position);
        Request request = new Request.Builder().
                url(url).
                build();


        try {
            response = okHttpClient.newCall(request).execute();
            if (response.isSuccessful()) {
                checkTsSize(check_size, response);
                // A success at index 0 leaves the order alone; a later success triggers the
                // reorder.
                if (position > 0) {
                    changeChannel();
                }
                return response;
            } else {
                // An unsuccessful response is reported here and then falls through to the next
                // mirror.
                onCacheError(key, new ProxyCacheException("服务器异常", response));
            }
        } catch (UnknownHostException e) {
            onCacheError(key, new ProxyCacheException("dns 解析问题 UnknownHostException ", 10002, request.url().url().toString()));
        } catch (SSLProtocolException e) {
            onCacheError(key, new ProxyCacheException("ssl 异常" + e.getMessage(), 10003, request.url().url().toString()));
        } catch (SocketTimeoutException e) {
            onCacheError(key, new ProxyCacheException("请求超时", 10001, request.url().url().toString()));
        } catch (IOException e) {
            e.printStackTrace();
            if (response != null) {
                onCacheError(key, new ProxyCacheException("服务器异常 " + e, response));
            } else {
                onCacheError(key, new ProxyCacheException("未知 io 异常 " + e, 20999, request.url().url().toString()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            onCacheError(key, new ProxyCacheException("未知 io 异常 " + e, 20999));
        }
        return getResponse(urls, check_size, position + 1);
    }

    /**
     * Accepts up to 16 bytes of difference: with check_size 1000, 1010 passes and 1020 throws. An
     * unknown length of -1 also throws unless check_size is under 16. A check_size of 0 or less
     * skips the check.
     */
    private void checkTsSize(long check_size, Response response) throws IOException {
        if (check_size > 0) {
            long remoteSize = response.body().contentLength();
            if (Math.abs(remoteSize - check_size) > 16) {
                throw new IOException("remoteSize = " + remoteSize + " ts check_size = " + check_size + " headers = " + response.headers().toString());
            }
        }
    }

    private void asyncGetResponse(final List<String> urls, final long check_size) {
        asyncGetResponse(urls, check_size, 0);
    }

    private void asyncGetResponse(final List<String> urls, final long check_size, final int position) {
        if (urls.size() <= position) {
            return;
        }
        String url = urls.get(position);
        Request request = new Request.Builder().
                url(url).
                build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.request();
                onCacheError(key, new ProxyCacheException("未知 IO 异常 " + e, 20999));
                asyncGetResponse(urls, check_size, position + 1);

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                if (response.isSuccessful()) {
                    checkTsSize(check_size, response);
                    if (response.cacheResponse() == null) {
                        cacheBody(response.body());
                    }
                    if (position > 0) {
                        changeChannel();
                    }
                } else {
                    onCacheError(key, new ProxyCacheException("服务器异常", response));
                }
            }
        });

    }

    /**
     * Reads the whole body into a throwaway 1 KB buffer. This lets OkHttp store the response if
     * the client has a cache configured, without keeping the bytes here.
     */
    private void cacheBody(ResponseBody body) throws IOException {
        byte[] buff = new byte[1024];
        BufferedSource source = body.source();
        try {
            while (source.read(buff) > 0) ;
        } finally {
            CloseUtils.closeIOQuietly(source);
        }
    }

    /**
     * The key parameter is used instead of the field, though every caller in this class passes the
     * field.
     */
    private void onCacheError(String key, ProxyCacheException error) {
        OnM3u8DownloadListener listener = this.onM3u8DownloadListener;
        if (listener != null) {
            listener.onCacheError(key, error);
        }
    }

    public interface OnM3u8DownloadListener {
        void onCacheError(String key, ProxyCacheException error);
    }

    /**
     * Returns true if the segment downloads from any mirror: it drains network bodies into the
     * cache and skips draining when OkHttp already served a cached copy. An IOException from
     * draining surfaces to checkNextTs as an ExecutionException.
     */
    private FutureTask<Boolean> checkDownloadFeature(List<String> urls, long size) {
        return new FutureTask<>(new Callable<Boolean>() {
            @Override
            public Boolean call() throws IOException {

                Response response = getResponse(urls, size);
                if (response == null) {
                    return false;
                }
                ResponseBody body = response.body();

                if (response.cacheResponse() != null) {
                    return true;
                }
                cacheBody(body);

                return true;
            }
        });
    }

    /**
     * Bound to the main looper, so listener callbacks run on the main thread whichever thread
     * calls onSuccess, onError or onLog. Messages use code 3 for success, 4 for an error held in
     * obj, and 5 for a LogInfo held in obj.
     */
    public static class UiM3u8DownloadListenerHandler extends Handler implements OnParseM3u8Listener {

        private OnParseM3u8Listener onParseM3u8Listener;

        private volatile boolean isShuntDown = false;

        private String key;

        public UiM3u8DownloadListenerHandler(String key) {
            super(Looper.getMainLooper());

            this.key = key;
        }

        public void setOnParseM3u8Listener(OnParseM3u8Listener onParseM3u8Listener) {
            this.onParseM3u8Listener = onParseM3u8Listener;
        }

        @Override
        public void onSuccess(String key) {
            // The key argument is ignored; handleMessage reports the key given to the constructor.
            sendEmptyMessage(3);
        }

        @Override
        public void onError(String key, ProxyCacheException error) {
            Message message = obtainMessage();
            message.obj = error;
            message.what = 4;
            sendMessage(message);
        }

        @Override
        public void onLog(LogInfo logInfo) {
            Message message = obtainMessage();
            message.obj = logInfo;
            message.what = 5;
            sendMessage(message);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            OnParseM3u8Listener onParseM3u8Listener = this.onParseM3u8Listener;
            // Checked at delivery time, so messages queued before shuntDown are dropped too.
            if (isShuntDown) return;

            switch (msg.what) {
                case 3:
                    if (onParseM3u8Listener != null) {
                        onParseM3u8Listener.onSuccess(key);
                    }
                    break;
                case 4:
                    if (onParseM3u8Listener != null) {
                        onParseM3u8Listener.onError(key, (ProxyCacheException) msg.obj);
                    }
                    break;
                case 5:
                    if (onParseM3u8Listener != null) {
                        onParseM3u8Listener.onLog((LogInfo) msg.obj);
                    }
                    break;
            }
        }

        /**
         * Separate from DownloadManager.shutdown, which clears only the error listener.
         */
        public void shuntDown() {
            isShuntDown = true;
            onParseM3u8Listener = null;
        }
    }
}
