/*
 * Builds and shows a centered confirm dialog from a nested Builder, in the same way as
 * CommonDialog but with its own layout, a PFMTextView title and its own listener type. The
 * constructor copies the Builder's values. onContentViewSet writes them into the bound views and,
 * based on confirmText, shows either one cancel button styled as the main action or a
 * cancel/confirm pair. Clicks dismiss the dialog and then call the optional ButtonClickListener.
 * There is no static builder factory, so callers create the Builder directly.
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
import com.quanevan.qingshuomentor.view.PFMTextView;
import com.quanevan.qingshuomentor.view.tui.TUITextView;

import app.core.callback.BaseDialog;
import app.util.AnimationUtils2;
import app.util.DensityUtils;
import app.util.EmptyUtils;

@SuppressLint("NonConstantResourceId")
public class CommonMessageDialog extends BaseDialog {


    /**
     * Declared as PFMTextView. The binding casts tv_title to that type, so the layout must use it
     * there or binding throws.
     */
    @BindView(R.id.tv_title)
    public PFMTextView tvTitle;
    @BindView(R.id.tv_sub_title)
    public TextView tvSubTitle;
    @BindView(R.id.btn_cancel)
    public TUITextView btnCancel;
    @BindView(R.id.btn_confirm)
    public TUITextView btnConfirm;
    @BindView(R.id.iv_image)
    public ImageView ivImage;

    /**
     * Copied from the Builder once and read only in onContentViewSet. Changing them later does not
     * update the visible views.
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
     * Takes each Builder value once. Later changes to the Builder do not reach this dialog, and
     * afterwards only setListener can change the callback.
     */
    public CommonMessageDialog(Builder builder) {
        super(Builder.getContext(builder));
        iconRes = Builder.getIconRes(builder);
        title = Builder.getTitle(builder);
        subTitle = Builder.getSubTitle(builder);
        cancelText = Builder.getCancelText(builder);
        confirmText = Builder.getConfirmText(builder);
        listener = Builder.getListener(builder);

    }


    /**
     * Replaces the callback on an existing dialog. With null, both buttons only dismiss.
     */
    public void setListener(ButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_common_confirm_message;
    }


    @Override
    public void onContentViewSet() {
        getWindow().setGravity(Gravity.CENTER);

        // iconRes is 0 when setIconRes was never called.
        ivImage.setImageResource(iconRes);
        tvTitle.setText(title);
        tvSubTitle.setText(subTitle);

        // unSelectedColor is used only in the two-button branch. color and selectedColor are used
        // in both branches.
        int radius = DensityUtils.DP_12;
        int color = ContextCompat.getColor(getContext(), R.color.baseColor);
        int selectedColor = ContextCompat.getColor(getContext(), R.color.baseColorDark);
        int unSelectedColor = ContextCompat.getColor(getContext(), R.color.dark_f0f0f0);

        // Without confirm text only the cancel button is shown, styled as the main action
        if (EmptyUtils.isEmptyCharSequence(confirmText)) {
            btnCancel.setText(cancelText);
            btnCancel.setTextColor(Color.WHITE);
            // The lone button gets both bottom radii, and reuses color and
            // selectedColor, the same values the confirm button uses in two-button mode.
            btnCancel.getUiHelper()
                    .setBottomLeftRadius(radius)
                    .setBottomRightRadius(radius)
                    .setSolidColor(color)
                    .setPressedColor(selectedColor)
                    .setSelectedColor(selectedColor)
                    .apply();

            // GONE so that the hidden confirm button takes no layout space.
            btnConfirm.setVisibility(View.GONE);

        }else {
            btnCancel.setText(cancelText);
            btnCancel.setTextColor(color);
            // The bottom-left radius goes on cancel and the bottom-right on confirm. The single-button branch
            // applies both to one button.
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
     * The dialog is dismissed before the callback runs. Unlisted ids do nothing.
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
        // Starts the entrance animation only after the base show has put the window on screen.
        super.show();
        AnimationUtils2.playEntranceAnimation(getWindow().getDecorView());
    }


    /**
     * Chained setters that each return this. The resource setters call context.getString right
     * away, so context must not be null.
     */
    public static final class Builder {
        public Context context;

        public int iconRes;
        public CharSequence title;
        public CharSequence subTitle;

        /**
         * The default label keeps the cancel button readable when no cancel text is set.
         */
        public CharSequence cancelText = "好的";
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

        /**
         * Named setIconRes here, where CommonDialog's Builder uses setIcon.
         */
        public Builder setIconRes(@DrawableRes int iconRes) {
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
         * The resource variants carry a Res suffix instead of overloading the text setters, so the
         * method name shows which kind of argument is expected.
         */
        public Builder setConfirmTextRes(@StringRes int res) {
            this.confirmText = context.getString(res);
            return this;
        }

        public Builder setCancelTextRes(@StringRes int res) {
            this.cancelText = context.getString(res);
            return this;
        }


        /**
         * Shares the subTitle field with setSubTitleRes, so the last call wins.
         */
        public Builder setSubTitle(CharSequence subTitle) {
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
         * Makes a new dialog from the current values on each call.
         */
        public CommonMessageDialog build() {
            return new CommonMessageDialog(this);
        }

        /**
         * Read by the dialog constructor. They return the stored references without copying.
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
     * A separate type from CommonDialog.ButtonClickListener, so serving both dialogs with one
     * object means implementing both interfaces.
     */
    public interface ButtonClickListener {

        void onConfirm();

        void onCancel();
    }
}
