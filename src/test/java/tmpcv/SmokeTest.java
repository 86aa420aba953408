package tmpcv;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.ui.dialog.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void inflate() throws Exception {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        int[] layouts = {R.layout.dialog_common_confirm, R.layout.dialog_common_confirm_message, R.layout.dialog_common_single_btn,
            R.layout.dialog_new_common, R.layout.dialog_new_common_title, R.layout.dialog_permission_layout, R.layout.dialog_select_image,
            R.layout.dialog_share, R.layout.dialog_splash, R.layout.dialog_update, R.layout.view_journal_warning, R.layout.view_warning_hint,
            R.layout.main_play_float_layout, R.layout.view_workbench_recket, R.layout.tab_search_layout, R.layout.view_heart_room_anim_icon,
            R.layout.view_index_rocket, R.layout.view_recharge_setting, R.layout.view_three_grid, R.layout.item_three_grid, R.layout.item_user_recommend,
            R.layout.layout_common_h5, R.layout.item_share_dialog, R.layout.x_scroll_top_layout, R.layout.x_scroll_item_layout};
        for (int l : layouts) {
            FrameLayout parent = new FrameLayout(a);
            try { LayoutInflater.from(a).inflate(l, parent, true); } catch (Throwable t) { System.out.println("LAYOUT FAIL " + a.getResources().getResourceEntryName(l) + ": " + t); }
        }
        Runnable[] dialogs = {
            () -> CommonDialog.builder(a).setIcon(R.drawable.icon_delete).setTitle("t").setContent("c").setConfirmText("ok").build().show(),
            () -> new CommonMessageDialog.Builder(a).setTitle("t").build().show(),
            () -> new SelectImageDialog(a).show(),
            () -> new ShareDialog(a).show(),
            () -> new LoadingDialog(a).show(),
        };
        for (Runnable r : dialogs) { try { r.run(); ShadowLooper.idleMainLooper(); } catch (Throwable t) { System.out.println("DIALOG FAIL " + t); t.printStackTrace(System.out);} }
        for (String cls : new String[]{"com.quanevan.qingshuomentor.view.TitleToolBar","com.quanevan.qingshuomentor.view.TitleToolBarWhite","com.quanevan.qingshuomentor.view.MainTabLayout","com.quanevan.qingshuomentor.view.TabSearchView","com.quanevan.qingshuomentor.view.FontSizeView","com.quanevan.qingshuomentor.view.IndexRocketView","com.quanevan.qingshuomentor.view.MaterialHeader","com.scwang.smart.refresh.layout.SmartRefreshLayout","com.quanevan.qingshuomentor.view.jbanner.JBanner","com.quanevan.qingshuomentor.view.SwipeLayout","com.quanevan.qingshuomentor.view.CommonFooter","com.quanevan.qingshuomentor.view.input.LinearInputLayout","com.quanevan.qingshuomentor.view.RechargeSettingView","com.quanevan.qingshuomentor.view.TRatingbar","com.quanevan.qingshuomentor.view.NineGridLayout","com.quanevan.qingshuomentor.view.PagerIndicatorView","com.quanevan.qingshuomentor.view.HeartRoomIconAnimView","com.quanevan.qingshuomentor.view.UserRecommendItemLayout","com.quanevan.qingshuomentor.view.WarningContainer","com.quanevan.qingshuomentor.view.JournalWarningContainer","com.quanevan.qingshuomentor.view.UserTypeItemView","com.quanevan.qingshuomentor.view.tablayout.SmartTabLayout","com.quanevan.qingshuomentor.widget.web.CommonH5Layout"}) {
            try { Class.forName(cls).getConstructor(android.content.Context.class, android.util.AttributeSet.class).newInstance(a, null); }
            catch (Throwable t) { Throwable c = t.getCause()!=null?t.getCause():t; System.out.println("VIEW FAIL " + cls + ": " + c); }
        }
        com.scwang.smart.refresh.layout.SmartRefreshLayout srl = new com.scwang.smart.refresh.layout.SmartRefreshLayout(a);
        srl.setRefreshHeader(new com.quanevan.qingshuomentor.view.MaterialHeader(a));
        srl.setRefreshContent(new android.widget.TextView(a));
        a.setContentView(srl);
        srl.autoRefresh();
        ShadowLooper.idleMainLooper(); org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        System.out.println("SRL state " + srl.getState());
        srl.finishRefresh();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        System.out.println("SRL state after " + srl.getState());
    }
}
