/*
 * A loading dialog that plays a bundled animated GIF in its image view, centred on screen with no
 * dimming behind it.
 */
package com.quanevan.qingshuomentor.module.course;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;

import butterknife.BindView;

import com.quanevan.qingshuomentor.R;

import app.core.callback.BaseDialog;
import com.quanevan.qingshuomentor.widget.image.ImageLoader;

public class CourseLoadingDialog extends BaseDialog {

    @BindView(R.id.image)
    public ImageView image;

    public CourseLoadingDialog(Context context) {
        super(context);
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_course_load;
    }

    @Override
    public void onContentViewSet() {
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setDimAmount(0.0f);
        // Taps outside the dialog do not dismiss it, so it stays until the code that showed it
        // closes it; this call does not change back-key behaviour.
        setCanceledOnTouchOutside(false);

        ImageLoader.with(getContext())
                .asGif()
                .load(R.drawable.icon_course_load1) //本地gif图片
                .into(image);
    }
}
