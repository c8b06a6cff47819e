/*
 * Fills a request parameter map with fixed app identifiers and session values read from a
 * BaseProvider, and computes an MD5 signature over such a map. The provider is queried on every
 * call, so the token and user ID reflect its state at that moment. The signature covers exactly
 * the entries present when GetMd5 runs, so a parameter put into the map afterwards is not signed.
 */
package com.allenex.lib.facecheck_module.utils;

import com.allenex.lib.base_module.data.BaseProvider;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class CommonParams {
    private final BaseProvider provider;

    public CommonParams(BaseProvider provider) {
        this.provider = provider;
    }

    public void addCommonParams(Map<String, String> params) {
        //添加公共参数
        //app标识
        params.put("app", "com.allenex.app.edu");
        //客户端当前版本号
        params.put("version", "2.5.1");
        //设备类型
        params.put("deviceType", "1");
        //APP专用唯一的ID标识
        params.put("uniqueId", provider.getUniqueId());
        //用于区分不同的APP
        params.put("appName", "da-jxjy-app");

        // A null or empty token skips the put, so any mobileAccessToken entry already in the map
        // is left untouched.
        if (provider.getToken() != null && provider.getToken().length() > 0) {
            //用户登录token
            params.put("mobileAccessToken", provider.getToken());
        }
        // Besides null and empty, the four-character text "null" is treated as absent.
        if (provider.getUserId() != null && provider.getUserId().length() > 0 && !provider.getUserId().equals("null")) {
            //用户ID
            params.put("userID", provider.getUserId());
        }
    }


    //签名规则：
    //1、把请求的参数名和参数值使用“=”连接，按字符串排序后使用"&"连接
    //2、在字符串末尾加上干扰串
    //3、使用md5加密

    /**
     * 加密方法
     *
     * @param params  待签名的参数
     * @param keyCode 追加在末尾的干扰串
     */
    public String GetMd5(Map<String, String> params, String keyCode) {
        // Each entry becomes key=value with no escaping, and the whole pair is what gets sorted
        // below.
        List<String> list = new ArrayList<String>();
        for (Map.Entry<String, String> i : params.entrySet()) {
            list.add(i.getKey() + "=" + i.getValue());
        }

        //ArrayList<String> list数组排序
        Object[] arrayStr = list.toArray();
        // Sorting compares whole key=value strings, not keys alone: with keys a and a1, "a1=x"
        // sorts before "a=y" because '1' comes before '='.
        Arrays.sort(arrayStr);
        String sortStr = "";
        for (Object str : arrayStr) {
            sortStr = sortStr + str + "&";
        }
        // Drops the trailing &. An empty map leaves sortStr empty, and substring(0, -1) then
        // throws StringIndexOutOfBoundsException.
        sortStr = sortStr.substring(0, sortStr.length() - 1);
        // The key string is appended with no separator; for example, a=1&b=2 with keyCode K
        // becomes a=1&b=2K.
        sortStr = sortStr + keyCode;
        String result = null;
        try {
            //生成实现指定摘要算法的 MessageDigest 对象。
            MessageDigest md = null;
            md = MessageDigest.getInstance("MD5");
            //使用指定的字节数组更新摘要。
            md.update((sortStr).getBytes());
            //通过执行诸如填充之类的最终操作完成哈希计算。
            byte b[] = md.digest();
            int i;
            StringBuffer buf = new StringBuffer("");
            for (int offset = 0; offset < b.length; offset++) {
                i = b[offset];
                // Java bytes are signed, so adding 256 maps, for example, -1 to 255 before hex
                // conversion.
                if (i < 0)
                    i += 256;
                // A leading zero keeps every byte at two hex digits (10 becomes 0a), so the result
                // is 32 lowercase characters.
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }
            result = buf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Null when MD5 is unavailable, after the stack trace is printed.
        return result;
    }
}
