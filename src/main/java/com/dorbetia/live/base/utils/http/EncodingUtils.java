package com.dorbetia.live.base.utils.http;

/**
 * Text helpers for logging HTTP bodies.
 */
public class EncodingUtils {
    /**
     * Turns every \\uXXXX escape of the text into its character, so escaped JSON reads as plain
     * text; an incomplete or non-hex escape is kept as written. Null stays null.
     */
    public static String fromUnicode(String text) {
        if (text == null || text.indexOf("\\u") < 0) {
            return text;
        }
        StringBuilder out = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            if (c == '\\' && i + 5 < text.length() && text.charAt(i + 1) == 'u' && isHex(text, i + 2, i + 6)) {
                out.append((char) Integer.parseInt(text.substring(i + 2, i + 6), 16));
                i += 6;
            } else {
                out.append(c);
                i++;
            }
        }
        return out.toString();
    }

    private static boolean isHex(String text, int start, int end) {
        for (int i = start; i < end; i++) {
            if (Character.digit(text.charAt(i), 16) < 0) {
                return false;
            }
        }
        return true;
    }
}
