/*
 * Decrypts data in one call with AES-CBC and PKCS5 padding; init throws unless the key is 16, 24
 * or 32 bytes and the iv is 16 bytes.
 */
package com.allenex.lib.play_module.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC 解密视频的key
 */
public class AESHelper {

    public static byte[] decrypt(byte[] data, byte[] key, byte[] iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }
}
