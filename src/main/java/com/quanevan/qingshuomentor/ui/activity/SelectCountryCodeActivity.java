/*
 * Shows a list of country dialing codes grouped under index headings and returns the chosen code
 * to the caller as a result. On setup it builds one adapter that binds index strings and code
 * entries to separate row types and adds a sticky-header decoration. It then fills the list from a
 * JSON asset. A tap on an entry reaches onResult, which sets the result and closes the screen.
 */
package com.quanevan.qingshuomentor.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.base.MVPActivity;
import com.quanevan.qingshuomentor.module.bean.CountryCodeEntry;

import androidx.core.content.ContextCompat;

import app.decoration.StickyHeaderDecoration;
import app.recycler.adapter.FasterAdapter;
import app.recycler.adapter.ItemBinder;
import app.report.adapter.CountryCodeAdapter;
import app.report.adapter.CountryCodeIndexAdapter;
import app.util.DensityUtils;
import app.util.StatusBarUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class SelectCountryCodeActivity extends MVPActivity
        implements ItemBinder.Callback2<CountryCodeEntry> {

    /**
     * Extra key under which the chosen code is put in the result Intent.
     */
    public static final String CODE_KEY = "code";
    /**
     * Holds a mixed list: String items render as index headers and CountryCodeEntry items as code
     * rows.
     */
    public FasterAdapter<Object> adapter;
    @BindView(R.id.recycler_content)
    public RecyclerView recyclerContent;

    @Override
    public int layoutId() {
        return R.layout.activity_select_country_code;
    }

    @Override
    public void onContentViewSet(Bundle savedInstanceState) {
        StatusBarUtils.setLightMode(this, true);
        //创建索引适配器
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        ItemBinder<String> indexAdapter = new CountryCodeIndexAdapter();
        CountryCodeAdapter codeAdapter = new CountryCodeAdapter();
        codeAdapter.setListener(this);
        adapter = new FasterAdapter.Builder<>()
                .setLoadMoreEnabled(false).emptyEnabled(false)
                .bind(String.class, indexAdapter)
                .bind(CountryCodeEntry.class, codeAdapter).build();

        recyclerContent.setAdapter(adapter);
        // The decoration gets both row view types so it can tell header rows from entry rows, plus
        // a divider height of DP_0_5 and a divider color.
        recyclerContent.addItemDecoration(new StickyHeaderDecoration(
                indexAdapter.getItemViewType(),
                codeAdapter.getItemViewType(),
                DensityUtils.DP_0_5,
                ContextCompat.getColor(this, R.color.dark_d7d7d7)));

        loadCountryCodes();
    }

    /**
     * Reads the entry list from PhoneCode.json in assets and puts each index heading just before
     * the first entry that carries it. For example, entries with indexes A, A, B give ["A", entry,
     * entry, "B", entry].
     */
    private void loadCountryCodes() {
        List<Object> data = new ArrayList<>();
        try (JsonReader jsonReader = new JsonReader(new InputStreamReader(getAssets().open("PhoneCode.json")))) {
            Gson gson = new Gson();
            List<CountryCodeEntry> phoneCode = gson.fromJson(jsonReader, new TypeToken<List<CountryCodeEntry>>() {
            }.getType());
            for (CountryCodeEntry countryCodeEntry : phoneCode) {
                // The contains check covers the whole list, so a heading that shows up again later
                // in the file is not added a second time.
                if (!data.contains(countryCodeEntry.getIndex())) {
                    data.add(countryCodeEntry.getIndex());
                }
                data.add(countryCodeEntry);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        adapter.setItems(data, null);
    }

    @Override
    public void onResult(CountryCodeEntry item) {
        setResult(Activity.RESULT_OK, new Intent().putExtra(CODE_KEY, item.getCode()));
        finish();
    }
}
