/*
 * The same title bar as TitleToolBar but with a dark title color and a different back icon,
 * sharing TitleToolBar's styleable attributes and right-click listener type. It centers a title
 * TextView created on first use, makes the navigation icon finish the host Activity, and adds a
 * right image button when a right icon is set. navTint and rightTint use -2 for no tint and are
 * reapplied whenever the icons change.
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
public class TitleToolBarWhite extends Toolbar {
    public TextView titleView;
    public int titleSize = DensityUtils.spToPx(18.0F);
    public int titleColor = 0xFF696969;
    /**
     * Typed with TitleToolBar's listener interface, so setOnRightClickListener takes that type.
     */
    public TitleToolBar.OnRightClickListener rightClickListener;

    public Drawable rightIcon = null;
    public ImageButton rightButton;

    // -2 means no tint
    public int navTint = -2;
    public int rightTint = -2;

    /**
     * False during the super constructor, where navTint is still 0 before field initializers run,
     * so the override leaves early icons untinted.
     */
    public boolean iconTintEnabled;

    public TitleToolBarWhite(Context context) {
        this(context, null);
    }

    public void setOnRightClickListener(TitleToolBar.OnRightClickListener onRightClickListener) {
        this.rightClickListener = onRightClickListener;
    }

    public TitleToolBarWhite(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.toolbarStyle);
    }

    public TitleToolBarWhite(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (attrs != null) {
            // Reads TitleToolBar's attributes, so XML for this view uses the same attribute names.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleToolBar);
            // indices follow the TitleToolBar styleable
            titleSize = ta.getDimensionPixelSize(5, titleSize);
            titleColor = ta.getColor(4, titleColor);

            navTint = ta.getColor(1, navTint);
            rightTint = ta.getColor(2, rightTint);

            // The title is set after titleSize is read, since the first setTitle call builds the
            // title view with that size.
            setTitle(ta.getString(3));
            rightIcon = NullableDrawableUtils.getDrawableFromAttr(ta, 0);

            ta.recycle();
        }

        iconTintEnabled = true;
        if (navTint != -2) {
            if (getNavigationIcon() != null) {
                setNavigationIcon(NullableDrawableUtils.tintNullable(getNavigationIcon(), navTint));
            }
        }

        // Replaces any earlier navigation icon; the override tints it when navTint was given.
        setNavigationIcon(ContextCompat.getDrawable(context, R.drawable.icon_back_new));
        if (rightIcon != null) {
            setRightButton();
        }
        setNavigationOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing depends on an icon being present and an Activity being found from this
                // view.
                if (getNavigationIcon() != null) {
                    Activity activity = ViewUtils.findActivity(TitleToolBarWhite.this);
                    if (activity != null) {
                        activity.finish();
                    }
                }
            }
        });
    }

    @Override
    public void setNavigationIcon(@Nullable Drawable icon) {
        // Every icon set after construction goes through here, so navTint applies to later icons
        // too.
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
        // Creates and adds the centered title view on first use only.
        if (titleView == null) {
            titleView = new TextView(getContext());
            titleView.setSingleLine();
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.getPaint().setTextSize(titleSize);
            // The first title color comes from a color resource, not titleColor; setTitleColor
            // changes it afterwards.
            titleView.setTextColor(ContextCompat.getColor(AppContext.getApp(), R.color.color_v2_282828));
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
            // Created once and reused on later calls.
            rightButton = new ImageButton(getContext(), null, R.attr.toolbarNavigationButtonStyle);
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rightClickListener != null) {
                        rightClickListener.onClick();
                    }
                }
            });

            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;

            addView(rightButton, params);
        }

        // The tint is applied to the stored original icon on each call, so tints do not stack.
        rightButton.setImageDrawable(rightTint != -2 ?
                NullableDrawableUtils.tintNullable(rightIcon, rightTint) :
                rightIcon);
    }

    public void setTintNavigation(@ColorInt int color) {
        this.navTint = color;
        // Re-sets the current icon so the override applies the new tint.
        setNavigationIcon(getNavigationIcon());// update tint immediately
    }

    public void setTintRight(@ColorInt int color) {
        this.rightTint = color;

        // Has no effect until a right icon exists.
        setRightButton(); // update tint immediately
    }

    public interface OnRightClickListener {
        void onClick();
    }
}
