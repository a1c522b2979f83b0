/*
 * Loads purchasable packages from the view model, shows them as cards, and walks the user through
 * confirming a package and choosing WeChat, Alipay or coin payment. After the Buy click, a chain
 * of observers takes over: order creation leads either to coin payment or to fetching app pay
 * parameters, which then launch the matching payment SDK. selectedPayMethod and pendingQuota are
 * set at the Buy click and read by every later observer, so that click must come first. The two
 * order ids drop repeated emissions for the same order, and all four values are carried across
 * recreation through the saved-state bundle. On success the quota goes to the previous back-stack
 * entry under "recharge_quota" and the fragment pops itself.
 */
package com.meta.space.ui.main.recharge

import android.graphics.Color
import android.os.Bundle
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.navigation.fragment.findNavController
import com.meta.space.R
import com.meta.space.databinding.ItemPackageBinding
import com.meta.space.pay.WechatPayManager
import com.meta.space.utils.AlipayUtils
import me.hgj.jetpackmvvm.base.fragment.BaseVmVbFragment
import com.meta.space.databinding.FragmentRechargeBinding

class RechargeFragment : BaseVmVbFragment<RechargeViewModel, FragmentRechargeBinding>() {

    override fun lazyLoadData() {}

    private enum class PayMethod { WECHAT, ALIPAY, COIN }

    /**
     * Starts as ALIPAY and is overwritten at each Buy click or by restored state; every later
     * observer branches on it.
     */
    private var selectedPayMethod: PayMethod = PayMethod.ALIPAY

    override fun initView(savedInstanceState: Bundle?) {
        // Keys mirror onSaveInstanceState. pending_quota is read only when present, so an unset
        // quota stays null, and both ids fall back to their current values (0 on a fresh
        // instance).
        savedInstanceState?.let { state ->
            state.getString("selected_pay_method")?.let { selectedPayMethod = PayMethod.valueOf(it) }
            if (state.containsKey("pending_quota")) pendingQuota = state.getInt("pending_quota")
            handledOrderId = state.getLong("handled_order_id", handledOrderId)
            payStartedOrderId = state.getLong("pay_started_order_id", payStartedOrderId)
        }
        mViewBind.btnBack.setOnClickListener { findNavController().popBackStack() }
        // The request runs on every initView, including after recreation; results arrive through
        // packageListLiveData, which rebuilds the list from scratch.
        mViewModel.getPackageList()
    }

