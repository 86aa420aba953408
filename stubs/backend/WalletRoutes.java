package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Backend replacement, the wallet's part. The money is the user's account that MineRoutes keeps
 * ("mine_assets": balance in yuan, gold, diamond); every change here goes through it, and each
 * change of the balance is a money record there too (MineRoutes.cashRecord: the account's history).
 * <ul>
 * <li>money/recharge (balance) and gold/recharge make an unpaid order ("recharge_orders") and
 * answer its payment parameters (WeChat Pay's and Alipay's order string); the account changes only
 * when the payment provider reports the order paid ({@link #paid}), which nothing here does.
 * money/recharge-list pages the paid orders of a type (0 balance, 1 gold), newest first.</li>
 * <li>gold/exchange: money yuan of balance become money x 10 gold; v1/diamond/exchange: diamonds
 * (at least 10) become diamond / 10 yuan of balance.</li>
 * <li>money/apply-withdraw: cash (at least 1 yuan, at most the balance) leaves the balance to the
 * bound card; money/withdraw-list pages the withdrawals, newest first, with their total.</li>
 * <li>money/my-bankcard: the bound card (null when none); money/get-bank: the bank of a card number
 * by its first digits; money/bind-bank-card binds one, with the SMS code sent to the given mobile
 * (login/send-message-code).</li>
 * </ul>
 */
public final class WalletRoutes implements BackendServer.Routes {

    /** The bank of a card number by its first digits (the card's issuer number). */
    private static final String[][] BANKS = {
            {"622202", "中国工商银行"}, {"621700", "中国建设银行"}, {"622848", "中国农业银行"},
            {"621661", "中国银行"}, {"622588", "招商银行"}, {"622260", "交通银行"}};

    private static final int PAGE = 10;
    private static final AtomicLong ORDER_NUMBER = new AtomicLong(System.currentTimeMillis());

    @Override
    public void register() {
        BackendServer.route("money/recharge", r -> {
            Map<String, Object> order = order(r, 0);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("data", payment(order, "appId", "partnerId", "prepayId", "packageValue", "nonceStr", "timeStamp", "sign"));
            return reply;
        });
        BackendServer.route("gold/recharge", r -> payment(order(r, 1), "appid", "partnerid", "prepayid", "packageX", "noncestr", "timestamp", "sign"));
        BackendServer.route("money/recharge-list", r -> {
            String me = id(r);
            int type = r.intParam("type", 0);
            List<Map<String, Object>> paid = new ArrayList<>();
            for (Map<String, Object> order : orders().values()) {
                if (me.equals(order.get("userId")) && Boolean.TRUE.equals(order.get("paid")) && type == (int) order.get("type")) {
                    paid.add(order);
                }
            }
            // newest first by the time the order was made (of one millisecond, the later order number)
            paid.sort(Comparator.comparing((Map<String, Object> o) -> (Long) o.get("createdAt")).thenComparing(o -> (String) o.get("orderNo")).reversed());
            return page(new ArrayList<>(paid), r);
        });
        BackendServer.route("gold/exchange", r -> {
            double money = amount(r, "money");
            Map<String, Object> asset = asset(r);
            synchronized (asset) {
                if (money <= 0) throw new BackendServer.Failure(400, "请选择兑换金额");
                if (money > number(asset, "balance")) throw new BackendServer.Failure(400, "余额不足");
                asset.put("balance", number(asset, "balance") - money);
                asset.put("gold", number(asset, "gold") + Math.round(money * 10));
            }
            MineRoutes.cashRecord(id(r), "兑换金币", Math.round(money * 10) + "金币", -money);
            return null;
        });
        BackendServer.route("v1/diamond/exchange", r -> {
            double diamond = amount(r, "diamond");
            Map<String, Object> asset = asset(r);
            synchronized (asset) {
                if (diamond < 10) throw new BackendServer.Failure(400, "至少兑换10钻石");
                if (diamond > number(asset, "diamond")) throw new BackendServer.Failure(400, "钻石不足");
                asset.put("diamond", number(asset, "diamond") - diamond);
                asset.put("balance", number(asset, "balance") + diamond / 10);
            }
            MineRoutes.cashRecord(id(r), "兑换钻石", Math.round(diamond) + "钻石", diamond / 10);
            return null;
        });
        BackendServer.route("money/apply-withdraw", r -> {
            double cash = amount(r, "cash");
            Map<String, Object> asset = asset(r);
            if (bankcards().get(id(r)) == null) throw new BackendServer.Failure(400, "请先绑定银行卡");
            Map<String, Object> withdrawal = new LinkedHashMap<>();
            synchronized (asset) {
                if (cash < 1) throw new BackendServer.Failure(400, "提现金额必须大于1元");
                if (cash > number(asset, "balance")) throw new BackendServer.Failure(400, "可提现余额不足");
                asset.put("balance", number(asset, "balance") - cash);
                withdrawal.put("userId", id(r));
                withdrawal.put("name", "提现申请中");
                withdrawal.put("cash", cash);
                withdrawal.put("balance", asset.get("balance"));
                withdrawal.put("createdAt", System.currentTimeMillis());
            }
            withdrawals().add(withdrawal);
            MineRoutes.cashRecord(id(r), "提现", "尾号" + bankcards().get(id(r)).get("cardNo"), -cash);
            return null;
        });
        BackendServer.route("money/withdraw-list", r -> {
            String me = id(r);
            List<Object> mine = new ArrayList<>();
            double total = 0;
            for (Map<String, Object> withdrawal : withdrawals()) {
                if (me.equals(withdrawal.get("userId"))) {
                    mine.add(0, withdrawal);
                    total += (double) withdrawal.get("cash");
                }
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("total", total);
            reply.put("list", page(mine, r));
            return reply;
        });
        BackendServer.route("money/my-bankcard", r -> bankcards().get(id(r)));
        BackendServer.route("money/get-bank", r -> bank(r.param("bankCardNo", "")));
        BackendServer.route("money/bind-bank-card", r -> {
            String me = id(r);
            if (bankcards().get(me) != null) throw new BackendServer.Failure(400, "已绑定银行卡，更换请联系客服");
            if (r.param("name", "").trim().isEmpty()) throw new BackendServer.Failure(400, "请输入持卡人姓名");
            if (!r.param("identityNo", "").matches("\\d{17}[\\dXx]")) throw new BackendServer.Failure(400, "身份证号格式不正确");
            Map<String, Object> card = bank(r.param("bankCardNo", ""));
            LoginRoutes.checkCode(r.param("mobile", ""), r.param("checkCode", ""));
            bankcards().put(me, card);
            return null;
        });
    }

    /**
     * The payment provider's word that an order is paid (its notification to the server): the
     * account gets the order's money (balance) or gold once. Only a test calls it.
     */
    public static void paid(String orderNo) {
        Map<String, Object> order = orders().get(orderNo);
        Map<String, Object> asset = MineRoutes.asset(LoginRoutes.users().values().stream()
                .filter(u -> String.valueOf(u.get("id")).equals(order.get("userId"))).findFirst().get());
        synchronized (asset) {
            if (Boolean.TRUE.equals(order.put("paid", true))) return;
            order.put("status", "已支付");
            String field = (int) order.get("type") == 0 ? "balance" : "gold";
            double money = Double.parseDouble((String) order.get("cash"));
            asset.put(field, number(asset, field) + (field.equals("gold") ? money * 10 : money));
            if (field.equals("balance")) MineRoutes.cashRecord(order.get("userId"), "余额充值", "0".equals(order.get("payWay")) ? "微信支付" : "支付宝", money);
        }
    }

    /** The recharge orders, by order number. */
    public static Map<String, Map<String, Object>> orders() {
        return BackendServer.table("recharge_orders");
    }

    /** The bound bank cards, by user id. */
    public static Map<String, Map<String, Object>> bankcards() {
        return BackendServer.table("bankcards");
    }

    /** The withdrawals of all users, oldest first. */
    public static List<Map<String, Object>> withdrawals() {
        return BackendServer.<String, List<Map<String, Object>>>table("withdrawals")
                .computeIfAbsent("all", k -> new java.util.concurrent.CopyOnWriteArrayList<>());
    }

    /** A new unpaid order of the user for money yuan: type 0 balance, 1 gold (money x 10). */
    private static Map<String, Object> order(BackendServer.Request r, int type) {
        double money = amount(r, "money");
        if (money <= 0) throw new BackendServer.Failure(400, "请输入充值金额");
        if (!"0".equals(r.param("payWay")) && !"1".equals(r.param("payWay"))) throw new BackendServer.Failure(400, "请选择支付方式");
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("orderNo", "R" + ORDER_NUMBER.incrementAndGet());
        order.put("userId", id(r));
        order.put("type", type);
        order.put("payWay", r.param("payWay"));
        order.put("cash", r.param("money"));
        order.put("amount", type == 0 ? r.param("money") : String.valueOf(Math.round(money * 10)));
        order.put("title", type == 0 ? "余额充值" : "金币充值");
        order.put("status", "待支付");
        order.put("createdAt", System.currentTimeMillis());
        orders().put((String) order.get("orderNo"), order);
        return order;
    }

    /** The order's payment parameters under the names the app reads (WeChat Pay's seven, then Alipay's). */
    private static Map<String, Object> payment(Map<String, Object> order, String... names) {
        Object orderNo = order.get("orderNo");
        Map<String, Object> pay = new LinkedHashMap<>();
        pay.put(names[0], "wechat-" + orderNo.hashCode());
        pay.put(names[1], "merchant");
        pay.put(names[2], "prepay-" + orderNo);
        pay.put(names[3], "Sign=WXPay");
        pay.put(names[4], Long.toHexString(Double.doubleToLongBits(Math.random())));
        pay.put(names[5], String.valueOf((long) order.get("createdAt") / 1000));
        pay.put(names[6], Integer.toHexString((orderNo + "" + order.get("cash")).hashCode()));
        pay.put("orderString", "out_trade_no=" + orderNo + "&total_amount=" + order.get("cash") + "&subject=" + order.get("title"));
        return pay;
    }

    /** The bank of a card number, with the number's last four digits; refused when unknown. */
    private static Map<String, Object> bank(String cardNo) {
        if (!cardNo.matches("\\d{16,19}")) throw new BackendServer.Failure(400, "银行卡号格式不正确");
        for (String[] bank : BANKS) {
            if (cardNo.startsWith(bank[0])) {
                Map<String, Object> card = new LinkedHashMap<>();
                card.put("bankName", bank[1]);
                card.put("cardNo", cardNo.substring(cardNo.length() - 4));
                card.put("icon", "");
                return card;
            }
        }
        throw new BackendServer.Failure(400, "暂不支持该银行的卡");
    }

    /** One page (thisPage from 1, limit rows) of a list. */
    private static List<Object> page(List<Object> rows, BackendServer.Request r) {
        int limit = r.intParam("limit", PAGE);
        int from = Math.min(rows.size(), (r.intParam("thisPage", 1) - 1) * limit);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + limit)));
    }

    private static double amount(BackendServer.Request r, String name) {
        try {
            return Double.parseDouble(r.param(name, ""));
        } catch (NumberFormatException e) {
            throw new BackendServer.Failure(400, "金额格式不正确");
        }
    }

    private static double number(Map<String, Object> asset, String field) {
        return ((Number) asset.getOrDefault(field, 0.0)).doubleValue();
    }

    private static Map<String, Object> asset(BackendServer.Request r) {
        return MineRoutes.asset(user(r));
    }

    private static String id(BackendServer.Request r) {
        return String.valueOf(user(r).get("id"));
    }

    private static Map<String, Object> user(BackendServer.Request r) {
        String key = r.tokenKey();
        Map<String, Object> user = key == null ? null : RegisterRoutes.findUser(key);
        if (user == null) throw new BackendServer.Failure(401, "登录已失效，请重新登录");
        return user;
    }
}
