/*
 * Wraps a ViewPager whose adapter builds one centre-cropped ImageView per list entry and leaves
 * filling and click handling to the listener. Page events are forwarded to the registered
 * OnPageChangeListeners without the pixel offset. A posted runnable advances the page every three
 * seconds while auto play is on and the list has more than one entry, wrapping from the last page
 * to the first; attaching restarts it and detaching cancels it.
 */
package com.quanevan.qingshuomentor.view.jbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Image banner: one page per item of its list, each image filled in by the OnJBannerListener;
 * with auto play it turns to the next page every few seconds, round and round.
 */
public class JBanner extends FrameLayout {

    public interface OnJBannerListener {
        void onBindImage(ImageView imageView, int position);

        void onBannerClick(int position);
    }

    public static final long AUTO_PLAY_DELAY = 3000;

    public final ViewPager viewPager;
    /**
     * Only its size is read here; the entries are handed back through getBannerList().
     */
    public List<?> bannerList = new ArrayList<>();
    public OnJBannerListener listener;
    public final List<OnPageChangeListener> pageListeners = new ArrayList<>();
    public boolean autoPlay;

    public final Runnable next = new Runnable() {
        @Override
        public void run() {
            int count = bannerList.size();
            if (autoPlay && count > 1) {
                // Wraps after the last page: with 4 banners, page 3 goes to 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
                postDelayed(this, AUTO_PLAY_DELAY);
            }
        }
    };

    public JBanner(Context context) {
        this(context, null);
    }

    public JBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return bannerList.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setOnClickListener(v -> {
                    // The position is captured when the page is built, so a click reports the list
                    // index of that page.
                    if (listener != null) listener.onBannerClick(position);
                });
                container.addView(imageView);
                if (listener != null) listener.onBindImage(imageView, position);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // POSITION_NONE makes every notifyDataSetChanged() rebuild all pages, so a new
                // list is rebound through onBindImage.
                return POSITION_NONE;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                for (OnPageChangeListener l : pageListeners) l.onPageScrolled(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                for (OnPageChangeListener l : pageListeners) l.onPageSelected(position);
            }
        });
    }

    public void setBannerList(List<?> list) {
        // A null list becomes an empty one, which gives zero pages and ends the auto play cycle at
        // its next run.
        bannerList = list == null ? new ArrayList<>() : list;
        viewPager.getAdapter().notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getBannerList() {
        // Unchecked cast: the caller picks T, and a wrong type fails only when an element is read.
        return (List<T>) bannerList;
    }

    public void setOnJBannerListener(OnJBannerListener listener) {
        this.listener = listener;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        // Listeners are kept in order and never removed; adding one twice forwards each event
        // twice.
        pageListeners.add(listener);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        // Removing the pending post first keeps at most one cycle queued, however often this is
        // called.
        removeCallbacks(next);
        if (autoPlay) postDelayed(next, AUTO_PLAY_DELAY);
    }

    public void stopAutoPlay() {
        setAutoPlay(false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching cancels the cycle, so it is rescheduled here when auto play is still on.
        removeCallbacks(next);
        if (autoPlay) postDelayed(next, AUTO_PLAY_DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
