/*
 * Stubs out the ad preview tool. Starting it only shows a long toast saying the tool is disabled,
 * and the availability check always returns false. The usage text is a fixed multi-line string
 * with its common indent trimmed.
 */
package com.meta.space.ad

import android.app.Activity
import android.content.Context
import android.widget.Toast

/**
 * 穿山甲广告预览工具
 */
object AdPreviewTool {

    private const val TAG = "AdPreviewTool"

    /**
     * 启动广告预览工具（当前仅提示预览工具已禁用）
     */
    fun startPreviewTool(activity: Activity) {
        // The activity is used only as the toast's context.
        showToast(activity, "广告接入成功，预览工具已禁用")
    }

    private fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    /**
     * 获取预览工具使用说明
     */
    fun getUsageInstructions(): String {
        return """
            穿山甲广告预览工具使用说明：

            1. 确保SDK已成功初始化
            2. 确保应用ID已在穿山甲平台开通预览工具白名单
            3. 点击启动预览工具按钮
            4. 在工具中开启"全局广告预览模式"开关
            5. 配置需要预览的广告类型和素材类型
            6. 返回应用测试广告加载功能

            注意事项：
            - 此工具仅用于测试环境
            - 上线前必须删除相关代码
            - 需要联系穿山甲技术支持开通白名单权限
        """.trimIndent()
    }

    /**
     * 检查预览工具是否可用
     */
    fun isPreviewToolAvailable(): Boolean {
        return false
    }
}
