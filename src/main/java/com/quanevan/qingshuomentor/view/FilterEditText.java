/*
 * Installs one InputFilter, charFilter, ahead of any others, and setFilters keeps it there
 * whatever array later callers pass. The filter walks the input by code point and asks isFiltered,
 * which tests the inputFlags bits, so a two-char emoji is dropped whole. The nested
 * AmountTextWatcher is separate: attached to any EditText, it rewrites the text after each change
 * into a valid amount.
 */
package com.quanevan.qingshuomentor.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText that drops unwanted characters as they are typed or pasted: emoji (flag 1, on by
 * default), spaces (flag 2) and line breaks (flag 4). Filters set later with setFilters are kept
 * besides it.
 */
public class FilterEditText extends AppCompatEditText {

    public static final int FILTER_EMOJI = 1;
    public static final int FILTER_SPACE = 2;
    public static final int FILTER_LINE_BREAK = 4;

    public int inputFlags = FILTER_EMOJI;

    public final InputFilter charFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Stays null while nothing is dropped, and null tells the framework to keep the input
            // as is. At the first dropped character it starts with the characters before it, and
            // later kept ones are appended: "a", an emoji, "b" gives "a", then "ab".
            StringBuilder kept = null;
            for (int i = start; i < end; ) {
                int cp = Character.codePointAt(source, i);
                int n = Character.charCount(cp);
                if (isFiltered(cp)) {
                    if (kept == null) kept = new StringBuilder(source.subSequence(start, i));
                } else if (kept != null) {
                    kept.appendCodePoint(cp);
                }
                i += n;
            }
            return kept;
        }
    };

    public FilterEditText(Context context) {
        this(context, null);
    }

    public FilterEditText(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.editTextStyle);
    }

    public FilterEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing the current filters back through the override, now that charFilter exists, puts
        // charFilter in front of the filters the super constructor installed.
        setFilters(getFilters());
    }

    /** Sets which characters are dropped: any of FILTER_EMOJI, FILTER_SPACE, FILTER_LINE_BREAK. */
    public void setInputFlags(int... flags) {
        int value = 0;
        // Flags are OR-ed and replace the old value: (FILTER_SPACE, FILTER_LINE_BREAK) gives 6 and
        // turns emoji filtering off, and no arguments gives 0, which drops nothing.
        for (int flag : flags) value |= flag;
        inputFlags = value;
    }

    @Override
    public void setFilters(InputFilter[] filters) {
        if (charFilter == null) {
            // called by the super constructor, before this class is set up
            super.setFilters(filters);
            return;
        }
        // If charFilter is already in the array, the array is passed on unchanged, so the filter
        // is never added twice.
        for (InputFilter filter : filters) {
            if (filter == charFilter) {
                super.setFilters(filters);
                return;
            }
        }
        // Otherwise an array one longer puts charFilter first, so it runs before the caller's
        // filters.
        InputFilter[] all = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, all, 1, filters.length);
        all[0] = charFilter;
        super.setFilters(all);
    }

    public boolean isFiltered(int codePoint) {
        if ((inputFlags & FILTER_EMOJI) != 0 && isEmoji(codePoint)) return true;
        if ((inputFlags & FILTER_SPACE) != 0 && (codePoint == ' ' || codePoint == '\u3000' || codePoint == '\t')) return true;
        return (inputFlags & FILTER_LINE_BREAK) != 0 && (codePoint == '\n' || codePoint == '\r');
    }

    public static boolean isEmoji(int cp) {
        return (cp >= 0x1F000 && cp <= 0x1FAFF)      // pictographs, emoticons, transport, flags
                || (cp >= 0x2600 && cp <= 0x27BF)    // misc symbols, dingbats
                || (cp >= 0xFE00 && cp <= 0xFE0F)    // variation selectors
                || cp == 0x200D || cp == 0x20E3      // joiner, keycap
                || (cp >= 0x2B00 && cp <= 0x2BFF)    // arrows, stars
                || (cp >= 0xE0000 && cp <= 0xE007F); // tags
    }

    /**
     * Keeps a money amount well-formed while it is typed: digits with one point and at most two
     * decimals; a leading point becomes "0."; no leading zeros before other digits.
     */
    public static class AmountTextWatcher implements TextWatcher {

        public final EditText editText;

        public AmountTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            String fixed = format(text);
            // The equality check ends the loop: replace fires afterTextChanged again, and the
            // second pass finds the text already fixed.
            if (!fixed.equals(text)) {
                s.replace(0, s.length(), fixed);
            }
        }

        public static String format(String text) {
            StringBuilder out = new StringBuilder();
            int point = -1;
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                // A point with nothing before it becomes "0.", so ".5" gives "0.5"; later points
                // and any non-digit are skipped.
                if (c == '.') {
                    if (point >= 0) continue;
                    if (out.length() == 0) out.append('0');
                    point = out.length();
                    out.append(c);
                } else if (c >= '0' && c <= '9') {
                    // out.length() - point counts the point and the decimals, so once two decimals
                    // exist it is 3 and further digits are skipped: "1.234" gives "1.23".
                    if (point >= 0 && out.length() - point > 2) continue;
                    // A lone leading 0 is replaced by the next digit, so "05" gives "5" and "00"
                    // gives "0"; "0." is kept because point is set by then.
                    if (point < 0 && out.length() == 1 && out.charAt(0) == '0') out.setLength(0);
                    out.append(c);
                }
            }
            return out.toString();
        }
    }
}
