/*
 * Computes HMAC-SHA1 over UTF-8 text and returns it hex-encoded.
 */
package com.braletor.lib_billing.common.util;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 签名工具
 */
public class DesUtils {

    /**
     * HMAC-SHA1，返回小写十六进制
     */
    public static String hmacSHA1(String key, String data) throws Exception {
        // Mac.getInstance and mac.init failures reach the caller through the declared Exception.
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        byte[] bytes = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // The mask gives an int from 0 to 255, so byte -1 becomes 255 and prints as ff. %02x
            // pads small values, so 10 prints as 0a. SHA-1 yields 20 bytes, giving 40 characters.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * 用 key 对 data 签名，同 hmacSHA1
     */
    public static String sign(String data, String key) throws Exception {
        // The argument order is reversed compared with hmacSHA1: data comes first here.
        return hmacSHA1(key, data);
    }
}
