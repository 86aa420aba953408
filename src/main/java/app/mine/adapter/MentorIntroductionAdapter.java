/*
 * Binds one mentor-introduction row by a position code in the bean: 0 renders the content as
 * styled HTML in a WebView, 1 and 3 show plain text with a section icon, 3 can add a remote image,
 * and any other code gets a bullet circle. Each bind first hides the WebView and image, then the
 * chosen branch turns on what it needs, so a recycled row keeps no stale views. Image taps go to
 * one external listener.
 */
package app.mine.adapter;

import android.view.View;
import android.webkit.WebView;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.mine.bean.MentorsIntroductionV2Bean;

import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;
import app.util.SingleClickListener;

/**
 * 导师介绍页面的适配器
 */

public class MentorIntroductionAdapter extends ItemBinder<MentorsIntroductionV2Bean> {


    /**
     * CSS placed before the HTML content: 16px text, #424242 paragraphs, no body margin or
     * padding, line height 1.5 and 3px letter spacing.
     */
    public static final String webStyle = "<style>* {font-size:16px;}p {color:#424242;}</style>" +
            "<body style='margin:0;padding:0;line-height:1.5;letter-spacing:3px;'></body>";

    public interface ImageClickListener {
        void onImageClick();
    }

    public ImageClickListener clickListener;


    @Override
    public int layoutId() {
        return R.layout.item_mentor_introduction_v2;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, MentorsIntroductionV2Bean data) {
        // Title and text are set for every code, even where the text view ends up hidden.
        holder.setText(R.id.tv_content, data.getContext());
        WebView webView = holder.findView(R.id.webView);
        webView.setVisibility(View.GONE);
        holder.setViewVisibility(R.id.webView, View.GONE);
        holder.setViewVisibility(R.id.img_show, View.GONE);
        holder.setText(R.id.tv_title, data.getTitle());


        if (data.getPosition() == 0) {  //介绍
            holder.setImageRes(R.id.img_status, R.drawable.icon_introduction);
            holder.setViewVisibility(R.id.img_status, View.VISIBLE);
            holder.setViewVisibility(R.id.img_circle, View.GONE);
            holder.setViewVisibility(R.id.tv_content, View.GONE);
            webView.setVisibility(View.VISIBLE);

            // The style and content are joined into one document and loaded as UTF-8 text/html
            // with no base URL.
            webView.loadDataWithBaseURL(null, webStyle + data.getContext(), "text/html", "utf-8", null);


        } else if (data.getPosition() == 1) {   //工作背景
            holder.setImageRes(R.id.img_status, R.drawable.icon_job_background);
            holder.setViewVisibility(R.id.img_status, View.VISIBLE);
            holder.setViewVisibility(R.id.img_circle, View.GONE);
            holder.setViewVisibility(R.id.tv_content, View.VISIBLE);
            webView.setVisibility(View.GONE);

        } else if (data.getPosition() == 3) {       //认证
            holder.setImageRes(R.id.img_status, R.drawable.icon_renzheng);
            holder.setViewVisibility(R.id.img_status, View.VISIBLE);
            holder.setViewVisibility(R.id.img_circle, View.GONE);
            holder.setViewVisibility(R.id.tv_content, View.VISIBLE);
            webView.setVisibility(View.GONE);

            // A null or empty path keeps the image hidden; any other value is loaded as an image
            // URL.
            if (data.getImgPath() == null || data.getImgPath().equals("")) {
                holder.setViewVisibility(R.id.img_show, View.GONE);
            } else {
                holder.setViewVisibility(R.id.img_show, View.VISIBLE);
                holder.setImageUrl(R.id.img_show, data.getImgPath());

            }

        } else {   //普通文本
            // Code 2 also lands here, as does any value other than 0, 1 or 3; the text view shows
            // only for non-empty content.
            holder.setViewVisibility(R.id.img_status, View.GONE);
            holder.setViewVisibility(R.id.img_circle, View.VISIBLE);

            if (data.getContext() != null && !data.getContext().equals("")) {
                holder.setViewVisibility(R.id.tv_content, View.VISIBLE);
            } else {
                holder.setViewVisibility(R.id.tv_content, View.GONE);
            }

            webView.setVisibility(View.GONE);

        }
        // The listener field is read at tap time, so one set after binding still works; with none
        // set the tap does nothing.
        holder.setOnClickListener(R.id.img_show, new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (clickListener != null) {
                    clickListener.onImageClick();
                }
            }
        });

    }

    /**
     * Only the first listener is kept; later calls are ignored while one is stored.
     */
    public void setClickListener(ImageClickListener clickListener) {
        if (this.clickListener == null) {
            this.clickListener = clickListener;
        }
    }
}
