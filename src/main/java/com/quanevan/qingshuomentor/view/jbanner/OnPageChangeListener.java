package com.quanevan.qingshuomentor.view.jbanner;

/** Page events of a JBanner, positions counted in its banner list. */
public interface OnPageChangeListener {
    void onPageScrolled(int position, float positionOffset);

    void onPageSelected(int position);
}
