/*
 * Robolectric tests for several screens outside the profile tab: the rank fragment's podium, list,
 * refresh and failure path, the mall's sorted tabs and gift selection, the guess web page, news
 * and video details, and title-bar back buttons. attach() hosts a fragment in a bare
 * FragmentActivity, col() reads one text column of a list, and video() collects the title-bar
 * title, video title and comment count of a detail screen.
 */
package com.velvalin.ymqtv.ui;

import static android.os.Looper.getMainLooper;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velvalin.ymqtv.AppTestBase;
import com.velvalin.ymqtv.R;
import com.velvalin.ymqtv.bean.VideoListBean;
import com.velvalin.ymqtv.ui.activity.*;
import com.velvalin.ymqtv.ui.fragment.DataFragment;
import com.velvalin.ymqtv.ui.fragment.FuHaoRankFragment;
import com.velvalin.ymqtv.ui.fragment.MallChildFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ScreensTest extends AppTestBase {

    /**
     * commitNow adds the fragment synchronously, so its view exists when this returns.
     */
    private static <F extends Fragment> F attach(F f) {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f;
    }

    /** The k-th text of every row. */
    private static List<String> col(RecyclerView rv, int k) {
        idle();
        List<String> out = new ArrayList<>();
        // Every row must have a bound holder, or .itemView throws; k indexes each row's texts, so
        // col(rv, 0) gives the first text of each row.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) out.add(texts(rv.findViewHolderForAdapterPosition(i).itemView).get(k));
        return out;
    }

    private static Intent intent(Class<?> c) {
        return new Intent(RuntimeEnvironment.getApplication(), c);
    }

    private static ViewGroup bar(Activity a) {
        return a.findViewById(R.id.titleBar);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Title-bar title, video title text and comment count, in that order.
     */
    private static List<String> video(Activity a) {
        return asList(texts(bar(a)).get(1), text(a, R.id.item_video_title), text(a, R.id.tv_comment));
    }

    @Test
    public void rankPodiumAndRefresh() {
        FuHaoRankFragment f = attach(new FuHaoRankFragment());
        View podium = ((ViewGroup) f.getView()).getChildAt(0);
        RecyclerView rv = f.getView().findViewById(R.id.activity_rank_recyclerview);
        await(() -> !texts(podium).get(0).isEmpty());
        // podium order in the layout: two, one, three
        assertEquals(asList("球迷阿强", "5200", "篮球小李", "8800", "足球小美", "1300"), texts(podium));
        assertEquals(asList("1", "2", "3"), col(rv, 0));
        // The list runs by amount, highest first, and its first column numbers places from 1,
        // while the podium holds the second, first and third places in that order.
        assertEquals(asList("篮球小李", "球迷阿强", "足球小美"), col(rv, 1));
        f.onRefresh((SmartRefreshLayout) f.getView().findViewById(R.id.activity_rank_swiperefreshlayout));
        // The first podium name is the same before and after the refresh, so the wait also needs
        // the new amount; without it the check could pass on the old data.
        await(() -> texts(podium).get(0).equals("球迷阿强") && texts(podium).get(1).equals("960"));
        assertEquals(asList("球迷阿强", "960", "足球小美", "3000", "篮球小李", "150"), texts(podium));
        // The third column holds each row's amount.
        assertEquals(asList("3000", "960", "150"), col(rv, 2));
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void mallTabsSortTheirGrids() {
        MallCenterActivity a = open(MallCenterActivity.class);
        TabLayout tabs = a.findViewById(R.id.fragment_mall_tablayout);
        ViewPager pager = a.findViewById(R.id.fragment_mall_viewpager);
        List<String> titles = new ArrayList<>();
        List<List<String>> pages = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
            RecyclerView rv = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView().findViewById(R.id.recyclerview);
            await(() -> rv.getAdapter().getItemCount() == 6);
            pages.add(col(rv, 0));
        }
        // Three tabs: price ascending, price descending and by sales; each grid's first texts must
        // follow its tab's order.
        assertEquals(asList("价格由低到高", "价格由高到低", "销量优先"), titles);
        assertEquals(asList(asList("护腕", "运动水壶", "篮球", "足球", "球衣", "球鞋"),
                asList("球鞋", "球衣", "足球", "篮球", "运动水壶", "护腕"),
                asList("护腕", "篮球", "运动水壶", "足球", "球鞋", "球衣")), pages);
    }

    @Test
    public void giftGridMarksOnlyLastTapped() {
        RecyclerView rv = attach(MallChildFragment.newInstance("2")).getView().findViewById(R.id.recyclerview);
        await(() -> rv.getAdapter().getItemCount() == 6);
        idle();
        // Each cell shows name, price and sales.
        assertEquals(asList("护腕", "¥19.9", "销量 480"), texts(rv.findViewHolderForAdapterPosition(0).itemView));
        List<Integer> shown = new ArrayList<>();
        // After each tap the first four cells are scanned for a visible background; getting
        // exactly [0, 3, 1] means one cell is marked each time, the one last tapped.
        for (int tap : new int[]{0, 3, 1}) {
            rv.findViewHolderForAdapterPosition(tap).itemView.performClick();
            for (int i = 0; i < 4; i++)
                if (rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.gift_bg_iv).getVisibility() == VISIBLE) shown.add(i);
        }
        assertEquals(asList(0, 3, 1), shown);
    }

    @Test
    public void myGuessTitle() {
        assertEquals("我的竞猜", texts(bar(open(MyGuessActivity.class))).get(1));
    }

    @Test
    public void myGuessWebLoadsWithUidAndGoesBack() {
        login();
        // The type extra "my_jincai" gives the guess title and the load of the url.
        Intent i = intent(MyGuessWebActivity.class).putExtra("type", "my_jincai").putExtra("url", "http://web.example/guess");
        MyGuessWebActivity a = open(MyGuessWebActivity.class, i);
        WebView web = a.findViewById(R.id.activity_web_webview);
        ShadowWebView sw = shadowOf(web);
        assertEquals("我的竞猜", texts(bar(a)).get(1));
        assertEquals("http://web.example/guess", sw.getLastLoadedUrl());
        // The page is loaded with the logged-in user's uid as a header.
        assertEquals(Map.of("uid", "1"), sw.getLastAdditionalHttpHeaders());
        // Robolectric's WebView drops key events before View's key listener: call it as View.dispatchKeyEvent would
        View.OnKeyListener key = ReflectionHelpers.getField(ReflectionHelpers.getField(web, "mListenerInfo"), "mOnKeyListener");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // With history the key listener consumes BACK and calls goBack; without history it returns
        // false so the activity handles BACK, and the single goBack count shows the second press
        // did not go back.
        sw.setCanGoBack(true);
        assertTrue(key.onKey(web, KeyEvent.KEYCODE_BACK, back));
        sw.setCanGoBack(false);
        assertFalse(key.onKey(web, KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, sw.getGoBackInvocations());
        // no extras, or extras without a type: the screen opens and loads nothing
        for (Intent none : new Intent[]{intent(MyGuessWebActivity.class), intent(MyGuessWebActivity.class).putExtra("url", "http://web.example/guess")})
            assertNull(shadowOf((WebView) open(MyGuessWebActivity.class, none).findViewById(R.id.activity_web_webview)).getLastLoadedUrl());
    }

    @Test
    public void dataNewsAndVideoDetails() {
        // The data fragment shows only its empty text.
        assertEquals(asList("暂无数据"), texts(attach(new DataFragment()).getView()));
        NewsDetailActivity n = open(NewsDetailActivity.class, intent(NewsDetailActivity.class).putExtra("detailUrl", "http://news.example/5"));
        assertEquals("资讯详情", texts(bar(n)).get(1));
        assertEquals("http://news.example/5", shadowOf((WebView) n.findViewById(R.id.webview)).getLastLoadedUrl());
        // The bean is passed whole as an extra; its title fills both title views.
        VideoListBean bean = new Gson().fromJson("{\"id\":3,\"title_three\":\"总决赛G1\",\"comment\":5}", VideoListBean.class);
        Activity v = open(VideoDetailsActivity.class, intent(VideoDetailsActivity.class).putExtra("videobean", bean));
        assertEquals(asList("总决赛G1", "总决赛G1", "5"), video(v));
        Activity h = open(HttpVideoDetailsActivity.class, intent(HttpVideoDetailsActivity.class).putExtra("video_id", 2));
        // The HTTP detail screen loads by id, so the wait keys on the fetched comment count.
        await(() -> text(h, R.id.tv_comment).equals("8"));
        assertEquals(asList("西部决赛G7回放", "西部决赛G7回放", "8"), video(h));
    }

    @Test
    public void titleOnlyScreensGoBack() {
        List<Class<? extends Activity>> screens = asList(RegisterActivity.class, ForgetPasswordActivity.class,
                SettingActivity.class, UserInfoActvity.class, CommunityPostActivity.class);
        List<String> titles = new ArrayList<>();
        for (Class<? extends Activity> c : screens) {
            Activity a = open(c);
            titles.add(texts(bar(a)).get(1));
            // The bar's first child is the back button; a tap on it must finish each screen.
            bar(a).getChildAt(0).performClick();
            assertTrue(a.isFinishing());
        }
        assertEquals(asList("注册", "忘记密码", "设置", "个人资料", "发帖"), titles);
    }

    @Test
    public void failedRankRefreshAndUnknownVideo() {
        FuHaoRankFragment f = attach(new FuHaoRankFragment());
        RecyclerView rv = f.getView().findViewById(R.id.activity_rank_recyclerview);
        LoadingTip tip = f.getView().findViewById(R.id.loadedTip);
        SmartRefreshLayout srl = f.getView().findViewById(R.id.activity_rank_swiperefreshlayout);
        // Waits for the first load of three rows.
        await(() -> rv.getAdapter().getItemCount() == 3);
        // a failed refresh empties the list; its error tip shows 2 s later
        serverDown(() -> {
            f.onRefresh(srl);
            await(() -> rv.getAdapter().getItemCount() == 0);
        });
        // Right after the failure the tip is still hidden; advancing the main looper by 2000 ms
        // shows its error text, which names the loopback address.
        assertEquals(GONE, tip.getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(texts(tip).get(0).contains("127.0.0.1"));
        // with the list empty the retry shows the spinner until the rows come
        f.onRefresh(srl);
        // The tip's first child, the spinner, is visible during the retry, and the tip hides once
        // the rows return.
        assertEquals(VISIBLE, tip.getChildAt(0).getVisibility());
        await(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals(GONE, tip.getVisibility());

        // An unknown video id ends in the "视频不存在" toast.
        open(HttpVideoDetailsActivity.class, intent(HttpVideoDetailsActivity.class).putExtra("video_id", 99));
        await(() -> "视频不存在".equals(toast()));
    }
}
