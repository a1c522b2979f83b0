// Stand-in for JetpackMvvm's request/parseState extensions (library not served here): only the members this app calls,
// plus this app's requestMessage/parseStateAndMessage (success state carrying the server message).
package me.hgj.jetpackmvvm.ext

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.activity.BaseVmActivity
import me.hgj.jetpackmvvm.base.fragment.BaseVmFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.network.AppException
import me.hgj.jetpackmvvm.network.BaseResponse
import me.hgj.jetpackmvvm.network.ExceptionHandle
import me.hgj.jetpackmvvm.state.ResultState

/** Loading shows the loading dialog (or calls [onLoading]); Success and Error close it and call back. */
fun <T> BaseVmActivity<*>.parseState(
    resultState: ResultState<T>,
    onSuccess: (T) -> Unit,
    onError: ((AppException) -> Unit)? = null,
    onLoading: (() -> Unit)? = null
) {
    when (resultState) {
        is ResultState.Loading -> if (onLoading != null) onLoading() else showLoading(resultState.loadingMessage)
        is ResultState.Success -> {
            dismissLoading()
            onSuccess(resultState.data)
        }
        is ResultState.Error -> {
            dismissLoading()
            onError?.invoke(resultState.error)
        }
    }
}

/** Same as [BaseVmActivity.parseState], with the activity passed as an argument. */
@JvmName("parseStateFor")
fun <T> parseState(
    activity: BaseVmActivity<*>,
    resultState: ResultState<T>,
    onSuccess: (T) -> Unit,
    onError: ((AppException) -> Unit)? = null,
    onLoading: (() -> Unit)? = null
) = activity.parseState(resultState, onSuccess, onError, onLoading)

fun <T> BaseVmFragment<*>.parseState(
    resultState: ResultState<T>,
    onSuccess: (T) -> Unit,
    onError: ((AppException) -> Unit)? = null,
    onLoading: (() -> Unit)? = null
) {
    parseStateAndMessage(resultState, { data, _ -> onSuccess(data) }, onError, onLoading)
}

/** Like parseState; [onSuccess] also gets the server message carried by the success state. */
fun <T> BaseVmFragment<*>.parseStateAndMessage(
    resultState: ResultState<T>,
    onSuccess: (T, String) -> Unit,
    onError: ((AppException) -> Unit)? = null,
    onLoading: (() -> Unit)? = null
) {
    when (resultState) {
        is ResultState.Loading -> if (onLoading != null) onLoading() else showLoading(resultState.loadingMessage)
        is ResultState.Success -> {
            dismissLoading()
            onSuccess(resultState.data, resultState.message)
        }
        is ResultState.Error -> {
            dismissLoading()
            onError?.invoke(resultState.error)
        }
    }
}

/** Runs [block]; a response that is not isSucces becomes an Error with its code and message. */
fun <T> BaseViewModel.request(
    block: suspend () -> BaseResponse<T>,
    resultState: MutableLiveData<ResultState<T>>,
    isShowDialog: Boolean = false,
    loadingMessage: String = "请求网络中..."
): Job = launchInto(resultState, isShowDialog, loadingMessage) {
    val response = block()
    ResultState.Success(checked(response))
}

/** Like request with resultState, but the success state also carries the response message. */
fun <T> BaseViewModel.requestMessage(
    block: suspend () -> BaseResponse<T>,
    resultState: MutableLiveData<ResultState<T>>,
    isShowDialog: Boolean = false,
    loadingMessage: String = "请求网络中..."
): Job = launchInto(resultState, isShowDialog, loadingMessage) {
    val response = block()
    ResultState.Success(checked(response), response.responseMsg ?: "")
}

/** Runs [block] and posts its value as is, without any isSucces check. */
fun <T> BaseViewModel.requestNoCheck(
    block: suspend () -> T,
    resultState: MutableLiveData<ResultState<T>>,
    isShowDialog: Boolean = false,
    loadingMessage: String = "请求网络中..."
): Job = launchInto(resultState, isShowDialog, loadingMessage) { ResultState.Success(block()) }

/** Runs [block]; [success] gets the data of an isSucces response, [error] every failure. */
fun <T> BaseViewModel.request(
    block: suspend () -> BaseResponse<T>,
    success: (T) -> Unit,
    error: (AppException) -> Unit = {},
    isShowDialog: Boolean = false,
    loadingMessage: String = "请求网络中..."
): Job = viewModelScope.launch {
    if (isShowDialog) loadingChange.showDialog.value = loadingMessage
    try {
        val data = checked(block())
        if (isShowDialog) loadingChange.dismissDialog.value = false
        success(data)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        if (isShowDialog) loadingChange.dismissDialog.value = false
        error(ExceptionHandle.handleException(e))
    }
}

private fun <T> checked(response: BaseResponse<T>): T =
    if (response.isSucces) response.getResponseData()
    else throw AppException(response.responseCode, response.responseMsg)

private fun <T> BaseViewModel.launchInto(
    resultState: MutableLiveData<ResultState<T>>,
    isShowDialog: Boolean,
    loadingMessage: String,
    work: suspend () -> ResultState<T>
): Job = viewModelScope.launch {
    if (isShowDialog) resultState.value = ResultState.Loading(loadingMessage)
    resultState.value = try {
        work()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        ResultState.Error(ExceptionHandle.handleException(e))
    }
}
