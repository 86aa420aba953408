/*
 * Binds platform push notices as tip rows with a title, content, an optional date and a navigation
 * label chosen by the notice type. A date shows for the first notice, or when the previous
 * notice's time is more than a day after this one's. Taps on the title, content or navigation
 * label send the row's bean to the optional listener. The bean is looked up by the holder's
 * position at tap time.
 */
package app.chat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.bean.PushCustomContentBean;

import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;
import app.util.EmptyUtils;
import app.util.TimeFormatter;

public class ChatPlatformSystemTipStrategy extends ItemBinder<PushCustomContentBean> {

    private ItemBinder.Callback2<PushCustomContentBean> listener;

    public void setListener(ItemBinder.Callback2<PushCustomContentBean> listener) {
        this.listener = listener;
    }

    @Override
    public int layoutId() {
        return R.layout.item_chat_tip;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, PushCustomContentBean data) {
        PushCustomContentBean last = findLastPush(holder);

        String dateStr;
        // 24 * 3600 * 1000 is 86,400,000 ms. With last at 100,000,000 and data at 10,000,000, the
        // gap of 90,000,000 is larger, so the date shows. If last is older than data, the
        // difference is negative and the date stays hidden.
        if (last == null || last.getTime() - data.getTime() > 24 * 3600 * 1000) {
            dateStr = TimeFormatter.formatTimeSmartAlt(data.getTime());
        } else {
            dateStr = null;
        }

        if (EmptyUtils.isEmptyCharSequence(dateStr)) {
            holder.setVisibility(R.id.date, View.GONE);
        } else {
            holder.setVisibility(R.id.date, View.VISIBLE)
                    .setText(R.id.date, dateStr);
        }

        // An empty title falls back to a fixed label; the content is set as given.
        holder.setText(R.id.title, EmptyUtils.isEmptyCharSequence(data.getTitle()) ? "通知" : data.getTitle())
                .setText(R.id.content, data.getContent());

        int type = data.getType();
        // Types 20, 25 and 30 each get their own label, and every other type gets the default one.
        switch (type) {
            case 20:
                holder.setText(R.id.tv_navigation,"查看TA的主页");
                break;
            case 25:
                holder.setText(R.id.tv_navigation,"点击查看《心语咨询师动态发布规范》");
                break;
            case 30:
                holder.setText(R.id.tv_navigation,"点击查看");
                break;
            default:holder.setText(R.id.tv_navigation,"立即查看");
                break;

        }



    }

    @Nullable
    public static PushCustomContentBean findLastPush(ItemHolder holder) {
        // Works like findPreviousMessage but returns null at once if the index it reaches is not
        // below the data count.
        int position = holder.getRealPosition();
        while (position > 0) {
            position--;
            if (position >= holder.getAdapter().getDataCount()) {
                return null;
            }
            if (holder.getAdapter().getItem(position) instanceof PushCustomContentBean) {
                return (PushCustomContentBean) holder.getAdapter().getItem(position);
            }
        }
        return null;
    }


    @Override
    public ItemHolder onCreateHolder(ViewGroup parent) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId(), parent, false)) {
            // Handlers are attached once per holder rather than per bind, so the bean is fetched
            // by the holder's current position when tapped.
            @Override
            public void onViewAttach(View itemView) {
                View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onResult((PushCustomContentBean) getAdapter().getItem(getRealPosition()));
                        }
                    }
                };
                this.setOnClickListener(R.id.title, clickListener)
                        .setOnClickListener(R.id.content, clickListener)
                        .setOnClickListener(R.id.tv_navigation,clickListener);
            }
        };
    }
}
