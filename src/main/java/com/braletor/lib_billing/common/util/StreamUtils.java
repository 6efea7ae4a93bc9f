/*
 * Reads an InputStream completely into text.
 */
package com.braletor.lib_billing.common.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * 流工具
 */
public class StreamUtils {

    /**
     * 读完整个流并关闭，按 UTF-8 转为文本；流为 null 时返回 ""
     */
    public static String readStream(InputStream inputStream) throws IOException {
        if (inputStream == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[1024];
            int len;
            // Reads in 1 KB chunks until read returns -1. Only the len bytes actually read are
            // copied, so a short final chunk adds no padding.
            while ((len = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            // The stream is closed even if a read throws, and the exception still propagates.
            inputStream.close();
        }
        // Decoding waits until all bytes are in, so a UTF-8 character split across two chunks
        // stays intact.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
