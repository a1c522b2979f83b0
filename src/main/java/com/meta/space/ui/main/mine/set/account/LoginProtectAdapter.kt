/*
 * Draws each login record as a card in the list. The device, browser, IP address and login time
 * are written as prefixed text lines. A row with state 0 gets a shadow, a white background, a
 * status icon chosen from the browser string, and a visible action icon. Rows with state 1 or 2
 * are flat and grey, and their action icon is hidden. Other state values change none of these
 * properties, so they keep whatever styling the recycled view last had.
 */
package com.meta.space.ui.main.mine.set.account

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.meta.space.R
import com.meta.space.databinding.ItemLoginDeviceBinding
import com.meta.space.entity.response.UserLoginLogResponseData
import java.util.Date

class LoginProtectAdapter :
    BaseQuickAdapter<UserLoginLogResponseData, LoginProtectAdapter.ViewHolder>() {
    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        item: UserLoginLogResponseData?
    ) {
        holder.binding.loginDevice.setText(StringBuilder().append("设备信息：").append(item?.equ_info)
            .append(" ").append(item?.browser).toString())
        holder.binding.loginIp.setText(StringBuilder().append("IP：").append(item?.ipaddr).toString())
        // The record must not be null here, because the assertion throws. create_time is taken as
        // seconds and multiplied to get the milliseconds that Date expects; for example, 60
        // becomes 60000. TimeUtils then formats the result with its default pattern.
        holder.binding.loginTime.setText("时间：" + TimeUtils.date2String(Date(item!!.create_time * 1000)))
        when (item.state) {
            0 -> {
                /*
                 *在线
                 */
                holder.binding.root.cardElevation = AdaptScreenUtils.pt2Px(
                    holder.binding.root.context.resources.getDimension(R.dimen.dp_2)).toFloat()
                // The dp_2 dimension is read in pixels and passed through pt2Px. maxCardElevation
                // is kept equal to cardElevation so the card's shadow padding matches the shadow
                // it actually draws.
                holder.binding.root.maxCardElevation =
                    AdaptScreenUtils.pt2Px(holder.binding.root.context.resources.getDimension(R.dimen.dp_2))
                        .toFloat()
                holder.binding.root.setCardBackgroundColor(Color.parseColor("#FFFFFF"))
                // Only these two client strings get the phone icon. Any other browser value,
                // including null, falls through to the computer icon.
                when (item.browser) {
                    "安卓端", "iOS端" -> holder.binding.loginStatus.setImageResource(R.mipmap.login_device_online_phone)
                    else -> holder.binding.loginStatus.setImageResource(R.mipmap.login_device_online_computer)
                }
                holder.binding.loginType.visibility = View.VISIBLE
                // Only the weed-out icon leads to an action; the activity ignores taps on rows
                // where self_flag is true.
                holder.binding.loginType.setImageResource(if (item.self_flag) R.mipmap.login_device_self else R.mipmap.login_device_weed_out)
            }
            1, 2 -> {
                /*
                 *失效
                 */
                holder.binding.root.cardElevation = 0f
                holder.binding.root.maxCardElevation = 0f
                holder.binding.loginStatus.setImageResource(R.mipmap.login_device_invalid)
                holder.binding.root.setCardBackgroundColor(Color.parseColor("#EFEFEF"))
                // Hiding the view removes the tap target that the activity listens to for
                // force-logout.
                holder.binding.loginType.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // The view is not attached here because the RecyclerView adds it itself. The context
        // parameter is unused; the inflater comes from parent.context.
        val binding: ItemLoginDeviceBinding = ItemLoginDeviceBinding.inflate(
            LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder : RecyclerView.ViewHolder {
        val binding: ItemLoginDeviceBinding

        constructor(binding: ItemLoginDeviceBinding) : super(binding.root) {
            this.binding = binding
        }
    }
}
