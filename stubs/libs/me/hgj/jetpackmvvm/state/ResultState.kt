// Stand-in for JetpackMvvm's ResultState (library not served here): only the members this app calls.
package me.hgj.jetpackmvvm.state

import me.hgj.jetpackmvvm.network.AppException

sealed class ResultState<out T> {

    data class Loading(val loadingMessage: String) : ResultState<Nothing>()

    /** [message] is the server's message for requests made with requestMessage. */
    data class Success<out T>(val data: T, val message: String = "") : ResultState<T>()

    data class Error(val error: AppException) : ResultState<Nothing>()
}
