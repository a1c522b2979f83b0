/*
 * Runs the recharge screen's network calls. Each public method sends one apiService request
 * through the base class's request helper and reports back only by posting to one of the LiveData
 * fields. Successful results go to a field for each kind of reply, while every failure posts its
 * error message to the shared payErrorLiveData. The methods keep no state between calls, so the
 * screen sets the order of calls and passes order ids itself.
 */
package com.meta.space.ui.main.recharge

import androidx.lifecycle.MutableLiveData
import com.meta.space.entity.request.AppPaymentRequest
import com.meta.space.entity.request.PackageBuyRequest
import com.meta.space.entity.request.PackageListRequest
import com.meta.space.entity.request.PayByCoinRequest
import com.meta.space.entity.response.OrderResponse
import com.meta.space.entity.response.PackageListResponse
import com.meta.space.retrofit.apiService
import com.meta.space.utils.CacheUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request

class RechargeViewModel : BaseViewModel() {

    /**
     * Replaced wholesale by each successful list load; nothing is merged with earlier results.
     */
    val packageListLiveData = MutableLiveData<List<PackageListResponse>>()

    val createOrderLiveData = MutableLiveData<OrderResponse>()

    val payParamLiveData = MutableLiveData<OrderResponse>()

    /**
     * Shared by all seven requests, so an observer sees the message but not which call failed.
     */
    val payErrorLiveData = MutableLiveData<String>()

    val coinPayLiveData = MutableLiveData<OrderResponse>()

    /** 获取套餐列表 */
    fun getPackageList() {
        // The user id is read from CacheUtil at call time and the other two arguments are fixed,
        // so calls for the same user send identical requests; only this call passes true and a
        // message to request, while the rest pass false and an empty string.
        request({
            apiService.getPackageList(PackageListRequest(CacheUtil.getUserID(), 1, 50))
        }, {
            // postValue works off the main thread, but if two results post before dispatch,
            // observers see only the last.
            packageListLiveData.postValue(it)
        }, {
            payErrorLiveData.postValue(it.errorMsg)
        }, true, "加载套餐...")
    }

    /** 创建订单 */
    fun createOrder(packageId: Long, spaceQty: Int, spaceUnit: String, timeQty: Int) {
        // Differs from createOrderWechat and createOrderCoin only in the final constant (1 versus
        // 2 and 3); all three post to createOrderLiveData, so the result alone doesn't show which
        // one ran.
        request({
            apiService.buyPackage(
                PackageBuyRequest(
                    CacheUtil.getUserID(),
                    packageId,
                    spaceQty,
                    spaceUnit,
                    timeQty,
                    1
                )
            )
        }, {
            createOrderLiveData.postValue(it)
        }, {
            payErrorLiveData.postValue(it.errorMsg)
        }, false, "")
    }

    /** 微信支付创建订单 */
    fun createOrderWechat(packageId: Long, spaceQty: Int, spaceUnit: String, timeQty: Int) {
        request({
            apiService.buyPackage(
                PackageBuyRequest(
                    CacheUtil.getUserID(),
                    packageId,
                    spaceQty,
                    spaceUnit,
                    timeQty,
                    2
                )
            )
        }, {
            createOrderLiveData.postValue(it)
        }, {
            payErrorLiveData.postValue(it.errorMsg)
        }, false, "")
    }

    /** 空间币支付创建订单 */
    fun createOrderCoin(packageId: Long, spaceQty: Int, spaceUnit: String, timeQty: Int) {
        request({
            apiService.buyPackage(
                PackageBuyRequest(
                    CacheUtil.getUserID(),
                    packageId,
                    spaceQty,
                    spaceUnit,
                    timeQty,
                    3
                )
            )
        }, {
            createOrderLiveData.postValue(it)
        }, {
            payErrorLiveData.postValue(it.errorMsg)
        }, false, "")
    }

    /** 获取支付参数 */
    fun payForApp(orderId: Long) {
        // Same as payForAppWechat except for the last constant (1 versus 2); both post to
        // payParamLiveData.
        request({
            apiService.payForApp(AppPaymentRequest(CacheUtil.getUserID(), orderId, 1))
        }, {
            payParamLiveData.postValue(it)
        }, {
            payErrorLiveData.postValue(it.errorMsg)
        }, false, "")
    }

    /** 微信支付获取支付参数 */
    fun payForAppWechat(orderId: Long) {
        request({
            apiService.payForApp(AppPaymentRequest(CacheUtil.getUserID(), orderId, 2))
        }, {
            payParamLiveData.postValue(it)
        }, {
            payErrorLiveData.postValue(it.errorMsg)
        }, false, "")
    }

    /** 空间币支付 */
    fun payByCoin(orderId: Long) {
        // Sends only the user and order ids, with no variant constant, and reports success through
        // its own coinPayLiveData.
        request({
            apiService.payByCoin(PayByCoinRequest(CacheUtil.getUserID(), orderId))
        }, {
            coinPayLiveData.postValue(it)
        }, {
            payErrorLiveData.postValue(it.errorMsg)
        }, false, "")
    }
}
