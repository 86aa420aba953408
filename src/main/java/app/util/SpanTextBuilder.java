/*
 * SpanBuilder keeps one SpannableStringBuilder and the start offset of the last appended piece.
 * Each style method spans from that offset to the current end, so styles must follow the append
 * they belong to. An image is appended as a single space carrying an ImageSpan, so it takes one
 * character and can be styled like text. build returns the same builder object the calls have been
 * filling.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

/**
 * Builds styled text piece by piece: each style call applies to the piece appended last.
 */
public final class SpanTextBuilder {

    private SpanTextBuilder() {
    }

    public static SpanBuilder from() {
        return new SpanBuilder();
    }

    public static SpanBuilder from(CharSequence text) {
        return new SpanBuilder().append(text);
    }

    public static final class SpanBuilder {
        private final SpannableStringBuilder builder = new SpannableStringBuilder();
        /**
         * Offset where the last piece begins. Several style calls before the next append cover the
         * same range, so their spans stack.
         */
        private int start;

        public SpanBuilder append(CharSequence text) {
            // start is taken before appending, e.g. after "ab" then "cd" it is 2, so a style then
            // covers only "cd".
            start = builder.length();
            // A null text appends nothing but still moves start to the end, so a following style
            // spans zero characters.
            builder.append(text == null ? "" : text);
            return this;
        }

        public SpanBuilder appendImage(@DrawableRes int resId) {
            return appendImage(resId, ImageSpan.ALIGN_BOTTOM);
        }

        public SpanBuilder appendImage(@DrawableRes int resId, int align) {
            Drawable drawable = ContextCompat.getDrawable(AppContext.getApp(), resId);
            // An ImageSpan draws within the drawable's bounds, so they are set to its intrinsic
            // size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            return appendImage(drawable, align);
        }

        public SpanBuilder appendImage(Bitmap bitmap) {
            Drawable drawable = new BitmapDrawable(AppContext.getApp().getResources(), bitmap);
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            return appendImage(drawable, ImageSpan.ALIGN_BOTTOM);
        }

        /**
         * A drawable already sized by the caller, e.g. an emoji face.
         */
        public SpanBuilder append(Drawable drawable) {
            return appendImage(drawable, ImageSpan.ALIGN_BOTTOM);
        }

        private SpanBuilder appendImage(Drawable drawable, int align) {
            // The space is the character the ImageSpan replaces.
            append(" ");
            setSpan(new ImageSpan(drawable, align));
            return this;
        }

        public SpanBuilder setForegroundColor(@ColorRes int colorRes) {
            return setSpan(new ForegroundColorSpan(ContextCompat.getColor(AppContext.getApp(), colorRes)));
        }

        /** Text size of the last piece, in dp when dp is true, else in pixels. */
        public SpanBuilder setFontSize(int size, boolean dp) {
            return setSpan(new AbsoluteSizeSpan(size, dp));
        }

        public SpanBuilder relativeSize(float proportion) {
            return setSpan(new RelativeSizeSpan(proportion));
        }

        public SpanBuilder setBold() {
            return setSpan(new StyleSpan(Typeface.BOLD));
        }

        private SpanBuilder setSpan(Object span) {
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later from taking on this span.
            builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public SpannableStringBuilder build() {
            return builder;
        }
    }
}
