/*
 * Wraps a network reply's code, payload and message for the BaseResponse contract; only code 200
 * counts as success.
 */
package com.meta.space.entity

import me.hgj.jetpackmvvm.network.BaseResponse

data class BaseResponseData<out T>(val code: Int, val data: T, val msg: String) : BaseResponse<T>() {
    override fun isSucces(): Boolean {
        return code == 200
    }

    override fun getResponseCode(): Int {
        return code
    }

    override fun getResponseData(): T {
        return data
    }

    override fun getResponseMsg(): String {
        return msg
    }
}
