/*
 * Streams the file through a MessageDigest of the named algorithm and writes each byte of the
 * result as two hex digits; any failure, an unknown algorithm as well as an unreadable file,
 * yields null.
 */
package common.io;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * The digest of a file in lower-case hex, or null when the file can't be read.
 */
public final class FileDigest {

    public static String digest(String path, String algorithm) {
        try {
            InputStream in = new FileInputStream(path);
            try {
                MessageDigest digest = MessageDigest.getInstance(algorithm);
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0;) {
                    digest.update(buffer, 0, n);
                }
                StringBuilder hex = new StringBuilder();
                for (byte b : digest.digest()) {
                    // %02x pads and prints negative bytes unsigned, so 0x0a becomes "0a" and an
                    // MD5 of 16 bytes gives 32 characters.
                    hex.append(String.format("%02x", b));
                }
                return hex.toString();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
