/*
 * Matches a coin record by the SearchParam value of the field. A query with Chinese characters is
 * substring-matched against a "name" field, and one without against an "ename" field. When that
 * fails, a Chinese "name" matches only if the query equals the spelling of some contiguous run of
 * its characters, and a non-Chinese "name" must equal the query ignoring case.
 */
package com.meta.space.utils.search;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class CoinSearch implements SearchTypeInterface{
    public static CoinSearch getInstance(){
        return CoinSearch.CoinSearchHold.INSTANCE;
    }
    private static class CoinSearchHold{
        private static final CoinSearch INSTANCE = new CoinSearch();
    }

    private CoinSearch() {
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
        if (searchSpelling == null || searchString == null || TextUtils.isEmpty(searchParam)) {
            return isfind;
        }
        // An empty query matches every field that got past the empty-field check above.
        if(TextUtils.equals(searchString,"")){
            return true;
        }

        // Callers pass only fields annotated with SearchParam, so the annotation is present here;
        // e.g. the query "chin" has no Chinese, so it is compared with an "ename" field such as
        // "China" and matches.
        SearchParam searchParamAnnotation = (SearchParam) field.getAnnotation(SearchParam.class);

        //name
        if(checkcountname(searchString)&&TextUtils.equals(searchParamAnnotation.value(), "name")){
            isfind = searchParam.trim().toLowerCase().contains(searchString.toLowerCase().trim());
        }else if(!checkcountname(searchString)&&TextUtils.equals(searchParamAnnotation.value(), "ename")){
            isfind = searchParam.trim().toLowerCase().contains(searchString.toLowerCase().trim());
        }

        //拼音
        if(!isfind){
            searchParam = searchParam.trim();
            String countryName = searchParam;
            if(countryName!=null&&TextUtils.equals(searchParamAnnotation.value(), "name")){//国家名称
                if(checkcountname(countryName)){//中文

                    // The whole-name spelling check screens first; only after it passes are all
                    // substring spellings built, and one of them must equal the lowercased query
                    // exactly.
                    if(SearchUtils.getSpelling(countryName).toLowerCase().contains(searchString.toLowerCase())){
                        List<String> spellings = getAllSpelling(countryName);
                        if(spellings!=null&&spellings.size()>0){
                            isfind = spellings.contains(searchString.toLowerCase());
                        }
                    }
                }else{//英文
                    isfind =  TextUtils.equals(countryName.toLowerCase(),searchString.toLowerCase());
                }
            }
        }
        return isfind;
    }

    /**
     * Builds the spelling of every substring, n(n+1)/2 entries for n characters; e.g. a
     * 3-character name gives 3 + 2 + 1 = 6 spellings.
     */
    private List<String> getAllSpelling(String searchChinese){
        List<String> spellings = new ArrayList<>();
        if(!TextUtils.isEmpty(searchChinese)){
            for (int i = 0; i < searchChinese.length(); i++) {
                for (int j = 1; j <= searchChinese.length()-i; j++) {
                    spellings.add(SearchUtils.getSpelling(searchChinese.substring(i, i+j)).toLowerCase());
                }
            }
        }
        return spellings;
    }


    /**
     * True when the text holds at least one character in the range U+4E00 to U+9FA5.
     */
    public boolean checkcountname(String countname) {
        //正则表达式，用于验证中文
        String regex = "[\u4e00-\u9fa5]";// 中文
        if (Pattern.compile(regex).matcher(countname).find()) {
            return true;
        }

        return false;
    }


}
