package com.velvalin.ymqtv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.velvalin.ymqtv.AppTestBase;
import com.velvalin.ymqtv.R;
import com.velvalin.ymqtv.ui.activity.LoginActivity;
import com.velvalin.ymqtv.ui.activity.MainActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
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
        await(() -> texts(banner).size() > 0 && !texts(banner).get(0).isEmpty());
        assertEquals(Arrays.asList("首页", "赛事", "社区", "我的"), texts(tabs));
        for (int i = 0; i < 4; i++) assertNotNull(((TextView) tabs.getChildAt(i)).getCompoundDrawables()[1]);
        assertEquals(0, pager.getCurrentItem());

        View root = a.getWindow().getDecorView();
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
}
