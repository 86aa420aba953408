/*
 * Sizes a pager's height to its current page and lets touch paging be switched off. onMeasure
 * finds the current item's view in one of three ways: it asks an ItemViewAdapter to instantiate
 * it, or it takes a fragment's view from a FragmentPagerAdapter or FragmentStatePagerAdapter. The
 * view's fixed layout height, or else its unconstrained measured height, becomes an exact height
 * spec for the pager. A page-selected listener set in the constructor calls requestLayout, so each
 * page change runs that measurement again. The disabled flag gates both touch entry points.
 */
package com.quanevan.qingshuomentor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class FitItemViewPager extends DisableViewPager {
    public boolean disabled = true;

    /**
     * Adapter whose page objects are the page views themselves; a subclass only has to supply
     * createItemView.
     */
    public static abstract class ItemViewAdapter extends PagerAdapter {

        public abstract View createItemView(ViewGroup container, int position);

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The object returned by instantiateItem is the view, so identity is the whole test.
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = createItemView(container, position);
            // onMeasure calls instantiateItem on every measure pass, so createItemView may hand
            // back a view that is already a child; the scan stops it being added a second time,
            // which addView would reject for a view that already has a parent.
            boolean included = false;
            for (int i = 0; i < container.getChildCount(); i++) {
                if (container.getChildAt(i) == view) {
                    included = true;
                    break;
                }
            }

            if (!included)
                container.addView(view);
            return view;
        }
    }

    @Override
    public boolean isDisabled() {
        return this.disabled;
    }

    public FitItemViewPager(Context context) {
        this(context, null);
    }

    public FitItemViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The field starts as true, but the constructor sets it to false, so swiping works until
        // setDisabled(true) is called.
        this.setDisabled(false);
        addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Forces a fresh onMeasure so the pager takes the height of the newly selected
                // page.
                requestLayout();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View currentView = null;
        // With no adapter or zero items, currentView stays null and the parent's height spec is
        // passed through unchanged.
        if (getAdapter() != null && getAdapter().getCount() > 0) {
            if ((getAdapter() instanceof ItemViewAdapter)) {
                currentView = (View) getAdapter().instantiateItem(this, getCurrentItem());
            } else if ((getAdapter() instanceof FragmentPagerAdapter)) {
                Fragment f = ((FragmentPagerAdapter) getAdapter()).getItem(getCurrentItem());
                // A fragment with no view yet gets onCreateView called directly; the returned view
                // is used only for measuring and is not added to the pager here.
                if (f.getView() == null) {
                    currentView = f.onCreateView(LayoutInflater.from(getContext()), this, null);
                } else {
                    currentView = f.getView();
                }
            } else if ((getAdapter() instanceof FragmentStatePagerAdapter)) {
                Fragment f = ((FragmentStatePagerAdapter) getAdapter()).getItem(getCurrentItem());
                if (f.getView() == null) {
                    currentView = f.onCreateView(LayoutInflater.from(getContext()), this, null);
                } else {
                    currentView = f.getView();
                }
            }
        }
        if (currentView != null) {
            int height = 0;
            // Only a positive fixed height is used as is; MATCH_PARENT and WRAP_CONTENT are
            // negative constants, so they fall through to measuring. For example, a layout height
            // of 300 gives an exact spec of 300.
            if (currentView.getLayoutParams() != null && currentView.getLayoutParams().height > 0) {
                height = currentView.getLayoutParams().height;
            } else {
                // An UNSPECIFIED height lets the page report its full content height, not a height
                // clipped by the pager.
                currentView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = currentView.getMeasuredHeight();
            }

            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled, this returns false without calling super, so the pager neither intercepts
        // nor starts a drag.
        return !this.disabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !this.disabled && super.onTouchEvent(event);
    }

    @Override
    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setViewAdapter(ItemViewAdapter adapter) {
        super.setAdapter(adapter);
    }
}
