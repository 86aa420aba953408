/*
 * Turns bracketed emoji names in text into inline image spans and supplies emoji drawables for
 * pickers. A JSON array of names in the assets is read once into an index-to-name map. An entry's
 * array position is its emoji number, which also names the PNG asset that is loaded on demand and
 * kept in a bitmap cache with a byte limit. Text is scanned with one pattern and each match is
 * looked up by name; known names get an ImageSpan, and unknown ones stay as plain text.
 * EmojiTextWatcher covers editing by remembering the changed range and applying spans after each
 * edit.
 */
package app.call.state;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.ArrayMap;
import android.util.LruCache;

import com.google.gson.Gson;

import app.util.AppContext;
import app.util.DensityUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情处理中心
 */
public final class EmojiManager {
    public static final String EMOJI_FOLDER = "emoji";
    public static final String EMOJI_DIR = EMOJI_FOLDER + "/";
    public static final String EMOJI_DESC_PATH = EMOJI_DIR + "desc.json";

    /**
     * Byte budget for the cache, because sizeOf below counts bitmap bytes; it is a sixteenth of
     * the maximum heap, e.g. a 256 MB heap gives 16 MB.
     */
    public static final int MAX_CACHE_SIZE = (int) Runtime.getRuntime().maxMemory() / 16;

    public static volatile EmojiManager instance = null;
    /**
     * Keys are positions in the descriptor array, e.g. key 0 holds the first name in the file.
     */
    public ArrayMap<Integer, String> emojiNames;
    public Pattern emojiPattern;
    public LruCache<Integer, Bitmap> bitmapCache = null;

