/*
 * Builds each marquee line as single-line, vertically centred text inside a RelativeLayout; the
 * MarqueeFactory base calls generateMarqueeItemView once for each data item.
 */
package app.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gongwen.marqueen.MarqueeFactory;
import com.quanevan.qingshuomentor.module.workbench.bean.MarquessBean;

/** One line of the workbench's notice marquee: the notice title, a service message or the level. */
public class MarqueeViewConfig extends MarqueeFactory<RelativeLayout, MarquessBean> {

    public MarqueeViewConfig(Context context) {
        super(context);
    }

    @Override
    protected RelativeLayout generateMarqueeItemView(MarquessBean data) {
        RelativeLayout layout = new RelativeLayout(mContext);
        TextView text = new TextView(mContext);
        text.setSingleLine(true);
        text.setGravity(Gravity.CENTER_VERTICAL);
        // Only a null number1 falls back to the level text, so level 3 reads 当前等级 Lv.3, while an
        // empty number1 shows as an empty line.
        text.setText(data.number1 != null ? data.number1 : "当前等级 Lv." + data.level);
        layout.addView(text);
        return layout;
    }
}
