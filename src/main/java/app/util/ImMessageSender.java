package app.util;

import com.google.gson.Gson;
import com.quanevan.qingshuomentor.module.chat.bean.BuyVipMessageBean;
import com.quanevan.qingshuomentor.module.chat.bean.CouponBean;
import com.quanevan.qingshuomentor.module.chat.bean.MeditationMessageBean;
import com.quanevan.qingshuomentor.module.chat.bean.ModifyPriceBean;
import com.quanevan.qingshuomentor.module.chat.message.UIMessage;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import app.analytics.AppEventBus;
import app.call.state.MessageFactory;

/**
 * Sends the mentor's card messages (VIP coupon 417, meditation 600, price change 414) to a client
 * as IM custom messages; a sent card is shown in the open chat ("update_chat_room_chat").
 */
public class ImMessageSender {

    /**
     * The text shown for a failed IM call: the IM's description, or a fixed text where there is
     * none.
     */
    public static String getImErrorMessage(int code, String desc) {
        if (code == 10017) {
            return "您被禁言了";
        }
        if (EmptyUtils.isEmptyCharSequence(desc)) {
            return "消息发送失败(" + code + ")";
        }
        return desc;
    }

    public static void sendCouponMessage(String imAccount, CouponBean coupon) {
        BuyVipMessageBean bean = new BuyVipMessageBean();
        bean.setCmd(417);
        bean.setCouponId(coupon.getCouponId());
        bean.setDiscountMoney(Double.parseDouble(coupon.getDiscountMoney()));
        bean.setUrl(coupon.getUrl());
        send(imAccount, new Gson().toJson(bean), "[VIP优惠]");
    }

    public static void sendMeditationMessage(String imAccount) {
        MeditationMessageBean bean = new MeditationMessageBean();
        bean.setCmd(600);
        send(imAccount, new Gson().toJson(bean), "[冥想放松]");
    }

    public static void sendModifyPriceMessage(String imAccount) {
        ModifyPriceBean bean = new ModifyPriceBean();
        bean.setCmd(414);
        send(imAccount, new Gson().toJson(bean), "[服务价格已更新]");
    }

    private static void send(String imAccount, String json, String desc) {
        final V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(json.getBytes());
        V2TIMOfflinePushInfo pushInfo = new V2TIMOfflinePushInfo();
        pushInfo.setExt(json.getBytes());
        pushInfo.setDesc(desc);
        V2TIMManager.getMessageManager().sendMessage(message, imAccount, null, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, pushInfo, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage sent) {
                UIMessage uiMessage = MessageFactory.toUIMessage(sent);
                if (uiMessage != null) AppEventBus.postTagWithBody("update_chat_room_chat", uiMessage);
            }

            @Override
            public void onError(int code, String errorDesc) {
                LogUtils.errorTag("ImMessageSender", code, errorDesc);
            }

            @Override
            public void onProgress(int progress) {
            }
        });
    }
}
