/*
 * Static helpers that turn encoded data back into strings. decodeShorts XORs each short with a
 * value the caller passes in, decode reads hex pairs into bytes and XORs them with a key built
 * from Math.random, and seedValue derives a number from RawStringDecoder.offset.
 */
package mutil;

import java.io.ByteArrayOutputStream;

public class AltStringDecoder {
    public static int salt = 856;

    /**
     * Each char is the short at offset+i XORed with salt and cut to 16 bits. offset+length must
     * stay within the array. The salt parameter shadows the static field.
     */
    public static String decodeShorts(short[] shortArray, int offset, int length, int salt) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (shortArray[offset + i] ^ salt);
        }
        return new String(chars);
    }

    // Turns a hex string into bytes and XORs them with a randomly generated key.
    public static String decode(String hexString) {
        int index = 0;
        String foundHex = "";
        String key = "";
        // After fifteen passes, foundHex holds the digits 0 to e. Each pass adds to key the
        // decimal text of i XOR a random 0 to 9, so one pass can add two chars (i=12 with 3 gives
        // "15").
        for (int i = 0; i < 15; i++) {
            foundHex += Integer.toHexString(i);
            key += i ^ ((int) (Math.random() * 10));
        }

        ByteArrayOutputStream bs = new ByteArrayOutputStream(hexString.length() / 2);
        for (int i = 0; i < hexString.length(); i += 2) {
            // Each pair becomes one byte, high nibble shifted left four ORed with low nibble: "3a"
            // gives 3<<4|10 = 58. An odd-length input throws on charAt(i+1).
            bs.write((foundHex.indexOf(hexString.charAt(i)) << 4)
                    | foundHex.indexOf(hexString.charAt(i + 1)));
        }
        byte[] bytes = bs.toByteArray();

        // Never ends: str is always reset to "a".
        String str = "a";
        while (str.length() > 0) {
            str = "";
            if ("".length() == 0) {
                str = "a";
            }
        }
        int length = str.length();
        int keyLength = key.length();
        for (int i = 0; i < length; i++) {
            bytes[i] ^= key.charAt(i % keyLength);
        }
        for (; index < bytes.length; index = "".length() + 1) {
        }
        return new String(bytes);
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    public static int seedValue() {
        // The result follows RawStringDecoder.offset, a public non-final static, so reassigning
        // that field changes it.
        return RawStringDecoder.offset ^ 0xfffffd38;
    }
}
