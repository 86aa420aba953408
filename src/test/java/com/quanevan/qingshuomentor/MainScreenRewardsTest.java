package com.quanevan.qingshuomentor;

import static com.quanevan.qingshuomentor.StartFlow.await;
import static com.quanevan.qingshuomentor.StartFlow.awaitTicking;
import static com.quanevan.qingshuomentor.StartFlow.loggedIn;
import static com.quanevan.qingshuomentor.StartFlow.tree;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.quanevan.qingshuomentor.module.workbench.dialog.TreasureBoxDialog;
import com.quanevan.qingshuomentor.ui.activity.MainActivity;
import com.tencent.imsdk.v2.ImServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;
import java.util.Map;

import backend.BackendServer;
import backend.LoginRoutes;
import backend.MainRoutes;
import backend.MineRoutes;

/** The main screen's treasure box and pour-out reward, its player bar, and the visitors screen. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenRewardsTest {

    @BeforeClass
    public static void backend() {
        StartFlow.startBackend();
    }

    @Before
    public void fresh() {
        BackendServer.reset();
        ImServer.get().reset();
        StartFlow.enableClicks();
        // the device plays the box's sounds
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    @Test
    public void waitingTreasureBoxIsOpenedAndItsRewardGoesToTheBalance() {
        Map<String, Object> mentor = LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE);
        MainRoutes.boxes().put(mentor.get("id"), 2);
        MainActivity main = loggedIn();
        await(() -> ShadowDialog.getLatestDialog() instanceof TreasureBoxDialog);
        Dialog box = ShadowDialog.getLatestDialog();
        assertEquals("您有2个咨询奖励待领取", text(box, R.id.tv_show_title));
        awaitTicking(() -> box.findViewById(R.id.img_select_2).getVisibility() == View.VISIBLE);
        String picked = ((List<String>) BackendServer.<Object, List<String>>table("treasure_draws").get(mentor.get("id"))).get(1);

        box.findViewById(R.id.img_select_2).performClick();
        awaitTicking(() -> text(box, R.id.tv_show_title).startsWith("恭喜"));
        assertEquals("恭喜您获得" + picked + "咨询奖励", text(box, R.id.tv_show_title));
        await(() -> MainRoutes.boxes().get(mentor.get("id")) == 1);
        assertEquals(Double.parseDouble(picked), (Double) MineRoutes.asset(mentor).get("balance"), 0.001);
        System.out.println(tree(box.getWindow().getDecorView()));
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
