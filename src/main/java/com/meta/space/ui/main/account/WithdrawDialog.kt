/*
 * Collects a withdrawal amount in yuan, a payee account and an optional payee name, checks them
 * when confirm is tapped, then passes them to the registered listener and closes. onCreateView
 * binds the dialog_withdraw views, attaches the two-decimal filter to the amount field and wires
 * both buttons. The confirm checks run in a fixed order: non-positive amount, amount not a whole
 * multiple of 100, then empty account. Only when all three pass is the listener called and the
 * dialog dismissed.
 */
package com.meta.space.ui.main.account

import android.os.Bundle
import android.text.InputFilter
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.meta.space.R

/**
 * 提现输入弹窗
 */
class WithdrawDialog : DialogFragment() {

    companion object {
        fun newInstance(): WithdrawDialog = WithdrawDialog()
    }

    interface OnConfirmListener {
        /**
         * 点击确认回调（携带用户输入的数据）
         * @param amountYuan 提现金额（元）
         * @param payeeAccount 收款账号
         * @param payeeRealName 收款人姓名（可为空）
         */
        fun onConfirm(amountYuan: Double, payeeAccount: String, payeeRealName: String?)
    }

    /**
     * When this is still null at confirm time, valid input passes every check and the dialog
     * closes, but nothing receives the values.
     */
    private var onConfirmListener: OnConfirmListener? = null
    fun setOnConfirmListener(l: OnConfirmListener) { onConfirmListener = l }

    private lateinit var etAmountYuan: EditText
    private lateinit var etPayeeAccount: EditText
    private lateinit var etPayeeRealName: EditText
    private lateinit var btnCancel: Button
    private lateinit var btnConfirm: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.dialog_withdraw, container, false)
        etAmountYuan = v.findViewById(R.id.etAmountYuan)
        etPayeeAccount = v.findViewById(R.id.etPayeeAccount)
        etPayeeRealName = v.findViewById(R.id.etPayeeRealName)
        btnCancel = v.findViewById(R.id.btnCancel)
        btnConfirm = v.findViewById(R.id.btnConfirm)

        // 限制输入最多两位小数
        etAmountYuan.filters = arrayOf(DecimalDigitsInputFilter(2))

        btnCancel.setOnClickListener { dismissAllowingStateLoss() }
        btnConfirm.setOnClickListener {
            // Blank or non-numeric text comes back from parseAmount as 0.0, so it is caught by the
            // non-positive check below.
            val amount = parseAmount(etAmountYuan.text?.toString())
            val account = etPayeeAccount.text?.toString()?.trim().orEmpty()
            val name = etPayeeRealName.text?.toString()?.trim()

            if (amount <= 0.0) {
                Toast.makeText(requireContext(), "请输入正确的提现金额", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // 仅支持100的整数倍提现
            runCatching {
                // Rounded to two places before the remainder check. For example, 250.00 leaves
                // 50.00 and is rejected, while 300.00 leaves 0.00 and passes. compareTo is used
                // because it ignores scale, so 0.00 matches ZERO, which equals would not do.
                val bd = java.math.BigDecimal.valueOf(amount).setScale(2, java.math.BigDecimal.ROUND_HALF_UP)
                val remainder = bd.remainder(java.math.BigDecimal("100"))
                if (remainder.compareTo(java.math.BigDecimal.ZERO) != 0) {
                    Toast.makeText(requireContext(), "仅支持100的整数倍提现", Toast.LENGTH_SHORT).show()
                    // runCatching is inline, so this label returns from the whole click handler,
                    // not just from the runCatching block.
                    return@setOnClickListener
                }
            }.onFailure {
                // Reached only if a BigDecimal step above throws; it shows the same message as a
                // bad amount.
                Toast.makeText(requireContext(), "请输入正确的提现金额", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (account.isEmpty()) {
                Toast.makeText(requireContext(), "请输入收款账号", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The amount is already rounded to two decimals, and the name is trimmed but may be an
            // empty string rather than null.
            onConfirmListener?.onConfirm(amount, account, name)
            dismissAllowingStateLoss()
        }
        return v
    }

    /**
     * Trims the text and parses it with BigDecimal, then rounds half-up to two places, so "12.345"
     * becomes 12.35. Null, empty or non-numeric text throws inside runCatching and yields 0.0.
     */
    private fun parseAmount(s: String?): Double {
        return runCatching {
            val bd = java.math.BigDecimal(s?.trim().orEmpty())
            bd.setScale(2, java.math.BigDecimal.ROUND_HALF_UP).toDouble()
        }.getOrElse { 0.0 }
    }

    /** 限制小数位数的过滤器 */
    class DecimalDigitsInputFilter(private val digits: Int) : InputFilter {
        /**
         * Rebuilds the field text as it would look after this edit: the part before dstart, the
         * inserted source range, then the part after dend. It returns "" to reject the edit when
         * more than digits characters follow the first '.', and null to accept it. With digits =
         * 2, typing '5' into "12.34" gives "12.345", which is rejected. Any exception also accepts
         * the edit through getOrNull.
         */
        override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
            return runCatching {
                val input = StringBuilder().apply {
                    append(dest?.subSequence(0, dstart)?.toString() ?: "")
                    append(source?.subSequence(start, end)?.toString() ?: "")
                    append(dest?.subSequence(dend, dest.length)?.toString() ?: "")
                }.toString()
                // Deleting the whole text leaves an empty result, which is always accepted.
                if (input.isEmpty()) return null
                val idx = input.indexOf('.')
                if (idx >= 0) {
                    val decimalPart = input.length - idx - 1
                    if (decimalPart > digits) return ""
                }
                null
            }.getOrNull()
        }
    }
}
