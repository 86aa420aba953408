/*
 * Holds shape and colour settings for one view and, in apply(), turns them into a
 * StateListDrawable background plus text colours and a top icon. The constructor reads the values
 * from the TUIView styleable and applies them once. The chained setters only store values, so
 * apply() must be called after them for a change to show. Each state's drawable comes from
 * shape(), which chooses a gradient or solid fill and per-corner or uniform radii.
 */
package com.quanevan.qingshuomentor.view.tui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quanevan.qingshuomentor.R;

/**
 * Background of the TUI views: a rounded shape with a solid or gradient fill, a stroke, and other
 * colours while pressed or selected; text colour while selected; an icon above the text. Set from
 * the tui* attributes or in code; -2 means "not set".
 */
public class TUIHelper {

    /**
     * Compared with both float radii and int colours, so -2 serves as "not set" for each.
     */
    public static final int UNSET = -2;

    public View view;
    public float radius;
    public float topLeftRadius = UNSET;
    public float topRightRadius = UNSET;
    public float bottomLeftRadius = UNSET;
    public float bottomRightRadius = UNSET;
    public int solidColor = UNSET;
    public int pressedColor = UNSET;
    public int selectedColor = UNSET;
    public int startColor = UNSET;
    public int centerColor = UNSET;
    public int endColor = UNSET;
    public GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;
    public int strokeWidth;
    public int strokeColor = UNSET;
    public int selectedStrokeColor = UNSET;
    public int textColor = UNSET;
    public int selectedTextColor = UNSET;
    public Drawable iconDrawable;

