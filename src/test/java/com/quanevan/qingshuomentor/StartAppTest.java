package com.quanevan.qingshuomentor;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.quanevan.qingshuomentor.ui.activity.LoginActivity;
import com.quanevan.qingshuomentor.ui.activity.SplashActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start command (README "Start"): the backend replacement, then the app from its launcher as
 * a new user opens it. Prints what the screen shows (the view trees); with Robolectric's native
 * graphics (-Drobolectric.graphicsMode=NATIVE, where the host has it) it also writes PNGs of the
 * screens to target/start-*.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @BeforeClass
    public static void backend() {
        StartFlow.startBackend();
    }

    /** ButterKnife's click debounce is static: a click in an earlier test may have left it shut. */
    @Before
    public void fresh() {
        StartFlow.dropEarlierWork();
        StartFlow.enableClicks();
    }

    @Test
    public void startFromTheLauncher() throws IOException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        show("1 launcher, first run: the consent dialog", splash, consent.getWindow().getDecorView(), "start-1-consent.png");

        consent.findViewById(R.id.tv_accept).performClick();
        LoginActivity login = StartFlow.next(splash);
        show("2 after accepting: the login screen", login, login.getWindow().getDecorView(), "start-2-login.png");
        assertTrue(login.findViewById(R.id.btn_confirm).isShown());
    }

    private static void show(String title, Activity activity, View root, String png) throws IOException {
        System.out.println("=== " + title + " (" + activity.getClass().getSimpleName() + ")");
        System.out.print(StartFlow.tree(root));
        if (!"NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            return;
        }
        int w = 720;
        int h = 1280;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, w, Math.max(root.getMeasuredHeight(), 1));
        Bitmap bitmap = Bitmap.createBitmap(w, Math.max(root.getMeasuredHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        File file = new File("target", png);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== picture: " + file.getPath());
    }
}
