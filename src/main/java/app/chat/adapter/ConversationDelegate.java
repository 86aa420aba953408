package app.chat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;


import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.module.chat.bean.CustomerAtMessageBean;
import com.quanevan.qingshuomentor.module.chat.bean.ModifyPriceBean;
import com.quanevan.qingshuomentor.module.chat.bean.TIMMessageNoResponseBean;
import com.quanevan.qingshuomentor.module.chat.bean.TIMOrderPayment;
import com.quanevan.qingshuomentor.view.SwipeLayout;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMFriendInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import androidx.annotation.RequiresApi;

import app.im.conversation.BaseConversation;
import app.util.CallMessageFormatter;
import app.util.EmptyUtils;
import app.util.MessagePlaceholderText;
import app.util.SpanTextBuilder;
import app.util.TimeFormatter;
import app.util.ValidateUtils;
import com.quanevan.qingshuomentor.widget.image.ImageLoader2;
import app.recycler.adapter.FasterAdapter;
import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Binds one conversation row. Rows 0 and 1 are then overridden with order and system summaries.
 * Row 2 can take its unread count, date and text from the preferred conversation.
 */
@RequiresApi(api = 21)
public class ConversationDelegate extends ItemBinder<BaseConversation> {

    public ConversationClickListener clickListener;
    /**
     * 在位置 2 上优先显示的会话
     */
    public BaseConversation conversation;

    @Override
    public int layoutId() {
        return com.quanevan.qingshuomentor.R.layout.item_chat_conversation;
    }

    /**
     * Left empty because all binding happens in the payload overload below.
     */
    @Override
    public void onBindViewHolder(ItemHolder holder, BaseConversation item) {

    }


