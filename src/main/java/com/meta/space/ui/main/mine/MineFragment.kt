/*
 * Builds the account screen: storage usage text, a per-file-type usage bar, a personal or merchant
 * user-type switch, a redemption-code dialog and links to other screens. On each resume it clears
 * cached totals and asks the view model for space info and the file-type breakdown. Two observers
 * fill the bound fields, store the raw sizes in `totalSize` and `map`, and each calls
 * `setProgressSize`, so the bar is drawn by whichever response arrives second. The user type lives
 * in `CacheUtil` under `KEY_USER_TYPE`, is mirrored in `userType` and is shown in `tvUserType`.
 * `ProxyClick` is bound to the layout and handles its taps.
 */
package com.meta.space.ui.main.mine

import android.icu.math.BigDecimal
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ShadowUtils
import com.blankj.utilcode.util.ToastUtils
import com.meta.space.R
import com.meta.space.ad.AdPreviewTool
import com.meta.space.base.BaseDBFragment
import com.meta.space.config.AppConfig
import com.meta.space.databinding.FragmentMineBinding
import com.meta.space.utils.CacheUtil
import com.meta.space.utils.SettingUtil
import com.meta.space.utils.StringMaskUtil
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.parseStateAndMessage

class MineFragment : BaseDBFragment<MineViewModel, FragmentMineBinding>() {


    /**
     * Holds the five usage ratios in the fixed order image, video, word, music, other;
     * `setProgressSize` rebuilds it on each call.
     */
    private val listNum: ArrayList<Float> = ArrayList()
    /**
     * Raw `file_size` strings keyed by "image", "music", "word", "video" and "other". The
     * file-type observer fills it and `onResume` clears it; `setProgressSize` reads it by key, so
     * insertion order does not matter.
     */
    val map: LinkedHashMap<String, String> = LinkedHashMap()


    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()

        // At this point `userType` still has its initial value 0, so the label shows personal
        // until `loadUserType` runs in `onResume`.
        updateUserTypeText()

