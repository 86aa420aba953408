/*
 * Robolectric tests of the wallet screens reached from the mine tab, run as the logged-in mentor
 * against the shared backend. Each test seeds the backend's asset, order, withdrawal or bank card
 * maps directly, opens the wallet and drives its child screens. The results are checked both on
 * screen and in those same maps, which the backend updates as it answers. The helpers at the end
 * open the wallet, build started activities when their lifecycle must be controlled, and make a
 * list's second page fail once so the retry can be checked.
 */
package com.quanevan.qingshuomentor;

import static com.quanevan.qingshuomentor.StartFlow.await;
import static com.quanevan.qingshuomentor.StartFlow.awaitTicking;
import static com.quanevan.qingshuomentor.StartFlow.click;
import static com.quanevan.qingshuomentor.StartFlow.lastToast;
import static com.quanevan.qingshuomentor.StartFlow.loggedIn;
import static com.quanevan.qingshuomentor.StartFlow.next;
import static com.quanevan.qingshuomentor.StartFlow.tree;
import static com.quanevan.qingshuomentor.StartFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanevan.qingshuomentor.module.mine.activity.BindBankcardActivity;
import com.quanevan.qingshuomentor.module.mine.bean.RechargeHistoryBean;
import com.quanevan.qingshuomentor.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import app.network.RetrofitClient;
import app.recycler.adapter.FasterAdapter;
import backend.BackendServer;
import backend.LoginRoutes;
import backend.MineRoutes;
import backend.WalletRoutes;

