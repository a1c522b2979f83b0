// Stand-in for JetpackMvvm's AppException (library not served here): only the members this app calls.
package me.hgj.jetpackmvvm.network

class AppException(
    val errCode: Int,
    error: String?,
    val errorLog: String? = error,
    cause: Throwable? = null
) : Exception(error, cause) {

    val errorMsg: String = error ?: "请求失败，请稍后再试"
}
