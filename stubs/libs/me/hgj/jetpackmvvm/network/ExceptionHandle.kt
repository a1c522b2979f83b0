// Stand-in for JetpackMvvm's ExceptionHandle (library not served here): turns a request failure into an AppException.
package me.hgj.jetpackmvvm.network

import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

object ExceptionHandle {

    fun handleException(e: Throwable): AppException = when (e) {
        is AppException -> e
        is SocketTimeoutException -> AppException(1006, "网络连接超时", e.message, e)
        is UnknownHostException, is ConnectException -> AppException(1002, "网络连接错误", e.message, e)
        is IOException -> AppException(1003, "网络错误", e.message, e)
        else -> AppException(1000, "未知错误", e.message, e)
    }
}
