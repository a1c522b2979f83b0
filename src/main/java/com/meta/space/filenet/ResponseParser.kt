/*
 * Unwraps a BaseResponseData envelope from an HTTP response, returning its data on success and
 * raising an error otherwise.
 */
package com.meta.space.filenet

import com.meta.space.entity.BaseResponseData
import java.io.IOException
import java.lang.reflect.Type
import okhttp3.Response
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.parse.TypeParser
import rxhttp.wrapper.utils.convertTo

open class ResponseParser<T> : TypeParser<T> {
    protected constructor() : super()
    constructor(type: Type) : super(type)

    @Throws(IOException::class)
    override fun onParse(response: Response): T {
        val data: BaseResponseData<T> = response.convertTo(BaseResponseData::class, *types)
        val t = data.data

        if (data.isSucces) {
            return t
        } else {
            // The envelope's code goes in as text, alongside its msg, so a failure reaches callers
            // as an error instead of data.
            throw ParseException(data.code.toString(), data.msg, response)
        }
    }
}
