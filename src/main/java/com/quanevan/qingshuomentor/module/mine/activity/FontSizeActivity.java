/*
 * Lets the user pick a text size step on a slider, previews it on three sample lines, and stores
 * the matching scale in preferences on save. On start it reads the stored scale, turns it back
 * into a step and moves the slider there. Each slider change recomputes fontScale, resizes the
 * previews, and records whether the step differs from the stored one; that flag decides whether
 * saving writes anything.
 */
package com.quanevan.qingshuomentor.module.mine.activity;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.base.MVPActivity;
import com.quanevan.qingshuomentor.view.FontSizeView;

import app.util.DensityUtils;
import app.util.LogUtils;
import app.util.SpUtils;
import app.util.StatusBarUtils;

@SuppressLint("NonConstantResourceId")
public class FontSizeActivity extends MVPActivity {
    @BindView(R.id.fsv_font_size)
    public FontSizeView fsvFontSize;
    @BindView(R.id.tv_save)
    public TextView tvSave;

    @BindView(R.id.tv_font_size1)
    public TextView tv_font_size1;
    @BindView(R.id.tv_font_size2)
    public TextView tv_font_size2;
    @BindView(R.id.tv_font_size3)
    public TextView tv_font_size3;

    private float fontScale;
    private int fontPosition;
    private boolean changed;

    @Override
    public void onContentViewSet(Bundle savedInstanceState) {
        StatusBarUtils.setLightMode(this, true);
        fsvFontSize.setChangeCallbackListener(new FontSizeView.ChangeCallback() {
            @Override
            public void onValueSelected(int i) {
                int baseTextSize = getResources().getDimensionPixelSize(R.dimen.text_size_16);
                // 档位 i 对应的缩放比例
                fontScale = (float) (0.875 + 0.125 * i);
                int normalSize = (int) DensityUtils.pxToSp(baseTextSize);
                // Step 0 gives 0.875, step 1 gives 1.0 and step 2 gives 1.125. If normalSize is 16
                // and the step is 2, the previews get (int) 18.0 = 18.
                int fontSize = (int) (normalSize * fontScale);
                setPreviewTextSize(fontSize);
                changed = (i != fontPosition);
                tvSave.setVisibility(View.VISIBLE);
            }
        });
        // A value that was never saved reads as the 0.0 default.
        float scale = (float) SpUtils.get(this, "字体大小调整", (Float) 0.0f);
        if (scale > 0.5) {
            // Inverts the step formula. A stored 1.125 gives (1.125 - 0.875) / 0.125 = 2, and
            // 0.875 gives 0; anything at or below 0.5 falls back to step 1, the 1.0 scale.
            fontPosition = (int) ((scale - 0.875) / 0.125);
        } else {
            fontPosition = 1;
        }
        if (scale == 0.0) {
            fsvFontSize.setDefaultPosition(1);
        } else {
            fsvFontSize.setDefaultPosition(fontPosition);
        }
    }

    @Override
    public int layoutId() {
        return R.layout.activity_font_size;
    }

    private void setPreviewTextSize(int size) {
        tv_font_size1.setTextSize(size);
        tv_font_size2.setTextSize(size);
        tv_font_size3.setTextSize(size);
    }

    @Override
    public Resources getResources() {
        // Each call forces the configuration's font scale back to 1, so the base dimension read in
        // the slider callback, and the previews, ignore the system font setting.
        Resources res = super.getResources();
        Configuration newConfig = res.getConfiguration();
        // 固定字体缩放，不随系统字体设置变化
        newConfig.fontScale = 1f;
        res.updateConfiguration(newConfig, res.getDisplayMetrics());
        return res;
    }

    @OnClick(R.id.tv_save)
    public void onClicked() {
        // 保存大小，设置fontScale
        if (changed) {
            // Nothing is written when the chosen step equals the stored one; the toast and finish
            // happen either way.
            SpUtils.put(FontSizeActivity.this, "字体大小调整", fontScale);
        }
        showToast("保存成功！");
        finish();

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtils.error("keyCode " + keyCode);
        LogUtils.error("event " + event.getAction());
        return super.onKeyDown(keyCode, event);
    }

}