    /**
     * 列表侧滑删除
     *
     * @param parent the parent
     */
    @Override
    public ItemHolder onCreateHolder(final ViewGroup parent) {
        // Adds a swipe-out remove button to every row.
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId(), parent, false)) {
            @Override
            public void onViewAttach(View itemView) {
                setOnClickListener(com.quanevan.qingshuomentor.R.id.btn_remove, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The item is looked up by its position at click time. It is deleted with
                        // true first, then removed from the adapter.
                        final int position = getRealPosition();
                        final FasterAdapter adapter = getAdapter();
                        BaseConversation conversation = (BaseConversation) adapter.getItem(position);
                        conversation.delete(true);
                        adapter.removeItem(position);
                    }
                });
            }
        };
    }

    /**
     * 设置在位置 2 上优先显示的会话
     *
     * @param conversation the conversation
     */
    public void setConversation(BaseConversation conversation) {
        this.conversation = conversation;
    }

    @Override
    public void onBindViewHolder(final ItemHolder holder, final BaseConversation item, List<Object> payloads) {
        // The red dot is reset on every bind because only cmd 380/381 turns it on, and a recycled
        // view may still show it.
        holder.setViewVisibility(com.quanevan.qingshuomentor.R.id.view_red, View.GONE);
        final SwipeLayout swipeLayout = holder.findView(com.quanevan.qingshuomentor.R.id.swipe_layout);
        swipeLayout.close(false);
        // Swipe-to-remove is allowed only for items whose isVisible() is true.
        swipeLayout.setSwipeEnabled(item.isVisible());
        // Avatar order: the three fixed titles use built-in icons. Otherwise a non-zero stateFlag
        // wins. With an empty remark, a non-zero extraFlag is used, then the default logo. A
        // non-empty remark is loaded as an image.
        switch (item.getTitle()) {
            case "Order":
                holder.setImageRes(com.quanevan.qingshuomentor.R.id.image, com.quanevan.qingshuomentor.R.drawable.icon_chat_order);
                break;
            case "PlatformCustomService":
                holder.setImageRes(com.quanevan.qingshuomentor.R.id.image, com.quanevan.qingshuomentor.R.drawable.icon_qingshuo_customer_service);
                break;
            case "PlatformSystem":
                holder.setImageRes(com.quanevan.qingshuomentor.R.id.image, com.quanevan.qingshuomentor.R.drawable.icon_chat_system);
                break;
            default:
                if (item.getStateFlag() != 0) {
                    holder.setImageRes(com.quanevan.qingshuomentor.R.id.image, item.getStateFlag());
                } else if (EmptyUtils.isEmptyCharSequence(item.getRemark())) {
                    if (item.getExtraFlag() != 0) {
                        holder.setImageRes(com.quanevan.qingshuomentor.R.id.image, item.getExtraFlag());
                    } else {
                        holder.setImageRes(com.quanevan.qingshuomentor.R.id.image, com.quanevan.qingshuomentor.R.drawable.icon_about_logo);
                    }
                } else {
                    ImageLoader2.load(holder.getContext(), (ImageView) holder.findView(com.quanevan.qingshuomentor.R.id.image), item.getRemark());
                }
                break;
        }


        // For C2C the title arrives later through an async callback.
        bindTitle(holder, item);
        // 群聊
        if (item.getTitle().equals("Group")) {
            holder.setVisibility(com.quanevan.qingshuomentor.R.id.user_type, View.VISIBLE)
                    .setImageRes(com.quanevan.qingshuomentor.R.id.user_type, com.quanevan.qingshuomentor.R.drawable.chat_type_group1);
        } else if (item.isMuted()) {
            holder.setVisibility(com.quanevan.qingshuomentor.R.id.user_type, View.VISIBLE)
                    .setImageRes(com.quanevan.qingshuomentor.R.id.user_type, com.quanevan.qingshuomentor.R.drawable.icon_conversation_user_type_customer1);
        } else {
            if (item.getMentionCount() == 1) {
                holder.setVisibility(com.quanevan.qingshuomentor.R.id.user_type, View.VISIBLE)
                        .setImageRes(com.quanevan.qingshuomentor.R.id.user_type, com.quanevan.qingshuomentor.R.drawable.icon_conversation_user_type_mentor1);
            } else {
                holder.setVisibility(com.quanevan.qingshuomentor.R.id.user_type, View.GONE);
            }
        }
        holder.setVisibility(com.quanevan.qingshuomentor.R.id.user_vip, item.isPinned() ? View.VISIBLE : View.GONE);
        // A timestamp of zero or less leaves the date blank.
        final long timestamp = item.getTimestamp();
        holder.setText(com.quanevan.qingshuomentor.R.id.date, timestamp > 0 ? TimeFormatter.formatTimeSmart(timestamp) : "");
        holder.setOnClickListener(com.quanevan.qingshuomentor.R.id.container, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // The adapter position is read at click time, not at bind time.
                    clickListener.onItemClick(holder.getAdapterPosition(), item);
                }

            }
        });
        // A long press opens the row's action menu (pin, delete).
        holder.setOnLongClickListener(com.quanevan.qingshuomentor.R.id.container, v -> {
            if (clickListener != null) clickListener.onItemButtonClick(holder.getAdapterPosition(), item, v);
            return true;
        });

        // 內容
        if (item.getDisplayText() != null) {
            // 消息的状态
            final int messageStatus = getMessageStatus(item);
            // 已删除或已撤回
            if (messageStatus == 4 || messageStatus == 6) {
                // 4 已删除
                final String status = messageStatus == 4 ? "[消息已删除]" : "[该消息已撤回]";
                bindText(status, holder);
            } else {
                // Text with a phone number or email is replaced by "[微笑]". The Order,
                // PlatformSystem and PlatformCustomService rows are exempt.
                if (ValidateUtils.hasPhoneOrEmail(item.getDisplayText().toString()) && !item.getTitle().equals("Order") && !item.getTitle().equals("PlatformSystem") && !item.getTitle().equals("PlatformCustomService")) {
                    bindText("[微笑]", holder);
                } else {
                    bindText(item.getDisplayText().toString(), holder);
                }
            }

        } else {
            bindText("", holder);
        }

        // 草稿
        if (item.getTitle().equals("C2C") || item.getTitle().equals("Group")) {
            bindDraft(holder, (V2TIMConversation) item.getSource());
        }
        // 绑定小红点
        bindUnreadCount(item.getUnreadCount(), holder);
        // On row 2 with a preferred conversation set, that conversation's unread count, date and
        // text replace the item's own.
        if (conversation != null && holder.getRealPosition() == 2) {
            if (conversation != null) {
                // 未读消息
                bindUnreadCount(conversation.getUnreadCount(), holder);
                final long timestamp1 = conversation.getTimestamp();
                holder.setText(com.quanevan.qingshuomentor.R.id.date, timestamp1 > 0 ? TimeFormatter.formatTimeSmart(timestamp1) : "");
                // 內容
                if (conversation.getDisplayText() != null && !conversation.getDisplayText().equals("")) {
                    bindContent(conversation.getDisplayText().toString(), holder);
                } else {
                    bindText("我一直在这里，随时帮助您", holder);
                }
                // 草稿
                if (conversation.getTitle().equals("C2C") || conversation.getTitle().equals("Group")) {
                    bindDraft(holder, (V2TIMConversation) item.getSource());
                }
            }
        }

        // This reads back what was bound above, so it must stay after those steps. Empty text, or
        // the alway_there string, falls back to describing the last custom message.
        String content = ((TextView) holder.findView(com.quanevan.qingshuomentor.R.id.content)).getText().toString().trim();
        if (content.equals("") || content.equals(holder.getContext().getString(com.quanevan.qingshuomentor.R.string.alway_there))) {
            if (holder.getRealPosition() == 2 && conversation != null) {
                V2TIMMessage lastMsg = (V2TIMMessage) conversation.getLastMessage();

                if (lastMsg != null) {
                    if (lastMsg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                        // 自定义消息
                        if (lastMsg.getCustomElem().getData() != null) {
                            byte[] b = lastMsg.getCustomElem().getData();
                            // Message timestamps are in seconds and the formatter takes
                            // milliseconds. For example 1 700 000 000 becomes 1 700 000 000 000.
                            long time = lastMsg.getTimestamp()*1000L;
                            bindCustomMessage(new String(b), holder,time);
                        }
                    } else {
                        bindText("我一直在这里，随时帮助您", holder);
                    }
                }
            }else {
                // Content
                if (item.getLastMessage() != null) {
                    V2TIMMessage lastMsg = (V2TIMMessage) item.getLastMessage();
                    if (lastMsg != null) {
                        if (lastMsg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                            // 自定义消息
                            if (lastMsg.getCustomElem().getData() != null) {
                                byte[] b = lastMsg.getCustomElem().getData();
                                long time = lastMsg.getTimestamp()*1000L;
                                bindCustomMessage(new String(b), holder,time);
                            }
                        } else {
                            bindText("我一直在这里，随时帮助您", holder);
                        }
                    }
                } else {
                    V2TIMConversation v2TIMConversation = (V2TIMConversation) item.getSource();
                    if (v2TIMConversation != null && v2TIMConversation.getLastMessage() != null && v2TIMConversation.getLastMessage().getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                        if (v2TIMConversation.getLastMessage().getCustomElem().getData() != null) {
                            byte[] b = ((V2TIMConversation) item.getSource()).getLastMessage().getCustomElem().getData();
                            long time = v2TIMConversation.getDraftTimestamp()*1000L;
                            bindCustomMessage(new String(b), holder,time);
                        }
                    } else {
                        bindText("我一直在这里，随时帮助您", holder);
                    }
                }

            }

        }


        // 一、订单助手
        if (holder.getRealPosition() == 0) {
            String summary = item.getFaceUrl();
            if (summary != null && !summary.equals("")) {
                bindText(summary, holder);
            } else {
                bindText("暂无订单通知", holder);
            }
            // 订单消息数
            bindUnreadCount(item.getPriority(), holder);
        } else if (holder.getRealPosition() == 1) {
            // 二、系统消息
            String summary = item.getSummary();
            if (summary != null && !summary.equals("")) {
                bindText(summary, holder);
            } else {
                bindText("暂无系统通知", holder);
            }
            // 系统消息数
            bindUnreadCount(item.getOrder(), holder);
        }
    }


    /**
     * For C2C, getDraft() is the account looked up for a friend remark. The title becomes
     * "remark(sortKey)", or sortKey alone when the remark is empty or the lookup fails.
     */
    private void bindTitle(final ItemHolder holder, final BaseConversation item) {
        if (item.getTitle().equals("C2C")) {
            List<String> list = new ArrayList<>();
            list.add(item.getDraft());
            V2TIMManager.getFriendshipManager().getFriendsInfo(list, new V2TIMValueCallback<List<V2TIMFriendInfoResult>>() {
                @Override
                public void onSuccess(List<V2TIMFriendInfoResult> v2TIMFriendInfoResults) {
                    String nickName = "";
                    // One account is requested, so only the first result is read.
                    String friendRemark = v2TIMFriendInfoResults.get(0).getFriendInfo().getFriendRemark();
                    if (friendRemark == null || friendRemark.equals("")) {
                        nickName = item.getSortKey();
                    } else {
                        nickName = friendRemark + "(" + item.getSortKey() + ")";
                    }
                    holder.setText(com.quanevan.qingshuomentor.R.id.title, nickName);
                }

                @Override
                public void onError(int i, String s) {
                    holder.setText(com.quanevan.qingshuomentor.R.id.title, item.getSortKey());
                }
            });
        } else {
            holder.setText(com.quanevan.qingshuomentor.R.id.title, item.getSortKey());
        }
    }

    /**
     * Empty content falls back to the default reassurance line.
     */
    private void bindContent(final String content, final ItemHolder holder) {
        if (!content.equals("")) {
            holder.setText(com.quanevan.qingshuomentor.R.id.content, content);
        } else {
            holder.setText(com.quanevan.qingshuomentor.R.id.content, "我一直在这里，随时帮助您");
        }
    }

    /**
     * Returns 0 when there is no last message, otherwise the SDK message status.
     */
    private int getMessageStatus(final BaseConversation item) {

        if (item.getLastMessage() == null) {
            return 0;
        }
        final V2TIMMessage message = (V2TIMMessage) item.getLastMessage();
        return message.getStatus();

    }

    /**
     * 自定义消息处理
     *
     * @param body   the body
     * @param holder the holder
     * @param time   the time
     */
    private void bindCustomMessage(final String body, final ItemHolder holder,long time) {
        // This date overwrites the one bound earlier and uses the alternate format.
        holder.setText(com.quanevan.qingshuomentor.R.id.date, time > 0 ? TimeFormatter.formatTimeSmartAlt(time) : "");

        final JsonParser parser = new JsonParser();
        final JsonObject element = (JsonObject) parser.parse(body);
        final int status = element.get("cmd").getAsInt();
        if (status >= 611) {
            bindText(MessagePlaceholderText.getUnsupportedMessageText(), holder);
        } else if (status == 350) {
            bindText(MessagePlaceholderText.getOrderReceiptText(), holder);
        } else if (status == 351) {// 付款成功
            final TIMOrderPayment bean = new Gson().fromJson(body, TIMOrderPayment.class);
            bindText("对方已支付¥" + bean.getPaidPrice() + ",请尽快查看订单", holder);
        } else if (status == 360) {
            final TIMMessageNoResponseBean msg = new Gson().fromJson(body, TIMMessageNoResponseBean.class);
            bindText(msg.getMessage(), holder);
        } else if (status == 380 || status == 381) {
            final TIMMessageNoResponseBean msg = new Gson().fromJson(body, TIMMessageNoResponseBean.class);
            bindText("[自动回复]" + msg.getMessage(), holder);
            holder.setViewVisibility(com.quanevan.qingshuomentor.R.id.view_red, View.VISIBLE);
        } else if (status == 390) {
            bindText("[对方关注了您]", holder);
        } else if (status == 391) {
            bindText("[对方查看了您的评价]", holder);
        } else if (status == 600) {
            bindText("[冥想推荐消息]", holder);
        } else if (status == 415 || status == 416) {
            bindText("[倾诉开关开启提醒]", holder);
        } else if (status == 417) {
            bindText("[情说一年VIP推荐]", holder);
        } else if (status == 500) {
            bindText("[客服帮助消息]", holder);
        } else if (status == 414) {
            bindText("您已修改收款价格为 ¥" + new Gson().fromJson(body, ModifyPriceBean.class).getPrice(), holder);
        } else if (status == 610) {
            bindText("[测评报告消息]", holder);
        } else if (status == 200) {
            bindText("[语音通话]", holder);
        } else if (status == 501) {
            final CustomerAtMessageBean bean = new Gson().fromJson(body, CustomerAtMessageBean.class);
            // mentorId is comma-separated, e.g. "12,34" gives ["12","34"]. If the current user is
            // listed, the content gets a highlighted "[有人@我]" prefix and the method returns early.
            final List<String> mentorIds = Arrays.asList(bean.getMentorId().split(","));
            for (String mentorId : mentorIds) {
                if (mentorId.equals(App.currentUser.getImAccount())) {
                    holder.setText(com.quanevan.qingshuomentor.R.id.content, SpanTextBuilder.from("[有人@我]").setForegroundColor(com.quanevan.qingshuomentor.R.color.color_v2_FF9900).append(bean.getContent()).build());
                    return;
                }
            }
            bindText(bean.getContent(), holder);
        } else {
            bindText(CallMessageFormatter.describeCallMessage(body), holder);
        }
    }

    /**
     * 绑定草稿
     *
     * @param holder the holder
     * @param item   the item
     */
    private void bindDraft(final ItemHolder holder, final V2TIMConversation item) {
        // A null conversation or an empty draft only resets the text color. Drafts containing
        // "isMentorAnchor" are never shown as drafts.
        if (item == null || item.getDraftText() == null || item.getDraftText().equals("")) {
            holder.setTextColorRes(com.quanevan.qingshuomentor.R.id.content, com.quanevan.qingshuomentor.R.color.color_v2_425569);
        } else {
            if (item.getDraftText().contains("isMentorAnchor")) {
                holder.setTextColorRes(com.quanevan.qingshuomentor.R.id.content, com.quanevan.qingshuomentor.R.color.color_v2_425569);
            } else {
                bindText("[草稿]：" + item.getDraftText(), holder);
                holder.setTextColorRes(com.quanevan.qingshuomentor.R.id.content, com.quanevan.qingshuomentor.R.color.color_v2_A8ACBE);
            }
        }
    }

    /**
     * Bind text.
     *
     * @param text   the text
     * @param holder the holder
     */
    private void bindText(final String text, final ItemHolder holder) {
        // Null becomes an empty string.
        holder.setText(com.quanevan.qingshuomentor.R.id.content, text == null || text.equals("") ? "" : text);
    }

    /**
     * 绑定小红点
     *
     * @param unreadCount the unread count
     * @param holder      the holder
     */
    private void bindUnreadCount(final long unreadCount, final ItemHolder holder) {
        // More than 99 shows "99+", e.g. 150 gives "99+" and 7 gives "7". Zero or less hides the
        // indicator.
        if (unreadCount > 99) {
            holder.setVisibility(com.quanevan.qingshuomentor.R.id.indicator, View.VISIBLE)
                    .setText(com.quanevan.qingshuomentor.R.id.indicator, "99+");
        } else if (unreadCount > 0) {
            holder.setVisibility(com.quanevan.qingshuomentor.R.id.indicator, View.VISIBLE)
                    .setText(com.quanevan.qingshuomentor.R.id.indicator, Long.toString(unreadCount));
        } else {
            holder.setVisibility(com.quanevan.qingshuomentor.R.id.indicator, View.GONE);
        }
    }

    /**
     * Sets click listener.
     *
     * @param listener the click listener
     */
    public void setClickListener(final ConversationClickListener listener) {
        this.clickListener = listener;
    }


    public interface ConversationClickListener {

        void onItemClick(final int position, final BaseConversation item);

        void onItemButtonClick(final int position, final BaseConversation item, final View view);

    }
}
