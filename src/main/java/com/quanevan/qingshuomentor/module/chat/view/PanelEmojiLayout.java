/*
 * Shows a fixed set of emoji pages in a ViewPager, each page a seven-column grid, with a
 * PagerIndicatorView that follows the selected page. The constructor inflates the layout, binds
 * the two view fields, and then builds the pager adapter, so the binding must come before any use
 * of viewpager. A tapped cell is turned into a global emoji index from the current page and the
 * cell position. That index is passed to EmojiManager to get a name, which goes to the registered
 * listener.
 */
package com.quanevan.qingshuomentor.module.chat.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.PagerIndicatorView;

import app.chat.adapter.EmojiPanelAdapter;
import app.call.state.EmojiManager;
import app.recycler.adapter.FasterAdapter;

@SuppressLint("NonConstantResourceId")
public class PanelEmojiLayout extends LinearLayout {

    /**
     * The pager always reports this many pages, however many drawables EmojiManager holds. Five
     * pages of 21 give 105 slots at most.
     */
    public static final int PAGE_COUNT = 5;
    /**
     * With the seven-column grid set below, 21 emoji fill exactly three rows per page.
     */
    public static final int EMOJI_PER_PAGE = 21;      // 每页的表情数量
    @BindView(R.id.viewpager)
    public ViewPager viewpager;
    @BindView(R.id.indicator_view)
    public PagerIndicatorView indicatorView;
    /**
     * May stay null: taps are then ignored, not queued.
     */
    public OnSelectEmojiListener onSelectEmojiListener;
    /**
     * One delegate is shared as the item binder by every page's adapter, and it is created with
     * the bound pager.
     */
    public EmojiPanelAdapter emojiPagerHelper;

    public PanelEmojiLayout(@NonNull Context context) {
        this(context, null);
    }

    public void setOnSelectEmojiListener(OnSelectEmojiListener onSelectEmojiListener) {
        this.onSelectEmojiListener = onSelectEmojiListener;
    }

    public PanelEmojiLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PanelEmojiLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the children first, so ButterKnife.bind can find
        // the viewpager and indicator_view ids. Reversing these two lines would leave both fields
        // unset.
        LayoutInflater.from(context).inflate(R.layout.chat_panel_emoji_layout, this);
        ButterKnife.bind(this);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setOrientation(VERTICAL);

        // Needs viewpager already bound; before bind it would be null.
        emojiPagerHelper = new EmojiPanelAdapter(viewpager);

        viewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGE_COUNT;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                // instantiateItem returns the page view itself as its key, so an identity check is
                // enough.
                return (view == o);
            }


            @NonNull
            @Override
            public Object instantiateItem(@NonNull final ViewGroup container, int position) {
                // A fresh grid is built every time the pager instantiates this page; nothing is
                // cached here.
                RecyclerView recyclerView = new RecyclerView(context);
                //固定长宽
                recyclerView.setHasFixedSize(true);
                //覆盖滚动效果
                recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                //禁止滑动
                recyclerView.setNestedScrollingEnabled(false);
                //每行7列
                recyclerView.setLayoutManager(new GridLayoutManager(context,7));
                // The drawables are requested by page index and page size, so each page's adapter
                // holds only its own part of the set.
                recyclerView.setAdapter(new FasterAdapter.Builder<android.graphics.drawable.Drawable>()
                        .fillData(EmojiManager.getInstance().getDrawables(context
                                , position, EMOJI_PER_PAGE)
                                , emojiPagerHelper)
                        .setOnItemClickListener(new FasterAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(FasterAdapter adapter, View itemView, int position) {
                                if (onSelectEmojiListener != null) {
                                    // This inner position is the cell, and it shadows the page
                                    // position, so the page comes from the pager's current item.
                                    // For example, the fifth cell on page 2 gives 2 * 21 + 4 = 46.
                                    int index = viewpager.getCurrentItem() * EMOJI_PER_PAGE + position;
                                    onSelectEmojiListener.onEmojiSelected(EmojiManager.getInstance().getEmojiName(index));
                                }
                            }
                        })
                        .build());

                // The view must be added to the container before it is returned, or the pager has
                // nothing to show.
                container.addView(recyclerView);

                return recyclerView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Pairs with the addView above, because the key object is the view.
                container.removeView((View) object);
            }

        });
        // A limit equal to the page count keeps every page once created, so swiping does not
        // rebuild grids.
        viewpager.setOffscreenPageLimit(PAGE_COUNT);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The indicator only moves on a page change; it is not set from here at start.
                indicatorView.selectIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Receives the name that EmojiManager gives for the chosen global index, not the drawable.
     */
    public interface OnSelectEmojiListener {
        void onEmojiSelected(String key);
    }
}
