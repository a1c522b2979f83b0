// Stand-in for JetpackMvvm's BaseResponse (library not served here): only the members this app calls.
package me.hgj.jetpackmvvm.network

/** Server envelope; `out T` because the app's `BaseResponseData<out T>` extends it. */
abstract class BaseResponse<out T> : BaseResponseStatus() {

    abstract fun getResponseData(): T
}
