/*
 * Static helpers that turn encoded data back into strings. decodeShorts XORs shorts with a value
 * the caller passes in, decode parses hex pairs into bytes and XORs them with a random key, and
 * seedValue mixes StringDecoderOne.mask with a constant.
 */
package mutil;

import com.hanbing.wltc.StringDecoderOne;

import java.io.ByteArrayOutputStream;

public class ObfuscatedStringDecoder {
    public static int seed = -912;

    /**
     * The seed parameter shadows the static field of the same name. Reading past the array end
     * throws ArrayIndexOutOfBoundsException.
     */
    public static String decodeShorts(short[] shortArray, int offset, int length, int seed) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (shortArray[offset + i] ^ seed);
        }
        return new String(chars);
    }

    // Turns a hex string into bytes and XORs them with a randomly generated key.
    public static String decode(String hexString) {
        int index = 0;
        String foundHex = "";
        String key = "";
        // key gets the decimal text of i XOR a random 0 to 9, so its length varies from run to
        // run.
        for (int i = 0; i < 15; i++) {
            foundHex += Integer.toHexString(i);
            key += i ^ ((int) (Math.random() * 10));
        }

        ByteArrayOutputStream bs = new ByteArrayOutputStream(hexString.length() / 2);
        // The pair "3a" yields (3<<4)|10 = 58. ByteArrayOutputStream.write keeps the low eight
        // bits.
        for (int i = 0; i < hexString.length(); i += 2) {
            bs.write((foundHex.indexOf(hexString.charAt(i)) << 4)
                    | foundHex.indexOf(hexString.charAt(i + 1)));
        }
        byte[] bytes = bs.toByteArray();

        int length = bytes.length;
        int keyLength = key.length();
        // i % keyLength wraps around the key whenever there are more bytes than key chars.
        for (int i = 0; i < length; i++) {
            bytes[i] ^= key.charAt(i % keyLength);
        }
        // Never ends once there are two or more bytes.
        for (; index < bytes.length; index = "".length() + 1) {
        }
        return new String(bytes);
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    public static int seedValue() {
        return StringDecoderOne.mask ^ 193;
    }
}
