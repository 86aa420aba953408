/*
 * Builds the conversation menu from select_popwindow, sizes it once and routes clicks to a
 * SelectActionListener. The top item's label switches between untop and top according to isTop(),
 * and the delete item is hidden when the conversation title equals "GROUP". The measured width and
 * height are cached in the constructor, so callers can place the popup before showing it. Clicks
 * on top or delete pass the stored conversation and position to the listener, and every click
 * dismisses the menu.
 */
package app.chat.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanevan.qingshuomentor.R;

import app.im.conversation.BaseConversation;

/**
 * Long-press menu for one conversation in the list, with top (or untop) and delete actions. The copy item is
 * always hidden.
 */
public class SelectPopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * Null until setListener receives a non-null value; without it, clicks only dismiss.
     */
    public SelectActionListener listener;
    public BaseConversation message;
    public int position;
    public int menuWidth;
    public int menuHeight;

    public SelectPopupWindow(Context context, BaseConversation message, int position) {
        super(context);
        this.message = message;
        this.position = position;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popView = inflater.inflate(R.layout.select_popwindow, null);

        popView.findViewById(R.id.tv_copy).setOnClickListener(this);
        popView.findViewById(R.id.tv_copy).setVisibility(View.GONE);
        popView.findViewById(R.id.tv_top).setOnClickListener(this);
        ((TextView) popView.findViewById(R.id.tv_top)).setText(message.isTop() ? R.string.tab_message_untop : R.string.tab_message_top);
        popView.findViewById(R.id.tv_delete).setOnClickListener(this);
        // getTitle() must be non-null here or equals throws; only the exact title "GROUP" hides
        // delete, so for example "group" keeps it.
        if (this.message.getTitle().equals("GROUP")) {
            popView.findViewById(R.id.tv_delete).setVisibility(View.GONE);
        }
        setContentView(popView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        // Measuring now, with UNSPECIFIED specs, gives the natural size after the visibility
        // changes above, so hidden items count as zero.
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        menuWidth = getContentView().getMeasuredWidth();
        menuHeight = getContentView().getMeasuredHeight();
    }

    /**
     * Returns the height cached in the constructor; it is not remeasured afterwards.
     */
    public int getMenuHeight() {
        return menuHeight;
    }

    /**
     * Returns the width cached in the constructor; it is not remeasured afterwards.
     */
    public int getMenuWidth() {
        return menuWidth;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_copy:
                if (listener != null) {

                }
                break;
            // The listener gets the same callback for top and untop and must check isTop() itself
            // to know which one was chosen.
            case R.id.tv_top:

                if (listener != null) {
                    listener.onTop(message, position);
                }
                break;
            case R.id.tv_delete:
                if (listener != null) {
                    listener.onDelete(message, position);
                }
                break;
        }
        // Dismisses after any click, including ids not listed in the switch.
        dismiss();
    }

    /**
     * A null argument is ignored, so an installed listener cannot be cleared through this method.
     */
    public void setListener(SelectActionListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

    public interface SelectActionListener {

        void onTop(BaseConversation message, int position);

        void onDelete(BaseConversation message, int position);
    }
}
