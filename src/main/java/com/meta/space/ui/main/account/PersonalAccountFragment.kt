/*
 * Drives the personal account screen: it binds balance, earnings, VIP and fan-count values from
 * PersonalAccountViewModel to the layout, and it runs the recharge, withdrawal and fan-lookup
 * dialogs. A recharge moves through these steps: dialog confirm, order request,
 * createOrderLiveData, pay-parameter request, payParamLiveData, the Alipay or WeChat SDK, and
 * finally a balance refresh. selectedPayMethod is set at the first step and read again at the two
 * observer steps. Three paged lists (orders, withdrawals, rebates) ask the view model for more
 * rows when scrolled near their end, and two buttons swap which of the first two is shown. Fan
 * counts are written to CacheUtil per platform, and the total and popup labels are always read
 * back from there.
 */
package com.meta.space.ui.main.account

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.meta.space.R
import com.meta.space.config.AppConfig
import com.meta.space.databinding.FragmentPersonalAccountBinding
import com.meta.space.pay.WechatPayManager
import com.meta.space.utils.AlipayUtils
import com.meta.space.utils.CacheUtil
import me.hgj.jetpackmvvm.base.fragment.BaseVmVbFragment

class PersonalAccountFragment : BaseVmVbFragment<PersonalAccountViewModel, FragmentPersonalAccountBinding>() {

    // 用于保存用户在弹窗中选择的金额与支付方式，订单创建后按此拉起支付宝/微信支付
    private var pendingAmountYuan: Int = 0
    private var pendingStones: Int = 0
    /**
     * Read when the order and pay-parameter responses arrive, not captured per request, so the
     * method from the most recent dialog confirm decides the endpoint and SDK. The default ALIPAY
     * also matches the else branch of both observers.
     */
    private var selectedPayMethod: StoneRechargeDialog.PayMethod = StoneRechargeDialog.PayMethod.ALIPAY
    /**
     * Id of the last created order that led to a pay-parameter request; 0 means none yet, since
     * the observer rejects ids of zero or less before this is set.
     */
    private var handledOrderId = 0L
    /**
     * Same guard one step later: the id of the pay-parameter response whose SDK call was started,
     * so a replayed payParamLiveData value does not open the payment app again.
     */
    private var payStartedOrderId = 0L

    /**
     * Both loading overrides are empty, so no shared loading indicator appears; the fan lookup
     * shows its own dialog through showFansLoading.
     */
    override fun showLoading(message: String) {
        // 如需接入统一 Loading，可在此显示
    }

    override fun dismissLoading() {
        // 如需接入统一 Loading，可在此隐藏
    }