/** The wallet, from the mine tab's 我的资产: totals, recharges (unpaid), exchanges, withdrawal, histories, bank card. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    /**
     * The backend's live asset record for the mentor, re-read after each reset; tests set totals
     * in it before opening the wallet and read it afterwards to see what the server changed.
     */
    private Map<String, Object> asset;

    @BeforeClass
    public static void backend() {
        StartFlow.startBackend();
    }

    @Before
    public void fresh() {
        StartFlow.fresh();
        // Read after the reset, so the map belongs to the fresh backend state rather than a
        // previous test's.
        asset = MineRoutes.asset(LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE));
    }

    @Test
    public void walletShowsTheServersTotals() {
        asset.put("balance", 123.456);
        asset.put("gold", 250.0);
        asset.put("diamond", 35.0);
        Activity wallet = wallet();
        // The screen formats each total differently: 123.456 shows as "123.45" (cut, not rounded),
        // gold 250.0 shows as "250" without decimals, and diamond 35.0 shows as "35.00".
        await(() -> text(wallet, R.id.tv_balance).equals("123.45") && text(wallet, R.id.tv_gold).equals("250")
                && text(wallet, R.id.tv_diamond).equals("35.00"));
    }

    @Test
    public void balanceRechargeIsOrderedAndAnswersUnpaid() {
        asset.put("balance", 10.0);
        Activity wallet = wallet();
        click(wallet, R.id.btn_recharge_balance);
        Activity recharge = next(wallet);
        // The amount field is emptied so the button's empty-amount check fires without a request.
        type(recharge, R.id.et_content, "");
        click(recharge, R.id.tv_btn);
        assertEquals("请输入充值金额", lastToast());
        RecyclerView amounts = recharge.findViewById(R.id.recycler_content);
        // The second preset amount, at index 1, fills the field with 200.
        tap(amounts.getChildAt(1).findViewById(R.id.item));
        assertEquals("200", text(recharge, R.id.et_content));
        click(recharge, R.id.btn_pay_alipay);
        click(recharge, R.id.tv_btn);
        // The order is created on the server before payment is attempted, and payment fails for
        // want of the Alipay app.
        await(() -> "未安装支付宝，支付未完成".equals(lastToast()));
        Map<String, Object> order = WalletRoutes.orders().values().iterator().next();
        assertEquals("200", order.get("cash"));
        // Balance recharges are ordered with type 0, gold packages with type 1.
        assertEquals(0, order.get("type"));
        assertEquals("待支付", order.get("status"));
        // An unpaid order leaves the balance at 10.0.
        assertEquals(10.0, (double) asset.get("balance"), 0);
    }

    @Test
    public void goldRechargeGoesThroughThePayWayDialog() {
        Activity wallet = wallet();
        click(wallet, R.id.btn_recharge_gold);
        Activity gold = next(wallet);
        await(() -> screen(gold).contains("充680金币"));
        RecyclerView packages = gold.findViewById(R.id.recycler_content);
        // The third package, at index 2, is the 680-gold one; tapping it opens the pay-way dialog
        // instead of paying directly.
        tap(packages.getChildAt(2));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pay_alipay));
        await(() -> "未安装支付宝，支付未完成".equals(lastToast()));
        Map<String, Object> order = WalletRoutes.orders().values().iterator().next();
        assertEquals(1, order.get("type"));
        assertEquals("680", order.get("amount"));
        // The unpaid gold order adds nothing, so gold stays 0.0.
        assertEquals(0.0, (double) asset.get("gold"), 0);
    }

    @Test
    public void exchangesMoveBalanceGoldAndDiamondsAtTheServer() {
        asset.put("balance", 100.0);
        asset.put("diamond", 50.0);
        Activity wallet = wallet();
        await(() -> text(wallet, R.id.tv_balance).equals("100.00"));
        click(wallet, R.id.btn_exchange_gold);
        // A controller is kept so the gold screen can be destroyed later, which returns the test
        // to the wallet.
        ActivityController<Activity> gold = nextController(wallet);
        await(() -> text(gold.get(), R.id.tv_balance).equals("可用余额：100.00元"));
        RecyclerView rows = gold.get().findViewById(R.id.recycler_content);
        await(() -> rows.getChildAt(0).findViewById(R.id.btn_exchange).isEnabled());
        tap(rows.getChildAt(0).findViewById(R.id.btn_exchange));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        // The first row costs 6.00 of balance for 60 gold: 100.00 drops to 94.00 and gold rises
        // from 0 to 60.
        await(() -> text(gold.get(), R.id.tv_balance).equals("可用余额：94.00元"));
        assertEquals("兑换成功！", lastToast());
        assertEquals(60.0, ((Number) asset.get("gold")).doubleValue(), 0);
        gold.pause().stop().destroy();
        // The wallet shows the server's new totals only after the exchange screen is gone.
        await(() -> text(wallet, R.id.tv_gold).equals("60") && text(wallet, R.id.tv_balance).equals("94.00"));

        click(wallet, R.id.btn_exchange_diamond);
        Activity diamond = next(wallet);
        await(() -> text(diamond, R.id.tv_diamond).equals("可用钻石：50.00钻"));
        ((RecyclerView) diamond.findViewById(R.id.recycler_content)).scrollToPosition(6);
        await(() -> diamond.findViewById(R.id.et_content) != null);
        View footer = (View) diamond.findViewById(R.id.et_content).getParent();
        type(diamond, R.id.et_content, "5");
        // Five is under the minimum of 10 diamonds, so the footer shows the minimum text and
        // disables its button.
        assertEquals("至少兑换10钻石", ((android.widget.TextView) footer.findViewById(R.id.tv_price)).getText().toString());
        assertFalse(footer.findViewById(R.id.btn_exchange).isEnabled());
        type(diamond, R.id.et_content, "20");
        tap(footer.findViewById(R.id.btn_exchange));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        await(() -> text(diamond, R.id.tv_diamond).equals("可用钻石：30.00钻"));
        // Twenty diamonds become 2.00 of balance: diamonds go from 50 to 30 and balance from 94 to
        // 96.
        assertEquals(96.0, (double) asset.get("balance"), 0);
    }

    @Test
    public void withdrawalChecksTheAmountAndTheServerKeepsTheBalance() {
        asset.put("balance", 50.0);
        // Only the card's last four digits are stored, which the screen shows as the tail of the
        // number.
        WalletRoutes.bankcards().put(mentorId(), card("中国工商银行", "1234"));
        Activity wallet = wallet();
        click(wallet, R.id.btn_withdraw);
        Activity withdraw = next(wallet);
        await(() -> screen(withdraw).contains("可用余额 50.00元") && screen(withdraw).contains("尾号1234"));
        type(withdraw, R.id.et_content, "0.5");
        click(withdraw, R.id.btn_withdraw);
        // Amounts of 1 or less are refused locally, with no wait, while 80 is refused by the
        // server (awaited) because it exceeds the 50.00 balance.
        assertEquals("提现金额必须大于1元", lastToast());
        type(withdraw, R.id.et_content, "80");
        click(withdraw, R.id.btn_withdraw);
        await(() -> "可提现余额不足".equals(lastToast()));
        type(withdraw, R.id.et_content, "20.456");
        click(withdraw, R.id.btn_withdraw);
        await(() -> ShadowDialog.getLatestDialog() != null
                && tree(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("提现申请已提交"));
        // 20.456 is cut to 20.45, so the server leaves 50 − 20.45 = 29.55; the tolerance absorbs
        // floating-point error.
        assertEquals(29.55, (double) asset.get("balance"), 1e-9);
        assertEquals(20.45, (double) WalletRoutes.withdrawals().get(0).get("cash"), 1e-9);
        click(wallet, R.id.btn_asset_history);
        Activity history = next(wallet);
        // The withdrawal also appears in the asset history with the card's tail.
        await(() -> screen(history).contains("提现") && screen(history).contains("尾号1234"));
    }

    @Test
    public void withdrawalWithoutACardAsksToBindOne() {
        asset.put("balance", 50.0);
        Activity wallet = wallet();
        click(wallet, R.id.btn_withdraw);
        Activity withdraw = next(wallet);
        await(() -> screen(withdraw).contains("可用余额 50.00元"));
        // With no card bound, the bind button is visible.
        assertEquals(View.VISIBLE, withdraw.findViewById(R.id.btn_bind_bankcard).getVisibility());
        type(withdraw, R.id.et_content, "20");
        click(withdraw, R.id.btn_withdraw);
        // The missing card is checked locally, the bind screen is started, and no withdrawal
        // reaches the server.
        assertEquals("请绑定银行卡", lastToast());
        Intent bind = shadowOf(withdraw).getNextStartedActivity();
        assertEquals(BindBankcardActivity.class.getName(), bind.getComponent().getClassName());
        assertTrue(WalletRoutes.withdrawals().isEmpty());
    }

    @Test
    public void historiesListPagesAndOnlyPaidRecharges() {
        // Twelve withdrawals of 1 to 12 with rising timestamps, so the one of 12 is newest and the
        // total is 1+…+12 = 78.
        for (int i = 1; i <= 12; i++) {
            Map<String, Object> w = new LinkedHashMap<>();
            w.put("userId", mentorId());
            w.put("name", "提现申请中");
            w.put("cash", (double) i);
            w.put("balance", 0.0);
            w.put("createdAt", 1_700_000_000_000L + i);
            WalletRoutes.withdrawals().add(w);
        }
        Activity wallet = wallet();
        click(wallet, R.id.btn_withdraw_history);
        Activity withdrawals = next(wallet);
        RecyclerView list = withdrawals.findViewById(R.id.recycler_content);
        // The first page shows the newest row, 12.00, and the 78.00 total.
        await(() -> text(withdrawals, R.id.total_withdraw_price).equals("78.00元") && screen(withdrawals).contains("¥ 12.00"));
        nextPageFailsThenLoads(withdrawals, list);
        // Twelve rows plus the load row give 13 items once page 2 loads.
        await(() -> list.getAdapter().getItemCount() == 13);
        list.scrollToPosition(12);
        // Scrolling to the last item shows the end-of-list row, and the oldest withdrawal, 1.00,
        // is among the rows.
        await(() -> screen(withdrawals).contains("已加载全部"));
        assertTrue(screen(withdrawals).contains("¥ 1.00"));

        click(wallet, R.id.btn_recharge_balance);
        Activity recharge = next(wallet);
        click(recharge, R.id.btn_pay_alipay);
        click(recharge, R.id.tv_btn);
        // The default amount is ordered unpaid; the toast mentioning Alipay shows the pay attempt
        // has finished.
        await(() -> WalletRoutes.orders().size() == 1 && lastToast() != null && lastToast().contains("支付宝"));
        click(wallet, R.id.btn_recharge_history);
        Activity unpaid = next(wallet);
        long answered = System.currentTimeMillis() + 1000;
        // A second of wall time passes before the order is marked paid, giving the first history
        // screen's request time to be answered while the order is still unpaid.
        await(() -> System.currentTimeMillis() > answered);
        WalletRoutes.paid(WalletRoutes.orders().keySet().iterator().next());
        click(wallet, R.id.btn_recharge_history);
        Activity paid = next(wallet);
        await(() -> screen(paid).contains("¥ 100"));
        // The earlier history screen keeps its single item and never shows the 100 recharge, while
        // the new one lists it, and the paid order raises the balance to 100.
        assertEquals(1, ((RecyclerView) unpaid.findViewById(R.id.recycler_content)).getAdapter().getItemCount());
        assertFalse(screen(unpaid).contains("¥ 100"));
        assertEquals(100.0, (double) asset.get("balance"), 0);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void rechargeHistoryListsThePaidOrdersNewestFirstPageByPage() {
        Activity wallet = wallet();
        click(wallet, R.id.btn_recharge_balance);
        Activity recharge = next(wallet);
        click(recharge, R.id.btn_pay_alipay);
        for (int i = 1; i <= 12; i++) {
            int made = i;
            // Amounts 101 to 112 are ordered one at a time; each is awaited so the server records
            // them in that order.
            type(recharge, R.id.et_content, String.valueOf(100 + i));
            tap(recharge.findViewById(R.id.tv_btn));
            await(() -> WalletRoutes.orders().size() == made);
        }
        WalletRoutes.orders().keySet().forEach(WalletRoutes::paid);
        click(wallet, R.id.btn_recharge_history);
        Activity history = next(wallet);
        RecyclerView list = history.findViewById(R.id.recycler_content);
        FasterAdapter<RechargeHistoryBean> rows = (FasterAdapter<RechargeHistoryBean>) list.getAdapter();
        await(() -> rows.getDataCount() == 10);
        nextPageFailsThenLoads(history, list);
        await(() -> rows.getDataCount() == 12);
        // Newest first means row i holds 112 − i: row 0 is 112 and row 11 is 101.
        for (int i = 0; i < 12; i++) assertEquals(String.valueOf(112 - i), rows.getData().get(i).cash);
    }

    @Test
    public void accountFlowShowsSeveralRowsAScreen() {
        // Five cash records are seeded for the mentor, the last titled "收入5".
        for (int i = 1; i <= 5; i++) MineRoutes.cashRecord(mentorId(), "收入" + i, "咨询", i);
        Activity wallet = wallet();
        click(wallet, R.id.btn_asset_history);
        Activity flow = next(wallet);
        RecyclerView list = flow.findViewById(R.id.recycler_content);
        await(() -> screen(flow).contains("收入5"));
        // once the first row's avatar has its icon, the rows share the screen
        awaitTicking(() -> ((ImageView) list.getChildAt(0).findViewById(R.id.avatar)).getDrawable() != null && !list.isLayoutRequested());
        // More than one child means the first row did not fill the list's height.
        assertTrue(list.getChildCount() > 1);
    }

    @Test
    public void bankcardIsBoundWithTheSmsCodeSent() {
        Activity wallet = wallet();
        click(wallet, R.id.btn_bankcard);
        Activity cards = next(wallet);
        // With no card bound, the empty layout is shown.
        await(() -> cards.findViewById(R.id.bankcard_null_layout).getVisibility() == View.VISIBLE);
        click(cards, R.id.img_bind);
        ActivityController<Activity> bind = nextController(cards);
        Activity form = bind.get();
        type(form, R.id.et_name, "张三");
        type(form, R.id.et_identity, "11010119900101123X");
        type(form, R.id.et_bankcard, "6222021234567890123");
        // The bank name is filled from the typed card number.
        await(() -> text(form, R.id.tv_bank_name).equals("中国工商银行"));
        type(form, R.id.et_mobile, LoginRoutes.MENTOR_MOBILE);
        click(form, R.id.btn_get_code);
        await(() -> "发送成功，请注意查收".equals(lastToast()));
        String code = LoginRoutes.lastCode(LoginRoutes.MENTOR_MOBILE);
        // A code certain to differ from the sent one: "1111" when the sent code is "0000",
        // otherwise "0000".
        type(form, R.id.et_code, code.equals("0000") ? "1111" : "0000");
        click(form, R.id.btn_bind);
        await(() -> "验证码错误".equals(lastToast()));
        // A wrong code binds nothing on the server.
        assertNull(WalletRoutes.bankcards().get(mentorId()));
        type(form, R.id.et_code, code);
        click(form, R.id.btn_bind);
        await(form::isFinishing);
        assertEquals("绑定成功", lastToast());
        // Returning to the cards screen shows the bound bank and the card number's last four
        // digits.
        await(() -> cards.findViewById(R.id.bankcard_layout).getVisibility() == View.VISIBLE
                && text(cards, R.id.bankcard_name).equals("中国工商银行") && text(cards, R.id.bankcard_code_end).equals("0123"));

        // the bound card is changed through the service line: 好的 only closes, 联系客服 opens the dialer
        click(cards, R.id.btn_bind_function);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel));
        // Every started intent is drained; none may be a dial, since the cancel button only closes
        // the dialog.
        for (Intent i; (i = shadowOf(cards).getNextStartedActivity()) != null; ) assertFalse(Intent.ACTION_DIAL.equals(i.getAction()));
        click(cards, R.id.btn_bind_function);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        Intent dial = shadowOf(cards).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dialed number comes from the call_service string resource.
        assertEquals("tel:" + cards.getString(R.string.call_service), dial.getDataString());
    }

    /** From the launcher, logged in: the mine tab's 我的资产. */
    private static Activity wallet() {
        MainActivity main = loggedIn();
        click(main, R.id.tab_mine);
        await(() -> main.findViewById(R.id.btn_asset) != null);
        click(main, R.id.btn_asset);
        // Earlier toasts are cleared so that the toasts checked afterwards come from the wallet's
        // own screens.
        ShadowToast.reset();
        return next(main);
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<Activity> nextController(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // The class is loaded from the started intent's component name and built with that
            // intent, so the activity receives its extras; a controller is returned so the test
            // can drive its lifecycle.
            return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Builds the bank card record as the backend holds it, keyed by bank name and the stored
     * card-number tail.
     */
    private static Map<String, Object> card(String bank, String end) {
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("bankName", bank);
        card.put("cardNo", end);
        return card;
    }

    /**
     * The mentor's id as a string, the form the bank card map and the withdrawal records use.
     */
    private static String mentorId() {
        return String.valueOf(LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE).get("id"));
    }

    /** Page 2 fails: the 10 rows stay, the load row says so, and scrolled back into view it asks again. */
    private static void nextPageFailsThenLoads(Activity screen, RecyclerView list) {
        // The server property is pointed at a path under the backend that serves no routes, and
        // Retrofit is rebuilt so page 2's request fails.
        System.setProperty(RetrofitClient.SERVER_PROPERTY, BackendServer.baseUrl() + "nothing/");
        RetrofitClient.initRetrofit();
        list.scrollToPosition(10);
        await(() -> screen(screen).contains("网络异常，点击重试"));
        // Ten rows plus the load row.
        assertEquals(11, list.getAdapter().getItemCount());
        StartFlow.startBackend();
        // The backend is started again and Retrofit is rebuilt against it, so the next request
        // reaches the real routes.
        RetrofitClient.initRetrofit();
        list.scrollBy(0, -5000);
        // Scrolling away and back rebinds the load row, which triggers the retry.
        list.scrollBy(0, 5000);
    }

    /** A tap, and the main-thread work it queues (ButterKnife takes the next tap only after that). */
    private static void tap(View view) {
        view.performClick();
        // Idling the main looper runs the click's queued work before the next tap.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String screen(Activity activity) {
        // The text of the whole window, dialogs excluded, as one string for contains checks.
        return tree(activity.getWindow().getDecorView());
    }

    private static String text(Activity activity, int id) {
        // The view must be a TextView; any other type fails with a ClassCastException.
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }
}
