/*
 * Performs the app's startup wiring in onCreate. It registers page-state callbacks, popup
 * animation timing, MMKV storage, routing, the bus registry, background HTTP setup, default
 * refresh header and footer, and the WeChat API handle. Ad SDK setup is held back:
 * initPangleAdIfConsented starts it only when stored privacy consent reads true and no earlier
 * start has succeeded. The companion exposes two read-only results, sdkInitialized and wxApi, that
 * other code can check once these steps have run.
 */
package com.meta.space

import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.kingja.loadsir.callback.SuccessCallback
import com.kingja.loadsir.core.LoadSir
import com.lxj.xpopup.XPopup
import com.meta.space.filenet.RxHttpManager
import com.meta.space.utils.BusRegistry
import com.meta.space.utils.CacheUtil
import com.meta.space.weight.loadcallback.EmptyCallback
import com.meta.space.weight.loadcallback.ErrorCallback
import com.meta.space.weight.loadcallback.LoadingCallBack
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mmkv.MMKV
import java.lang.reflect.Proxy
import me.hgj.jetpackmvvm.base.BaseApp

class MyAppLocation : BaseApp() {

    companion object {
        /**
         * Read by initWeChat; when it is blank or equals the literal compared there, WeChat setup
         * is skipped.
         */
        private const val WX_APP_ID = "YOUR_WECHAT_APP_ID"

        /**
         * Set only by the ad SDK start callback: true after success and false after failure. It is
         * volatile so the write is visible to whichever thread later calls
         * initPangleAdIfConsented.
         */
        @Volatile
        var sdkInitialized: Boolean = false
            private set

        /**
         * Stays null unless initWeChat created and registered the API without throwing, so callers
         * must handle null.
         */
        @Volatile
        var wxApi: IWXAPI? = null
            private set
    }

    override fun onCreate() {
        super.onCreate()

        // 注册页面状态回调
        LoadSir.beginBuilder()
            .addCallback(LoadingCallBack())
            .addCallback(ErrorCallback())
            .addCallback(EmptyCallback())
            .setDefaultCallback(SuccessCallback::class.java)
            .commit()

        initXPopup()
        // MMKV keeps its files in an mmkv subfolder of the app's private files directory.
        MMKV.initialize(this, filesDir.absolutePath + "/mmkv")

        initRouter(this)
        BusRegistry.install()
        delayedInit()
        initWeChat()
    }

    private fun initXPopup() {
        XPopup.setAnimationDuration(500)
    }

    private fun initRouter(myAppLocation: MyAppLocation) {
        ARouter.init(myAppLocation)
    }

    private fun delayedInit() {
        val application = this
        // 耗时初始化放到后台线程（不阻塞主线程）
        Thread {
            try {
                RxHttpManager.init(application)
            } catch (e: Exception) {
                Log.e("MyAppLocation", "延迟初始化异常: ${e.message}", e)
            }
        }.start()

        // 下拉刷新默认样式
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            layout.setPrimaryColorsId(R.color.color_f8f8f8, R.color.color_333333)
            ClassicsHeader(context)
        }
        // 上拉加载默认样式
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _: RefreshLayout ->
            ClassicsFooter(context).setDrawableSize(20f)
        }
    }

    /**
     * 穿山甲广告 SDK 初始化（延迟到隐私政策同意后调用）
     */
    private fun initPangleAd() {
        val builder = TTAdConfig.Builder()
            .appId("YOUR_PANGLE_APP_ID")
            .appName("墨山域")
            .debug(false)
            .supportMultiProcess(false)

        // 使用动态代理兼容不同版本 SDK 中 TTCustomController 接口签名变化
        try {
            // The interface is found by name at runtime. If the class or its setter is absent, the
            // catch logs a warning and the config is built without a custom controller.
            val ctrlClass = Class.forName("com.bytedance.sdk.openadsdk.TTCustomController")
            val proxy = Proxy.newProxyInstance(
                ctrlClass.classLoader,
                arrayOf(ctrlClass),
                java.lang.reflect.InvocationHandler { _, method, _ ->
                    when (method.name) {
                        "isCanUsePhoneState" -> false
                        "isCanUseLocation" -> false
                        "isCanUseWriteExternal" -> false
                        "isCanUseReadExternal" -> false
                        "isCanUseWifiState" -> false
                        "getMacAddress" -> null
                        "getDevImei" -> null
                        "getImsi" -> null
                        "getAndroidId" -> null
                        "getOaid" -> null
                        else -> if (method.returnType == Boolean::class.javaPrimitiveType) false else null
                    }
                }
            )
            val setCustomController = builder.javaClass.getMethod("setCustomController", ctrlClass)
            setCustomController.invoke(builder, proxy)
        } catch (e: Exception) {
            android.util.Log.w("PangleAd", "TTCustomController unavailable or signature changed: ${e.message}")
        }

        val config = builder.build()

        // init is followed by start, whose callback records the outcome in sdkInitialized; a
        // failure also logs the code and message.
        TTAdSdk.init(this, config)
        TTAdSdk.start(object : TTAdSdk.Callback {
            override fun success() {
                sdkInitialized = true
            }

            override fun fail(code: Int, msg: String) {
                android.util.Log.e("PangleAd", "穿山甲SDK启动失败: code=$code, msg=$msg")
                sdkInitialized = false
            }
        })
    }

    /**
     * 隐私政策同意后调用 SDK 初始化
     */
    fun initPangleAdIfConsented() {
        if (sdkInitialized) return
        // Any Throwable while reading consent counts as not agreed, so ad setup is skipped rather
        // than crashing.
        val agreed = try { CacheUtil.getPrivacyAgreed() } catch (_: Throwable) { false }
        if (agreed) {
            initPangleAd()
        }
    }

    private fun initWeChat() {
        try {
            if (WX_APP_ID.isBlank() ||
                WX_APP_ID == "wx_your_app_id_here") {
                android.util.Log.w("MyAppLocation", "WeChat AppId 未配置，跳过初始化")
                return
            }
            val api = WXAPIFactory.createWXAPI(
                this, WX_APP_ID, true
            )
            api.registerApp(WX_APP_ID)
            wxApi = api
            android.util.Log.d("MyAppLocation", "WeChat SDK 初始化成功: appId=$WX_APP_ID")
        } catch (e: Exception) {
            android.util.Log.e("MyAppLocation", "初始化微信SDK异常: ${e.message}", e)
        }
    }
}
