// Stand-in for the backend's wallet area (the real server is not served here): 墨石 ledger, orders, packages,
// withdrawals, referral rebates, and the fans counter the app calls at the server's host root (POST /fans).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import stubserver.SpaceServer.Call;
import stubserver.SpaceServer.Fail;
import stubserver.SpaceServer.Raw;
import stubserver.SpaceServer.User;

/**
 * Per user: a 墨石 ledger (100 墨石 = ¥1), orders, withdrawals and the rebates earned from referred users.
 * Coins come in through {@link #reward} (a task reward; the referrer gets {@link #REBATE_PERCENT}% as a rebate);
 * top-up orders are created but only paid by the payment provider, which never calls back here, so they stay
 * unpaid; {@code order/payByCoin} pays an order from the ledger. A withdrawal freezes its coins until audited;
 * only earnings (rewards and rebates) not yet withdrawn can be withdrawn.
 */
public class AccountRoutes {
    /** transaction_type of a ledger entry: 获得, 消费, 充值, 冻结 (CommissionHistoryAdapter). */
    static final int GAIN = 1, SPEND = 2, FREEZE = 4;
    /** related_type: 任务奖励, 兑换消费, 好友奖励, 提现. */
    static final int TASK = 1, PURCHASE = 3, FRIEND = 5, WITHDRAW = 6;
    static final int REBATE_PERCENT = 10;
    /** Withdrawals go in whole multiples of ¥100. */
    static final long WITHDRAW_STEP = 100 * 100;
    static final Path PACKAGES = Path.of("stubs/server/stubserver/packages.json");

    static final Map<SpaceServer, AccountRoutes> byServer = new ConcurrentHashMap<>();

    /** The wallet of this server (tests reach it through the system class loader). */
    public static AccountRoutes of(SpaceServer s) { return byServer.get(s); }

    static class Account {
        long balance;
        final List<Map<String, Object>> ledger = new ArrayList<>();
        final List<Map<String, Object>> rebates = new ArrayList<>();
        final List<Map<String, Object>> withdrawals = new ArrayList<>();
    }

    final SpaceServer s;
    final Map<Integer, Account> accounts = new ConcurrentHashMap<>();
    final Map<Long, Map<String, Object>> orders = new ConcurrentHashMap<>();
    final AtomicLong nextId = new AtomicLong(1);

