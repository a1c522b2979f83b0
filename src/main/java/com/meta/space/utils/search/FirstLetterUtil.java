package com.meta.space.utils.search;

/**
 * 汉字首字母. Works on GB2312 code ranges: level-1 hanzi are ordered by pinyin, so the first
 * letter is the range the code falls in. Other characters are kept as they are.
 */
public class FirstLetterUtil {
    private static final char[] LETTERS = {
            'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l', 'm',
            'n', 'o', 'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z'
    };
    // Start code of each letter's range; the last entry is the end of level 1.
    private static final int[] LETTER_CODES = {
            0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8,
            0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA
    };

    /**
     * 每个汉字取拼音首字母 (lower case); "" for null.
     */
    public static String getFirstLetter(String str) {
        if (str == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            builder.append(c < 0x80 ? c : firstLetter(c));
        }
        return builder.toString();
    }

    private static char firstLetter(char c) {
        int code = CharacterParser.gbCode(c);
        for (int i = 0; i < LETTERS.length; i++) {
            if (code >= LETTER_CODES[i] && code < LETTER_CODES[i + 1]) {
                return LETTERS[i];
            }
        }
        return c;
    }
}
