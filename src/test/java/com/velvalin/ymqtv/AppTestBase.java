package com.velvalin.ymqtv;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.velvalin.ymqtv.ui.util.SaveUserInfo;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/** Starts the API stand-in on 127.0.0.1 and points the app at it before any app class reads the setting. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    private static ApiServer server = ApiServer.start(0);
    private static final int PORT = URI.create(server.base()).getPort();

    static {
        System.setProperty("ymqtv.api", server.base());
    }

    @Before
    public void freshStart() {
        // each test starts from the seed data
        server.stop();
        server = ApiServer.start(PORT);
        // utilcode keeps the first application it saw; each test has a new one
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
    }

    /** Runs the steps while the API server is down. */
    protected static void serverDown(Runnable steps) {
        server.stop();
        try {
            steps.run();
        } finally {
            server = ApiServer.start(PORT);
        }
    }

    protected static void login() {
        SaveUserInfo.saveUser("1", "球迷阿强", "123456", "13800000001", "", "1", "1");
    }

    protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Idles the main looper until the condition holds (the API answers on a background thread). */
    protected static void await(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not met");
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Text of the latest toast, plain or utilcode's custom one. */
    protected static String toast() {
        idle();
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        String text = ShadowToast.getTextOfLatestToast();
        if (text != null) return text;
        return texts(t.getView()).get(0);
    }

    /** Every visible text under a view, depth first. */
    protected static ArrayList<String> texts(View v) {
        ArrayList<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    protected static Intent started(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }
}
