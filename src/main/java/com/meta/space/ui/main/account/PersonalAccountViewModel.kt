/*
 * Holds the personal account screen's state as LiveData and starts each network call through
 * request: its first lambda runs the call, the second gets the result and the third the error.
 * Payment and withdraw calls post to shared order, parameter and error fields. Balance, stats and
 * monthly calls turn BigDecimal amounts into display strings. The order, withdraw and rebate lists
 * page alike: refresh resets the page number and last-page flag, a next-page call is ignored while
 * loading or after the last page, and a handler object merges each page. Fans counts are fetched
 * in viewModelScope by a package function that receives this model.
 */
package com.meta.space.ui.main.account

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.meta.space.entity.response.BenefitInfoResponse
import com.meta.space.entity.response.MyOrderRecord
import com.meta.space.entity.response.MyWithdrawRecord
import com.meta.space.entity.response.OrderResponse
import com.meta.space.entity.response.RebateRecord
import com.meta.space.utils.CacheUtil
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import kotlin.jvm.internal.Ref
// The request pieces of this package share their names with the members below, which would hide them.
import com.meta.space.ui.main.account.buyCoin as buyCoinRequest
import com.meta.space.ui.main.account.buyCoinWechat as buyCoinWechatRequest
import com.meta.space.ui.main.account.fetchBenefitInfo as fetchBenefitInfoRequest
import com.meta.space.ui.main.account.fetchCoinBalance as fetchCoinBalanceRequest
import com.meta.space.ui.main.account.fetchFans as fetchFansRequest
import com.meta.space.ui.main.account.loadNextMyOrdersPage as requestMyOrdersPage
import com.meta.space.ui.main.account.payForApp as payForAppRequest
import com.meta.space.ui.main.account.payForAppWechat as payForAppWechatRequest
import com.meta.space.ui.main.account.withdrawApply as withdrawApplyRequest

/**
 * 个人账户：墨石余额、收益统计、充值/提现、订单/提现/返利列表与粉丝数。
 * The requests themselves live in the piece files of this package; this class holds the state and
 * launches them.
 */
class PersonalAccountViewModel : BaseViewModel() {

    val userName = MutableLiveData<String>()
    val avatarUrl = MutableLiveData<String>()
    val vipLevel = MutableLiveData<String>()
    val completedTasks = MutableLiveData<Int>()
    val totalEarnings = MutableLiveData<String>()
    val todayEarnings = MutableLiveData<String>()
    val stoneBalance = MutableLiveData<String>()
    val withdrawableAmount = MutableLiveData<String>()
    val totalEarningsBig = MutableLiveData<String>()
    val completedTasksBig = MutableLiveData<Int>()
    val completionRate = MutableLiveData<String>()
    val monthlyEarnings = MutableLiveData<String>()

    /** 可提现墨石数（100 墨石 = ¥1，即以分计） */
    val withdrawableCoins = MutableLiveData<Long>()

    val benefitInfo = MutableLiveData<BenefitInfoResponse?>()

    val createOrderLiveData = MutableLiveData<OrderResponse>()
    val payParamLiveData = MutableLiveData<OrderResponse>()
    val payErrorLiveData = MutableLiveData<String>()
    val withdrawResultLiveData = MutableLiveData<Map<String, Any>>()
    val withdrawErrorLiveData = MutableLiveData<String?>()

    /** 粉丝数，-1 表示获取失败 */
    val douyinFansCount = MutableLiveData<Int>()
    val xhsFansCount = MutableLiveData<Int>()
    val kuaishouFansCount = MutableLiveData<Int>()
    val bilibiliFansCount = MutableLiveData<Int>()
    val videoFansCount = MutableLiveData<Int>()

    // 订单分页（MyOrdersPageHandler 推进）
    val myOrders = MutableLiveData<List<MyOrderRecord>>()
    /**
     * This is reset to 1 by refreshMyOrders. The request piece receives this model, so it reads
     * the current page number from here.
     */
    var myOrdersPageNo = 1
    val myOrdersPageSize = 20
    var myOrdersIsLastPage = false
    val myOrdersLoading = MutableLiveData<Boolean>()

    // 提现记录分页（MyWithdrawsPageHandler 推进），null 筛选不发送
    val myWithdraws = MutableLiveData<List<MyWithdrawRecord>>()
    var myWithdrawsPageNo = 1
    val myWithdrawsPageSize = 20
    var myWithdrawsIsLastPage = false
    val myWithdrawsLoading = MutableLiveData<Boolean>()
    var myWithdrawsStatus: Int? = null
    var myWithdrawsAuditStatus: Int? = null

    // 返利分页（PersonalAccountViewModelLoadNextRebatePage 推进）
    val rebateRecords = MutableLiveData<List<RebateRecord>>()
    var rebatePageNo = 1
    val rebatePageSize = 20
    var rebateIsLastPage = false
    val rebateLoading = MutableLiveData<Boolean>()

    /** 支付宝购买墨石，amountYuan 为墨石数量 */
    fun buyCoin(amountYuan: Int) {
        // Both buy methods post the created order to the same createOrderLiveData, and any failure
        // goes to payErrorLiveData.
        request({ buyCoinRequest(amountYuan) }, { createOrderLiveData.value = it }, { payErrorLiveData.value = it.errorMsg })
    }

