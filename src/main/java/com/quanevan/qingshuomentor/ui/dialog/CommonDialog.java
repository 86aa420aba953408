/*
 * Builds and shows a centered confirm dialog with an optional icon, a title, a subtitle and one or
 * two buttons. Values are set on the nested Builder, and build hands the Builder to the
 * constructor, which copies them into fields. onContentViewSet later pushes those fields into the
 * bound views and branches on confirmText to show either a lone cancel button or a cancel/confirm
 * pair. Both buttons lead to onViewClicked, which dismisses the dialog and then tells the
 * ButtonClickListener, if one is set, which button was pressed. show plays an entrance animation
 * on the window after the base show.
 */
package com.quanevan.qingshuomentor.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.tui.TUITextView;

import app.core.callback.BaseDialog;
import app.util.AnimationUtils2;
import app.util.DensityUtils;
import app.util.EmptyUtils;

@SuppressLint("NonConstantResourceId")
public class CommonDialog extends BaseDialog {


    /**
     * Filled by CommonDialog_ViewBinding and set back to null by its unbind, so onContentViewSet
     * can only touch these views while a binding is active.
     */
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_sub_title)
    public TextView tvSubTitle;
    @BindView(R.id.btn_cancel)
    public TUITextView btnCancel;
    @BindView(R.id.btn_confirm)
    public TUITextView btnConfirm;
    @BindView(R.id.iv_image)
    public ImageView ivImage;

    /**
     * Read only in onContentViewSet, so changing these public fields after the content view is set
     * does not change what is on screen.
     */
    public int iconRes;
    public CharSequence title;
    public CharSequence subTitle;

    public CharSequence cancelText;
    public CharSequence confirmText;

    /**
     * May be null; onViewClicked checks it before each call.
     */
    public ButtonClickListener listener;

    /**
     * Copies each Builder value once. Later changes to the Builder do not reach this dialog; only
     * setOnButtonClickListener can change the callback afterwards.
     */
    public CommonDialog(Builder builder) {
        super(Builder.getContext(builder));
        iconRes = Builder.getIconRes(builder);
        title = Builder.getTitle(builder);
        subTitle = Builder.getSubTitle(builder);
        cancelText = Builder.getCancelText(builder);
        confirmText = Builder.getConfirmText(builder);
        listener = Builder.getListener(builder);

    }


    /**
     * Replaces the callback that came from the Builder. Passing null makes both buttons dismiss
     * without any callback.
     */
    public void setOnButtonClickListener(ButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_common_confirm;
    }


    @Override
    public void onContentViewSet() {
        getWindow().setGravity(Gravity.CENTER);

        // iconRes is 0 when setIcon was never called.
        ivImage.setImageResource(iconRes);
        tvTitle.setText(title);
        tvSubTitle.setText(subTitle);

        // The radius is shared by both branches. selectedColor2 is used only by the single-button
        // branch, and the other three colors only by the two-button branch.
        int radius = DensityUtils.DP_12;
        int color = ContextCompat.getColor(getContext(), R.color.baseColor);
        int selectedColor = ContextCompat.getColor(getContext(), R.color.baseColorDark);
        int unSelectedColor = ContextCompat.getColor(getContext(), R.color.dark_f0f0f0);
        int selectedColor2 = ContextCompat.getColor(getContext(), R.color.color_v2_ffb444);

        // Without confirm text only the cancel button is shown, styled as the main action
        if (EmptyUtils.isEmptyCharSequence(confirmText)) {
            btnCancel.setText(cancelText);
            btnCancel.setTextColor(Color.WHITE);
            // The lone button gets both bottom radii, and selectedColor2 for all
            // three color calls.
            btnCancel.getUiHelper()
                    .setBottomLeftRadius(radius)
                    .setBottomRightRadius(radius)
                    .setSolidColor(selectedColor2)
                    .setPressedColor(selectedColor2)
                    .setSelectedColor(selectedColor2)
                    .apply();

            // GONE rather than INVISIBLE, so the hidden confirm button takes no layout space.
            btnConfirm.setVisibility(View.GONE);

        }else {
            btnCancel.setText(cancelText);
            btnCancel.setTextColor(color);
            // Cancel gets only the bottom-left radius, and confirm only the bottom-right. Together they
            // match the single button, which gets both.
            btnCancel.getUiHelper()
                    .setBottomLeftRadius(radius)
                    .setSolidColor(Color.WHITE)
                    .setPressedColor(unSelectedColor)
                    .setSelectedColor(unSelectedColor)
                    .apply();

            btnConfirm.setText(confirmText);
            btnConfirm.setTextColor(Color.WHITE);
            btnConfirm.getUiHelper()
                    .setBottomRightRadius(radius)
                    .setSolidColor(color)
                    .setPressedColor(selectedColor)
                    .setSelectedColor(selectedColor)
                    .apply();
        }

    }





    /**
     * The dialog is dismissed before the listener is called, so the callback runs after dismissal.
     * Ids other than the two buttons match no case and do nothing.
     */
    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            case R.id.btn_confirm:
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
        }
    }

    @Override
    public void show() {
        // The base show runs first so that the window is showing before the entrance animation
        // starts on its decor view.
        super.show();
        AnimationUtils2.playEntranceAnimation(getWindow().getDecorView());
    }


    /**
     * Shortcut for new Builder(context).
     */
    public static Builder builder(Context context) {
        return new Builder(context);
    }

    /**
     * Each setter returns this so calls can be chained. The resource-id setters resolve the string
     * at call time through context, so context must be non-null before any of them is used.
     */
    public static final class Builder {
        public Context context;

        public int iconRes;
        public CharSequence title;
        public CharSequence subTitle;

        /**
         * Gives the cancel button a label even if setCancelText is never called. Setting it to
         * null leaves the button with no text.
         */
        public CharSequence cancelText = "好的";
        /**
         * Null unless set. Whether it is empty decides between the one-button and two-button
         * layouts in onContentViewSet.
         */
        public CharSequence confirmText;

        public ButtonClickListener listener;


        public Builder(Context context) {
            this.context = context;
        }


        public Builder setConfirmText(CharSequence confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setCancelText(CharSequence cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setIcon(@DrawableRes int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setTitleRes(@StringRes int titleRes) {
            this.title = context.getString(titleRes);
            return this;
        }

        /**
         * Overloads setConfirmText(CharSequence). An int argument selects this version, so the
         * resource id is looked up rather than used as text. setCancelText has the same pair.
         */
        public Builder setConfirmText(@StringRes int res) {
            this.confirmText = context.getString(res);
            return this;
        }

        public Builder setCancelText(@StringRes int res) {
            this.cancelText = context.getString(res);
            return this;
        }


        /**
         * Writes the same subTitle field as setSubTitleRes, so whichever is called last wins.
         */
        public Builder setContent(CharSequence subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        public Builder setSubTitleRes(@StringRes int subTitleRes) {
            this.subTitle = context.getString(subTitleRes);
            return this;
        }


        public Builder setListener(ButtonClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call makes a new dialog from the Builder's current values, so one Builder can
         * produce several dialogs.
         */
        public CommonDialog build() {
            return new CommonDialog(this);
        }

        /**
         * These static accessors are how the dialog constructor reads the Builder. They return the
         * stored references as they are.
         */
        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static int getIconRes(Builder builder) {
            return builder.iconRes;
        }

        public static CharSequence getTitle(Builder builder) {
            return builder.title;
        }

        public static CharSequence getSubTitle(Builder builder) {
            return builder.subTitle;
        }

        public static CharSequence getConfirmText(Builder builder) {
            return builder.confirmText;
        }

        public static CharSequence getCancelText(Builder builder) {
            return builder.cancelText;
        }

        public static ButtonClickListener getListener(Builder builder) {
            return builder.listener;
        }

    }

    /**
     * Each click calls only one of these, after the dialog has been dismissed.
     */
    public interface ButtonClickListener {

        void onConfirm();

        void onCancel();
    }
}