    public EmojiManager() {
        this.bitmapCache = null;
        this.emojiNames = new ArrayMap<>(128);
        String[] emojiDescriptors = null;

        try {
            Gson gson = new Gson();
            // The asset must be a flat JSON string array; if it can't be opened, the map stays
            // empty and no text gets spans.
            emojiDescriptors = gson.fromJson(
                    new InputStreamReader(AppContext.getApp().getAssets().open(EMOJI_DESC_PATH)),
                    String[].class);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (emojiDescriptors != null) {
            for (int i = 0; i < emojiDescriptors.length; ++i) {
                emojiNames.put(i, emojiDescriptors[i]);
            }
        }

        // Matches the shortest run that starts at "[", contains no further "[", and ends at the
        // next "]", e.g. "[smile]"; in "[[a]" only "[a]" matches.
        this.emojiPattern = Pattern.compile("\\[[^\\[]+?\\]{1}");

        this.bitmapCache = new LruCache<Integer, Bitmap>(MAX_CACHE_SIZE) {
            @Override
            public int sizeOf(Integer key, Bitmap value) {
                // Sizes entries by bitmap bytes, so the limit above caps memory rather than the
                // number of entries.
                return value.getByteCount();
            }
        };
    }

    public static EmojiManager getInstance() {
        if (instance == null) {
            synchronized (EmojiManager.class) {
                if (instance == null) {
                    instance = new EmojiManager();
                }
            }
        }

        return instance;
    }

    /**
     * Decodes the index-th PNG asset, scales it from a declared 240 dpi source to the screen
     * density and caches it; it returns null when the asset is missing or can't be decoded.
     */
    private Bitmap loadBitmap(Context context, int index) {
        InputStream is = null;
        Bitmap bitmap = null;

        try {
            Resources resources = context.getResources();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDensity = 240;
            options.inScreenDensity = resources.getDisplayMetrics().densityDpi;
            options.inTargetDensity = resources.getDisplayMetrics().densityDpi;
            is = context.getAssets().open(String.format("%s%s%d.png", EMOJI_DIR, EMOJI_FOLDER, index));
            bitmap = BitmapFactory.decodeStream(is, new Rect(), options);

            if (bitmap != null) {
                this.bitmapCache.put(index, bitmap);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        return bitmap;
    }

    /**
     * Spans only the just-changed range from start to start+count; a count of zero (a pure
     * deletion) or a range past the end of the text does nothing, and a name that crosses the edge
     * of the range is not matched.
     */
    public void applyEmojiSpans(Context context, Editable editable, int start, int count) {
        if (count > 0 && editable.length() >= start + count) {
            CharSequence emojiText = editable.subSequence(start, start + count);
            Matcher matcher = this.emojiPattern.matcher(emojiText);

            while (matcher.find()) {
                // Match offsets are relative to the slice, so start is added back; inserting
                // "[ok]" at 10 matches 0..4 in the slice and spans 10..14.
                int spanStart = matcher.start() + start;
                int spanEnd = matcher.end() + start;
                String emojiName = editable.subSequence(spanStart, spanEnd).toString();
                int emojiIndex = this.getEmojiIndex(emojiName);
                if (emojiIndex != -1) {
                    Drawable drawable = this.getDrawable(context, emojiIndex);
                    ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
                    editable.setSpan(imageSpan, spanStart, spanEnd,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

    }

    /**
     * Returns exactly limitPerPage drawables starting at page*limitPerPage, e.g. page 2 with 20
     * per page covers indices 40 to 59; an index with no asset still gets a drawable, one with no
     * bitmap.
     */
    public List<Drawable> getDrawables(Context context, int page, int limitPerPage) {
        List<Drawable> emojis = new ArrayList<>();
        int offset = page * limitPerPage;

        for (int i = offset; i < offset + limitPerPage; ++i) {
            Drawable drawable = getDrawable(context, i);
            emojis.add(drawable);
        }
        return emojis;
    }

    /**
     * Checks the cache first and then the asset, and always builds a BitmapDrawable, even when
     * loading returned null.
     */
    private Drawable createDrawable(Context context, int emojiIndex) {
        Bitmap bitmap = this.bitmapCache.get(emojiIndex);
        if (bitmap == null) {
            bitmap = this.loadBitmap(context, emojiIndex);
        }

        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * Same scan as applyEmojiSpans, but over the whole text and on a copy, so the input is left
     * unchanged.
     */
    public CharSequence toEmojiText(Context context, CharSequence text) {
        SpannableStringBuilder emojiText = new SpannableStringBuilder(text);
        Matcher matcher = this.emojiPattern.matcher(text);

        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            String emojiName = text.subSequence(start, end).toString();
            int emojiIndex = this.getEmojiIndex(emojiName);
            if (emojiIndex != -1) {
                Drawable drawable = this.getDrawable(context, emojiIndex);
                ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
                emojiText.setSpan(imageSpan, start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return emojiText;
    }

    /**
     * Scans every name in turn and returns the first matching position, or -1, which the span
     * builders use to skip unknown bracketed text.
     */
    public int getEmojiIndex(String emojiName) {
        for (Map.Entry<Integer, String> entry : this.emojiNames.entrySet()) {
            if (entry.getValue().equals(emojiName)) {
                return entry.getKey();
            }
        }

        return -1;
    }

    /**
     * 获取全部表情
     */
    public List<Drawable> getAllDrawables(Context context) {
        List<Drawable> emojis = new ArrayList<>();

        {
            // One drawable per loaded name, in index order, so a drawable's list position equals
            // its emoji index.
            for (int i = 0; i < this.emojiNames.size(); ++i) {
                emojis.add(getDrawable(context, i));
            }
        }

        return emojis;
    }

    public Drawable getDrawable(Context context, int index) {
        // Default size is 24 dp on each side.
        return this.getSizedDrawable(context, index, 24);
    }

    public Drawable getSizedDrawable(Context context, int index, int size) {
        Drawable drawable = this.createDrawable(context, index);
        if (drawable != null) {
            // Sets square bounds in pixels; ImageSpan lays out the image using these bounds.
            drawable.setBounds(0, 0, DensityUtils.dpToPx(size), DensityUtils.dpToPx(size));
        }

        return drawable;
    }

    public Pattern getPattern() {
        return this.emojiPattern;
    }

    public String getEmojiName(int index) {
        return this.emojiNames.get(index);
    }

    /**
     * Stops at the first character that isInvalidChar flags; an empty string gives false.
     */
    public boolean containsEmoji(String targetString) {
        int length = targetString.length();

        for (int i = 0; i < length; ++i) {
            char ch = targetString.charAt(i);
            if (this.isInvalidChar(ch)) {
                return true;
            }
        }

        return false;
    }

    // true for characters outside the valid XML character ranges (e.g. surrogate halves of emoji)
    private boolean isInvalidChar(char ch) {
        // For example, 'A' lies inside 32 to 0xD7FF, so false; 0x01 is below 32 and is not tab,
        // newline or CR, so true; 0xD83D lies between 0xD7FF and 0xE000, so true; NUL gives false.
        return ch != 0
                && ch != '\t'
                && ch != '\n'
                && ch != '\r'
                && (ch < 32 || ch > '\ud7ff')
                && (ch < '\ue000' || ch > '\ufffd')
                && (ch < 65536 || ch > 1114111);
    }

    /**
     * Keeps the range from onTextChanged so that afterTextChanged spans only the text just
     * inserted.
     */
    public static class EmojiTextWatcher implements TextWatcher {
        public int start;
        public int count;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            this.start = start;
            this.count = count;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Uses the application context to load the emoji resources.
            EmojiManager.getInstance().applyEmojiSpans(AppContext.getApp(), editable, this.start, this.count);
        }
    }
}