        val text = "已连接到 ISS，发现${CacheUtil.getIssNodeCount()}个节点"
        val nodeCount = CacheUtil.getIssNodeCount()
        val ss = SpannableString(text)
        // `lastIndexOf` finds the count that was appended near the end of the text, and the span
        // colors exactly `nodeCount.length` characters from there.
        ss.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.color_767DFF)),
            ss.lastIndexOf(nodeCount),
            ss.lastIndexOf(
                nodeCount
            ) + nodeCount.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        mDatabind.mineLinkNum.setText(ss)

        // The icon reflects the cached privacy-space visibility flag; `showOrHidePrivacy` updates
        // it the same way after a toggle.
        mDatabind.imgShow.setImageResource(
            if (CacheUtil.getShowPrivacySpace()) R.mipmap.icon_mine_show else R.mipmap.icon_show_hide
        )

        mDatabind.btnBack.setOnClickListener {
            activity?.onBackPressed()
        }

        // The shadow color is black with a low alpha byte (0x1a of 0xff), giving a faint shadow
        // behind the capacity card.
        ShadowUtils.apply(
            mDatabind.mineCapacityLayout, ShadowUtils.Config()
                .setShadowRadius(resources.getDimension(R.dimen.dp_14))
                .setShadowColor(0x1a000000)
        )

        // The ad preview entry is hidden on every `initView`.
        mDatabind.mineAdPreviewTool.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // 清除旧数据缓存
        totalSize = null
        map.clear()
        mViewModel.getSpaceInfo()
        mViewModel.recycleAndFileType()
        // Rereads the stored type on every resume, so the label follows the cached value.
        loadUserType()
    }

    private fun loadUserType() {
        // Falls back to personal when no type has been stored.
        userType = CacheUtil.getInt(KEY_USER_TYPE, USER_TYPE_PERSONAL)
        updateUserTypeText()
    }

    private fun updateUserTypeText() {
        mDatabind.tvUserType.text = if (userType == USER_TYPE_PERSONAL) "个人" else "商户"
    }

    /**
     * Updates the field, the cache and the label in that order; `updateUserTypeText` reads the
     * field, so the field must be set first.
     */
    private fun saveUserType(type: Int) {
        userType = type
        CacheUtil.setInt(KEY_USER_TYPE, type)
        updateUserTypeText()
    }

    /**
     * Total capacity as a numeric string, used by `setProgressSize` as the `BigDecimal` divisor.
     */
    var totalSize: String? = null

    override fun createObserver() {
        super.createObserver()
        // On success, shows the server message and refreshes space info, because a redeemed code
        // may change capacity. On failure, shows `errorMsg` and does not refresh.
        mViewModel.userCDKResponse.observe(this) {
            parseStateAndMessage(
                it, { _, message ->
                    val dialog =
                        MaterialDialog(requireContext()).customView(R.layout.dialog_exchange_tips, noVerticalPadding = true)
                    dialog.findViewById<TextView>(R.id.dialog_title).text = "兑换提示"
                    dialog.findViewById<ImageView>(R.id.dialog_close).setOnClickListener {
                        dialog.dismiss()
                    }
                    dialog.findViewById<TextView>(R.id.dialog_confirm).setOnClickListener {
                        dialog.dismiss()
                    }
                    dialog.findViewById<TextView>(R.id.tips).text = message
                    dialog.cornerRadius(res = R.dimen.dp_20)
                    mViewModel.getSpaceInfo()
                    dialog.show()
                }, {
                    val dialog =
                        MaterialDialog(requireContext()).customView(R.layout.dialog_exchange_tips, noVerticalPadding = true)
                    dialog.findViewById<TextView>(R.id.dialog_title).text = "兑换提示"
                    dialog.findViewById<ImageView>(R.id.dialog_close).setOnClickListener {
                        dialog.dismiss()
                    }
                    dialog.findViewById<TextView>(R.id.dialog_confirm).setOnClickListener {
                        dialog.dismiss()
                    }
                    dialog.findViewById<TextView>(R.id.tips).text = it.errorMsg
                    dialog.cornerRadius(res = R.dimen.dp_20)
                    dialog.show()
                }
            )
        }

        mViewModel.spaceResponse.observe(this) {
            parseState(it, { data ->
                totalSize = data.total_size_int
                // An empty nickname falls back to a placeholder label.
                mViewModel.nickName.set(data.nick_name.ifEmpty { "用户昵称" })
                mViewModel.userName.set(StringMaskUtil.maskUserName(data.user_name))
                mViewModel.used.set(data.used_size_str)
                mViewModel.total.set(data.total_size)
                mViewModel.userAvatar.set(AppConfig.getUserAvatar())
                // With used "1.2G" and total "10G" the text is "已用 1.2G / 10G". `indexOf` returns
                // the first match, which is the used part at index 3, so the span covers indices 3
                // to 7.
                val text = "已用 ${data.used_size_str} / ${data.total_size}"
                val ss = SpannableString(text)
                ss.setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.color_767DFF)),
                    ss.indexOf(data.used_size_str, 0, false),
                    ss.indexOf(data.used_size_str, 0, false) + data.used_size_str.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Enlarges the same range that was just colored, to 1.5 times its size.
                ss.setSpan(
                    RelativeSizeSpan(1.5f),
                    ss.indexOf(data.used_size_str, 0, false),
                    ss.indexOf(data.used_size_str, 0, false) + data.used_size_str.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                mDatabind.mineCapacityText.text = ss
                // Draws the bar here in case the file-type response arrived first.
                setProgressSize()
                // These flags are read later by `showOrHidePrivacy` and `openPrivacySpace`.
                CacheUtil.setShowPrivacySpace(data.hidespace_show == 1)
                CacheUtil.setPrivacySpacePwd(data.has_hide_password_flag)
            }, {
                SettingUtil.errorInfo(it)
            })
        }

        // Maps "1" to image, "2" to music, "3" to word and "4" to video; any other code goes to
        // "other". If several entries fall into one bucket, the last one overwrites both the field
        // and the map entry.
        mViewModel.spaceFileTypeList.observe(this) {
            parseState(it, { data ->
                mViewModel.recycleCountNum.set(data.recycle_count)
                for (res in data.user_file_type) {
                    when (res.file_type) {
                        "1" -> {
                            mViewModel.imageSize.set(res.file_size_str.ifEmpty { "0M" })
                            map["image"] = res.file_size
                        }

                        "2" -> {
                            mViewModel.musicSize.set(res.file_size_str.ifEmpty { "0M" })
                            map["music"] = res.file_size
                        }

                        "3" -> {
                            mViewModel.wordSize.set(res.file_size_str.ifEmpty { "0M" })
                            map["word"] = res.file_size
                        }

                        "4" -> {
                            mViewModel.videoSize.set(res.file_size_str.ifEmpty { "0M" })
                            map["video"] = res.file_size
                        }

                        else -> {
                            mViewModel.otherSize.set(res.file_size_str.ifEmpty { "0M" })
                            map["other"] = res.file_size
                        }
                    }
                }
                // Draws the bar here in case space info arrived first.
                setProgressSize()
            }, {
                SettingUtil.errorInfo(it)
            })
        }
    }

    /**
     * Runs only when both `totalSize` and `map` are filled. Each ratio is size divided by total,
     * kept to 2 decimals and rounded down. For example, image "300" of total "1000" gives 0.30,
     * and "5" of "1000" gives 0.005, which becomes 0.00. A missing key or "0" gives 0f.
     */
    fun setProgressSize() {
        // The list is cleared before the early returns, but in that case the view keeps its
        // previous list.
        listNum.clear()
        if (totalSize != null && totalSize!!.isNotEmpty()) {
            // The map is never null here, so this check only catches an empty map.
            if (map.isNullOrEmpty()) return
            listNum.add(
                if (map["image"] != null && map["image"] != "0") {
                    BigDecimal(map["image"]!!).divide(
                        BigDecimal(totalSize!!), 2, BigDecimal.ROUND_DOWN
                    ).toFloat()
                } else {
                    //如果分子是null或0，则返回0
                    0f
                }
            )
            listNum.add(
                if (map["video"] != null && map["video"] != "0") {
                    BigDecimal(map["video"]!!).divide(
                        BigDecimal(totalSize!!), 2, BigDecimal.ROUND_DOWN
                    ).toFloat()
                } else {
                    //如果分子是null或0，则返回0
                    0f
                }
            )
            listNum.add(
                if (map["word"] != null && map["word"] != "0") {
                    BigDecimal(map["word"]!!).divide(
                        BigDecimal(totalSize!!), 2, BigDecimal.ROUND_DOWN
                    ).toFloat()
                } else {
                    //如果分子是null或0，则返回0
                    0f
                }
            )
            listNum.add(
                if (map["music"] != null && map["music"] != "0") {
                    BigDecimal(map["music"]!!).divide(
                        BigDecimal(totalSize!!), 2, BigDecimal.ROUND_DOWN
                    ).toFloat()
                } else {
                    //如果分子是null或0，则返回0
                    0f
                }
            )
            listNum.add(
                if (map["other"] != null && map["other"] != "0") {
                    BigDecimal(map["other"]!!).divide(
                        BigDecimal(totalSize!!), 2, BigDecimal.ROUND_DOWN
                    ).toFloat()
                } else {
                    //如果分子是null或0，则返回0
                    0f
                }
            )
            // Logs the computed ratios at error level.
            LogUtils.e("list", listNum)
            mDatabind.mineProportionView.setListNum(listNum)
        }
    }

    /**
     * Starts at 0, which equals `USER_TYPE_PERSONAL`.
     */
    private var userType = 0
    /**
     * Set as the binding's `click` variable in `initView`; the layout invokes these methods.
     */
    inner class ProxyClick {
        fun openUserInfo() {
            ARouter.getInstance().build("/app/userInfo").navigation()
        }

        fun switchUserType() {
            val popupMenu = PopupMenu(requireContext(), mDatabind.mineUserType, Gravity.END)
            // The menu item ids are the user-type constants, so the listener can use `itemId`
            // directly as the type.
            popupMenu.menu.add(0, USER_TYPE_PERSONAL, 0, "个人")
            popupMenu.menu.add(0, USER_TYPE_MERCHANT, 1, "商户")
            popupMenu.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    USER_TYPE_PERSONAL -> {
                        // Choosing the type that is already active changes nothing and shows no
                        // toast.
                        if (userType != USER_TYPE_PERSONAL) {
                            saveUserType(USER_TYPE_PERSONAL)
                            ToastUtils.showShort("已切换为个人身份")
                        }
                    }
                    USER_TYPE_MERCHANT -> {
                        if (userType != USER_TYPE_MERCHANT) {
                            saveUserType(USER_TYPE_MERCHANT)
                            ToastUtils.showShort("已切换为商户身份")
                        }
                    }
                }
                // Returning true marks the click as handled.
                true
            }
            popupMenu.show()
        }

        fun openShare() {
            ARouter.getInstance().build("/app/share").navigation()
        }

        fun openSet() {
            ARouter.getInstance().build("/app/set").navigation()
        }

        fun openPaymentMethod() {
            ARouter.getInstance().build("/app/paymentMethod").navigation()
        }

        fun openRecycleBin() {
            ARouter.getInstance().build("/app/recycleBin").navigation()
        }

        fun showOrHidePrivacy() {
            // The flag flip and the icon refresh both run inside the block passed to `setShow`;
            // the icon then reads back the newly flipped value.
            mViewModel.setShow {
                CacheUtil.setShowPrivacySpace(!CacheUtil.getShowPrivacySpace())
                mDatabind.imgShow.setImageResource(
                    if (CacheUtil.getShowPrivacySpace()) R.mipmap.icon_mine_show else R.mipmap.icon_show_hide
                )
            }
        }

        fun openPrivacySpace() {
            // The password flag comes from the cached `has_hide_password_flag` in the space
            // response.
            if (CacheUtil.getPrivacySpacePwd()) {
                // 1000 * 60 * 60 = 3,600,000 ms, which is one hour. If more than an hour has
                // passed since leaving the privacy space, the user must enter the password;
                // otherwise the space opens directly.
                if (System.currentTimeMillis() - CacheUtil.getLeavePrivacySpace() > 1000 * 60 * 60) {
                    ARouter.getInstance().build("/app/inputPassword").navigation()
                } else {
                    ARouter.getInstance().build("/app/privacySpace").navigation()
                }
            } else {
                // Without a password set, the user is sent to the experience route instead.
                ARouter.getInstance().build("/app/experience").navigation()
            }
        }

        fun openExpandCapacity() {
            // Passes `scroll_keyword` so the recharge screen receives the keyword.
            findNavController().navigate(R.id.rechargeFragment, bundleOf("scroll_keyword" to "扩"))
        }

        fun showCDKDialog() {
            val dialog = MaterialDialog(requireContext()).customView(R.layout.dialog_input_code, noVerticalPadding = true)
            dialog.findViewById<TextView>(R.id.dialog_title).text = "福利兑换码"
            dialog.findViewById<ImageView>(R.id.dialog_close).setOnClickListener {
                dialog.dismiss()
            }
            dialog.findViewById<TextView>(R.id.dialog_text_cancel).setOnClickListener {
                dialog.dismiss()
            }
            val inputText = dialog.findViewById<TextView>(R.id.dialog_input)
            dialog.findViewById<TextView>(R.id.exchange_list).setOnClickListener {
                ARouter.getInstance().build("/app/exchangeList").navigation()
            }
            dialog.findViewById<TextView>(R.id.dialog_exchange).setOnClickListener {
                // Blank or whitespace-only input shows a toast and keeps the dialog open.
                if (inputText.text.toString().trim().isBlank()) {
                    ToastUtils.showShort("请输入兑换码")
                    return@setOnClickListener
                }
                // The result comes back through the `userCDKResponse` observer in
                // `createObserver`.
                mViewModel.exchangeCDK(inputText.text.toString().trim())
                dialog.dismiss()
            }
            dialog.cornerRadius(res = R.dimen.dp_20)
            dialog.show()
        }

        fun openAdPreviewTool() {
            AdPreviewTool.startPreviewTool(requireActivity())
        }
    }

    companion object {
        /**
         * These values serve both as the stored user type and as the popup menu item ids.
         */
        const val USER_TYPE_PERSONAL = 0
        const val USER_TYPE_MERCHANT = 1
        const val KEY_USER_TYPE = "user_type"
    }
}
