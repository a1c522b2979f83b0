/*
 * Shows a bottom sheet where the user enters a stone count, picks a payment method and confirms.
 * Typing in the field and the quick-amount buttons both lead to `updateSummary`, which shows the
 * count with digit grouping and a price of 100 stones per yuan. Checking a payment radio button
 * animates that button larger. On confirm, the count must be above zero and a method must be
 * checked. The choice then goes to the listener set through `setOnConfirmListener`, and the sheet
 * closes.
 */
package com.meta.space.ui.main.account

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.meta.space.R
import java.text.NumberFormat
import java.util.Locale

class StoneRechargeDialog : BottomSheetDialogFragment() {

    companion object {
        fun newInstance() = StoneRechargeDialog()
    }

    /**
     * The confirm handler passes the same stone count as both `amountYuan` and `stones`.
     */
    interface OnConfirmListener {
        fun onConfirm(amountYuan: Int, stones: Int, payMethod: PayMethod)
    }

    enum class PayMethod { WECHAT, ALIPAY, BANK }

    /**
     * Stays null unless set; confirming without a listener only closes the sheet.
     */
    private var onConfirmListener: OnConfirmListener? = null
    fun setOnConfirmListener(l: OnConfirmListener) { onConfirmListener = l }

    /**
     * Groups digits by the device locale, so 10000 shows as "10,000" in an English locale.
     */
    private val nfInt: NumberFormat = NumberFormat.getIntegerInstance(Locale.getDefault())

    private lateinit var etAmountYuan: EditText
    private lateinit var tvPackage: TextView
    private lateinit var tvTotal: TextView

    private lateinit var rgPayMethod: RadioGroup
    private lateinit var rbWechat: RadioButton
    private lateinit var rbAlipay: RadioButton
    private lateinit var rbBank: RadioButton

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.dialog_stone_recharge, container, false)

        etAmountYuan = v.findViewById(R.id.etAmountYuan)     // 输入即“墨石数量”
        tvPackage = v.findViewById(R.id.tvPackage)
        tvTotal = v.findViewById(R.id.tvTotal)

        rgPayMethod = v.findViewById(R.id.rgPayMethod)
        rbWechat = v.findViewById(R.id.rbWechat)
        rbAlipay = v.findViewById(R.id.rbAlipay)
        rbBank = v.findViewById(R.id.rbBank)

        v.findViewById<View?>(R.id.btnClose)?.setOnClickListener { dismiss() }
        v.findViewById<View?>(R.id.btnCancel)?.setOnClickListener { dismiss() }

        // 快捷选项 按墨石数量
        val quickList = mapOf(
            R.id.btnQuick10 to 1000,
            R.id.btnQuick50 to 5000,
            R.id.btnQuick100 to 10000,
            R.id.btnQuick200 to 20000,
            R.id.btnQuick500 to 50000,
            R.id.btnQuick1000 to 100000
        )
        // Each button that is present writes its count into the field and moves the cursor to the
        // end. The text watcher then runs `updateSummary` as well, so the summary is worked out
        // twice.
        quickList.forEach { (id, stones) ->
            v.findViewById<View?>(id)?.setOnClickListener {
                etAmountYuan.setText(stones.toString())
                etAmountYuan.setSelection(etAmountYuan.text.length)
                updateSummary()
            }
        }

        // 默认显示 1000
        etAmountYuan.setText("1000")
        etAmountYuan.setSelection(etAmountYuan.text.length)

        // 初始化缩放（无选中项）和总额
        applySelectionScale(-1)
        // Needed because the text watcher is attached only after the default "1000" is set, so
        // that first text does not trigger it.
        updateSummary()

        etAmountYuan.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) { updateSummary() }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        v.findViewById<View?>(R.id.btnConfirm)?.setOnClickListener {
            val stones = getStoneAmount()
            if (stones <= 0) {
                Toast.makeText(requireContext(), "请输入墨石数量", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // A value of -1 means no radio button is checked.
            val checkedId = rgPayMethod.checkedRadioButtonId
            if (checkedId == -1) {
                Toast.makeText(requireContext(), "请选择支付方式", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Any other checked id falls back to WECHAT.
            val method = when (checkedId) {
                R.id.rbWechat -> PayMethod.WECHAT
                R.id.rbAlipay -> PayMethod.ALIPAY
                R.id.rbBank -> PayMethod.BANK
                else -> PayMethod.WECHAT
            }
            val amountYuan = stones
            onConfirmListener?.onConfirm(amountYuan, stones, method)
            dismiss()
        }

        // 支付方式变化时缩放动效
        rgPayMethod.setOnCheckedChangeListener { _, checkedId -> applySelectionScale(checkedId) }
        return v
    }

    /**
     * Empty, non-numeric or out-of-range text gives 0. Negative input such as "-5" parses, but the
     * confirm check rejects it along with 0.
     */
    private fun getStoneAmount(): Int {
        val txt = etAmountYuan.text?.toString()?.trim()
        return txt?.toIntOrNull() ?: 0
    }

    private fun updateSummary() {
        val stones = getStoneAmount()
        // One yuan is 100 stones, so 1000 stones shows "¥10.00".
        val price = stones.toDouble()/ 100.0
        tvPackage.text = "${nfInt.format(stones)}墨石"
        tvTotal.text = String.format(Locale.getDefault(), "¥%.2f", price)
    }

    /**
     * Scales the matching button to 1.04 and the others back to 1 over 150 ms. An id of -1 or an
     * unknown id resets all three.
     */
    private fun applySelectionScale(checkedId: Int) {
        val ids = listOf(rbWechat, rbAlipay, rbBank)
        val target = when (checkedId) {
            R.id.rbWechat -> rbWechat
            R.id.rbAlipay -> rbAlipay
            R.id.rbBank -> rbBank
            else -> null
        }
        ids.forEach { rb ->
            val targetScale = if (rb == target) 1.04f else 1f
            rb.animate()
                .scaleX(targetScale)
                .scaleY(targetScale)
                .setDuration(150)
                .start()
        }
    }
}
