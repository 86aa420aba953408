/*
 * Binds panel function rows, using data.code as the image resource and data.label as the text.
 */
package app.chat.adapter;

import com.quanevan.qingshuomentor.R;

import app.chat.data.ValueHolder;
import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;

public class PanelFunctionAdapter extends ItemBinder<ValueHolder> {

    @Override
    public void onBindViewHolder(ItemHolder holder, ValueHolder data) {
        holder.setImageRes(R.id.image, data.code)
                .setText(R.id.item, data.label);

    }

    @Override
    public int layoutId() {
        return R.layout.item_panel_function;
    }


}