    public TUIHelper(View view, Context context, AttributeSet attrs) {
        this.view = view;
        // Without attributes, as when built from code, nothing is applied until apply() is called.
        if (attrs == null) {
            return;
        }
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TUIView);
        // With no tui* attribute on the view, its background and colours are left untouched.
        if (ta.getIndexCount() == 0) {
            ta.recycle();
            return;
        }
        // The shared radius defaults to 0, while each corner defaults to UNSET, which later falls
        // back to the shared radius.
        radius = ta.getDimension(R.styleable.TUIView_tuiRadius, 0);
        topLeftRadius = ta.getDimension(R.styleable.TUIView_tuiTopLeftRadius, UNSET);
        topRightRadius = ta.getDimension(R.styleable.TUIView_tuiTopRightRadius, UNSET);
        bottomLeftRadius = ta.getDimension(R.styleable.TUIView_tuiBottomLeftRadius, UNSET);
        bottomRightRadius = ta.getDimension(R.styleable.TUIView_tuiBottomRightRadius, UNSET);
        solidColor = ta.getColor(R.styleable.TUIView_tuiSolidColor, UNSET);
        pressedColor = ta.getColor(R.styleable.TUIView_tuiPressedColor, UNSET);
        selectedColor = ta.getColor(R.styleable.TUIView_tuiSelectedColor, UNSET);
        startColor = ta.getColor(R.styleable.TUIView_tuiStartColor, UNSET);
        endColor = ta.getColor(R.styleable.TUIView_tuiEndColor, UNSET);
        // A stroke is drawn only when there is both a positive width and a stroke colour.
        strokeWidth = ta.getDimensionPixelSize(R.styleable.TUIView_tuiStrokeWidth, 0);
        strokeColor = ta.getColor(R.styleable.TUIView_tuiStrokeColor, UNSET);
        selectedStrokeColor = ta.getColor(R.styleable.TUIView_tuiSelectedStrokeColor, UNSET);
        textColor = ta.getColor(R.styleable.TUIView_tuiTextColor, UNSET);
        selectedTextColor = ta.getColor(R.styleable.TUIView_tuiSelectedTextColor, UNSET);
        ta.recycle();
        apply();
    }

    /**
     * Returns this so calls chain, as in setCornerRadius(8).setSolidColor(c).apply().
     */
    public TUIHelper setCornerRadius(float radius) {
        this.radius = radius;
        return this;
    }

    public TUIHelper setTopLeftRadius(float radius) {
        topLeftRadius = radius;
        return this;
    }

    public TUIHelper setTopRightRadius(float radius) {
        topRightRadius = radius;
        return this;
    }

    public TUIHelper setBottomLeftRadius(float radius) {
        bottomLeftRadius = radius;
        return this;
    }

    public TUIHelper setBottomRightRadius(float radius) {
        bottomRightRadius = radius;
        return this;
    }

    public TUIHelper setSolidColor(int color) {
        solidColor = color;
        return this;
    }

    public TUIHelper setPressedColor(int color) {
        pressedColor = color;
        return this;
    }

    public TUIHelper setSelectedColor(int color) {
        selectedColor = color;
        return this;
    }

    public TUIHelper setStartColor(int color) {
        startColor = color;
        return this;
    }

    public TUIHelper setCenterColor(int color) {
        centerColor = color;
        return this;
    }

    public TUIHelper setEndColor(int color) {
        endColor = color;
        return this;
    }

    public TUIHelper setOrientation(GradientDrawable.Orientation orientation) {
        this.orientation = orientation;
        return this;
    }

    public TUIHelper setStrokeWidth(int width) {
        strokeWidth = width;
        return this;
    }

    public TUIHelper setStrokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public TUIHelper setIconDrawable(Drawable drawable) {
        iconDrawable = drawable;
        return this;
    }

    /** Builds the background (and text colours, icon) from the values set so far. */
    public void apply() {
        // A background is built only when some fill or stroke colour is set; otherwise the view
        // keeps its own.
        if (solidColor != UNSET || pressedColor != UNSET || selectedColor != UNSET
                || startColor != UNSET || endColor != UNSET || strokeColor != UNSET) {
            StateListDrawable states = new StateListDrawable();
            // StateListDrawable uses the first state that matches, so pressed is added before
            // selected and the empty default state comes last; a view both pressed and selected
            // shows the pressed colour.
            if (pressedColor != UNSET) {
                states.addState(new int[]{android.R.attr.state_pressed}, shape(pressedColor, strokeColor));
            }
            if (selectedColor != UNSET || selectedStrokeColor != UNSET) {
                // The selected state falls back to the normal fill or stroke for whichever of its
                // two colours is unset.
                states.addState(new int[]{android.R.attr.state_selected},
                        shape(selectedColor != UNSET ? selectedColor : solidColor,
                                selectedStrokeColor != UNSET ? selectedStrokeColor : strokeColor));
            }
            states.addState(new int[]{}, shape(solidColor, strokeColor));
            view.setBackground(states);
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            if (selectedTextColor != UNSET) {
                // Without tuiTextColor, the normal colour is the text colour the view has at this
                // moment.
                int normal = textColor != UNSET ? textColor : textView.getCurrentTextColor();
                textView.setTextColor(new ColorStateList(
                        new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                        new int[]{selectedTextColor, normal}));
            } else if (textColor != UNSET) {
                textView.setTextColor(textColor);
            }
            if (iconDrawable != null) {
                // The icon goes above the text at its intrinsic size and replaces any compound
                // drawables already set.
                textView.setCompoundDrawablesWithIntrinsicBounds(null, iconDrawable, null, null);
            }
        }
    }

    public GradientDrawable shape(int fill, int stroke) {
        GradientDrawable drawable = new GradientDrawable();
        // The gradient is used only when the fill asked for is the unset solid colour and both
        // start and end are set; a pressed or selected state with its own colour gets that plain
        // colour instead.
        if (startColor != UNSET && endColor != UNSET && fill == solidColor && solidColor == UNSET) {
            drawable.setOrientation(orientation);
            // A centre colour gives a three-stop gradient; without one there are two stops.
            drawable.setColors(centerColor != UNSET
                    ? new int[]{startColor, centerColor, endColor} : new int[]{startColor, endColor});
        } else if (fill != UNSET) {
            drawable.setColor(fill);
        }
        if (topLeftRadius != UNSET || topRightRadius != UNSET
                || bottomLeftRadius != UNSET || bottomRightRadius != UNSET) {
            // Setting any single corner switches to per-corner radii, and the corners left unset
            // take the shared radius: radius 8 with only topLeft set to 0 gives 0, 8, 8, 8.
            float tl = corner(topLeftRadius), tr = corner(topRightRadius);
            float br = corner(bottomRightRadius), bl = corner(bottomLeftRadius);
            // GradientDrawable reads x and y radius pairs in the order top-left, top-right,
            // bottom-right, bottom-left.
            drawable.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
        } else {
            drawable.setCornerRadius(radius);
        }
        if (strokeWidth > 0 && stroke != UNSET) {
            drawable.setStroke(strokeWidth, stroke);
        }
        return drawable;
    }

    private float corner(float value) {
        return value == UNSET ? radius : value;
    }
}
