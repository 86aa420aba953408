/*
 * Binds pairs of a drawable resource id and a label into share dialog rows. Each row's TUITextView
 * gets the drawable as its icon through its UI helper, which is applied before the label text is
 * set.
 */
package app.report.adapter;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.tui.TUITextView;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;

public class ShareItemAdapter extends ItemBinder<Pair<Integer, String>> {
    @Override
    public void onBindViewHolder(ItemHolder holder, Pair<Integer, String> item) {
        // item.first is the icon's drawable, shown with the label item.second.
        TUITextView textView = holder.findView(R.id.item);
        textView.getUiHelper()
                .setIconDrawable(ContextCompat.getDrawable(holder.getContext(), item.first))
                .apply();
        textView.setText(item.second);
    }

    @Override
    public int layoutId() {
        return R.layout.item_share_dialog;
    }
}
