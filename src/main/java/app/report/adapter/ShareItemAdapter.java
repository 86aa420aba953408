package app.report.adapter;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.tui.TUITextView;

import d.j.p.Pair;

import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;

public class ShareItemAdapter extends ItemBinder<Pair<Integer, String>> {
    @Override
    public void onBindViewHolder(ItemHolder holder, Pair<Integer, String> item) {
        // item.first goes with the holder's context to d.j.d.b.c, and the result becomes the text
        // colour. item.second is the label.
        TUITextView textView = holder.findView(R.id.item);
        textView.getUiHelper()
                .setColor(d.j.d.b.c(holder.getContext(), item.first))
                .apply();
        textView.setText(item.second);
    }

    @Override
    public int layoutId() {
        return R.layout.item_share_dialog;
    }
}