    public AccountRoutes(SpaceServer s) {
        this.s = s;
        byServer.put(s, this);
        s.authed("userCoin/balance", c -> balance(c.user));
        s.authed("userCoin/history", c -> {
            int type = (int) coins(c.str("transaction_type"));
            return page(c, account(c.user).ledger, e -> type < 1 || e.get("transaction_type").equals(type));
        });
        s.authed("userCoin/rebateList", c -> page(c, account(c.user).rebates, e -> true));
        s.authed("userCoin/spend", c -> {
            long amount = coins(c.str("amount"));
            if (amount <= 0) throw new Fail("消费数量无效");
            Map<String, Object> e = move(c.user, -amount, SPEND, PURCHASE, 0, c.str("description"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("transaction_id", e.get("id"));
            m.put("user_id", c.user.id);
            m.put("amount", amount);
            m.put("balance_before", e.get("balance_before"));
            m.put("balance_after", e.get("balance_after"));
            m.put("description", e.get("description"));
            m.put("transaction_time", e.get("create_time"));
            return m;
        });
        s.authed("salePackage/list", c -> {
            List<Map<String, Object>> all = packages();
            int size = pageSize(c), from = Math.min(all.size(), (pageNo(c) - 1) * size);
            return all.subList(from, Math.min(all.size(), from + size));
        });
        s.authed("coin/buy", c -> {
            long coins = coins(c.str("coin_amount"));
            if (coins <= 0) throw new Fail("请输入墨石数量");
            return newOrder(c.user, 2, payType(c, false), 0, "墨石充值", "充值" + coins + "墨石", coins);
        });
        SpaceServer.Handler buy = c -> {
            String id = num(c.str("package_id"));
            Map<String, Object> p = packages().stream().filter(x -> x.get("id").toString().equals(id) && x.get("status").equals(1L))
                    .findFirst().orElseThrow(() -> new Fail("套餐不存在或已下架"));
            int qty = Math.max(1, (int) coins(c.str("space_qty"))) * Math.max(1, (int) coins(c.str("time_qty")));
            Map<String, Object> o = newOrder(c.user, 1, payType(c, true), ((Number) p.get("id")).longValue(),
                    (String) p.get("type_name"), "购买" + p.get("type_name") + (qty > 1 ? " x" + qty : ""), ((Number) p.get("price")).longValue() * qty);
            o.put("space_qty", qty);
            o.put("space_unit", p.get("benefit_unit"));
            return o;
        };
        s.authed("package/buy", buy);
        s.authed("order/buy", buy);
        s.authed("order/payForApp", c -> {
            Map<String, Object> o = unpaidOrder(c);
            int payType = payType(c, false);
            Map<String, Object> m = new LinkedHashMap<>(o);
            if (payType == 1) m.put("zfb_app_pay_param", alipayParam(o));
            else m.put("wx_app_pay_param", wechatParam(o));
            return m;
        });
        s.authed("order/payByCoin", c -> {
            Map<String, Object> o = unpaidOrder(c);
            if ((int) o.get("order_type") == 2) throw new Fail("墨石充值订单不能用墨石支付");
            long cost = (long) o.get("cost");
            synchronized (this) {
                if (account(c.user).balance < cost) throw new Fail("墨石余额不足，需要" + cost + "墨石");
                move(c.user, -cost, SPEND, PURCHASE, (long) o.get("id"), (String) o.get("content_summary"));
                long now = now();
                o.put("pay_status", 1);
                o.put("pay_type", 3);
                o.put("paid", cost);
                o.put("paid_real", o.get("price_real"));
                o.put("pay_time", now);
                o.put("update_time", now);
            }
            rebate(c.user, cost, 2);
            return o;
        });
        s.authed("order/myList", c -> page(c, mine(orders.values(), c.user), o -> true));
        s.authed("withdraw/apply", c -> {
            long coins = coins(c.str("coin_amount"));
            if (coins <= 0 || coins % WITHDRAW_STEP != 0) throw new Fail("提现金额须为100元的整数倍");
            if (c.str("payee_account").isEmpty()) throw new Fail("请输入收款账号");
            Map<String, Object> w = new LinkedHashMap<>();
            synchronized (this) {
                long can = (long) balance(c.user).get("withdrawable_amount");
                if (coins > can) throw new Fail("可提现余额不足");
                long now = now();
                w.put("withdraw_no", "W" + now + nextId.getAndIncrement());
                w.put("coin_amount", coins);
                w.put("amount_yuan", yuan(coins).toPlainString());
                w.put("status", 0);
                w.put("audit_status", 0);
                w.put("payee_account", c.str("payee_account"));
                w.put("payee_real_name", c.str("payee_real_name"));
                w.put("remark", c.str("remark"));
                w.put("create_time", now);
                w.put("update_time", 0L);
                move(c.user, -coins, FREEZE, WITHDRAW, 0, "提现冻结 " + w.get("withdraw_no"));
                account(c.user).withdrawals.add(0, w);
            }
            return w;
        });
        s.authed("withdraw/myList", c -> {
            String status = c.str("status").isEmpty() ? null : num(c.str("status"));
            String audit = c.str("audit_status").isEmpty() ? null : num(c.str("audit_status"));
            return page(c, account(c.user).withdrawals, w -> (status == null || status.equals(w.get("status").toString()))
                    && (audit == null || audit.equals(w.get("audit_status").toString())));
        });
        s.authed("withdraw/status", c -> {
            String no = c.str("withdraw_no");
            synchronized (this) {
                for (Map<String, Object> w : account(c.user).withdrawals) if (w.get("withdraw_no").equals(no)) return w;
            }
            throw new Fail("提现单不存在");
        });
        s.routes.put("/fans", c -> new Raw(s.gson.toJson(fans(c.str("input"))).getBytes(StandardCharsets.UTF_8),
                "application/json; charset=utf-8"));
    }

    // ---- the ledger ----

    Account account(User u) { return accounts.computeIfAbsent(u.id, k -> new Account()); }

    /** Adds (or takes, when negative) coins, refusing a short balance, and writes the ledger entry. */
    synchronized Map<String, Object> move(User u, long coins, int type, int related, long relatedId, String description) throws Fail {
        Account a = account(u);
        if (a.balance + coins < 0) throw new Fail("墨石余额不足");
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("id", nextId.getAndIncrement());
        e.put("user_id", u.id);
        e.put("transaction_type", type);
        e.put("amount", Math.abs(coins));
        e.put("balance_before", a.balance);
        a.balance += coins;
        e.put("balance_after", a.balance);
        e.put("related_type", related);
        e.put("related_id", relatedId);
        e.put("description", description);
        e.put("create_time", now());
        a.ledger.add(0, e);
        return e;
    }

    /** A task reward of [coins] to the user with this phone; its referrer gets the rebate. */
    public void reward(String phone, long coins, String description) throws Fail {
        User u = s.usersByPhone.get(phone);
        move(u, coins, GAIN, TASK, 0, description);
        rebate(u, coins, 1);
    }

    /** The referrer (recommend_id = the referrer's user id) of [u] earns REBATE_PERCENT of [coins]. */
    void rebate(User u, long coins, int rebateType) throws Fail {
        User referrer = u.recommendId == null || !u.recommendId.matches("\\d+") ? null : s.usersById.get(Integer.parseInt(u.recommendId));
        long amount = coins * REBATE_PERCENT / 100;
        if (referrer == null || referrer == u || amount <= 0) return;
        Map<String, Object> e = move(referrer, amount, GAIN, FRIEND, u.id, "好友" + u.nickName + (rebateType == 1 ? "任务奖励" : "消费奖励") + "返利");
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("rebate_user_name", u.phone);
        r.put("rebate_type", rebateType);
        r.put("amount", amount);
        r.put("create_time", e.get("create_time"));
        synchronized (this) { account(referrer).rebates.add(0, r); }
    }

    /** Earnings (rewards and rebates) not yet withdrawn or frozen are withdrawable, within the balance. */
    synchronized Map<String, Object> balance(User u) {
        Account a = account(u);
        long earned = 0, frozen = 0;
        for (Map<String, Object> e : a.ledger) {
            if ((int) e.get("transaction_type") == GAIN) earned += (long) e.get("amount");
        }
        for (Map<String, Object> w : a.withdrawals) {
            if ((int) w.get("status") != 2) frozen += (long) w.get("coin_amount");
        }
        long pending = a.withdrawals.stream().filter(w -> (int) w.get("status") == 0).mapToLong(w -> (long) w.get("coin_amount")).sum();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("coin_balance", a.balance);
        m.put("withdrawable_amount", Math.max(0, Math.min(a.balance, earned - frozen)));
        m.put("locked_amount", pending);
        return m;
    }

    // ---- orders ----

    Map<String, Object> newOrder(User u, int orderType, int payType, long packageId, String name, String summary, long cost) {
        long now = now();
        long id = nextId.getAndIncrement();
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("id", id);
        o.put("order_no", "O" + now + id);
        o.put("user_id", String.valueOf(u.id));
        o.put("order_type", orderType);
        o.put("package_id", packageId);
        o.put("package_name", name);
        o.put("product_name", name);
        o.put("content_summary", summary);
        o.put("space_qty", 1);
        o.put("time_qty", 1);
        o.put("cost", cost);
        o.put("price_real", yuan(cost).doubleValue());
        o.put("cost_real", yuan(cost).doubleValue());
        o.put("paid", 0L);
        o.put("pay_status", 0);
        o.put("pay_type", payType);
        o.put("create_time", now);
        o.put("update_time", now);
        orders.put(id, o);
        return o;
    }

    Map<String, Object> unpaidOrder(Call c) throws Exception {
        Map<String, Object> o = orders.get(coins(c.str("id")));
        if (o == null || !o.get("user_id").equals(String.valueOf(c.user.id))) throw new Fail("订单不存在");
        if ((int) o.get("pay_status") != 0) throw new Fail("订单已支付");
        return o;
    }

    /** pay_type 1 支付宝, 2 微信, and 3 墨石 where [coin] allows it. */
    static int payType(Call c, boolean coin) throws Exception {
        int t = c.str("pay_type").isEmpty() ? 1 : (int) coins(c.str("pay_type"));
        if (t < 1 || t > (coin ? 3 : 2)) throw new Fail("不支持的支付方式");
        return t;
    }

    /** An Alipay app-pay order string for [o], signed by this server. */
    static String alipayParam(Map<String, Object> o) {
        String biz = "{\"out_trade_no\":\"" + o.get("order_no") + "\",\"total_amount\":\"" + yuan((long) o.get("cost"))
                + "\",\"subject\":\"" + o.get("product_name") + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
        // Unlike Alipay's app pay, which expects URL-encoded values in the final order string and
        // a timestamp written as "yyyy-MM-dd HH:mm:ss", this string leaves biz_content unencoded
        // and puts epoch seconds in timestamp.
        String content = "app_id=2021000000000000&biz_content=" + biz + "&charset=utf-8&method=alipay.trade.app.pay"
                + "&sign_type=RSA2&timestamp=" + now() + "&version=1.0";
        // Although sign_type says RSA2, the sign is this server's hash of the content, not the RSA
        // signature with the merchant's private key that Alipay checks.
        return content + "&sign=" + sha256(content);
    }

    /** The PayReq fields WeChat needs for [o], signed by this server. */
    static String wechatParam(Map<String, Object> o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("appid", "YOUR_WECHAT_APP_ID");
        m.put("partnerid", "1900000109");
        m.put("prepayid", "wx" + sha256(o.get("order_no").toString()).substring(0, 28));
        m.put("package", "Sign=WXPay");
        m.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        m.put("timestamp", String.valueOf(now()));
        StringBuilder b = new StringBuilder();
        m.forEach((k, v) -> b.append(k).append('=').append(v).append('&'));
        // WeChat signs the parameters sorted in ASCII key order with the merchant key appended.
        // Here the keys keep insertion order, the signed string ends in a bare '&', and no key is
        // added.
        m.put("sign", sha256(b.toString()).substring(0, 32).toUpperCase());
        return new com.google.gson.Gson().toJson(m);
    }

    /** VIP end (epoch seconds, 0 if never): each paid package counted in days (benefit_unit 天) extends it from its payment. */
    public synchronized long vipExpire(int userId) throws Exception {
        Map<String, Map<String, Object>> byId = new LinkedHashMap<>();
        for (Map<String, Object> p : packages()) byId.put(p.get("id").toString(), p);
        long end = 0;
        List<Map<String, Object>> paid = mine(orders.values(), s.usersById.get(userId));
        java.util.Collections.reverse(paid);
        for (Map<String, Object> o : paid) {
            Map<String, Object> p = byId.get(o.get("package_id").toString());
            if ((int) o.get("pay_status") != 1 || p == null || !"天".equals(p.get("benefit_unit"))) continue;
            end = Math.max(end, (long) o.get("pay_time")) + (long) p.get("benefit_quantity") * (int) o.get("space_qty") * 86400;
        }
        return end;
    }

    // ---- packages ----

    List<Map<String, Object>> packages() throws Exception {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(Files.readString(PACKAGES)).getAsJsonArray()) {
            JsonObject p = e.getAsJsonObject();
            Map<String, Object> m = new LinkedHashMap<>();
            for (String k : p.keySet()) m.put(k, p.get(k).getAsJsonPrimitive().isNumber() ? (Object) p.get(k).getAsLong() : p.get(k).getAsString());
            m.put("price_real", yuan(p.get("price").getAsLong()).doubleValue());
            m.put("space_unit", m.get("benefit_unit"));
            list.add(m);
        }
        return list;
    }

    // ---- fans: the follower count of a profile, from its share text ----

    static final Pattern URL = Pattern.compile("https?://[^\\s\"'<>，。]+");

    /** Finds the profile link in the share text and counts it (stable per link); no link: ok false. */
    static Map<String, Object> fans(String input) {
        Map<String, Object> m = new LinkedHashMap<>();
        Matcher u = URL.matcher(input);
        if (!u.find()) {
            m.put("ok", false);
            m.put("error", "no profile url in input");
            return m;
        }
        String url = u.group();
        m.put("ok", true);
        m.put("count", Math.floorMod(sha256(url).hashCode(), 100000));
        m.put("used_url", url);
        return m;
    }

    // ---- helpers ----

    /** The user's rows with the page asked for: {records, total, page_no, page_size}. */
    Map<String, Object> page(Call c, List<Map<String, Object>> all, Predicate<Map<String, Object>> keep) throws Exception {
        List<Map<String, Object>> rows = new ArrayList<>();
        synchronized (this) { for (Map<String, Object> r : all) if (keep.test(r)) rows.add(r); }
        int no = pageNo(c), size = pageSize(c), from = Math.min(rows.size(), (no - 1) * size);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("records", rows.subList(from, Math.min(rows.size(), from + size)));
        m.put("total", rows.size());
        m.put("page_no", no);
        m.put("page_size", size);
        return m;
    }

    static List<Map<String, Object>> mine(Iterable<Map<String, Object>> orders, User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> o : orders) if (o.get("user_id").equals(String.valueOf(u.id))) list.add(o);
        list.sort((a, b) -> Long.compare((long) b.get("id"), (long) a.get("id")));
        return list;
    }

    static int pageNo(Call c) throws Exception { return Math.max(1, c.str("page_no").isEmpty() ? 1 : (int) coins(c.str("page_no"))); }

    static int pageSize(Call c) throws Exception { return Math.max(1, c.str("page_size").isEmpty() ? 10 : (int) coins(c.str("page_size"))); }

    /** A whole number sent as text ("3", "3.0"); anything else is refused. */
    static long coins(String v) throws Fail {
        try {
            return new BigDecimal(v.isEmpty() ? "0" : v).longValueExact();
        } catch (ArithmeticException | NumberFormatException e) {
            throw new Fail("参数无效: " + v);
        }
    }

    static String num(String v) throws Fail { return String.valueOf(coins(v)); }

    static BigDecimal yuan(long coins) { return BigDecimal.valueOf(coins).divide(BigDecimal.valueOf(100), 2, RoundingMode.UNNECESSARY); }

    static long now() { return System.currentTimeMillis() / 1000; }

    static String sha256(String v) { return SpaceServer.hash(v); }
}
