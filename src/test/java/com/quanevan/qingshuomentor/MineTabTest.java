package com.quanevan.qingshuomentor;

import static com.quanevan.qingshuomentor.StartFlow.await;
import static com.quanevan.qingshuomentor.StartFlow.loggedIn;
import static com.quanevan.qingshuomentor.StartFlow.click;
import static com.quanevan.qingshuomentor.StartFlow.next;
import static com.quanevan.qingshuomentor.StartFlow.tree;
import static com.quanevan.qingshuomentor.StartFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.quanevan.qingshuomentor.ui.activity.LoginActivity;
import com.quanevan.qingshuomentor.ui.activity.MainActivity;
import com.quanevan.qingshuomentor.ui.activity.SplashActivity;
import com.tencent.imsdk.v2.ImServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import backend.BackendServer;
import backend.LoginRoutes;
import backend.MineRoutes;

/** The main screen's mine tab for a logged-in mentor: the account header, the deposit entry, the fans list. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @BeforeClass
    public static void backend() {
        StartFlow.startBackend();
    }

    @Before
    public void fresh() {
        BackendServer.reset();
        ImServer.get().reset();
        StartFlow.enableClicks();
    }


    @Test
    public void mineTabShowsTheAccountAndTheDepositOwed() {
        Map<String, Object> mentor = LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE);
        MineRoutes.asset(mentor).put("arrearage", 50.0);
        MainActivity main = loggedIn();
        click(main, R.id.tab_mine);
        await(() -> main.findViewById(R.id.user_info_layout) != null
                && tree(main.getWindow().getDecorView()).contains("情说号：" + mentor.get("id")));
        assertEquals(View.GONE, main.findViewById(R.id.login_layout).getVisibility());
        assertTrue(tree(main.getWindow().getDecorView()).contains(LoginRoutes.MENTOR_MOBILE));
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_earnest_money).getVisibility());
    }

    @Test
    public void fansEntryListsWhoFollowsTheMentor() {
        Map<String, Object> mentor = LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE);
        Object fan = LoginRoutes.newUser("13800000009", "123456", false).get("id");
        MineRoutes.follows().put(fan + ">" + mentor.get("id"), Boolean.TRUE);
        MainActivity main = loggedIn();
        click(main, R.id.tab_mine);
        await(() -> main.findViewById(R.id.btn_fans) != null);
        click(main, R.id.btn_fans);
        Activity fans = next(main);
        await(() -> tree(fans.getWindow().getDecorView()).contains("用户0009"));
        assertTrue(tree(fans.getWindow().getDecorView()).contains("1人关注你"));
    }

    @Test
    public void noDepositOwedHidesTheDepositEntry() {
        MainActivity main = loggedIn();
        click(main, R.id.tab_mine);
        await(() -> main.findViewById(R.id.btn_earnest_money) != null
                && main.findViewById(R.id.btn_earnest_money).getVisibility() == View.GONE);
    }
}
