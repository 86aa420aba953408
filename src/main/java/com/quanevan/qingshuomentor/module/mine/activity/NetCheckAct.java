/*
 * Lets the user type a server address, or copy one of three sample labels into the text field, and
 * then makes that address the network client's base address. Tapping a sample label only fills
 * etContent. Tapping the check button trims the text and rejects it if it is empty or not a
 * parseable URL. Otherwise it stores the address with a trailing slash through
 * App.setCurrentChatTarget and only then rebuilds the Retrofit client.
 */
package com.quanevan.qingshuomentor.module.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.base.MVPActivity;

import app.network.RetrofitClient;
import okhttp3.HttpUrl;

public class NetCheckAct extends MVPActivity {


    /**
     * Assigned by NetCheckAct_ViewBinding, so it must stay non-private and is null after
     * unbinding.
     */
    @BindView(R.id.et_content)
    public EditText etContent;

    @Override
    public int layoutId() {
        return R.layout.activity_net_check;
    }

    @Override
    public void onContentViewSet(Bundle savedInstanceState) {


    }


    /**
     * All four views share this handler. Each sample case copies the label's own on-screen text,
     * so the sample shown is exactly what gets entered.
     */
    @OnClick({R.id.tv_check, R.id.tv_demo1, R.id.tv_demo2, R.id.tv_demo3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_demo1:
                TextView demo1 = findViewById(R.id.tv_demo1);
                etContent.setText(demo1.getText().toString());
                break;
            case R.id.tv_demo2:
                TextView demo2 = findViewById(R.id.tv_demo2);
                etContent.setText(demo2.getText().toString());
                break;
            case R.id.tv_demo3:
                TextView demo3 = findViewById(R.id.tv_demo3);
                etContent.setText(demo3.getText().toString());
                break;
            case R.id.tv_check:
                String content = etContent.getText().toString().trim();
                // HttpUrl.parse returns null for text that is not a full http or https URL, so an
                // address typed without a scheme is refused with a toast and nothing is stored.
                if(content.equals("") || HttpUrl.parse(content) == null){
                    showToast("请输入地址~");
                    return;
                }

                // the client's base address ends in "/": one typed without it is taken as meant
                App.setCurrentChatTarget(content.endsWith("/") ? content : content + "/");
                // Runs only after the new value is stored, so a rebuild that reads it sees the new
                // address rather than the previous one.
                RetrofitClient.initRetrofit();
                showToast("设置成功");
                break;

        }
    }
}
