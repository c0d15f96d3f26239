/*
 * DIGEST_CHARS is one static 64-char array, two hex digits for each of the 32 SHA-256 bytes,
 * shared by every caller.
 */
package util;

/** Hex digits, and the shared buffer that a SHA-256 digest is written into as hex. */
public final class HexUtil {
    public static final char[] HEX_CHARS = "0123456789abcdef".toCharArray();
    public static final char[] DIGEST_CHARS = new char[64];

    private HexUtil() {
    }
}