    /**
     * Wires every click and scroll listener, creates the three list adapters with empty data,
     * seeds the view model's display values with placeholders, and paints the cached name and
     * avatar directly.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // 关闭按钮返回上一页
        mViewBind.btnBack.setOnClickListener { findNavController().popBackStack() }
        // 购买包月：跳转到充值页
        mViewBind.btnBuyMonthly.setOnClickListener {
            findNavController().navigate(R.id.rechargeFragment)
        }

        // 充值入口：弹出墨石充值弹窗，确定后创建订单并拉起支付
        mViewBind.btnRecharge.setOnClickListener {
            // A new dialog and listener are made on every tap; the listener only records the
            // choice and starts order creation, and the rest of the payment runs in the observers
            // set up in createObserver.
            val dialog = StoneRechargeDialog.newInstance()
            dialog.setOnConfirmListener(object : StoneRechargeDialog.OnConfirmListener {
                override fun onConfirm(amountYuan: Int, stones: Int, payMethod: StoneRechargeDialog.PayMethod) {
                    // These fields are written before the branch, so even the BANK choice
                    // overwrites the previous amount and method, although no order is requested
                    // for it.
                    pendingAmountYuan = amountYuan
                    pendingStones = stones
                    selectedPayMethod = payMethod
                    when (payMethod) {
                        StoneRechargeDialog.PayMethod.ALIPAY -> {
                            // 支付宝：走购买墨石接口
                            mViewModel.buyCoin(pendingAmountYuan)
                        }
                        StoneRechargeDialog.PayMethod.WECHAT -> {
                            // 微信：走微信购买墨石接口
                            mViewModel.buyCoinWechat(pendingAmountYuan)
                        }
                        StoneRechargeDialog.PayMethod.BANK -> {
                            Toast.makeText(requireContext(), "暂不支持银行卡支付", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            })
            dialog.show(childFragmentManager, "StoneRechargeDialog")
        }

        // 提现入口：弹出提现弹窗
        mViewBind.btnWithdraw.setOnClickListener {
            val dialog = WithdrawDialog.newInstance()
            dialog.setOnConfirmListener(object : WithdrawDialog.OnConfirmListener {
                override fun onConfirm(amountYuan: Double, payeeAccount: String, payeeRealName: String?) {
                    // 提现参数限制：最低100元，且必须是100的整数倍；同时不能超过可提现余额
                    val amountBd = java.math.BigDecimal.valueOf(amountYuan).setScale(2, java.math.RoundingMode.HALF_UP)
                    val minBd = java.math.BigDecimal("100")
                    if (amountBd < minBd) {
                        Toast.makeText(requireContext(), "最低提现金额为¥100.00", Toast.LENGTH_SHORT).show()
                        return
                    }
                    val multiple = java.math.BigDecimal("100")
                    val remainder = amountBd.remainder(multiple)
                    if (remainder.compareTo(java.math.BigDecimal.ZERO) != 0) {
                        Toast.makeText(requireContext(), "仅支持100的整数倍提现", Toast.LENGTH_SHORT).show()
                        return
                    }
                    // 根据当前可提现余额（分）校验是否超额
                    val limitCents = (mViewModel.withdrawableCoins.value ?: 0L)
                    val limitYuanBd = java.math.BigDecimal(limitCents).divide(java.math.BigDecimal(100), 2, java.math.RoundingMode.HALF_UP)
                    if (amountBd > limitYuanBd) {
                        Toast.makeText(requireContext(), "余额不足，最多可提现¥${limitYuanBd.toPlainString()}", Toast.LENGTH_SHORT).show()
                        return
                    }

                    // 真实提现申请
                    Toast.makeText(requireContext(), "提交提现申请...", Toast.LENGTH_SHORT).show()
                    // The unrounded double is sent, not amountBd, and the outcome arrives later
                    // through withdrawResultLiveData or withdrawErrorLiveData.
                    mViewModel.withdrawApply(amountYuan, payeeAccount, payeeRealName)
                }
            })
            dialog.show(childFragmentManager, "WithdrawDialog")
        }

        // 邀请好友：打开分享页面
        mViewBind.btnShareFriends.setOnClickListener {
            // Routes by the ARouter path string; the screen that opens is whatever is registered
            // under that path.
            com.alibaba.android.arouter.launcher.ARouter
                .getInstance()
                .build("/app/share")
                .navigation()
        }

        // 初始化订单列表
        val ordersAdapter = OrderRecordAdapter(emptyList())
        // ordersAdapter is captured by the scroll listener below, so itemCount is read from this
        // same instance that the myOrders observer later fills.
        mViewBind.rvOrders.layoutManager = LinearLayoutManager(requireContext())
        mViewBind.rvOrders.adapter = ordersAdapter
        // 在嵌套 ScrollView 中禁用内部滚动，避免与页面一起卡住
        mViewBind.rvOrders.isNestedScrollingEnabled = false

        // 订单列表滚动接近底部时自动加载下一页
        mViewBind.rvOrders.addOnScrollListener(object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: androidx.recyclerview.widget.RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only downward scrolls count. The next page is requested when the last visible
                // row falls within the final three, for example any lastVisible of 17 or more with
                // 20 rows. This fires on every scroll event inside that zone, not once per page,
                // and never for an empty list.
                if (dy <= 0) return
                val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val lastVisible = lm.findLastVisibleItemPosition()
                val total = ordersAdapter.itemCount
                if (total > 0 && lastVisible >= total - 3) {
                    mViewModel.loadNextMyOrdersPage()
                }
            }
        })

        // 初始化提现记录列表（默认隐藏，切换账单table时显示）
        val withdrawsAdapter = WithdrawRecordAdapter(emptyList())
        mViewBind.rvWithdraws.layoutManager = LinearLayoutManager(requireContext())
        mViewBind.rvWithdraws.adapter = withdrawsAdapter
        mViewBind.rvWithdraws.isNestedScrollingEnabled = false
        mViewBind.rvWithdraws.visibility = View.GONE

        // 提现记录滚动接近底部时自动加载下一页
        mViewBind.rvWithdraws.addOnScrollListener(object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: androidx.recyclerview.widget.RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Same trigger as the order list, applied to withdrawal records and their own page
                // loader.
                if (dy <= 0) return
                val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val lastVisible = lm.findLastVisibleItemPosition()
                val total = withdrawsAdapter.itemCount
                if (total > 0 && lastVisible >= total - 3) {
                    mViewModel.loadNextMyWithdrawsPage()
                }
            }
        })

        // 返利列表初始化（默认展示我的返利）
        val rebatesAdapter = RebateRecordAdapter(emptyList())
        mViewBind.rvRebates.layoutManager = LinearLayoutManager(requireContext())
        mViewBind.rvRebates.adapter = rebatesAdapter
        mViewBind.rvRebates.isNestedScrollingEnabled = true

        mViewBind.rvRebates.addOnScrollListener(object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: androidx.recyclerview.widget.RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dy <= 0) return
                val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val lastVisible = lm.findLastVisibleItemPosition()
                val total = rebatesAdapter.itemCount
                // The trigger zone here is the last two rows instead of three: with 10 rebate
                // rows, a lastVisible of 8 or more requests the next page.
                if (total > 0 && lastVisible >= total - 2) {
                    mViewModel.loadNextRebatePage()
                }
            }
        })

    // 默认高亮基础按钮（充值与消费）
    mViewBind.btnFinanceRechargeAndSpend.isSelected = true
    mViewBind.btnFinanceWithdraw.isSelected = false

        // 充值与消费按钮：始终切换到充值消费表格
        mViewBind.btnFinanceRechargeAndSpend.setOnClickListener {
            // 显示充值消费表格，隐藏提现表格
            mViewBind.rvOrders.visibility = View.VISIBLE
            // The empty label is set from the list currently held, before refreshMyOrders returns
            // new data; the myOrders observer resets it when the refresh lands.
            mViewBind.tvOrdersEmpty.visibility = if (mViewModel.myOrders.value.orEmpty().isEmpty()) View.VISIBLE else View.GONE
            mViewBind.rvWithdraws.visibility = View.GONE
            mViewBind.tvWithdrawsEmpty.visibility = View.GONE
            // 更新高亮
            mViewBind.btnFinanceRechargeAndSpend.isSelected = true
            mViewBind.btnFinanceWithdraw.isSelected = false
            mViewModel.refreshMyOrders()
            // 平滑滚动到充值订单列表
            mViewBind.root.post {
                try {
                    (mViewBind.root as? androidx.core.widget.NestedScrollView)?.smoothScrollTo(0, mViewBind.rvOrders.top)
                } catch (_: Throwable) {}
            }
        }

        // 提现查看按钮：切换到提现表格
        mViewBind.btnFinanceWithdraw.setOnClickListener {
            // 隐藏充值消费表格，显示提现表格
            mViewBind.rvOrders.visibility = View.GONE
            mViewBind.tvOrdersEmpty.visibility = View.GONE
            mViewBind.rvWithdraws.visibility = View.VISIBLE
            // Same swap in the other direction. The empty label is set here because the
            // myWithdraws observer only changes it while this list is visible.
            mViewBind.tvWithdrawsEmpty.visibility = if (mViewModel.myWithdraws.value.orEmpty().isEmpty()) View.VISIBLE else View.GONE
            // 更新高亮
            mViewBind.btnFinanceRechargeAndSpend.isSelected = false
            mViewBind.btnFinanceWithdraw.isSelected = true
            mViewModel.refreshMyWithdraws()
            // 平滑滚动到提现订单列表
            mViewBind.root.post {
                try {
                    (mViewBind.root as? androidx.core.widget.NestedScrollView)?.smoothScrollTo(0, mViewBind.rvWithdraws.top)
                } catch (_: Throwable) {}
            }
        }

        // 初始填充用户信息（昵称/头像）
        val userName = if (CacheUtil.getNickName().isNotEmpty()) {
            CacheUtil.getNickName()
        } else {
            CacheUtil.getUserName()
        }
        // postValue applies asynchronously on the main thread, and the same name and avatar are
        // also written straight to the views at the end of this method.
        mViewModel.userName.postValue(userName)
        // 头像地址
        mViewModel.avatarUrl.postValue(AppConfig.getUserAvatar())
        // 先清空 VIP 文本框，实际显示逻辑由到期时间接口决定（不用于判断）
        mViewModel.vipLevel.postValue("")
        // 初始化统计（接入真实接口后由 ViewModel 刷新）
        mViewModel.completedTasks.postValue(0)
        mViewModel.totalEarnings.postValue("0 墨石")
        mViewModel.todayEarnings.postValue("0 墨石")
        // 墨石余额初始为 0，稍后在 lazyLoadData 中查询真实余额
        mViewModel.stoneBalance.postValue("0")
        mViewModel.withdrawableAmount.postValue("¥0")
        // 底部大卡默认值
        mViewModel.totalEarningsBig.postValue("0")
        mViewModel.completedTasksBig.postValue(0)
        mViewModel.completionRate.postValue("0%")
        mViewModel.monthlyEarnings.postValue("0 墨石")

        // 也更新 XML 中显示的初始昵称与头像
        mViewBind.tvUserName.text = userName
        // Glide loads the avatar with a circular crop and falls back to mine_avatar_img when the
        // load fails.
        Glide.with(this)
            .load(AppConfig.getUserAvatar())
            .error(R.mipmap.mine_avatar_img)
            .circleCrop()
            .into(mViewBind.ivAvatar)
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it stops with the view, and a recreated
     * view receives each LiveData's latest stored value again; the two order-id guards below exist
     * for that replay.
     */
    override fun createObserver() {
        // VIP等级
        mViewModel.vipLevel.observe(viewLifecycleOwner) { level ->
            mViewBind.tvVipLevel.text = level
        }

        // 完成任务数
        mViewModel.completedTasks.observe(viewLifecycleOwner) { count ->
            mViewBind.tvCompletedTasks.text = count.toString()
        }

        // 总收益
        mViewModel.totalEarnings.observe(viewLifecycleOwner) { value ->
            mViewBind.tvTotalEarnings.text = value
        }

        // 今日收益
        mViewModel.todayEarnings.observe(viewLifecycleOwner) { value ->
            mViewBind.tvTodayEarnings.text = value
        }

        // 墨石余额
        mViewModel.stoneBalance.observe(viewLifecycleOwner) { value ->
            mViewBind.tvStoneBalance.text = value.toString()
        }

        // 可提现
        mViewModel.withdrawableAmount.observe(viewLifecycleOwner) { value ->
            mViewBind.tvWithdrawable.text = value
        }

        // 底部大卡：总收益(大)
        mViewModel.totalEarningsBig.observe(viewLifecycleOwner) { value ->
            mViewBind.tvTotalEarningsBig.text = value.toString()
        }

        // 底部大卡：完成任务数(大)
        mViewModel.completedTasksBig.observe(viewLifecycleOwner) { count ->
            mViewBind.tvCompletedTasksBig.text = count.toString()
        }

        // 我的返利列表
        mViewModel.rebateRecords.observe(viewLifecycleOwner) { list ->
            val adapter = mViewBind.rvRebates.adapter as? RebateRecordAdapter
            // A null list is shown as empty. The spinner is hidden here only when rows arrived;
            // for an empty result it stays under rebateLoading's control.
            adapter?.updateItems(list ?: emptyList())
            val isEmpty = list.isNullOrEmpty()
            mViewBind.rvRebates.visibility = if (isEmpty) View.GONE else View.VISIBLE
            mViewBind.tvRebatesEmpty.visibility = if (isEmpty) View.VISIBLE else View.GONE
            if (!isEmpty) {
                mViewBind.pbRebatesLoading.visibility = View.GONE
            }
        }

        mViewModel.rebateLoading.observe(viewLifecycleOwner) { loading ->
            mViewBind.pbRebatesLoading.visibility = if (loading == true) View.VISIBLE else View.GONE
            // While loading, the empty label is hidden so it does not sit next to the spinner;
            // only the rebateRecords observer shows it again.
            if (loading == true) {
                mViewBind.tvRebatesEmpty.visibility = View.GONE
            }
        }

        // 订单列表
        mViewModel.myOrders.observe(viewLifecycleOwner) { list ->
            (mViewBind.rvOrders.adapter as? OrderRecordAdapter)?.updateItems(list)
            mViewBind.tvOrdersEmpty.visibility = if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
        }

        // 提现记录列表（多条展示）
        mViewModel.myWithdraws.observe(viewLifecycleOwner) { list ->
            (mViewBind.rvWithdraws.adapter as? WithdrawRecordAdapter)?.updateItems(list)
            // 仅当当前视图为提现记录列表时更新空状态
            if (mViewBind.rvWithdraws.visibility == View.VISIBLE) {
                mViewBind.tvWithdrawsEmpty.visibility = if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
            }
        }

        // 五平台粉丝数观察者 账户页统一展示 操作在弹窗上
        mViewModel.douyinFansCount.observe(viewLifecycleOwner) { count ->
            dismissFansLoading()
            // Each of the five fan observers first closes the shared loading dialog, whichever
            // platform was queried. A count of zero or more is cached under that platform's key,
            // then the total and popup labels are re-read from the cache. Null or negative is
            // treated as a failed lookup and leaves the cached value untouched.
            if (count != null && count >= 0) {
                // A cache write error is swallowed, so the labels still refresh but then show the
                // older cached value.
                try { CacheUtil.setInt("fans_douyin", count) } catch (_: Throwable) {}
                updateFansTotalUI()
                updatePopupCounts()
                Toast.makeText(requireContext(), "抖音粉丝数已更新：$count", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(requireContext(), "获取抖音粉丝数失败，请稍后重试", Toast.LENGTH_SHORT).show()
            }
        }
        // The next four observers repeat the Douyin flow, each with its own cache key and toast
        // text.
        mViewModel.xhsFansCount.observe(viewLifecycleOwner) { count ->
            dismissFansLoading()
            if (count != null && count >= 0) {
                try { CacheUtil.setInt("fans_xhs", count) } catch (_: Throwable) {}
                updateFansTotalUI()
                updatePopupCounts()
                Toast.makeText(requireContext(), "小红书粉丝数已更新：$count", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(requireContext(), "获取小红书粉丝数失败，请稍后重试", Toast.LENGTH_SHORT).show()
            }
        }
        mViewModel.kuaishouFansCount.observe(viewLifecycleOwner) { count ->
            dismissFansLoading()
            if (count != null && count >= 0) {
                try { CacheUtil.setInt("fans_kuaishou", count) } catch (_: Throwable) {}
                updateFansTotalUI()
                updatePopupCounts()
                Toast.makeText(requireContext(), "快手粉丝数已更新：$count", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(requireContext(), "获取快手粉丝数失败，请稍后重试", Toast.LENGTH_SHORT).show()
            }
        }
        mViewModel.bilibiliFansCount.observe(viewLifecycleOwner) { count ->
            dismissFansLoading()
            if (count != null && count >= 0) {
                try { CacheUtil.setInt("fans_bilibili", count) } catch (_: Throwable) {}
                updateFansTotalUI()
                updatePopupCounts()
                Toast.makeText(requireContext(), "B站粉丝数已更新：$count", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(requireContext(), "获取B站粉丝数失败，请稍后重试", Toast.LENGTH_SHORT).show()
            }
        }
        mViewModel.videoFansCount.observe(viewLifecycleOwner) { count ->
            dismissFansLoading()
            if (count != null && count >= 0) {
                try { CacheUtil.setInt("fans_video", count) } catch (_: Throwable) {}
                updateFansTotalUI()
                updatePopupCounts()
                Toast.makeText(requireContext(), "视频号粉丝数已更新：$count", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(requireContext(), "获取视频号粉丝数失败，请稍后重试", Toast.LENGTH_SHORT).show()
            }
        }

        // An id of zero or less means creation failed: no pay request is made, and handledOrderId
        // keeps its old value.
        mViewModel.createOrderLiveData.observe(viewLifecycleOwner) { order ->
            if (order.id <= 0) {
                Toast.makeText(requireContext(), "订单创建失败", Toast.LENGTH_SHORT).show()
                return@observe
            }
            // A new view gets the last order again; it was already paid for.
            if (order.id == handledOrderId) return@observe
            handledOrderId = order.id
            // 调试日志：确认创建订单接口返回的关键字段
            android.util.Log.d("Recharge", "订单创建成功: id=${order.id}, price_real=${order.price_real}, cost_real=${order.cost_real}")
            // 订单创建成功：按当前选择的支付方式拉取参数
            if (this@PersonalAccountFragment.selectedPayMethod == StoneRechargeDialog.PayMethod.WECHAT) {
                // The method is read now from selectedPayMethod: WECHAT requests WeChat
                // parameters, and every other value, including the default ALIPAY, requests Alipay
                // ones.
                mViewModel.payForAppWechat(order.id)
            } else {
                mViewModel.payForApp(order.id)
            }
        }

        // 支付参数：按所选支付方式拉起微信或支付宝支付
        mViewModel.payParamLiveData.observe(viewLifecycleOwner) { pay ->
            if (pay.id == payStartedOrderId) return@observe
            // Marked as started before any check, so a response with empty parameters or a failed
            // WeChat check is not retried when the same value is delivered again.
            payStartedOrderId = pay.id
            val method = this@PersonalAccountFragment.selectedPayMethod
            if (method == StoneRechargeDialog.PayMethod.WECHAT) {
                // WeChat reads wx_app_pay_param and Alipay reads zfb_app_pay_param from the same
                // response, chosen by the current selectedPayMethod; a null or empty string ends
                // the flow with a toast.
                val prepay = pay.wx_app_pay_param
                if (!prepay.isNullOrEmpty()) {
                    // When WechatPayManager.canUseWeChat() reports false, the flow stops here with
                    // a toast and no SDK call.
                    if (!WechatPayManager.canUseWeChat()) {
                        Toast.makeText(requireContext(), "未安装微信或微信不可用", Toast.LENGTH_SHORT).show()
                        return@observe
                    }
                    WechatPayManager.pay(requireContext(), prepay, object : WechatPayManager.Callback {
                        override fun onSuccess() {
                            Toast.makeText(requireContext(), "支付成功", Toast.LENGTH_SHORT).show()
                            // Only success refreshes the coin balance; cancel does nothing, and an
                            // error only shows its code and message.
                            mViewModel.fetchCoinBalance()
                        }
                        override fun onError(code: Int, msg: String?) {
                            Toast.makeText(requireContext(), "支付失败($code) ${msg ?: ""}", Toast.LENGTH_SHORT).show()
                        }
                        override fun onCancel() {}
                    })
                } else {
                    Toast.makeText(requireContext(), "获取微信支付参数失败", Toast.LENGTH_SHORT).show()
                }
            } else {
                val payParam = pay.zfb_app_pay_param
                if (!payParam.isNullOrEmpty()) {
                    // 额外调试：抓取 orderString 中的支付金额，帮助核对是否为元
                    runCatching {
                        // Pulls the total_amount value out of the order string for a debug log
                        // line next to price_real; runCatching keeps a parsing failure from
                        // stopping the payment.
                        val reg = Regex("total_amount=([^&]+)")
                        val raw = reg.find(payParam)?.groupValues?.getOrNull(1)
                        android.util.Log.d("Recharge", "Alipay total_amount=${raw}, order.price_real=${pay.price_real}")
                    }
                    // payByApp gets the host activity and the raw order string; as with WeChat,
                    // only the success callback refreshes the balance.
                    AlipayUtils.payByApp(requireActivity(), payParam, object : AlipayUtils.PayResultCallback {
                        override fun onPaySuccess(result: MutableMap<String, String>) {
                            Toast.makeText(requireContext(), "支付成功", Toast.LENGTH_SHORT).show()
                            mViewModel.fetchCoinBalance()
                        }
                        override fun onPayFailed(result: MutableMap<String, String>) {
                            Toast.makeText(requireContext(), "支付失败", Toast.LENGTH_SHORT).show()
                        }
                        override fun onPayCancel(result: MutableMap<String, String>) {
                        }
                    })
                } else {
                    Toast.makeText(requireContext(), "获取支付参数失败", Toast.LENGTH_SHORT).show()
                }
            }
        }

        mViewModel.payErrorLiveData.observe(viewLifecycleOwner) { msg ->
            Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
        }

        // 提现申请结果
        mViewModel.withdrawResultLiveData.observe(viewLifecycleOwner) { data ->
            val status = when (val s = data["status"]) {
                is Number -> s.toInt()
                is String -> s.toIntOrNull() ?: -1
                else -> -1
            }
            // status may arrive as a number or a string; anything else, or an unparsable string,
            // becomes -1. Only 0 and 1 get specific messages, and every other value, including -1,
            // gets the generic submitted message.
            val msg = when (status) {
                0 -> "提现申请已提交，等待审核"
                1 -> "提现成功，已到账"
                else -> "提现申请已提交"
            }
            Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
        }
        // A null message falls back to a fixed failure text.
        mViewModel.withdrawErrorLiveData.observe(viewLifecycleOwner) { msg ->
            Toast.makeText(requireContext(), msg ?: "提现失败", Toast.LENGTH_SHORT).show()
        }

        // VIP到期时间（来自分发汇总或基础信息）
        mViewModel.benefitInfo.observe(viewLifecycleOwner) { resp ->
            val isVip = resp?.distribute_summary?.is_vip ?: false
            // Expiry prefers distribute_summary.vip_expire_time, then the top-level
            // vip_expire_time, then 0, which formatDate shows as "-". A null response counts as
            // not VIP.
            val expire = (resp?.distribute_summary?.vip_expire_time ?: resp?.vip_expire_time) ?: 0L
            if (isVip) {
                mViewBind.llVipRow.visibility = View.VISIBLE
                // VIP users see the expiry row and the level text is hidden; others get the level
                // text back, cleared to empty.
                mViewBind.tvVipLevel.visibility = View.GONE
                mViewBind.tvVipExpire.text = "到期时间 ${formatDate(expire)}"
            } else {
                mViewBind.llVipRow.visibility = View.GONE
                mViewBind.tvVipLevel.visibility = View.VISIBLE
                mViewBind.tvVipLevel.text = ""
            }
        }
    }

    /**
     * Fetches all screen data. onResume repeats the balance, benefit, stats and monthly requests,
     * but not the rebate, order or withdrawal lists.
     */
    override fun lazyLoadData() {
        // 拉取一次基本数据，保证墨石余额与VIP到期时间最新
        mViewModel.fetchCoinBalance()
        mViewModel.fetchBenefitInfo()
        mViewModel.fetchAccountStats()
        mViewModel.fetchMonthlyMetrics()
        mViewModel.refreshRebates()
        // 拉取订单列表（充值与消费）
        mViewModel.refreshMyOrders()
        // 拉取提现记录（多条）
        mViewModel.refreshMyWithdraws()
    }

    private fun payMethodToText(m: StoneRechargeDialog.PayMethod): String = when (m) {
        StoneRechargeDialog.PayMethod.WECHAT -> "微信支付"
        StoneRechargeDialog.PayMethod.ALIPAY -> "支付宝"
        StoneRechargeDialog.PayMethod.BANK -> "银行卡"
    }

    /**
     * The popup and its content view are both kept: a new popup can dismiss the old one, and the
     * fan observers can refresh its labels through updatePopupCounts.
     */
    private var fansPopup: PopupWindow? = null

    private var fansPopupContent: View? = null

    /**
     * Dismisses any earlier popup, inflates a fresh layout and binds each platform button to the
     * link dialog with its platform code: 抖音 1, 小红书 2, 快手 3, B站 4, 视频号 5. The button order differs
     * from the code order.
     */
    private fun showFansPopup(anchor: View) {
        fansPopup?.dismiss()
        val popupView = LayoutInflater.from(requireContext()).inflate(R.layout.popup_fans_platforms, null)
        popupView.findViewById<View>(R.id.btnAddFansDouyinPopup).setOnClickListener {
            showFansLinkInputDialog("抖音", 1)
        }
        popupView.findViewById<View>(R.id.btnAddFansKuaishouPopup).setOnClickListener {
            showFansLinkInputDialog("快手", 3)
        }
        popupView.findViewById<View>(R.id.btnAddFansXhsPopup).setOnClickListener {
            showFansLinkInputDialog("小红书", 2)
        }
        popupView.findViewById<View>(R.id.btnAddFansBilibiliPopup).setOnClickListener {
            showFansLinkInputDialog("B站", 4)
        }
        popupView.findViewById<View>(R.id.btnAddFansVideoPopup).setOnClickListener {
            showFansLinkInputDialog("视频号", 5)
        }
        fansPopupContent = popupView
        // Update counts
        updatePopupCounts()
        // For example, a 200 px anchor gives a 360 px popup.
        val widthPx = (anchor.width * 1.8f).toInt() // Slightly wider than anchor
        // The true flag makes the popup focusable, so together with isOutsideTouchable a touch
        // outside dismisses it.
        val popup = PopupWindow(
            popupView,
            widthPx,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        ).apply {
            isOutsideTouchable = true
            animationStyle = R.style.PopupFadeAnim
        }
        // Show below anchor, aligned left
        popup.showAsDropDown(anchor, 0, 8, android.view.Gravity.START)
        fansPopup = popup
    }

    /**
     * Builds the dialog in code from a grey 12sp notice and a URI-type text field. Padding and
     * margin are converted from dp with display density, so 16dp becomes 48 px at density 3.
     */
    private fun showFansLinkInputDialog(platformName: String, platformCode: Int) {
        val input = EditText(requireContext())
        input.hint = "输入您的主页分享链接"
        input.inputType = android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_URI

        val tips = TextView(requireContext()).apply {
            text = "请输入您用于执行分发任务的主页链接，请勿使用非本人链接，否则可能会影响账户使用"
            setTextColor(Color.parseColor("#888888"))
            setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 12f)
        }

        val container = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            val pad = (16 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, 0)
            val inputParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply { topMargin = (8 * this@PersonalAccountFragment.resources.displayMetrics.density).toInt() }
            addView(tips)
            addView(input, inputParams)
        }

        AlertDialog.Builder(requireContext())
            .setTitle("获取粉丝数")
            .setView(container)
            .setPositiveButton("确定") { _, _ ->
                val link = input.text?.toString()?.trim().orEmpty()
                // The link is trimmed first, so whitespace-only input counts as empty and nothing
                // is requested. Otherwise the blocking loading dialog opens before fetchFans and
                // closes only when one of the fan-count observers fires.
                if (link.isEmpty()) {
                    Toast.makeText(requireContext(), "请先输入主页分享链接", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(requireContext(), "已提交，正在查询...", Toast.LENGTH_SHORT).show()
                    // 显示 loading
                    showFansLoading()
                    mViewModel.fetchFans(platformCode, link)
                }
            }
            .setNegativeButton("取消", null)
            .show()
    }

    private fun updatePopupCounts() {
        // Does nothing until a popup has been inflated. A cached count of 0, which is also the
        // default for a platform never fetched, shows as "-", while 1520 shows as 1520.
        val popup = fansPopupContent ?: return
        fun setCount(id: Int, v: Int) {
            popup.findViewById<TextView>(id)?.text = if (v > 0) v.toString() else "-"
        }
        setCount(R.id.tvDouyinCount, CacheUtil.getInt("fans_douyin", 0))
        setCount(R.id.tvKuaishouCount, CacheUtil.getInt("fans_kuaishou", 0))
        setCount(R.id.tvXhsCount, CacheUtil.getInt("fans_xhs", 0))
        setCount(R.id.tvBilibiliCount, CacheUtil.getInt("fans_bilibili", 0))
        setCount(R.id.tvVideoCount, CacheUtil.getInt("fans_video", 0))
    }

    private fun updateFansTotalUI() {
        // The total is the sum of the five cached counts, each defaulting to 0, so it includes
        // values stored before this screen opened.
        val sum = CacheUtil.getInt("fans_douyin", 0) +
                CacheUtil.getInt("fans_kuaishou", 0) +
                CacheUtil.getInt("fans_xhs", 0) +
                CacheUtil.getInt("fans_bilibili", 0) +
                CacheUtil.getInt("fans_video", 0)
        mViewBind.tvFansCount.text = "粉丝数：$sum"
    }

    // Loading control with Dialog
    private var fansLoadingDialog: AlertDialog? = null
    private fun showFansLoading() {
        // Dismissing first keeps at most one loading dialog referenced. The dialog is not
        // cancelable, so back presses and outside taps leave it up until dismissFansLoading runs.
        dismissFansLoading()
        val progressBar = ProgressBar(requireContext())

        fansLoadingDialog = AlertDialog.Builder(requireContext())
            .setView(progressBar)
            .setCancelable(false)
            .create()
        fansLoadingDialog?.show()
    }

    private fun dismissFansLoading() {
        // Clearing the field after dismiss lets every fan observer call this even when no dialog
        // is showing.
        fansLoadingDialog?.dismiss()
        fansLoadingDialog = null
    }

    /**
     * Runs on every return to the screen, so these four values are refetched each time, even right
     * after lazyLoadData requested them.
     */
    override fun onResume() {
        super.onResume()
        // 每次进入页面刷新 VIP 到期时间、墨石余额与统计数据
        mViewModel.fetchBenefitInfo()
        mViewModel.fetchCoinBalance()
        mViewModel.fetchAccountStats()
        mViewModel.fetchMonthlyMetrics()
    }

    // 将时间戳（秒，或已是毫秒）格式化为 yyyy-MM-dd
    private fun formatDate(epochSeconds: Long): String {
        // Zero or negative timestamps give "-". Values below 10_000_000_000 are taken as seconds
        // and multiplied by 1000, so 1_700_000_000 becomes 1_700_000_000_000; larger values are
        // used as milliseconds unchanged. Any formatting error also yields "-".
        return try {
            if (epochSeconds <= 0) return "-"
            val ms = if (epochSeconds < 10_000_000_000L) epochSeconds * 1000 else epochSeconds
            java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault())
                .format(java.util.Date(ms))
        } catch (_: Throwable) { "-" }
    }
}
