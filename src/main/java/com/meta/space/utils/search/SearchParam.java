/*
 * Runtime-retained field marker read by LocalCoinSearch; CoinSearch compares value() with "name"
 * or "ename".
 */
package com.meta.space.utils.search;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD })
public @interface SearchParam {
    // 用于本地搜索
    String value() default "";
    String[] alternate() default {};
}
