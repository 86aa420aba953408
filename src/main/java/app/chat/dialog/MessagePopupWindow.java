/*
 * Popup menu for one chat message offering copy, revoke and delete. The constructor inflates
 * view_chat_popwindow, hides the copy item when canCopy is false, registers itself as click
 * handler for all three items and measures the content before it is ever shown. A click forwards
 * the stored message and position to the registered MessageActionListener, then dismisses the
 * popup.
 */
package app.chat.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.chat.message.UIMessage;

public class MessagePopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * Stays null until setListener gets a non-null value; until then a click only dismisses the
     * popup.
     */
    public MessageActionListener listener;
    public UIMessage message;
    public int position;
    public boolean canCopy;

    public MessagePopupWindow(Context context, UIMessage message, int position, boolean canCopy) {
        super(context);
        this.message = message;
        this.position = position;
        this.canCopy = canCopy;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popView = inflater.inflate(R.layout.view_chat_popwindow, null);
        // With canCopy false the copy item is GONE, so it takes no space and cannot be clicked,
        // though it still gets the handler below.
        popView.findViewById(R.id.tv_copy).setVisibility(canCopy ? View.VISIBLE : View.GONE);
        popView.findViewById(R.id.tv_copy).setOnClickListener(this);
        popView.findViewById(R.id.tv_revoke).setOnClickListener(this);
        popView.findViewById(R.id.tv_delete).setOnClickListener(this);
        setContentView(popView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        // UNSPECIFIED specs give the content its natural size, readable through
        // getContentView().getMeasuredWidth() and getMeasuredHeight() when placing the popup.
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
    }

    /**
     * A null argument is ignored, so an installed listener cannot be cleared through this method.
     */
    public void setListener(MessageActionListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

    @Override
    public void onClick(View v) {
        // Each case guards for a missing listener separately; ids outside the three items fall
        // through with no callback.
        switch (v.getId()) {
            case R.id.tv_copy:
                if (listener != null) {
                    listener.onCopy(message, position);
                }
                break;
            case R.id.tv_revoke:
                if (listener != null) {
                    listener.onRevoke(message, position);
                }
                break;
            case R.id.tv_delete:
                if (listener != null) {
                    listener.onDelete(message, position);
                }
                break;
        }
        // Runs after every click, whether or not a listener was called.
        dismiss();
    }

    /**
     * Each callback receives the message and position captured by the constructor, not values read
     * at click time.
     */
    public interface MessageActionListener {
        void onCopy(UIMessage message, int position);

        void onRevoke(UIMessage message, int position);

        void onDelete(UIMessage message, int position);
    }
}
