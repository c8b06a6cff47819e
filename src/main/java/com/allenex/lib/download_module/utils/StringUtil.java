/*
 * Reads an input stream to its end in 8 KB chunks, closes it, and decodes all collected bytes at
 * once as UTF-8, so multi-byte characters split across chunk borders still decode whole.
 */
package com.allenex.lib.download_module.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class StringUtil {

    public static String convertStreamToString(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = is.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        is.close();
        return out.toString(StandardCharsets.UTF_8.name());
    }
}
