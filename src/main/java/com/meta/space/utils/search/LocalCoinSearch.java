/*
 * Filters a list of beans by reflecting over their SearchParam-annotated fields and asking a
 * SearchTypeInterface strategy whether any field matches the query. searchCoin and simpleSearch
 * pick the CoinSearch or CountrySimpleSearch singleton and delegate to searchBean, which returns
 * the matching beans in input order as a raw ArrayList.
 */
package com.meta.space.utils.search;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class LocalCoinSearch {
    /**
     * 搜索方法 币 单独匹配
     * @param searchString 搜索字段
     * @param datas   搜索内容集合
     * @param <T>     集合对象类型
     * @return 返回搜索内容集合
     */
    public static  <T> ArrayList searchCoin(CharSequence searchString, List<T> datas) {
        return searchBean(searchString,datas,CoinSearch.getInstance());
    }

    /**
     * 搜索方法 国家 单独匹配
     * @param searchString 搜索字段
     * @param datas   搜索内容集合
     * @param <T>     集合对象类型
     * @return 返回搜索内容集合
     */
    public static  <T> ArrayList simpleSearch(CharSequence searchString, List<T> datas) {
        return searchBean(searchString,datas,CountrySimpleSearch.getInstance());
    }

    public static  <T> ArrayList searchBean(CharSequence searchString, List<T> datas,SearchTypeInterface searchTypeInterface) {
        // The query's spelling is computed once for all beans, so searchString must be non-null
        // here; a null datas gives an empty result.
        String searchSpelling= SearchUtils.getSpelling(searchString);
        ArrayList result = new ArrayList();
        if (datas != null) {
            for (T bean : datas) {
                try {
                    boolean isfind = false;
                    // Fields come from the bean's class and its superclasses, minus static and
                    // transient ones, and are collected again for every bean. The loop below stops
                    // at the first matching field, so each bean is added at most once.
                    List<Field> fieldList = getFieldList(bean.getClass());
                    for (int i = 0; i < fieldList.size()&&!isfind; i++) {
                        java.lang.reflect.Field field = fieldList.get(i);
                        if (field != null && field.isAnnotationPresent(SearchParam.class)) {
                            field.setAccessible(true);
                            Object obj = field.get(bean);
                            String text = null;
                            // Only strings and boxed Boolean, Integer, Double, Float, Long or
                            // Character values are searched. Any other type leaves text null, and
                            // that field is skipped, as is an empty string.
                            if (obj instanceof String) {
                                text = (String) obj;
                            }else if (obj instanceof Boolean || obj instanceof Integer || obj instanceof Double
                                    || obj instanceof Float || obj instanceof Long || obj instanceof Character) {
                                text = String.valueOf(obj);
                            }
                            if (!TextUtils.isEmpty(text)) {
                                isfind = searchTypeInterface.searchResult(searchSpelling,searchString.toString(),text,field);
                            }
                        }
                    }
                    if(isfind){
                        result.add(bean);
                    }
                } catch (Exception e) {
                    // A reflection or search failure drops only this bean, and the loop goes on
                    // with the next one.
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * 获取继承的字段
     */
    public static Field getDeclaredField(Class cls, String name) {
        // Walks from cls up toward Object and returns the first declared field with this name,
        // private ones included. Lookup failures are swallowed, and null means no class in the
        // chain declares it.
        Field field = null;
        for (Class<?> clazz = cls; clazz != Object.class; clazz = clazz
                .getSuperclass()) {
            try {
                field = clazz.getDeclaredField(name);
                break;
            } catch (Exception e) {

            }
        }
        return field;
    }

    public static List<Field> getFieldList(Class<?> clazz){
        if (clazz == null) {
            return null;
        }
        List<Field> fieldList = new LinkedList<Field>();
        for(Field field: clazz.getDeclaredFields()) {
            // 过滤掉静态和 transient 属性
            int modifier = field.getModifiers();
            if (Modifier.isStatic(modifier) || Modifier.isTransient(modifier)) {
                continue;
            }
            fieldList.add(field);
        }

        // Superclass fields are appended after the subclass's own, so the search order runs from
        // the most derived class upward.
        Class<?> superClass = clazz.getSuperclass();
        if (!superClass.equals(Object.class)) {
            List<Field> superFiledList = getFieldList(superClass);
            fieldList.addAll(superFiledList);
        }

        return fieldList;
    }

}