    /** 微信购买墨石 */
    fun buyCoinWechat(amountYuan: Int) {
        request({ buyCoinWechatRequest(amountYuan) }, { createOrderLiveData.value = it }, { payErrorLiveData.value = it.errorMsg })
    }

    /** 获取支付宝支付参数 */
    fun payForApp(orderId: Long) {
        request({ payForAppRequest(orderId) }, { payParamLiveData.value = it }, { payErrorLiveData.value = it.errorMsg })
    }

    /** 获取微信支付参数 */
    fun payForAppWechat(orderId: Long) {
        request({ payForAppWechatRequest(orderId) }, { payParamLiveData.value = it }, { payErrorLiveData.value = it.errorMsg })
    }

    /** 提现申请：元换算为墨石（×100）后提交，成功后刷新余额 */
    fun withdrawApply(amountYuan: Double, payeeAccount: String, payeeRealName: String?) {
        // Example: 12.345 yuan times 100 gives 1234.5, which rounds HALF_UP to 1235 coins.
        val coinAmount = BigDecimal.valueOf(amountYuan).multiply(BigDecimal(100)).setScale(0, RoundingMode.HALF_UP).toInt()
        request({ withdrawApplyRequest(CacheUtil.getUserID(), coinAmount, payeeAccount, payeeRealName) }, {
            withdrawResultLiveData.value = it
            // The balance is refreshed only after a successful withdraw.
            fetchCoinBalance()
        }, { withdrawErrorLiveData.value = it.errorMsg })
    }

    /** 墨石余额与可提现数量 */
    fun fetchCoinBalance() {
        request({ fetchCoinBalanceRequest() }, {
            // Example: 100.00 strips to 1E+2, and toPlainString turns that back into "100".
            stoneBalance.value = it.coin_balance.stripTrailingZeros().toPlainString()
            // Any fraction is dropped here, so withdrawableCoins counts whole coins only.
            withdrawableCoins.value = it.withdrawable_amount.toLong()
            // Example: 12345 coins divide by 100 to 123.45, shown as "¥123.45".
            withdrawableAmount.value = "¥" + it.withdrawable_amount.divide(BigDecimal(100), 2, RoundingMode.HALF_UP).toPlainString()
        }, fetchCoinBalanceError)
    }

    fun fetchBenefitInfo() {
        request({ fetchBenefitInfoRequest() }, { benefitInfo.value = it }, fetchBenefitInfoError)
    }

    /**
     * Earnings are the task rewards in the coin history (transaction_type 1 获得, related_type 1
     * 任务奖励) plus the referral rebates; each task reward counts as one completed task. Only the
     * first 100 entries of each list are read.
     */
    fun fetchAccountStats() {
        val userId = CacheUtil.getUserID()
        // The rebate request starts only after the coin history succeeds, and no error lambda is
        // passed at either level.
        request({ fetchUserCoinHistory(userId, 1, 100) }, { page ->
            val rewards = page.records.filter { it.transaction_type == 1 && it.related_type == 1 }
            request({ fetchAccountStatsRebate(userId, 1, 100) }, { data ->
                val rebates = ((data["records"] ?: data["list"] ?: data["rows"]) as? List<*>).orEmpty()
                    .mapNotNull { it as? Map<*, *> }
                    .map { (it["amount"]?.toString()?.toBigDecimalOrNull() ?: BigDecimal.ZERO) to ((it["create_time"] as? Number)?.toLong() ?: 0L) }
                // Task rewards and rebates both count toward the totals, but only rewards.size
                // counts as completed tasks.
                val earnings = rewards.map { it.amount to it.create_time } + rebates
                val total = earnings.fold(BigDecimal.ZERO) { sum, e -> sum + e.first }
                // Entries whose time is 0 or missing never count as today, because sameField
                // rejects times of 0 or less.
                val today = earnings.filter { isToday(it.second) }.fold(BigDecimal.ZERO) { sum, e -> sum + e.first }
                totalEarnings.value = "${total.stripTrailingZeros().toPlainString()} 墨石"
                todayEarnings.value = "${today.stripTrailingZeros().toPlainString()} 墨石"
                totalEarningsBig.value = total.stripTrailingZeros().toPlainString()
                completedTasks.value = rewards.size
                completedTasksBig.value = rewards.size
            })
        })
    }

