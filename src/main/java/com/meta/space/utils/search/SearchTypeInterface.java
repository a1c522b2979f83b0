package com.meta.space.utils.search;

import java.lang.reflect.Field;

/**
 * 搜索接口
 */
public interface SearchTypeInterface {

    /**
     * 搜索
     */
    public boolean searchResult(String searchSpelling, String searchString,String searchParam, Field field);

}
