package mutil;

import static org.junit.Assert.assertEquals;

import com.hanbing.wltc.StringDecoderOne;

import org.junit.Test;

public class StringDecodersTest {
    @Test
    public void decodeShortsXorsTheRangeWithTheKey() {
        short[] shorts = {0x7a, 0x41, 0x41, 0x7a};
        assertEquals("BB", RawStringDecoder.decodeShorts(shorts, 1, 2, 3));
        assertEquals("BB", AltStringDecoder.decodeShorts(shorts, 1, 2, 3));
        assertEquals("BB", ObfuscatedStringDecoder.decodeShorts(shorts, 1, 2, 3));
    }

    @Test
    public void seedValuesFollowTheFieldsTheyRead() {
        assertEquals(333, RawStringDecoder.seedValue());
        assertEquals(-554, AltStringDecoder.seedValue());
        // The static mask is saved and restored so that other tests see its original value.
        int mask = StringDecoderOne.mask;
        try {
            StringDecoderOne.mask = 5;
            assertEquals(5 ^ 193, ObfuscatedStringDecoder.seedValue());
        } finally {
            StringDecoderOne.mask = mask;
        }
    }
}
