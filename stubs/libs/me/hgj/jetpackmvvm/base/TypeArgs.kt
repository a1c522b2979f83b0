// Stand-in helper for JetpackMvvm's base screens (library not served here): finds a generic type argument by reflection.
package me.hgj.jetpackmvvm.base

import java.lang.reflect.ParameterizedType

/** First type argument of this object's superclass chain that is a subclass of [base]. */
@Suppress("UNCHECKED_CAST")
internal fun <T> Any.typeArgOf(base: Class<*>): Class<T> {
    var c: Class<*>? = javaClass
    while (c != null) {
        (c.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.forEach {
            if (it is Class<*> && base.isAssignableFrom(it)) return it as Class<T>
        }
        c = c.superclass
    }
    throw IllegalStateException("${javaClass.name} has no ${base.simpleName} type argument")
}
