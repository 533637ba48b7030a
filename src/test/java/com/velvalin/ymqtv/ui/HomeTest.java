/*
 * Robolectric tests of MainActivity's home and events pages against the API server that
 * AppTestBase starts on 127.0.0.1. Each test opens the activity and uses await until a background
 * load reaches an adapter. It then taps views and checks the intent started, the adapter size, the
 * player URL or the play history. The private helpers find fragments by exact class, scroll a row
 * into place before fetching its holder, press a player's play control by content description, and
 * trigger load-more by scrolling to the end. Failure cases run inside serverDown, and the server
 * is back for the steps after it.
 */
package com.velvalin.ymqtv.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velvalin.ymqtv.AppTestBase;
import com.velvalin.ymqtv.R;
import com.velvalin.ymqtv.bean.VideoListBean;
import com.velvalin.ymqtv.ui.activity.*;
import com.velvalin.ymqtv.ui.fragment.*;
import com.velvalin.ymqtv.ui.util.DLVideoParseUtil;
import com.youth.banner.Banner;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.stream.Collectors;

public class HomeTest extends AppTestBase {
    private MainActivity a;

    @Test
    public void banner() {
        a = open(MainActivity.class);
        Banner b = a.findViewById(R.id.banner);
        ViewPager p = (ViewPager) b.getChildAt(0);
        // The banner's first child is its ViewPager; three pages are expected once the banner data
        // arrives.
        await(() -> p.getAdapter() != null && p.getAdapter().getCount() == 3);
        assertEquals("西部决赛G7回放", texts(b).get(0));
        bannerPage(p, 2);
        assertEquals("本周十佳球", texts(b).get(0));
        // Page 0 points at a video, so the click starts the video detail screen with video_id 2;
        // page 1 below points at news and carries a detail URL ending id=5.
        bannerPage(p, 0).performClick();
        Intent i = started(a);
        assertEquals(HttpVideoDetailsActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(2, i.getIntExtra("video_id", 0));
        bannerPage(p, 1).performClick();
        assertEquals("网球新星夺冠", texts(b).get(0));
        i = started(a);
        assertEquals(NewsDetailActivity.class.getName(), i.getComponent().getClassName());
        assertTrue(i.getStringExtra("detailUrl").endsWith("id=5"));
    }

    @Test
    public void news() {
        a = open(MainActivity.class);
        RecyclerView rv = list(find(home().getChildFragmentManager(), HotNewsFragment.class), R.id.recyclerview);
        // The first page holds 10 rows; a total of 13 means one more load adds 3 and the next
        // finds nothing.
        await(() -> rv.getAdapter().getItemCount() == 10);
        // page 1 = news 13..4: 13 type 2, 12 type 3, 10 type 1
        int[] layouts = {R.layout.item_news, R.layout.item_news_video, R.layout.item_news, R.layout.item_news_photo};
        for (int i = 0; i < 4; i++) assertEquals(layouts[i], ((ViewHolderHelper) holder(rv, i)).getLayoutId());
        // Row 3 is news 10 (rows run 13, 12, 11, 10), so its detail URL ends id=10.
        holder(rv, 3).itemView.performClick();
        assertTrue(started(a).getStringExtra("detailUrl").endsWith("id=10"));
        holder(rv, 0).itemView.performClick();
        assertEquals(NewsDetailActivity.class.getName(), started(a).getComponent().getClassName());
        loadMore(rv);
        await(() -> rv.getAdapter().getItemCount() == 13);
        loadMore(rv);
        // A second load-more past the last page shows this toast and adds no rows.
        await(() -> "没有更多了".equals(toast()));
        assertEquals(13, rv.getAdapter().getItemCount());
    }

    @Test
    public void videos() {
        a = open(MainActivity.class);
        // HotVideoFragment is held through its NewHighLightFragment type; find matches the exact
        // class, so the events page's NewHighLightFragment is not picked here.
        NewHighLightFragment f = find(home().getChildFragmentManager(), HotVideoFragment.class);
        RecyclerView rv = list(f, R.id.fragment_videos_recyclerview);
        await(() -> adapter(rv).getSize() == 10);
        IjkVideoView v = play(rv, 1);
        await(v::isPlaying);
        assertEquals("http://cdn.example/2.m3u8", v.getUrl());
        v = play(rv, 0);
        assertTrue(v.isPlaying());
        assertEquals("http://cdn.example/1.mp4", v.getUrl());
        RecyclerView events = list(find(find(a.getSupportFragmentManager(), NewGameFragment.class)
                .getChildFragmentManager(), NewHighLightFragment.class), R.id.fragment_videos_recyclerview);
        await(() -> adapter(events).getSize() == 10);
        IjkVideoView e = play(events, 1);
        await(e::isPlaying);
        // The rows played so far are video 2, video 1, then video 2 again; history [2, 1] shows
        // that a replay moves the id to the front without a second entry.
        assertEquals(Arrays.asList(2, 1), history());
        // the same view bound to another row plays that row's own address
        events.getAdapter().bindViewHolder(holder(events, 1), 2);
        tap(e);
        assertEquals("http://cdn.example/3.mp4", e.getUrl());
        assertEquals(Arrays.asList(3, 2, 1), history());

        holder(rv, 1).itemView.findViewById(R.id.rl_comment).performClick();
        // Logged out, the comment button opens login instead of the comment screen.
        assertEquals(LoginActivity.class.getName(), started(a).getComponent().getClassName());
        login();
        holder(rv, 1).itemView.findViewById(R.id.rl_comment).performClick();
        // After login, the same button starts a screen carrying row 1's bean, video 2.
        assertEquals(2, ((VideoListBean) started(a).getSerializableExtra("videobean")).getId());

        loadMore(rv);
        await(() -> adapter(rv).getSize() == 12);
        // After one load-more there are 12 rows, as the second page adds 2, and the list is
        // scrolled away from the top.
        assertTrue(rv.canScrollVertically(-1));
        f.getView().findViewById(R.id.fab).performClick();
        // The fab scrolls the list back to the top; three seconds of looper time are given before
        // the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(rv.canScrollVertically(-1));

        f.onRefresh(f.getView().findViewById(R.id.fragment_videos_smartrefreshlayout));
        // Refresh drops the loaded second page and returns to the first 10 rows.
        await(() -> adapter(rv).getSize() == 10);
        View tip = f.getView().findViewById(R.id.loadedTip);
        serverDown(() -> {
            f.onRefresh(f.getView().findViewById(R.id.fragment_videos_smartrefreshlayout));
            // A refresh that fails empties the list.
            await(() -> adapter(rv).getSize() == 0);
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(new ArrayList<>(), texts(tip));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(texts(tip).get(0).contains("127.0.0.1"));
    }

    @Test
    public void faults() {
        a = open(MainActivity.class);
        NewHighLightFragment f = find(home().getChildFragmentManager(), HotVideoFragment.class);
        RecyclerView rv = list(f, R.id.fragment_videos_recyclerview);
        SmartRefreshLayout srl = f.getView().findViewById(R.id.fragment_videos_smartrefreshlayout);
        await(() -> adapter(rv).getSize() == 10);
        serverDown(() -> {
            IjkVideoView v = play(rv, 1);
            // Pressing play with the server down shows a toast with the failing address, and the
            // player neither plays nor gets a URL.
            await(() -> toast() != null);
            assertTrue(toast().contains("127.0.0.1"));
            assertFalse(v.isPlaying());
            assertNull(v.getUrl());
            loadMore(rv);
            // No row count changes here to await, so settle gives the failing load-more time to
            // come back.
            settle();
        });
        assertEquals(10, adapter(rv).getSize());
        loadMore(rv);
        await(() -> adapter(rv).getSize() == 12);
        // The first load after the failure adds rows 11 and 12, so the failed attempt did not move
        // the page forward: index 10 holds video 11.
        assertEquals(11, adapter(rv).get(10).getId());
        f.onRefresh(srl);
        await(() -> adapter(rv).getSize() == 10);
        // Refresh restarts from the first page, with video 1 at the top, and the load-more after
        // it again yields 12 rows.
        assertEquals(1, adapter(rv).get(0).getId());
        loadMore(rv);
        await(() -> adapter(rv).getSize() == 12);
    }

    private NewHomeFragment home() {
        // Idling first runs pending main-looper work, such as fragment transactions, before the
        // manager is searched.
        idle();
        return find(a.getSupportFragmentManager(), NewHomeFragment.class);
    }

    private static <F extends Fragment> F find(FragmentManager fm, Class<F> c) {
        // Exact class match, not instanceof, so a subclass of c is skipped; throws AssertionError
        // naming c when nothing matches.
        for (Fragment f : fm.getFragments()) if (f.getClass() == c) return c.cast(f);
        throw new AssertionError(c.getName());
    }

    private static RecyclerView list(Fragment f, int id) {
        return f.getView().findViewById(id);
    }

    @SuppressWarnings("unchecked")
    private static CommonRecycleViewAdapter<VideoListBean> adapter(RecyclerView rv) {
        return (CommonRecycleViewAdapter<VideoListBean>) rv.getAdapter();
    }

    private static RecyclerView.ViewHolder holder(RecyclerView rv, int i) {
        // Scrolls and idles before the lookup because findViewHolderForAdapterPosition returns
        // null for a row that is not laid out.
        rv.scrollToPosition(i);
        idle();
        return rv.findViewHolderForAdapterPosition(i);
    }

    /** Ids of the play history, newest first. */
    private static List<Integer> history() {
        // Maps the stored history beans to their ids, keeping the order getPlayHistory returns.
        return DLVideoParseUtil.getPlayHistory().stream().map(VideoListBean::getId).collect(Collectors.toList());
    }

    /** Taps the play control of row i. */
    private static IjkVideoView play(RecyclerView rv, int i) {
        return tap(holder(rv, i).itemView.findViewById(R.id.videoplayer));
    }

    private static IjkVideoView tap(IjkVideoView v) {
        ArrayList<View> out = new ArrayList<>();
        // Collects descendants whose content description contains "play" (findViewsWithText
        // matches case-insensitively) and clicks the first; throws IndexOutOfBoundsException if
        // none is found.
        v.findViewsWithText(out, "play", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        out.get(0).performClick();
        idle();
        return v;
    }

    private static void loadMore(RecyclerView rv) {
        idle();
        // A one-pixel scroll up, then a scroll far past the end, leaves the list at its bottom
        // after a fresh movement.
        rv.scrollBy(0, -1);
        rv.scrollBy(0, 100000);
        idle();
    }

    private static View bannerPage(ViewPager p, int i) {
        p.setCurrentItem(i, false);
        idle();
        // Pages sit side by side with page i starting at i times the pager width, e.g. width 1080
        // puts page 2 at left 2160.
        for (int k = 0; k < p.getChildCount(); k++) if (p.getChildAt(k).getLeft() == i * p.getWidth()) return p.getChildAt(k);
        throw new AssertionError();
    }

    /** Lets a failing request reach the screen. */
    private static void settle() {
        // 40 idles with 10 ms pauses, about 400 ms of wall time for the background thread, with no
        // condition to stop early.
        for (int i = 0; i < 40; i++) {
            idle();
            LockSupport.parkNanos(10_000_000L);
        }
    }
}