    override fun createObserver() {
        mViewModel.packageListLiveData.observe(viewLifecycleOwner) { list ->
            mViewBind.containerPackages.removeAllViews()
            // A null status counts as 1, so it is shown, while any other value hides the package
            // (status 0 is dropped); a null list yields no cards.
            val valid = list?.filter { (it.status ?: 1) == 1 } ?: emptyList()

            // 读取滚动关键词：包含该关键词的套餐标题（非描述）
            val scrollKeyword = arguments?.getString("scroll_keyword")?.trim().orEmpty()
            // Holds the root of the first card whose title contains the keyword; a blank or
            // missing keyword leaves it null, so nothing scrolls.
            var targetView: android.view.View? = null

            for (item in valid) {
                // Inflated with attachToRoot false because the card is added only after all its
                // texts and listeners are set.
                val itemBinding = ItemPackageBinding.inflate(layoutInflater, mViewBind.containerPackages, false)
                itemBinding.packageName.text = item.type_name
                // 描述显示服务器返回的 desc_info
                itemBinding.packageDesc.text = item.desc_info
                // 展示描述
                itemBinding.packageDisplay.text = item.display_description
                itemBinding.packagePrice.text = "￥${item.price_real}"
                itemBinding.packageGift.text = if (item.gift_desc.isNotEmpty()) item.gift_desc else "无额外赠送"

                // 选择第一个匹配关键词的标题
                if (targetView == null && scrollKeyword.isNotEmpty() && (item.type_name ?: "").contains(scrollKeyword)) {
                    targetView = itemBinding.root
                }

                itemBinding.root.setOnClickListener {
                    AlertDialog.Builder(requireContext())
                        .setTitle("确认购买")
                        .setMessage("套餐名称：${item.type_name}\n套餐描述：${item.desc_info}\n套餐规格：${item.display_description}\n套餐价格：￥${item.price_real}")
                        .setPositiveButton("下一步") { _, _ ->
                            val payView = layoutInflater.inflate(R.layout.dialog_choose_pay_method, null)
                            val rg = payView.findViewById<RadioGroup>(R.id.rgPayMethodPkg)
                            val rbWechat = payView.findViewById<RadioButton>(R.id.rbWechatPkg)
                            val rbAlipay = payView.findViewById<RadioButton>(R.id.rbAlipayPkg)
                            val rbCoin = payView.findViewById<RadioButton>(R.id.rbCoinPkg)
                            // Passing -1 matches no button id, so all three start at scale 1.0.
                            applySelectionScale(rbWechat, rbAlipay, rbCoin, -1)
                            rg.setOnCheckedChangeListener { _, checkedId ->
                                applySelectionScale(rbWechat, rbAlipay, rbCoin, checkedId)
                            }
                            val dialog = AlertDialog.Builder(requireContext())
                                .setView(payView)
                                .setNegativeButton("取消", null)
                                .setPositiveButton("购买", null)
                                .create()
                            // Both buttons are created with null listeners and Buy is rebound
                            // here, because getButton only returns a button once the dialog is
                            // shown. The default handler would also close the dialog even when no
                            // method is checked.
                            dialog.setOnShowListener {
                                val btnBuy = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                                btnBuy.setOnClickListener {
                                    val checkedId = rg.checkedRadioButtonId
                                    if (checkedId == -1) {
                                        Toast.makeText(requireContext(), "请选择支付方式", Toast.LENGTH_SHORT).show()
                                        return@setOnClickListener
                                    }
                                    // Any unexpected id falls back to Alipay, the same as the
                                    // field default.
                                    selectedPayMethod = when (checkedId) {
                                        R.id.rbAlipayPkg -> PayMethod.ALIPAY
                                        R.id.rbWechatPkg -> PayMethod.WECHAT
                                        R.id.rbCoinPkg -> PayMethod.COIN
                                        else -> PayMethod.ALIPAY
                                    }
                                    // 直接购买逻辑：按选择的方式走不同下单接口
                                    pendingQuota = item.benefit_quantity
                                    pendingDesc = "购买${item.type_name}"
                                    // All three calls send the same package id, unit and counts;
                                    // which observer chain follows depends on the method stored
                                    // just above.
                                    when (selectedPayMethod) {
                                        PayMethod.WECHAT -> mViewModel.createOrderWechat(item.id, 1, item.benefit_unit, 1)
                                        PayMethod.COIN -> mViewModel.createOrderCoin(item.id, 1, item.benefit_unit, 1)
                                        else -> mViewModel.createOrder(item.id, 1, item.benefit_unit, 1)
                                    }
                                    // The dialog closes only after a method was chosen and an
                                    // order was requested.
                                    dialog.dismiss()
                                }
                            }
                            dialog.show()
                        }
                        .setNegativeButton("取消", null)
                        .show()
                }
                mViewBind.containerPackages.addView(itemBinding.root)
            }

            // 滚动并闪光高亮
            if (targetView != null) {
                // Snapshot into a val so the posted lambdas below capture one fixed view.
                val scrollTarget = targetView as android.view.View
                // Posting defers the scroll until after layout, when scrollTarget.top has its
                // measured value instead of 0.
                mViewBind.root.post {
                    mViewBind.root.smoothScrollTo(0, scrollTarget.top)
                    // The flash waits 250 ms for the scroll, then 150 ms more before the 800 ms
                    // fade to white, so it ends about 1.2 s after the post.
                    scrollTarget.postDelayed({
                        val start = Color.parseColor("#FFFBE6")
                        val anim = android.animation.ValueAnimator.ofObject(android.animation.ArgbEvaluator(), start, Color.WHITE)
                        anim.duration = 800
                        anim.startDelay = 150
                        anim.addUpdateListener { va ->
                            val color = va.animatedValue as Int
                            // CardView draws its own rounded background, so it needs
                            // setCardBackgroundColor; other views take a plain background color.
                            if (scrollTarget is CardView) scrollTarget.setCardBackgroundColor(color) else scrollTarget.setBackgroundColor(color)
                        }
                        // 初始
                        if (scrollTarget is CardView) scrollTarget.setCardBackgroundColor(start) else scrollTarget.setBackgroundColor(start)
                        anim.start()
                    }, 250)
                }
            }
        }

        // An id of 0 or below is treated as a failed order.
        mViewModel.createOrderLiveData.observe(viewLifecycleOwner) { resp ->
            if (resp.id <= 0) {
                Toast.makeText(requireContext(), "订单创建失败", Toast.LENGTH_SHORT).show()
                return@observe
            }
            // A new view gets the last order again; it was already paid for.
            if (resp.id == handledOrderId) return@observe
            // Stored before the payment call, so any later emission of this same order is skipped.
            handledOrderId = resp.id
            // Uses the current selectedPayMethod, which may have come from restored state rather
            // than from a fresh click.
            if (selectedPayMethod == PayMethod.COIN) {
                // 源币支付
                mViewModel.payByCoin(resp.id)
            } else {
                // 微信或支付宝下单
                if (selectedPayMethod == PayMethod.WECHAT) {
                    mViewModel.payForAppWechat(resp.id)
                } else {
                    // 支付宝
                    mViewModel.payForApp(resp.id)
                }
            }
        }

        // Skips a repeated parameter emission for an order already started; payStartedOrderId is
        // set before the checks below, so an order that fails them is not retried.
        mViewModel.payParamLiveData.observe(viewLifecycleOwner) { resp ->
            if (resp.id == payStartedOrderId) return@observe
            payStartedOrderId = resp.id
            if (selectedPayMethod == PayMethod.WECHAT) {
                val wxParamStr = resp.wx_app_pay_param
                if (wxParamStr.isNullOrEmpty()) {
                    Toast.makeText(requireContext(), "获取微信支付参数失败", Toast.LENGTH_SHORT).show()
                    return@observe
                }
                if (!WechatPayManager.canUseWeChat()) {
                    Toast.makeText(requireContext(), "未安装微信或微信不可用", Toast.LENGTH_SHORT).show()
                    return@observe
                }
                WechatPayManager.pay(requireContext(), wxParamStr, object : WechatPayManager.Callback {
                    override fun onSuccess() {
                        Toast.makeText(requireContext(), "支付成功", Toast.LENGTH_SHORT).show()
                        // A missing quota is reported as 0.
                        val q = pendingQuota ?: 0
                        // 将充值数量回传给上一页面
                        val prev = findNavController().previousBackStackEntry
                        // With no previous entry nothing is written, but the fragment still pops.
                        prev?.savedStateHandle?.set("recharge_quota", q)
                        findNavController().popBackStack()
                    }
                    override fun onError(code: Int, msg: String?) {
                        Toast.makeText(requireContext(), "支付失败($code) ${msg ?: ""}", Toast.LENGTH_SHORT).show()
                    }
                    override fun onCancel() {
                        // 用户取消不提示
                    }
                })
            } else {
                // 支付宝
                val aliParamStr = resp.zfb_app_pay_param
                if (aliParamStr.isNullOrEmpty()) {
                    Toast.makeText(requireContext(), "获取支付参数失败", Toast.LENGTH_SHORT).show()
                    return@observe
                }
                AlipayUtils.payByApp(requireActivity(), aliParamStr, object : AlipayUtils.PayResultCallback {
                    override fun onPaySuccess(result: Map<String, String>) {
                        Toast.makeText(requireContext(), "支付成功", Toast.LENGTH_SHORT).show()
                        val q = pendingQuota ?: 0
                        // 将充值数量回传给上一页面
                        val prev = findNavController().previousBackStackEntry
                        prev?.savedStateHandle?.set("recharge_quota", q)
                        findNavController().popBackStack()
                    }
                    override fun onPayFailed(result: Map<String, String>) {
                        Toast.makeText(requireContext(), "支付失败", Toast.LENGTH_SHORT).show()
                    }
                    override fun onPayCancel(result: Map<String, String>) {
                        // 用户取消不提示
                    }
                })
            }
        }

        // Any emission counts as a successful coin payment and sends back the pending quota, the
        // same as the two SDK success paths.
        mViewModel.coinPayLiveData.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), "支付成功", Toast.LENGTH_SHORT).show()
            val q = pendingQuota ?: 0
            // 将充值数量回传给上一页面
            val prev = findNavController().previousBackStackEntry
            prev?.savedStateHandle?.set("recharge_quota", q)
            findNavController().popBackStack()
        }

        // Null or empty messages are ignored, so only real error text is shown.
        mViewModel.payErrorLiveData.observe(viewLifecycleOwner) { msg ->
            if (!msg.isNullOrEmpty()) {
                Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Keys here must match those read in initView.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("selected_pay_method", selectedPayMethod.name)
        // A null quota writes no key, so initView's containsKey check restores it as null.
        pendingQuota?.let { outState.putInt("pending_quota", it) }
        outState.putLong("handled_order_id", handledOrderId)
        outState.putLong("pay_started_order_id", payStartedOrderId)
    }

    override fun showLoading(message: String) {}

    override fun dismissLoading() {}

    // 跟踪待充值的数量
    private var pendingQuota: Int? = null
    /**
     * Set together with pendingQuota at each Buy click.
     */
    private var pendingDesc: String = ""
    /**
     * Id of the last order sent to payment; 0 means none yet, and ids of 0 or below are rejected
     * before it is compared.
     */
    private var handledOrderId: Long = 0L
    /**
     * Id of the last order whose pay parameters were acted on, with the same 0 start.
     */
    private var payStartedOrderId: Long = 0L

    /**
     * The checked button grows to 1.04 and the others return to 1.0 over 150 ms. For example,
     * picking WeChat enlarges it and shrinks any earlier pick. rbCoin may be null and is then
     * skipped.
     */
    private fun applySelectionScale(rbWechat: RadioButton, rbAlipay: RadioButton, rbCoin: RadioButton?, checkedId: Int) {
        val wechatScale = if (checkedId == R.id.rbWechatPkg) 1.04f else 1.0f
        val alipayScale = if (checkedId == R.id.rbAlipayPkg) 1.04f else 1.0f
        val coinScale = if (checkedId == R.id.rbCoinPkg) 1.04f else 1.0f
        rbWechat.animate().scaleX(wechatScale).scaleY(wechatScale).setDuration(150).start()
        rbAlipay.animate().scaleX(alipayScale).scaleY(alipayScale).setDuration(150).start()
        rbCoin?.animate()?.scaleX(coinScale)?.scaleY(coinScale)?.setDuration(150)?.start()
    }
}
