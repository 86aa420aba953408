/*
 * Binds share options given as pairs of a drawable resource id and a label, setting the icon
 * through the TUITextView's UI helper and the label as its text.
 */
package app.mine.adapter;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.util.Pair;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.tui.TUITextView;

import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;

public class ShareMentorAdapter extends ItemBinder<Pair<Integer, String>> {

    @Override
    public void onBindViewHolder(ItemHolder holder, Pair<Integer, String> item) {
        TUITextView t = holder.findView(R.id.item);
        // first is unboxed and resolved as a drawable resource with AppCompatResources.
        t.getUiHelper().setIconDrawable(AppCompatResources.getDrawable(holder.getContext(), item.first.intValue())).apply();
        t.setText(item.second);
    }

    @Override
    public int layoutId() {
        return R.layout.item_share_mentor_dialog;
    }
}
