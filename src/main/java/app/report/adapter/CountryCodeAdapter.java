/*
 * Binds country-code entries into list rows and reports the tapped row's entry to an optional
 * listener. Each row shows a title, a subtitle wrapped in parentheses and a code padded to at
 * least two digits. The click handler is attached when a holder's view attaches and reads the
 * listener field only at click time, so a listener set or replaced later still takes effect.
 */
package app.report.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.bean.CountryCodeEntry;

import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;

public class CountryCodeAdapter extends ItemBinder<CountryCodeEntry> {

    public Callback2<CountryCodeEntry> listener;

    @Override
    public void onBindViewHolder(ItemHolder holder, CountryCodeEntry item) {
        holder.setText(R.id.title, item.getTitle())
                .setText(R.id.sub_title, "(" + item.getSubTitle() + ")")
                .setText(R.id.code, item.getCode() < 10 ? "0" + item.getCode() : Integer.toString(item.getCode()));
    }

    @Override
    public int layoutId() {
        return R.layout.item_country_code;
    }

    @Override
    public ItemHolder onCreateHolder(ViewGroup parent) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId(), parent, false)) {
            @Override
            public void onViewAttach(View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // The entry is fetched from the adapter when the click happens, not
                            // captured at bind time, so a reused row reports the item it shows
                            // now.
                            listener.onResult((CountryCodeEntry) getAdapter().getItem(getRealPosition()));
                        }
                    }
                });
            }
        };
    }

    public void setListener(Callback2<CountryCodeEntry> listener) {
        this.listener = listener;
    }
}
