/*
 * Builds a StateListDrawable for the selected, pressed, focused, enabled and default view states.
 * Setters store a solid color, gradient, corner radii or stroke under the state's index in
 * STATE_SETS. build then turns each index into a GradientDrawable through buildDrawable and adds
 * them in STATE_SETS order. When a ripple color is set on Lollipop or later, the default entry
 * becomes a RippleDrawable around the default shape, and the pressed shape is not added.
 */
package app.util;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;

import androidx.annotation.ColorInt;
import androidx.core.util.Pair;

import java.util.Arrays;

public final class StateDrawableBuilder {
  /**
   * A color equal to -2, which is 0xFFFFFFFE as ARGB, is indistinguishable from "not set".
   */
  public static final int UNSET = -2;

  // Index order: selected, pressed, focused, enabled, default.
  public static final int[][] STATE_SETS = new int[][]{
      new int[]{android.R.attr.state_selected},
      new int[]{android.R.attr.state_pressed},
      new int[]{android.R.attr.state_focused},
      new int[]{android.R.attr.state_enabled},
      new int[]{}
  };

  /**
   * Indexed like STATE_SETS: 0 selected, 1 pressed, 2 focused, 3 enabled, 4 default.
   */
  public int[] solidColors;
  /**
   * A null entry, or a pair with a null part, means that state has no gradient.
   */
  public Pair<Orientation, int[]>[] gradients;
  /**
   * Each state holds 8 floats, as x/y radius pairs for the top-left, top-right, bottom-right and
   * bottom-left corners. The zeros give square corners until a setter runs.
   */
  public float[][] cornerRadii;
  /**
   * Each entry is {width, color}. The initial {0, 0} means no stroke, because buildDrawable
   * requires a width above 0.
   */
  public int[][] strokes;
  public int rippleColor;

  public StateDrawableBuilder() {
    super();
    this.cornerRadii = new float[STATE_SETS.length][8];
    this.solidColors = new int[]{
        UNSET, UNSET,
        UNSET, UNSET,
        UNSET
    };
    this.strokes = new int[STATE_SETS.length][2];
    this.gradients = new Pair[STATE_SETS.length];
    this.rippleColor = UNSET;
  }

  public static StateDrawableBuilder create() {
    return new StateDrawableBuilder();
  }

  public StateDrawableBuilder setCornerRadius(float cornerRadius) {
    // Arrays.fill stores this one array object in all five state slots.
    Arrays.fill(cornerRadii, new float[]{
        cornerRadius, cornerRadius,
        cornerRadius, cornerRadius,
        cornerRadius, cornerRadius,
        cornerRadius, cornerRadius
    });
    return this;
  }

  public StateDrawableBuilder setCornerRadii(float[] cornerRadiusArray) {
    // Arrays of any other length are ignored. The caller's array itself is stored for every state,
    // so later changes to it affect all of them.
    if (cornerRadiusArray != null && cornerRadiusArray.length == 8) {
      Arrays.fill(cornerRadii, cornerRadiusArray);
    }
    return this;
  }

  public StateDrawableBuilder setRippleColor(@ColorInt int rippleColor) {
    this.rippleColor = rippleColor;
    return this;
  }

  public StateDrawableBuilder setDefaultColor(@ColorInt int color) {
    // STATE_SETS.length - 1 is 4, the empty state set that matches anything.
    this.solidColors[STATE_SETS.length - 1] = color;
    return this;
  }

  public StateDrawableBuilder setEnabledColor(@ColorInt int color) {
    this.solidColors[3] = color;
    return this;
  }

  public StateDrawableBuilder setFocusedColor(@ColorInt int color) {
    this.solidColors[2] = color;
    return this;
  }

  public StateDrawableBuilder setPressedColor(@ColorInt int color) {
    this.solidColors[1] = color;
    return this;
  }

  public StateDrawableBuilder setSelectedColor(@ColorInt int color) {
    this.solidColors[0] = color;
    return this;
  }

  public StateDrawableBuilder setDefaultGradient(
      Orientation orientation, @ColorInt int[] colorArray) {
    this.gradients[STATE_SETS.length - 1] = new Pair<>(orientation, colorArray);
    return this;
  }

  public StateDrawableBuilder setEnabledGradient(
      Orientation orientation, @ColorInt int[] colorArray) {
    this.gradients[3] = new Pair<>(orientation, colorArray);
    return this;
  }

