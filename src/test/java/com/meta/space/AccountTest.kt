/*
 * Robolectric tests of the personal account screen, its recharge and withdraw dialogs, order and
 * withdrawal lists, fans popup, package purchases and WeChat payment replies. Each test gets a
 * fresh AppDriver rule and a random phone number. It logs in through the API, may credit coins
 * through the stub server's own routes by reflection, then walks the app from MainActivity's
 * bottom navigation. Results are checked against toasts and visible texts. Some tests create
 * orders straight through apiService before opening the screen. Waits go through driver.until,
 * settle and idle, because server replies come in real time on OkHttp threads.
 */
package com.meta.space

import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.meta.space.entity.request.CoinBuyRequest
import com.meta.space.entity.request.LoginRequest
import com.meta.space.entity.request.PackageBuyRequest
import com.meta.space.entity.request.PayByCoinRequest
import com.meta.space.retrofit.apiService
import com.meta.space.ui.main.MainActivity
import com.meta.space.ui.main.account.PersonalAccountFragment
import com.meta.space.ui.main.recharge.RechargeFragment
import com.meta.space.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelpay.PayResp
import kotlinx.coroutines.runBlocking
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The personal account, its wallet, the package screen and payments. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * The rule closes this test's screens, dialogs and services when it ends; in Kotlin a JUnit
     * rule must be put on the getter.
     */
    @get:Rule val driver = AppDriver()
    private val phone = newPhone()

    /**
     * A fresh number per test, 139 followed by eight random digits, so the server creates a new
     * user at its first login.
     */
    private fun newPhone() = "139" + (10_000_000..99_999_999).random()

    /** A task reward of [coins] 墨石 paid by the server to the user with [phone] (the server's own ledger). */
    private fun reward(phone: String, coins: Long) {
        val loader = ClassLoader.getSystemClassLoader()
        // The stub server is reached by reflection through the system class loader instead of an
        // import. shared() gives the instance, and AccountRoutes.of(server).reward credits it.
        val server = loader.loadClass("stubserver.SpaceServer").getMethod("shared").invoke(null)
        val wallet = loader.loadClass("stubserver.AccountRoutes")
        // The reason 任务奖励 is what the rebate test later expects to see after the amount.
        wallet.getMethod("reward", String::class.java, Long::class.java, String::class.java)
            .invoke(wallet.getMethod("of", server.javaClass).invoke(null, server), phone, coins, "任务奖励")
    }

    /**
     * The cast fails if the top activity is not MainActivity.
     */
    private val host get() = (driver.top as MainActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    /**
     * The current destination's fragment; null until the nav host shows one.
     */
    private val screen: Fragment? get() = host.childFragmentManager.primaryNavigationFragment
    private val toast: String? get() = ShadowToast.getTextOfLatestToast()?.toString()

    private fun startMain() {
        driver.start()
        assertTrue(driver.until { driver.top is MainActivity })
    }

    /** Logs in (with [coins] earned), opens the 分发 tab and taps its task-progress card, which opens the account screen. */
    private fun openAccount(coins: Long = 0): PersonalAccountFragment {
        // Login comes before the reward because the server creates the user at its first login;
        // both come before startMain so the main screen opens signed in.
        driver.login(phone)
        if (coins > 0) reward(phone, coins)
        startMain()
        // Setting selectedItemId switches the tab as a tap on it would.
        driver.top.findViewById<BottomNavigationView>(R.id.home_navigationView).selectedItemId = R.id.distribute_fragment
        driver.settle(300)
        (screen!!.requireView().findViewById<View>(R.id.progress_overall).parent as View).performClick()
        assertTrue(driver.until { screen is PersonalAccountFragment })
        // App time first lets the screen open; the idle that follows waits for the server replies.
        driver.settle(1000)
        driver.idle() // balance, earnings and records load apart
        return screen as PersonalAccountFragment
    }

    /**
     * Each click is followed by 300 ms of app time so a dialog or screen it opens is showing
     * before the next step.
     */
    private fun Fragment.click(id: Int) { requireView().findViewById<View>(id).performClick(); driver.settle(300) }
    private fun Fragment.texts() = driver.texts(requireView())
    /**
     * Fails with a null error when no dialog shows over the top activity.
     */
    private fun dialogClick(id: Int) { driver.dialog!!.findViewById<View>(id).performClick(); driver.settle(300) }
    private fun dialogType(id: Int, text: String) = driver.dialog!!.findViewById<EditText>(id).setText(text)
    private fun waitToast(text: String) = assertTrue("toast $text, was $toast", driver.until { toast == text })

    /**
     * A null method skips choosing a payment method, which topUpChecks uses to reach the
     * missing-method toast.
     */
    private fun recharge(f: Fragment, amount: String, method: Int?) {
        f.click(R.id.btnRecharge)
        dialogType(R.id.etAmountYuan, amount)
        method?.let { dialogClick(it) }
        dialogClick(R.id.btnConfirm)
    }

    private fun withdraw(f: Fragment, amount: String, account: String) {
        f.click(R.id.btnWithdraw)
        dialogType(R.id.etAmountYuan, amount)
        dialogType(R.id.etPayeeAccount, account)
        dialogType(R.id.etPayeeRealName, "张三")
        dialogClick(R.id.btnConfirm)
    }

    /** The balance and earnings, then a paid VIP package: its expiry row shows. */
    @Test
    fun accountShowsBalanceAndEarnings() {
        val f = openAccount(coins = 25000)
        val texts = f.texts()
        // 25000 墨石 shows as ¥250.00, or 100 墨石 per yuan; the default name is 用户 plus the phone's
        // last four digits. The text list is the failure message.
        assertTrue(texts.toString(), texts.containsAll(listOf("用户" + phone.takeLast(4), "25000", "¥250.00", "25000 墨石")))
        // The single reward counts as one completed task: the text right after 完成任务 is 1.
        assertEquals("1", texts[texts.indexOf("完成任务") + 1])
        assertTrue(texts.none { it.startsWith("到期时间") })
        buyPackage(f, "分发会员包月", R.id.rbCoinPkg)
        // The expiry row is expected 30 days from now, in yyyy-MM-dd format and the default
        // locale.
        val expiry = "到期时间 " + SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(System.currentTimeMillis() + 30 * 86_400_000L))
        assertTrue(driver.until { screen is PersonalAccountFragment && screen!!.texts().contains(expiry) })
    }

    @Test
    fun alipayTopUpStaysUnpaid() {
        val f = openAccount()
        // 5000 墨石 by Alipay must fail and leave an unpaid ¥50.00 order in the recharge-and-spend
        // list.
        recharge(f, "5000", R.id.rbAlipay)
        waitToast("支付失败")
        f.click(R.id.btnFinanceRechargeAndSpend)
        assertTrue(driver.until { f.texts().containsAll(listOf("充值", "充值5000墨石", "¥50.00", "支付宝", "待支付")) })
    }

    @Test
    fun topUpChecks() {
        val f = openAccount()
        // The dialog stays open after each rejected confirm, so the following steps keep typing
        // into it. Checks run in order: amount, then method, then bank card.
        recharge(f, "", null)
        assertEquals("请输入墨石数量", toast)
        dialogType(R.id.etAmountYuan, "1000")
        dialogClick(R.id.btnConfirm)
        assertEquals("请选择支付方式", toast)
        dialogClick(R.id.rbBank)
        dialogClick(R.id.btnConfirm)
        assertEquals("暂不支持银行卡支付", toast)
        recharge(f, "1000", R.id.rbWechat)
        // WeChat is not installed in this test, unlike in the tests that call installWeChat.
        waitToast("未安装微信或微信不可用")
    }

    @Test
    fun withdrawFreezesCoinsAndWaitsForAudit() {
        val f = openAccount(coins = 25000)
        // 200 yuan at 100 墨石 per yuan is 20000, leaving 5000 墨石, shown as ¥50.00.
        withdraw(f, "200", "alice@example.com")
        waitToast("提现申请已提交，等待审核")
        assertTrue(driver.until { f.texts().containsAll(listOf("5000", "¥50.00")) })
    }

    @Test
    fun withdrawRules() {
        val f = openAccount(coins = 25000)
        // Rejections in turn: zero, 150 (not a multiple of 100), an empty payee account, and 300
        // yuan against a ¥250.00 balance.
        withdraw(f, "0", "alice@example.com")
        assertEquals("请输入正确的提现金额", toast)
        dialogType(R.id.etAmountYuan, "150")
        dialogClick(R.id.btnConfirm)
        assertEquals("仅支持100的整数倍提现", toast)
        dialogType(R.id.etAmountYuan, "100")
        dialogType(R.id.etPayeeAccount, "")
        dialogClick(R.id.btnConfirm)
        assertEquals("请输入收款账号", toast)
        dialogType(R.id.etAmountYuan, "300")
        dialogType(R.id.etPayeeAccount, "alice@example.com")
        dialogClick(R.id.btnConfirm)
        assertEquals("余额不足，最多可提现¥250.00", toast)
    }

    @Test
    fun ordersListShowsTopUpsAndPurchases() {
        // The id from login is the user id the API calls below need.
        val id = driver.login(phone).id
        reward(phone, 1000)
        runBlocking {
            apiService.buyCoin(CoinBuyRequest(id, 2000, 2))
            // The package order's id comes from buyPackage's reply and is paid with the rewarded
            // coins.
            apiService.payByCoin(PayByCoinRequest(id, apiService.buyPackage(PackageBuyRequest(id, 1, 1, "GB", 1, 3)).data.id))
        }
        val f = openAccount()
        assertTrue(driver.until { f.texts().containsAll(listOf("充值", "充值2000墨石", "¥20.00", "微信", "待支付")) })
        // The 10 in the list is 1000 less the 990 墨石 of ¥9.90.
        assertTrue(f.texts().toString(), f.texts().containsAll(listOf("支出", "购买存储扩容 100GB", "¥9.90", "已支付", "10")))
    }

    @Test
    fun withdrawalsListShowsRecords() {
        val id = driver.login(phone).id
        reward(phone, 30000)
        val no = runBlocking {
            // withdraw_no from the reply is what the list must show after 提现单号：. 10000 墨石 shows as
            // ¥100.00.
            apiService.withdrawApply(mapOf("user_id" to id, "coin_amount" to 10000, "payee_account" to "a@b.c", "payee_real_name" to "", "remark" to "Android提现")).data["withdraw_no"]
        }
        val f = openAccount()
        f.click(R.id.btnFinanceWithdraw)
        assertTrue(driver.until { f.texts().containsAll(listOf("提现", "¥100.00", "待处理", "Android提现", "提现单号：$no")) })
    }

    @Test
    fun rebatesFromReferredUsers() {
        val referrer = driver.login(phone).id
        val friend = newPhone()
        runBlocking {
            apiService.smsCode(mapOf("phone" to friend))
            // The friend logs in with recommend_id set to the first user; TestServer.smsCode
            // supplies the code the server issued.
            apiService.login(LoginRequest(phone = friend, vcode = TestServer.smsCode(friend), recommend_id = referrer, equ_info = "test", uuid = "test"))
        }
        reward(friend, 5000)
        val f = openAccount()
        // The friend's number is masked as its first three digits, six stars and its last two. A
        // 5000 reward to the friend shows as a 500 rebate for the referrer.
        assertTrue(driver.until { f.texts().containsAll(listOf(friend.take(3) + "******" + friend.takeLast(2), "+500任务奖励", "500 墨石")) })
    }

    @Test
    fun inviteFriendsOpensShare() {
        openAccount().click(R.id.btnShareFriends)
        assertTrue(driver.until { driver.top is com.meta.space.ui.share.ShareActivity })
    }

    /** showFansPopup has no caller in the app: the test opens it on the fans card as a caller would. */
    @Test
    fun fansCountFromProfileLink() {
        val f = openAccount()
        // The method is private, so reflection makes it accessible. The popup it opens is then
        // taken from the shadow application's latest PopupWindow.
        PersonalAccountFragment::class.java.getDeclaredMethod("showFansPopup", View::class.java)
            .apply { isAccessible = true }.invoke(f, f.requireView().findViewById(R.id.cardAch3))
        val popup = shadowOf(driver.app).latestPopupWindow.contentView
        // Taps a platform button in the popup, types the link into the first EditText of the
        // dialog it opens, then confirms.
        fun ask(platform: Int, link: String) {
            popup.findViewById<View>(platform).performClick()
            driver.settle(200)
            val dialog = driver.dialog as AlertDialog
            editIn(dialog.window!!.decorView)!!.setText(link)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            driver.settle(200)
        }
        // An empty link is rejected with a toast.
        ask(R.id.btnAddFansDouyinPopup, "")
        assertEquals("请先输入主页分享链接", toast)
        ask(R.id.btnAddFansDouyinPopup, "长按复制此条消息，打开抖音搜索，查看TA的更多作品。 https://v.douyin.com/iRNBho6u/")
        assertTrue(driver.until { toast!!.startsWith("抖音粉丝数已更新：") })
        // The count after the full-width colon is parsed so the two platforms' total can be
        // checked on tvFansCount.
        val douyin = toast!!.substringAfter("：").toInt()
        ask(R.id.btnAddFansXhsPopup, "来看看我的小红书主页 http://xhslink.com/a/Xy12Zz，复制本条信息")
        assertTrue(driver.until { toast!!.startsWith("小红书粉丝数已更新：") })
        val xhs = toast!!.substringAfter("：").toInt()
        assertEquals("粉丝数：${douyin + xhs}", f.requireView().findViewById<android.widget.TextView>(R.id.tvFansCount).text)
        // Text without a link must end in the failure toast.
        ask(R.id.btnAddFansKuaishouPopup, "我的快手主页")
        waitToast("获取快手粉丝数失败，请稍后重试")
    }

    /**
     * Depth-first search returning the first EditText in the tree, v itself included.
     */
    private fun editIn(v: View): EditText? =
        v as? EditText ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { editIn(g.getChildAt(it)) } }

    /** Opens the package screen from the account screen and buys [name] with the pay method [method]. */
    private fun buyPackage(account: Fragment, name: String, method: Int) {
        account.click(R.id.btnBuyMonthly)
        assertTrue(driver.until { screen is RechargeFragment && screen!!.texts().contains(name) })
        val cards = screen!!.requireView().findViewById<android.view.ViewGroup>(R.id.container_packages)
        (0 until cards.childCount).map { cards.getChildAt(it) }.first { driver.texts(it).contains(name) }.performClick()
        driver.settle(200)
        (driver.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        driver.settle(200)
        dialogClick(method)
        (driver.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        driver.settle(300)
    }

    /** 开通月卡 opens the packages; paying with 墨石 lowers the balance and lists the order as paid. */
    @Test
    fun buyPackageWithCoins() {
        buyPackage(openAccount(5000), "存储扩容 100GB", R.id.rbCoinPkg)
        waitToast("支付成功")
        // 5000 less 990 墨石 (¥9.90 at 100 per yuan) leaves 4010.
        assertTrue(driver.until { screen is PersonalAccountFragment && screen!!.texts().contains("4010") })
        screen!!.click(R.id.btnFinanceRechargeAndSpend)
        assertTrue(driver.until { screen!!.texts().containsAll(listOf("支出", "购买存储扩容 100GB", "¥9.90", "已支付")) })
    }

    @Test
    fun coinBalanceTooLowIsRefused() {
        buyPackage(openAccount(1000), "分发会员包月", R.id.rbCoinPkg)
        // 1000 墨石 held against 1990 needed, so the order is refused but stays listed as unpaid.
        waitToast("墨石余额不足，需要1990墨石")
        // Going back returns to the account screen, which reloads its lists.
        host.navController.popBackStack()
        assertTrue(driver.until { screen is PersonalAccountFragment && screen!!.texts().containsAll(listOf("1000", "购买分发会员包月", "待支付")) })
    }

    @Test
    fun expandFromMineListsPackages() {
        driver.login(phone)
        startMain()
        driver.top.findViewById<BottomNavigationView>(R.id.home_navigationView).selectedItemId = R.id.mine_fragment
        driver.settle(500)
        screen!!.click(R.id.mine_expand_capacity)
        assertTrue(driver.until { screen is RechargeFragment && screen!!.texts().contains("存储扩容 1TB") })
        val texts = screen!!.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("存储扩容 100GB", "￥9.9", "无额外赠送", "￥49.9", "赠送10次分发额度", "分发会员包月", "30天")))
        // None of the listed packages may be marked as delisted.
        assertTrue(texts.none { it.contains("已下架") })
    }

    /** A WeChat app as the SDK sees one: the package, Tencent's signature and the pay entry it declares. */
    private fun installWeChat() {
        // The SDK's own expected signature is read from its private field, so the fake package
        // carries that exact value.
        val signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE").apply { isAccessible = true }.get(null) as String
        shadowOf(driver.app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            signatures = arrayOf(Signature(signature))
            applicationInfo = ApplicationInfo().apply {
                packageName = "com.tencent.mm"
                metaData = Bundle().apply { putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayEntry") }
            }
        })
    }

    /** Plays WeChat answering the app's last pay request: its reply to the app's WXPayEntryActivity, sent with the SDK. */
    private fun wechatAnswers(code: Int, message: String?) {
        // The latest intent the app sent to the WeChat package; settle records such intents in
        // driver.external.
        val request = driver.external.last { it.component?.packageName == "com.tencent.mm" }
        var reply: Intent? = null
        // A context that reports the WeChat package name and captures the intent it is asked to
        // start instead of starting it.
        val wechat = object : ContextWrapper(driver.app) {
            override fun getPackageName() = "com.tencent.mm"
            override fun startActivity(intent: Intent) { reply = intent }
        }
        MMessageActV2.send(wechat, MMessageActV2.Args().apply {
            targetPkgName = driver.app.packageName
            targetClassName = WXPayEntryActivity::class.java.name
            content = "weixin://sendresp"
            launchMode = 0
            // The prepay id is copied from the request so the reply answers that request.
            bundle = Bundle().also { PayResp().apply { errCode = code; errStr = message; prepayId = request.getStringExtra("_wxapi_payreq_prepayid") }.toBundle(it) }
        })
        // The captured reply is started as an activity through the driver, with the token extra
        // added.
        driver.launch(reply!!.putExtra("wx_token_key", "com.tencent.mm.openapi.token"))
        driver.settle(300)
    }

    @Test
    fun wechatPayResultReachesPayer() {
        installWeChat()
        val f = openAccount()
        // Waits until the app has sent its times-th request to WeChat.
        fun pay(times: Int) {
            recharge(f, "1000", R.id.rbWechat)
            assertTrue(driver.until { driver.external.count { it.component?.packageName == "com.tencent.mm" } == times })
        }
        pay(1)
        wechatAnswers(-1, "签名错误")
        // The toast joins the error code and WeChat's message.
        waitToast("支付失败(-1) 签名错误")
        pay(2)
        wechatAnswers(0, null)
        waitToast("支付成功")
        // Once the result is shown, the pay entry screen has gone and MainActivity is on top
        // again.
        assertTrue(driver.top is MainActivity)
    }

    @Test
    fun theAccountShownAgainPaysNoOrderTwice() {
        installWeChat()
        val f = openAccount()
        recharge(f, "1000", R.id.rbWechat)
        val wechat = { driver.external.count { it.component?.packageName == "com.tencent.mm" } }
        assertTrue(driver.until { wechat() == 1 })
        f.click(R.id.btnBuyMonthly)
        assertTrue(driver.until { screen is RechargeFragment })
        driver.top.onBackPressed()
        assertTrue(driver.until { screen is PersonalAccountFragment })
        driver.settle(1000)
        driver.idle()
        assertEquals(1, wechat())
    }
}
