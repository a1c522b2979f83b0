/*
 * Decides whether one text field matches a query by trying three tests in turn: a regex over the
 * field's first letters, a regex over the field's full spelling, then a plain case-insensitive
 * substring check. The query's spelling is the regex pattern in the first two tests, and the field
 * argument is not read.
 */
package com.meta.space.utils.search;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.regex.Pattern;

public class CoinOldSearch implements SearchTypeInterface{
    public static CoinOldSearch getInstance(){
        return CoinOldSearchHold.INSTANCE;
    }
    private static class CoinOldSearchHold{
        private static final CoinOldSearch INSTANCE = new CoinOldSearch();
    }

    private CoinOldSearch() {
    }
    /**
     * 搜索
     *
     * @param searchSpelling 搜索内容拼音
     * @param searchString   搜索内容
     * @param searchParam    搜索字段
     * @param field          bean 实体类定义的对应字段
     * @return 是否搜索到
     */
    @Override
    public boolean searchResult(String searchSpelling, String searchString,String searchParam, Field field) {
        boolean isfind = false;
        // A null query or spelling, or an empty field, counts as no match.
        if (searchSpelling == null || searchString == null || TextUtils.isEmpty(searchParam)) {
            return isfind;
        }
        // Each later test runs only when the earlier ones failed.
        isfind = simpleMatcher(searchSpelling,searchParam);
        if (!isfind) {
            isfind = characterMatcher(searchSpelling,searchParam);
        }
        if (!isfind) {
            isfind = searchParam.trim().toLowerCase().contains(searchString.trim().toLowerCase());
        }
        return isfind;
    }

    private String getSpelling(CharSequence str){
        CharacterParser characterParser = CharacterParser.getInstance();
        characterParser.setResource(str.toString());
        String spelling = characterParser.getSpelling();
        return spelling;
    }
    /**
     * 首字母匹配检索结果
     */
    private boolean simpleMatcher(String searchSpelling,String searchParam) {
        boolean b = false;
        // The first-letter test runs only for spellings shorter than 6 characters; e.g. a spelling
        // of length 2 is matched against the letters from FirstLetterUtil, while one of length 6
        // gives false here.
        if(searchSpelling.length()<6){//首字母搜索选项 现在限制6个字母
            String el = FirstLetterUtil.getFirstLetter(searchParam);
            // The spelling is compiled as a pattern in both matchers, so regex syntax in it takes
            // effect; a syntax error is caught and treated as no match.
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
    private boolean characterMatcher(String searchSpelling,String searchParam) {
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