    /**
     * This month's distribution records: the completion rate is the share approved (status 2
     * 审核通过 or 5 申诉通过), the monthly earnings the 墨石 rewards (reward_type 1) of those.
     */
    fun fetchMonthlyMetrics() {
        // The counter is held in an IntRef so that fetchMonthlyMetricsResp and this loop share the
        // same page number.
        val pageNo = Ref.IntRef().apply { element = 1 }
        val rows = mutableListOf<Map<*, *>>()
        request({
            // Walks the pages until the total is covered; the last response decides success.
            var resp = fetchMonthlyMetricsResp(CacheUtil.getUserID(), pageNo, 100)
            while (resp.isSucces) {
                val page = ((resp.data["records"] ?: resp.data["list"] ?: resp.data["rows"]) as? List<*>).orEmpty().mapNotNull { it as? Map<*, *> }
                rows += page
                val total = (resp.data["total"] as? Number)?.toInt() ?: rows.size
                // Example: with a total of 250, the loop stops after page 3 because 300 >= 250.
                // Without a total, total is rows.size, so a first page of 100 rows stops at once.
                if (page.isEmpty() || pageNo.element * 100 >= total) break
                pageNo.element++
                resp = fetchMonthlyMetricsResp(CacheUtil.getUserID(), pageNo, 100)
            }
            resp
        }, {
            val month = rows.filter { isThisMonth((it["submit_time"] as? Number)?.toLong() ?: 0L) }
            // A missing or non-numeric status gives null, which is not in the set, so that row
            // counts as not approved.
            val approved = month.filter { (it["distribution_status"] as? Number)?.toInt() in setOf(2, 5) }
            // A row without reward_type is treated as type 1.
            val earned = approved.filter { ((it["reward_type"] as? Number)?.toInt() ?: 1) == 1 }
                .fold(BigDecimal.ZERO) { sum, m -> sum + (m["reward_amount"]?.toString()?.toBigDecimalOrNull() ?: BigDecimal.ZERO) }
            // Integer division floors the rate, so 2 approved of 3 gives "66%".
            completionRate.value = if (month.isEmpty()) "0%" else "${approved.size * 100 / month.size}%"
            monthlyEarnings.value = "${earned.stripTrailingZeros().toPlainString()} 墨石"
        })
    }

    fun refreshMyOrders() {
        myOrdersPageNo = 1
        myOrdersIsLastPage = false
        loadMyOrdersPage(true)
    }

    fun loadNextMyOrdersPage() {
        // This guard stops overlapping requests and requests past the last page.
        if (myOrdersLoading.value == true || myOrdersIsLastPage) return
        loadMyOrdersPage(false)
    }

    private fun loadMyOrdersPage(reset: Boolean) {
        myOrdersLoading.value = true
        // The error lambda clears the loading flag. On success, clearing it is left to the page
        // handler.
        request({ requestMyOrdersPage(CacheUtil.getUserID(), this) }, MyOrdersPageHandler(reset, this), { myOrdersLoading.value = false })
    }

    fun refreshMyWithdraws() {
        myWithdrawsPageNo = 1
        myWithdrawsIsLastPage = false
        loadMyWithdrawsPage(true)
    }

    fun loadNextMyWithdrawsPage() {
        if (myWithdrawsLoading.value == true || myWithdrawsIsLastPage) return
        loadMyWithdrawsPage(false)
    }

    private fun loadMyWithdrawsPage(reset: Boolean) {
        myWithdrawsLoading.value = true
        // The withdraw request reads the page number and the status filters from this model, which
        // it receives.
        request({ requestMyWithdrawsPage(this, CacheUtil.getUserID()) }, MyWithdrawsPageHandler(reset, this), { myWithdrawsLoading.value = false })
    }

    fun refreshRebates() {
        rebatePageNo = 1
        rebateIsLastPage = false
        loadRebatePage(true)
    }

    fun loadNextRebatePage() {
        if (rebateLoading.value == true || rebateIsLastPage) return
        loadRebatePage(false)
    }

    private fun loadRebatePage(reset: Boolean) {
        rebateLoading.value = true
        // PersonalAccountViewModelLoadNextRebatePage appends or replaces the records, sets
        // rebateIsLastPage, advances rebatePageNo and clears rebateLoading.
        request({ requestRebatePage(this, CacheUtil.getUserID()) }, PersonalAccountViewModelLoadNextRebatePage(reset, this), { rebateLoading.value = false })
    }

    /** 平台 1 抖音、2 小红书、3 快手、4 B站、5 视频号 */
    fun fetchFans(platform: Int, link: String) {
        // The launch is tied to viewModelScope, so it is cancelled when the model is cleared. The
        // fetchFans piece posts the counts through the model it receives.
        viewModelScope.launch { fetchFansRequest(platform, link, this@PersonalAccountViewModel) }
    }

    private fun isToday(epochSeconds: Long): Boolean = sameField(epochSeconds, Calendar.DAY_OF_YEAR)

    private fun isThisMonth(epochSeconds: Long): Boolean = sameField(epochSeconds, Calendar.MONTH)

    /** Same year and same [field] as now; seconds below 10_000_000_000 are taken as seconds, else ms. */
    private fun sameField(epochSeconds: Long, field: Int): Boolean {
        if (epochSeconds <= 0) return false
        // Example: 1_700_000_000 is below the cutoff, so it is taken as seconds and multiplied by
        // 1000. 1_700_000_000_000 is used as milliseconds unchanged.
        val then = Calendar.getInstance().apply { timeInMillis = if (epochSeconds < 10_000_000_000L) epochSeconds * 1000 else epochSeconds }
        val now = Calendar.getInstance()
        // The year must match too, so the same day or month of an earlier year does not count.
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR) && then.get(field) == now.get(field)
    }
}
