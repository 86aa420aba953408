/*
 * A title bar that centers its own single-line title TextView, installs a back icon that finishes
 * the host Activity, and can add a right-side image button that calls rightClickListener. Tints
 * for the navigation and right icons are kept in navTint and rightTint, with -2 meaning none, and
 * are reapplied whenever the icons are set, so setTintNavigation and setTintRight take effect at
 * once. Title text, size, color, tints and right icon may come from XML attributes read in the
 * constructor.
 */
package com.quanevan.qingshuomentor.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.quanevan.qingshuomentor.R;

import app.util.AppContext;
import app.util.DensityUtils;
import app.util.NullableDrawableUtils;
import app.util.ViewUtils;

@SuppressLint("NewApi")
public class TitleToolBar extends Toolbar {
    public TextView titleView;
    public int titleSize = DensityUtils.spToPx(18.0F);
    /**
     * Read from attributes but only applied to the title by setTitleColor; setTitle starts the
     * text white.
     */
    public int titleColor = 0xFF696969;
    public OnRightClickListener rightClickListener;

    public Drawable rightIcon = null;
    public ImageButton rightButton;

    // -2 means no tint
    public int navTint = -2;
    public int rightTint = -2;

    /**
     * Stays false until the constructor body runs, so any setNavigationIcon call reaching the
     * override from the super constructor passes the icon through untinted; at that time navTint
     * is still 0 because field initializers have not run.
     */
    public boolean iconTintEnabled;

    public TitleToolBar(Context context) {
        this(context, null);
    }

    public void setOnRightClickListener(OnRightClickListener onRightClickListener) {
        this.rightClickListener = onRightClickListener;
    }

    public TitleToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.toolbarStyle);
    }

    public TitleToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleToolBar);
            // indices follow the TitleToolBar styleable
            titleSize = ta.getDimensionPixelSize(5, titleSize);
            titleColor = ta.getColor(4, titleColor);

            navTint = ta.getColor(1, navTint);
            rightTint = ta.getColor(2, rightTint);

            // setTitle here creates the title view using titleSize, so the size must be read
            // before this call.
            setTitle(ta.getString(3));
            rightIcon = NullableDrawableUtils.getDrawableFromAttr(ta, 0);

            ta.recycle();
        }

        iconTintEnabled = true;
        // Tints any icon already present, though the next statement replaces it with the back
        // icon, which the override tints again.
        if (navTint != -2) {
            if (getNavigationIcon() != null) {
                setNavigationIcon(NullableDrawableUtils.tintNullable(getNavigationIcon(), navTint));
            }
        }

        setNavigationIcon(ContextCompat.getDrawable(context, R.drawable.icon_back_new_white));
        if (rightIcon != null) {
            setRightButton();
        }
        setNavigationOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping navigation finishes the Activity found from this view, only while an
                // icon is shown.
                if (getNavigationIcon() != null) {
                    Activity activity = ViewUtils.findActivity(TitleToolBar.this);
                    if (activity != null) {
                        activity.finish();
                    }
                }
            }
        });
    }

    @Override
    public void setNavigationIcon(@Nullable Drawable icon) {
        if (navTint != -2 && iconTintEnabled) {
            super.setNavigationIcon(NullableDrawableUtils.tintNullable(icon, navTint));
        } else {
            super.setNavigationIcon(icon);
        }
    }

    @Override
    public void setTitle(@StringRes int resId) {
        CharSequence title = getContext().getText(resId);
        setTitle(title);
    }

    @Override
    public void setTitle(CharSequence title) {
        // The title view is created and added on the first call only; later calls just change its
        // text.
        if (titleView == null) {
            titleView = new TextView(getContext());
            titleView.setSingleLine();
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            // The size goes on the Paint in pixels, taken from titleSize when the view is first
            // created; later titleSize changes do not reach it.
            titleView.getPaint().setTextSize(titleSize);
            titleView.setTextColor(ContextCompat.getColor(AppContext.getApp(), R.color.white));
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            addView(titleView, params);
        }

        titleView.setText(title);
    }

    public void setTitleColor(int color) {
        titleColor = color;
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }

    public void setRightButton() {
        if (rightIcon == null) {
            return;
        }

        if (rightButton == null) {
            // Uses the toolbar navigation-button style so the right button matches the back
            // button.
            rightButton = new ImageButton(getContext(), null, R.attr.toolbarNavigationButtonStyle);
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so it can be set before or after the
                    // button exists.
                    if (rightClickListener != null) {
                        rightClickListener.onClick();
                    }
                }
            });

            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;

            addView(rightButton, params);
        }

        // Tinting starts from the stored rightIcon each time, so a new rightTint replaces the old
        // one.
        rightButton.setImageDrawable(rightTint != -2 ?
                NullableDrawableUtils.tintNullable(rightIcon, rightTint) :
                rightIcon);
    }

    public void setTintNavigation(@ColorInt int color) {
        this.navTint = color;
        setNavigationIcon(getNavigationIcon());// update tint immediately
    }

    public void setTintRight(@ColorInt int color) {
        this.rightTint = color;

        // Does nothing while no right icon is set.
        setRightButton(); // update tint immediately
    }

    public interface OnRightClickListener {
        void onClick();
    }
}
