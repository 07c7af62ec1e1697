package com.hanbing.wltc;

public class StringDecoderOne {
    /**
     * A static shared by all callers. Tests that set it restore it afterwards.
     */
    public static int mask;
}
