/*
 * Binds recent contacts by requesting each user's profile from the Tencent IM SDK on every bind.
 * When the request succeeds, the avatar and nickname are filled from the first result. Rows use
 * the same layout as ContactItemAdapter.
 */
package app.chat.adapter;

import android.widget.ImageView;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.chat.bean.RecentContactsBean;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import com.quanevan.qingshuomentor.widget.image.ImageLoader;
import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;
import app.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class RecentContactsAdapter extends ItemBinder<RecentContactsBean> {

    @Override
    public void onBindViewHolder(ItemHolder holder, RecentContactsBean data) {

        List<String> list = new ArrayList<>();
        list.add(data.getUserId());
        // The request is asynchronous. The row keeps whatever it showed until the callback
        // arrives, and an empty result leaves it unchanged.
        V2TIMManager.getInstance().getUsersInfo(list, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                if (v2TIMUserFullInfos.isEmpty()) return;
                ImageLoader.with(holder.getContext())
                        .load(v2TIMUserFullInfos.get(0).getFaceUrl())
                        .into((ImageView) holder.findView(R.id.avatar));
                holder.setText(R.id.name, v2TIMUserFullInfos.get(0).getNickName());
            }

            @Override
            public void onError(int i, String s) {
                // Errors only log the code and message; the row keeps its previous content.
                LogUtils.errorTag("chat_data", "onError", i, s);
            }
        });


    }


    @Override
    public int layoutId() {
        return R.layout.item_recent_contacts;
    }
}
