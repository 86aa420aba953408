/*
 * Each public send method fills a card bean with its command number, serializes it with Gson and
 * hands the JSON to send. send creates an IM custom message and attaches the same JSON and a
 * summary text as offline push info. On success the sent message is wrapped and posted on the
 * event bus. On failure getImErrorMessage turns the code into a toast. Nothing is returned, so
 * callers learn the outcome only through these two paths.
 */
package app.util;

import com.google.gson.Gson;
import com.quanevan.qingshuomentor.module.chat.bean.BuyVipMessageBean;
import com.quanevan.qingshuomentor.module.chat.bean.CouponBean;
import com.quanevan.qingshuomentor.module.chat.bean.MeditationMessageBean;
import com.quanevan.qingshuomentor.module.chat.bean.ModifyPriceBean;
import com.quanevan.qingshuomentor.module.chat.message.BuyVIPMessage;
import com.quanevan.qingshuomentor.module.chat.message.MeditationMessage;
import com.quanevan.qingshuomentor.module.chat.message.ModifyPriceMessage;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import app.analytics.AppEventBus;
import app.core.callback.Callback2;
import app.ui.toast.ToastHelper;

/**
 * Sends the mentor's card messages to a client as IM custom messages (VIP coupon 417, meditation
 * 600, price change 414); a sent card is added to the open chat through its event
 * ("share_coupon_message", "share_meditation_message", "modify_price_message").
 */
public final class ImMessageSender {

    private ImMessageSender() {
    }

    /** The text shown for a failed IM call: the IM's description, or the code where there is none. */
    public static String getImErrorMessage(int code, String desc) {
        // Code 10017 gets a fixed text whatever desc says.
        if (code == 10017) return "您被禁言了";
        // An empty description falls back to a text with the code in brackets, e.g. code 6014
        // gives "消息发送失败(6014)".
        if (EmptyUtils.isEmptyCharSequence(desc)) return "消息发送失败(" + code + ")";
        return desc;
    }

    public static void sendCouponMessage(String imAccount, CouponBean coupon) {
        final BuyVipMessageBean bean = new BuyVipMessageBean();
        bean.setCmd(417);
        bean.setCouponId(coupon.getCouponId());
        // parseDouble throws if the discount string is null or not a number, so then nothing is
        // sent.
        bean.setDiscountMoney(Double.parseDouble(coupon.getDiscountMoney()));
        bean.setUrl(coupon.getUrl());
        send(imAccount, new Gson().toJson(bean), "[VIP优惠]",
                sent -> AppEventBus.postTagWithBody("share_coupon_message", new BuyVIPMessage(sent, bean)));
    }

    public static void sendMeditationMessage(String imAccount) {
        final MeditationMessageBean bean = new MeditationMessageBean();
        bean.setCmd(600);
        send(imAccount, new Gson().toJson(bean), "[冥想推荐消息]",
                sent -> AppEventBus.postTagWithBody("share_meditation_message", new MeditationMessage(sent, bean)));
    }

    public static void sendModifyPriceMessage(String imAccount) {
        final ModifyPriceBean bean = new ModifyPriceBean();
        bean.setCmd(414);
        send(imAccount, new Gson().toJson(bean), "[服务价格已更新]",
                sent -> AppEventBus.postTagWithBody("modify_price_message", new ModifyPriceMessage(sent, bean)));
    }

    private static void send(String imAccount, String json, String desc, final Callback2<V2TIMMessage> onSent) {
        // getBytes uses the platform default charset, which is UTF-8 on Android.
        V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(json.getBytes());
        V2TIMOfflinePushInfo pushInfo = new V2TIMOfflinePushInfo();
        pushInfo.setExt(json.getBytes());
        pushInfo.setDesc(desc);
        // The null group ID sends to the single user imAccount. onlineUserOnly is false, so the
        // message is kept for offline delivery with pushInfo.
        V2TIMManager.getMessageManager().sendMessage(message, imAccount, null,
                V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, pushInfo, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage sent) {
                        // onSent posts the event that adds the card to the open chat; it runs only
                        // after the IM confirms the send.
                        onSent.call(sent);
                    }

                    @Override
                    public void onError(int code, String errorDesc) {
                        // ToastHelper reposts to the main thread if this callback arrives on
                        // another one.
                        ToastHelper.getInstance().show(getImErrorMessage(code, errorDesc));
                    }

                    @Override
                    public void onProgress(int progress) {
                    }
                });
    }
}
