/*
 * Plain case-insensitive substring search that ignores the spelling and field arguments.
 */
package com.meta.space.utils.search;

import android.text.TextUtils;

import java.lang.reflect.Field;

/**
 * 国家搜索列表
 * 搜索简化
 */
public class CountrySimpleSearch implements SearchTypeInterface{
    public static CountrySimpleSearch getInstance(){
        return CountrySimpleSearchHold.INSTANCE;
    }

    private static class CountrySimpleSearchHold{
        private static final CountrySimpleSearch INSTANCE = new CountrySimpleSearch();
    }

    private CountrySimpleSearch() {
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
        // Unlike the other searches, a null spelling does not stop this one.
        if (searchString == null || TextUtils.isEmpty(searchParam)) {
            return isfind;
        }
        // An empty query matches any non-empty field. Otherwise both sides are trimmed and
        // lowercased, so " Chi" finds "China".
        if(TextUtils.equals(searchString,"")){
            return true;
        }

        isfind = searchParam.trim().toLowerCase().contains(searchString.trim().toLowerCase());
        return isfind;
    }


}
