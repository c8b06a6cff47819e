/*
 * Turns HLS playlist text into a list of TsInfo segments and rewrites a downloaded playlist for
 * local playback. getTsList reads the playlist line by line: each #EXTINF tag opens a pending
 * segment, and the next non-tag line completes it with timing, size and one resolved URL per base
 * URL. Each URL is passed through addTypeAndTime. getTmpLocalM3u8File writes a key file named by
 * md5, then copies the playlist to tmp2.m3u8 with key URIs pointed at that file and query strings
 * stripped from segment lines. All methods are static and share no state.
 */
package com.allenex.lib.hls.cache.download;

import android.text.TextUtils;

import com.allenex.lib.hls.cache.bean.TsInfo;
import com.allenex.lib.hls.cache.util.CloseUtils;
import com.allenex.lib.hls.cache.util.FileIOUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class M3u8Pause {
    private M3u8Pause() {
    }

    /**
     * Non-tag lines that arrive with no pending segment are skipped. Position counts only
     * completed segments, starting at 0.
     */
    static List<TsInfo> getTsList(List<String> baseUrl, String m3u8Content, String m3uHashKey) throws IOException {
        List<TsInfo> tsInfoList = new ArrayList<>();
        BufferedReader bf = new BufferedReader(new StringReader(m3u8Content));
        TsInfo tsInfo = null;
        String str;
        int total = 0;
        int i = 0;
        try {
            while ((str = bf.readLine()) != null) {
                if (str.startsWith("#")) {
                    if (str.startsWith("#EXTINF")) {//每片ts资源信息
                        tsInfo = new TsInfo();
                        // substring(8) drops the 8 characters of "#EXTINF:". For example,
                        // "#EXTINF:9.5,123" gives desc ["9.5", "123"].
                        String[] desc = str.substring(8).split(",");
                        if (desc.length >= 1) {
                            String time = desc[0];
                            int periodMillis = 1000;
                            if (time.contains(".")) {
                                // Durations become milliseconds that accumulate into start and end
                                // times. For example, "9.5" gives 9500 and then "10" gives 10000,
                                // so the two segments span 0–9500 and 9500–19500.
                                periodMillis = (int) (Float.valueOf(time) * periodMillis);
                            } else {
                                periodMillis = Integer.valueOf(time) * periodMillis;
                            }
                            int endSecond = total + periodMillis;
                            tsInfo.setTime(periodMillis);
                            tsInfo.setStartTime(total);
                            tsInfo.setEndTime(endSecond);
                            total = endSecond;
                        }
                        if (desc.length >= 2) {
                            // The second field, with quotes removed, is read as the file size. A
                            // non-numeric value stores -1, and a tag with no second field leaves
                            // the size unset.
                            String size = desc[1].replace("\"", "");
                            try {
                                tsInfo.setFileSize(Long.valueOf(size));
                            } catch (Exception ignored) {
                                tsInfo.setFileSize(-1);
                            }
                        }
                    }
                    continue;
                }
                if (tsInfo != null) {
                    if (tsInfo != null) {
                        //处理TS的相对路径
                        List<String> tsUrlList = new ArrayList<>();
                        // Builds one candidate URL per base URL. The contains check drops
                        // duplicates, so base URLs that resolve to the same address yield one
                        // entry.
                        for (String eachUrl : baseUrl) {
                            String tsUrl = str;
                            // Lines starting with "http", in any case, are kept as absolute URLs.
                            if (!str.toLowerCase().startsWith("http")) {
                                if (str.startsWith("/")) {
                                    int slash = eachUrl.indexOf("/", eachUrl.indexOf("//") + 2);
                                    tsUrl = (slash < 0 ? eachUrl : eachUrl.substring(0, slash)) + str;
                                } else {
                                    String path = eachUrl.substring(0, eachUrl.lastIndexOf("/") + 1);
                                    tsUrl = path + str;
                                }
                            }
                            tsUrl = addTypeAndTime(tsUrl, m3uHashKey);
                            if (!tsUrlList.contains(tsUrl)) {
                                tsUrlList.add(tsUrl);
                            }
                        }
                        tsInfo.setUrls(tsUrlList);
                    }
                    tsInfo.setPosition(i++);
                    tsInfoList.add(tsInfo);
                    // Clearing the pending segment ensures that a later URI line without its own
                    // #EXTINF is not attached to it.
                    tsInfo = null;
                }
            }
        } finally {
            CloseUtils.closeIOQuietly(bf);
        }
        return tsInfoList;
    }

    /**
     * Returns 32 lowercase hex characters, two per digest byte, computed from the string's bytes
     * in the platform default charset. It returns "" for null or empty input, or if MD5 is
     * unavailable.
     */
    static String md5(String str) {
        if (TextUtils.isEmpty(str))
            return "";
        String result = "";
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(str.getBytes());

            for (byte aByte : bytes) {
                String temp = Integer.toHexString(aByte & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 得到本地服务器 AES 位置的Url替换掉 加密文件下载地址
     *
     * @param keyDir      密匙文件存放路径
     * @param m3u8        源m3u8文件
     * @param keyFileName key 内容,写入key文件,其md5作为文件名
     * @return tempM3u8
     * @throws IOException
     */
    public static File getTmpLocalM3u8File(File keyDir, File m3u8, String keyFileName) throws IOException {
        BufferedReader bf = null;
        StringBuilder stringBuilder = null;
        String str = null;
        String encryption_url = keyFileName;
        File keyFile;
        File tempM3u8;
        try {
            // The original string is kept in encryption_url and becomes the file body. The file
            // name is its md5 plus ".key", so the same content always maps to the same file.
            keyFileName = md5(keyFileName) + ".key";
            if (!keyDir.exists()) {
                keyDir.mkdirs();
            }
            keyFile = new File(keyDir, keyFileName);
            if (!keyFile.exists()) {
                keyFile.createNewFile();
            }
            // FileWriter without append truncates, so an existing key file is overwritten with the
            // current content.
            BufferedWriter ky = new BufferedWriter(new FileWriter(keyFile));
            ky.write(encryption_url);
            ky.flush();
            ky.close();
            bf = new BufferedReader(new FileReader(m3u8));
            stringBuilder = new StringBuilder();
            while ((str = bf.readLine()) != null) {
                if (str.startsWith("#")) {//标签行
                    if (str.startsWith("#EXT-X-KEY")) {
                        String[] test = str.split(",");
                        String key = test[0] + ",URI=\"" + "file://" + keyFile.getAbsolutePath() + "\"," + (test.length > 2 ? test[2] : "");
                        str = key;
                    }
                } else {
                    // 去掉ts地址中的查询参数
                    if (str.contains("?")) {
                        str = str.substring(0, str.indexOf("?"));
                    }
                }
                stringBuilder.append(str).append("\n");
            }
            // The fixed name tmp2.m3u8 sits beside the source playlist, so playlists in the same
            // directory share one output file.
            tempM3u8 = new File(m3u8.getParent(), "tmp2.m3u8");
            if (!tempM3u8.exists()) {
                tempM3u8.createNewFile();
            }
            FileIOUtils.writeFileFromString(tempM3u8, stringBuilder.toString(), false);
        } catch (FileNotFoundException e) {
            throw e;
        } catch (IOException e) {
            e.printStackTrace();
            // The I/O failure is logged and rethrown. The reader is closed in finally on every
            // path.
            throw e;
        } finally {
            CloseUtils.closeIOQuietly(bf);
        }
        return tempM3u8;
    }

    /**
     * Returns the URL unchanged if the substring "time" appears anywhere in it. Otherwise it
     * appends parameters: "a.ts" becomes "a.ts?Type=video&time=K", "a.ts?x=1" becomes
     * "a.ts?x=1&Type=video&time=K", and a query already containing "Type" gets only "&time=K".
     */
    static String addTypeAndTime(String url, String m3uHashKey) {
        if (url.contains("time")) {
            return url;
        }
        if (url.contains("?")) {
            if (url.contains("Type")) {
                url += "&time=" + m3uHashKey;
                return url;
            } else {
                url += "&Type=video&time=" + m3uHashKey;
                return url;
            }
        } else {
            url += "?Type=video&time=" + m3uHashKey;
            return url;
        }

    }

}
