/*
 * Robolectric tests of MainActivity's shell: the four bottom tabs, the login gate on the fourth
 * page, the notification permission dialog, and the double press needed to exit on back. They also
 * cover chat login, the forced logout when the account logs in on another device, and the events
 * page's inner tabs. A drawing of the started home page is written to target/screen.png. The
 * button helper finds a dialog button by its exact text.
 */
package com.velvalin.ymqtv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.LoginStateChangeEvent;

import com.flyco.tablayout.CommonTabLayout;
import com.velvalin.ymqtv.AppTestBase;
import com.velvalin.ymqtv.R;
import com.velvalin.ymqtv.ui.activity.LoginActivity;
import com.velvalin.ymqtv.ui.activity.MainActivity;
import com.velvalin.ymqtv.ui.util.SaveUserInfo;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

public class MainActivityTest extends AppTestBase {

    /** The README's start command: four tabs, the home page, and what the screen shows in target/screen.png. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void start() throws Exception {
        MainActivity a = open(MainActivity.class);
        ViewPager pager = a.findViewById(R.id.viewpager);
        // the events page holds a tab_layout too: take the one beside the pager
        CommonTabLayout tabs = (CommonTabLayout) ((ViewGroup) pager.getParent()).getChildAt(1);
        Banner banner = a.findViewById(R.id.banner);
        // Waits until the banner shows a non-empty title, so the drawing includes loaded data.
        await(() -> texts(banner).size() > 0 && !texts(banner).get(0).isEmpty());
        assertEquals(Arrays.asList("首页", "赛事", "社区", "我的"), texts(tabs));
        // Index 1 of getCompoundDrawables is the top drawable, so each tab has an icon above its
        // label.
        for (int i = 0; i < 4; i++) assertNotNull(((TextView) tabs.getChildAt(i)).getCompoundDrawables()[1]);
        assertEquals(0, pager.getCurrentItem());

        View root = a.getWindow().getDecorView();
        // The bitmap is sized to the decor view, and NATIVE graphics mode lets draw produce real
        // pixels; the target directory must exist, or FileOutputStream throws.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // logged out, the fourth tab opens login and the pager stays where it was
        tabs.getChildAt(3).performClick();
        assertEquals(LoginActivity.class.getName(), started(a).getComponent().getClassName());
        assertEquals(0, pager.getCurrentItem());
        assertEquals(0, tabs.getCurrentTab());
    }

    @Test
    public void swipeToMineBackHintAndNotificationDialog() {
        // Notifications are switched off before the activity opens, so MainActivity shows its
        // permission dialog on start.
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationsEnabled(false);
        MainActivity a = open(MainActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("重要推送消息需要“通知”权限，请去设置中开启权限"));
        button(dialog, "去设置").performClick();
        // The settings button starts the app-details settings screen.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started(a).getAction());

        // logged out, a swipe to the fourth page goes back and opens login
        ViewPager pager = a.findViewById(R.id.viewpager);
        pager.setCurrentItem(3, false);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(LoginActivity.class.getName(), started(a).getComponent().getClassName());

        // the first back press is taken and only shows the hint; 3 s later the next one is a first press again
        View decor = a.getWindow().getDecorView();
        assertTrue(decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出程序", toast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // Two toasts and no finishing: the press after 3 s acted as a first press again.
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(a.isFinishing());
    }

    @Test
    public void chatLoginAndOtherDeviceLogin() {
        // Logging the chat client out first means the user name checked below comes from this
        // open.
        JMessageClient.logout();
        login();
        MainActivity a = open(MainActivity.class);
        // The chat login uses the saved phone as the user name.
        assertEquals("13800000001", JMessageClient.getUserName());

        // Posting a LoginStateChangeEvent makes MainActivity clear the stored login and start
        // LoginActivity with the isMoreLogin extra.
        JMessageClient.postEvent(new LoginStateChangeEvent());
        idle();
        assertFalse(SaveUserInfo.getLogin());
        Intent intent = started(a);
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.hasExtra("isMoreLogin"));

        // Opening login with that intent shows the other-device dialog, and cancel finishes the
        // login screen.
        LoginActivity login = open(LoginActivity.class, intent);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("您的账号在其他设备登陆!"));
        button(dialog, "取消").performClick();
        assertTrue(login.isFinishing());
    }

    @Test
    public void eventsPagesFollowTheTabs() {
        MainActivity a = open(MainActivity.class);
        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        idle();
        // Index 1 of the activity's fragment list is taken as the events page.
        View events = a.getSupportFragmentManager().getFragments().get(1).getView();
        CommonTabLayout tabs = events.findViewById(R.id.tab_layout);
        ViewPager pager = events.findViewById(R.id.viewpager);
        assertEquals(Arrays.asList("推荐", "集锦"), texts(tabs));
        tabs.getChildAt(1).performClick();
        // The tabs and the pager follow each other both ways.
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0, false);
        assertEquals(0, tabs.getCurrentTab());
    }

    private static View button(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches contained text case-insensitively, so the exact text is
        // compared here; each match is cast to TextView.
        for (View v : found) if (((TextView) v).getText().toString().equals(text)) return v;
        throw new AssertionError(text);
    }
}
