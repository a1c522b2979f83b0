/*
 * Public static versions of the spelling helpers. getSpelling feeds LocalCoinSearch and
 * CoinSearch, and the two matchers apply the same logic as CoinOldSearch's private ones.
 */
package com.meta.space.utils.search;

import java.util.regex.Pattern;

public class SearchUtils {
    /**
     * Sets the text on the shared CharacterParser instance and then reads its spelling back, so
     * the two steps belong together.
     */
    public static String getSpelling(CharSequence str){
        CharacterParser characterParser = CharacterParser.getInstance();
        characterParser.setResource(str.toString());
        String spelling = characterParser.getSpelling();
        return spelling;
    }


    /**
     * 首字母匹配检索结果
     */
    public static boolean simpleMatcher(String searchSpelling,String searchParam) {
        boolean b = false;
        // Spellings of 6 or more characters skip the first-letter test. In both matchers the
        // spelling is the regex pattern, and a syntax error yields false.
        if(searchSpelling.length()<6){
            String el = FirstLetterUtil.getFirstLetter(searchParam);
            try {
                b = Pattern.compile(searchSpelling, Pattern.CASE_INSENSITIVE).matcher(el).find();
            }catch (Exception e){
                e.printStackTrace();
                b=false;
            }
        }
        return b;
    }

    /**
     * 字符拼音乱序搜索
     */
    public static boolean characterMatcher(String searchSpelling,String searchParam) {
        boolean b = false;
        CharacterParser characterParser = CharacterParser.getInstance();
        characterParser.setResource(searchParam);
        String spelling = characterParser.getSpelling();

        try {
            b = Pattern.compile(searchSpelling, Pattern.CASE_INSENSITIVE).matcher(spelling).find();
        }catch (Exception e){
            e.printStackTrace();
            b=false;
        }
        return b;
    }




}