  public StateDrawableBuilder setFocusedGradient(
      Orientation orientation, @ColorInt int[] colorArray) {
    this.gradients[2] = new Pair<>(orientation, colorArray);
    return this;
  }

  public StateDrawableBuilder setPressedGradient(
      Orientation orientation, @ColorInt int[] colorArray) {
    this.gradients[1] = new Pair<>(orientation, colorArray);
    return this;
  }

  public StateDrawableBuilder setSelectedGradient(
      Orientation orientation, @ColorInt int[] colorArray) {
    this.gradients[0] = new Pair<>(orientation, colorArray);
    return this;
  }

  public StateDrawableBuilder setDefaultStroke(int width, @ColorInt int color) {
    this.strokes[STATE_SETS.length - 1] = new int[]{width, color};
    return this;
  }

  public StateDrawableBuilder setEnabledStroke(int width, @ColorInt int color) {
    this.strokes[3] = new int[]{width, color};
    return this;
  }

  public StateDrawableBuilder setFocusedStroke(int width, @ColorInt int color) {
    this.strokes[2] = new int[]{width, color};
    return this;
  }

  public StateDrawableBuilder setPressedStroke(int width, @ColorInt int color) {
    this.strokes[1] = new int[]{width, color};
    return this;
  }

  public StateDrawableBuilder setSelectedStroke(int width, @ColorInt int color) {
    this.strokes[0] = new int[]{width, color};
    return this;
  }

  public StateListDrawable build() {
    StateListDrawable listDrawable = new StateListDrawable();
    // d0 is the default state, and d1 to d4 are indices 0 to 3 (selected, pressed, focused,
    // enabled).
    GradientDrawable d0 = buildDrawable(STATE_SETS.length - 1);
    GradientDrawable d1 = buildDrawable(0);
    GradientDrawable d2 = buildDrawable(1);
    GradientDrawable d3 = buildDrawable(2);
    GradientDrawable d4 = buildDrawable(3);
    // Without a ripple color, or below Lollipop, the branch below adds the plain pressed drawable
    // instead.
    if (rippleColor != UNSET && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // The ripple takes the place of the pressed state.
      if (d1 != null) listDrawable.addState(STATE_SETS[0], d1);
      if (d3 != null) listDrawable.addState(STATE_SETS[2], d3);
      if (d4 != null) listDrawable.addState(STATE_SETS[3], d4);
      // The ripple draws press feedback over d0. It is added under the empty set, so it covers
      // every state not matched above.
      listDrawable.addState(STATE_SETS[STATE_SETS.length - 1],
          new RippleDrawable(ColorStateList.valueOf(rippleColor), d0, null));
    } else {
      if (d1 != null) listDrawable.addState(STATE_SETS[0], d1);
      if (d2 != null) listDrawable.addState(STATE_SETS[1], d2);
      if (d3 != null) listDrawable.addState(STATE_SETS[2], d3);
      if (d4 != null) listDrawable.addState(STATE_SETS[3], d4);
      // StateListDrawable picks the first matching entry, and the empty set matches all states, so
      // the default must be added last.
      if (d0 != null) listDrawable.addState(STATE_SETS[STATE_SETS.length - 1], d0);
    }
    return listDrawable;
  }

  private GradientDrawable buildDrawable(int index) {
    GradientDrawable drawable = null;
    // A stroke needs both a positive width and a color other than UNSET.
    boolean hasStroke = strokes[index][0] > 0 && strokes[index][1] != UNSET;
    // A complete gradient takes priority over a solid color for the same state.
    if (gradients[index] != null && gradients[index].first != null && gradients[index].second != null) {
      drawable = new GradientDrawable(gradients[index].first, gradients[index].second);
      drawable.setCornerRadii(cornerRadii[index]);
      if (hasStroke) drawable.setStroke(strokes[index][0], strokes[index][1]);
    } else if (solidColors[index] != UNSET || hasStroke) {
      drawable = new GradientDrawable();
      drawable.setCornerRadii(cornerRadii[index]);
      // A state with only a stroke gets a fill of 0, which is fully transparent.
      drawable.setColor(solidColors[index] == UNSET ? 0 : solidColors[index]);
      if (hasStroke) drawable.setStroke(strokes[index][0], strokes[index][1]);
    }
    // Returns null when nothing was set for the state; build skips null drawables.
    return drawable;
  }
}
