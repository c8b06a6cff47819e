/*
 * Intercepts OkHttp calls and sends the supplied Logger one framed text block per call, describing
 * the request and the response. intercept copies the request body into a buffer and labels the
 * call as GET or POST with its URL and any plaintext body. It then proceeds with the chain,
 * buffers the whole response body and decodes a copy of it, trying gzip when isPlaintext rejects
 * the bytes. Request headers, the decoded body and response headers are appended, and the response
 * is returned with its body still unread.
 */
package com.allenex.lib.network_module.provider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.allenex.lib.base_module.http.bean.BaseRes;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.zip.GZIPInputStream;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * 日志打印拦截器
 */
public final class LoggingInterceptor implements Interceptor {

    public interface Logger {
        void log(String message);
    }

    private final Logger logger;

    public LoggingInterceptor(Logger logger) {
        this.logger = logger;
    }

    /**
     * Guesses whether a buffer holds text by decoding at most 16 code points from a copy of its
     * first 64 bytes, rejecting any control character that is not whitespace. For a 10-byte
     * buffer, only those 10 bytes are copied, and the source buffer is not consumed.
     */
    static boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false; // Truncated UTF-8 sequence.
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody requestBody = request.body();
        boolean hasRequestBody = requestBody != null;
        String path = null;
        String requestParams = "";
        // Any request with a body is labeled POST, and path stays null when that body is not
        // plaintext.
        if (hasRequestBody) {
            Buffer requestBuffer = new Buffer();
            requestBody.writeTo(requestBuffer);
            Charset charset = UTF8;
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }
            if (isPlaintext(requestBuffer)) {
                // readString consumes requestBuffer, which is only this local copy of the body.
                path = request.url() + "?" + requestBuffer.readString(charset);
                requestParams = " POST " + path;
            }
        } else {
            path = request.url().toString();
            requestParams = " GET " + path;
        }

        Response response;
        try {
            // Proceed with the request.
            response = chain.proceed(request);
        } catch (Exception e) {
            // Log the HTTP failure and rethrow the exception.
            recordLog(path, null, null);
            throw e;
        }

        ResponseBody responseBody = response.body();
        // contentLength is -1 when the length is unknown, which still passes the != 0 check below,
        // so only a body declared empty skips the body section.
        long contentLength = responseBody.contentLength();
        BufferedSource source = responseBody.source();
        // Buffer the entire body.
        source.request(Long.MAX_VALUE);
        // After request(Long.MAX_VALUE) the whole body sits in the source's buffer, so clones of
        // it can be read while the response body stays readable for the caller.
        Buffer buffer = source.buffer();

        Charset charset = UTF8;
        MediaType contentType = responseBody.contentType();

        StringBuilder sb = new StringBuilder();
        sb.append("  \n -------------------------------------------------------------------------- START -------------------------------------------------------------------------- ");
        sb.append("\n|\n|").append(requestParams).append("\n");
        if (contentType != null) {
            try {
                charset = contentType.charset(UTF8);
            } catch (UnsupportedCharsetException e) {
                sb.append("Couldn't decode the response body; charset is likely malformed.\n");
                logger.log(sb.toString());
                // An unsupported charset ends logging early, with only the request line and this
                // note.
                return response;
            }
        }

        if (contentLength != 0) {
            String json;
            if (isPlaintext(buffer)) {
                json = buffer.clone().readString(charset);
            } else {
                try {
                    // A body that is not text is treated as gzip, and an IOException during
                    // decompression puts a placeholder in the log instead.
                    json = zipInputStream(buffer.clone().inputStream());
                } catch (IOException e) {
                    json = "(binary body omitted)";
                }
            }
            Headers responseHeaders = response.headers();
            recordLog(path, responseHeaders, json);

            Headers requestHeaders = request.headers();
            sb.append("|\n| RequestHeader ------> ").append(readHeaders(requestHeaders)).append("\n");
            sb.append("|\n| Json ------> ").append(json).append("\n");
            sb.append("|\n| ResponseHeader ------> ").append(readHeaders(responseHeaders)).append("\n");
            sb.append("|\n");
            sb.append(" --------------------------------------------------------------------------  END  -------------------------------------------------------------------------- ");
        }
        logger.log(sb.toString());
        return response;
    }

    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Parses a body as BaseRes<String>, ignoring fields that do not match. It returns early when
     * the headers or the body are null, and any exception from parsing is caught here rather than
     * thrown out of intercept.
     */
    private void recordLog(String url, Headers headers, String json) {
        if ((headers == null) || (json == null)) {
            return;
        }
        try {
            BaseRes res = JSON.parseObject(json, type, Feature.IgnoreNotMatch);
            if (res == null) {
                return;
            }
            res.isSuccess();
        } catch (Exception e) {
        }
    }

    /**
     * True when Content-Encoding is present and differs from identity, compared
     * case-insensitively.
     */
    private boolean bodyEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }

    private String readHeaders(Headers responseHeaders) {
        if (responseHeaders == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String name : responseHeaders.names()) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(String.format("%s=%s", name, responseHeaders.get(name)));
        }
        return sb.toString();
    }

    /**
     * Decompresses gzip data as UTF-8 text; readLine drops line terminators, so the lines are
     * concatenated without separators.
     */
    private String zipInputStream(InputStream inputStream) throws IOException {
        GZIPInputStream gzipStream = new GZIPInputStream(inputStream);
        InputStreamReader reader = new InputStreamReader(gzipStream, "UTF-8");
        BufferedReader in = new BufferedReader(reader);
        StringBuffer buffer = new StringBuffer();
        String line;
        while ((line = in.readLine()) != null) {
            buffer.append(line);
        }
        inputStream.close();
        return buffer.toString();
    }

    /**
     * The anonymous TypeReference subclass keeps the generic type BaseRes<String> available at
     * runtime for fastjson.
     */
    static final Type type = new TypeReference<BaseRes<String>>(){}.getType();
}
