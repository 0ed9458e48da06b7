package com.bririlia.utils;

public class RegexUtils {

    /** True when the text is exactly ten digits, like a patrol tag id. */
    public static boolean isNumberLengthTen(String text) {
        return text != null && text.matches("\\d{10}");
    }
}
