/*
 * Computes an MD5 digest and renders it as lowercase hex text, returning null instead of throwing
 * on any failure.
 */
package dortabex.zhixiaoyou.mymain.mytool;

import java.security.MessageDigest;

/**
 * MD5摘要
 */
public class MD5 {
    //返回小写十六进制摘要，失败时返回null
    public static String getMessageDigest(byte[] buffer) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(buffer);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The & 0xff mask maps the signed byte to 0..255, so %02x always gives two digits;
                // for example, byte -1 gives "ff" and byte 5 gives "05", for 32 characters in
                // total.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
