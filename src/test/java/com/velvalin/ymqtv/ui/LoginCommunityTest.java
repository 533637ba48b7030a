/*
 * Robolectric tests of the community lists and the login screen against the local API server. They
 * read the adapters of the hot and new post pages inside CommunityFragment, compare row ids and
 * follow marks as strings, and drive likes, follows, paging, refresh and the login form by
 * clicking views. One test checks that a login made in LoginActivity reaches a MainActivity that
 * is already open. Another checks that pages made with different categories keep their own. The
 * helpers find fragments by instanceof, join adapter fields into strings, and read the next
 * started activity.
 */
package com.velvalin.ymqtv.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velvalin.ymqtv.AppTestBase;
import com.velvalin.ymqtv.R;
import com.velvalin.ymqtv.app.AppConstant;
import com.velvalin.ymqtv.bean.CommunityDetailBean;
import com.velvalin.ymqtv.ui.activity.CommunityPostActivity;
import com.velvalin.ymqtv.ui.activity.LoginActivity;
import com.velvalin.ymqtv.ui.activity.MainActivity;
import com.velvalin.ymqtv.ui.adapter.CommunityPostListAdapter;
import com.velvalin.ymqtv.ui.fragment.CommunityChildFragment;
import com.velvalin.ymqtv.ui.fragment.CommunityFragment;
import com.velvalin.ymqtv.ui.fragment.MineFragment;
import com.velvalin.ymqtv.ui.fragment.NewCommunityChildFragment;
import com.velvalin.ymqtv.ui.util.Preference;
import com.velvalin.ymqtv.ui.util.SaveUserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

public class LoginCommunityTest extends AppTestBase {
    /**
     * Ids of the first hot page, newest first; the second page adds 3, 2, 1.
     */
    private static final String PAGE1 = "13,12,11,10,9,8,7,6,5,4";

    @Test
    public void loginChecksFormSavesUserAndReloadsLists() {
        MainActivity m = open(MainActivity.class);
        RecyclerView rv = list(page(m, CommunityChildFragment.class));
        await(() -> posts(rv).getSize() == 10);
        // Logged out, no row is marked as followed.
        assertEquals("0000000000", marks(rv));
        LoginActivity l = open(LoginActivity.class);
        // Each try holds a phone, a password and the expected toast, or null for the last,
        // successful try. The tries are a wrong password, an empty phone, a 10-digit phone, a
        // password of one space, a 5-character password, then the right pair.
        String[][] tries = {{"13800000001", "654321", "账号或密码错误"}, {"", "123456", "账号不能为空"},
                {"1380000000", "123456", "请输入正确的账号"}, {"13800000001", " ", "密码不能为空"},
                {"13800000001", "12345", "请输入正确的密码"}, {"13800000001", "123456", null}};
        for (String[] t : tries) {
            ((EditText) l.findViewById(R.id.activity_login_phone_et)).setText(t[0]);
            ((EditText) l.findViewById(R.id.activity_login_pwd_et)).setText(t[1]);
            l.findViewById(R.id.activity_login_login_tv).performClick();
            // Waiting for each toast keeps the tries in order; the successful try waits on
            // finishing below instead.
            if (t[2] != null) await(() -> t[2].equals(toast()));
        }
        await(l::isFinishing);
        // one toast per try: the form errors sent no request
        assertEquals(5, ShadowToast.shownToastCount());
        // 6 is the result code the login screen leaves on success.
        assertEquals(6, shadowOf(l).getResultCode());
        assertEquals("1", Preference.get(AppConstant.UID, ""));
        assertTrue(Preference.get(AppConstant.IS_LOGIN, false));
        // user 1 follows user 2: the open list reloads through the bus with user 1's marks
        await(() -> marks(rv).equals("0010010010"));
        // Row 2 is post 11, one of the followed user's posts, so its button reads as followed.
        assertEquals("已关注", text(row(rv, 2), R.id.tv_gz));
    }

    @Test
    public void communityPagesLikeFollowAndPost() {
        login();
        MainActivity m = open(MainActivity.class);
        CommunityChildFragment hot = page(m, CommunityChildFragment.class);
        NewCommunityChildFragment news = page(m, NewCommunityChildFragment.class);
        RecyclerView rv = list(hot), rv1 = list(news);
        TextView gz = page(m.getSupportFragmentManager(), MineFragment.class).getView().findViewById(R.id.tv_gz_number);
        // Waits for both lists and for the profile's follow count, which reads 1 for this user
        // before any change.
        await(() -> posts(rv).getSize() == 10 && posts(rv1).getSize() == 3 && "1".equals(gz.getText().toString()));
        assertEquals(PAGE1, ids(rv));
        assertEquals("16,15,14", ids(rv1));

        row(rv, 0).findViewById(R.id.tv_like).performClick();
        await(() -> row(rv, 0).findViewById(R.id.tv_like).isSelected());
        // The like count rises to 2 and the button is selected.
        assertEquals("2", text(row(rv, 0), R.id.tv_like));
        // post 12 is user 3's: all of user 3's rows flip, and the profile's follow count reloads
        row(rv, 1).findViewById(R.id.tv_gz).performClick();
        await(() -> "2".equals(gz.getText().toString()));
        // Rows 1, 4 and 7 (posts 12, 9, 6) turn to 1, next to the earlier 2, 5 and 8.
        assertEquals("0110110110", marks(rv));
        assertEquals("已关注", text(row(rv, 1), R.id.tv_gz));
        hot.getView().findViewById(R.id.fab).performClick();
        // Logged in, the hot page's fab opens the post screen.
        opens(m, CommunityPostActivity.class);

        more(rv);
        await(() -> posts(rv).getSize() == 13);
        assertEquals(PAGE1 + ",3,2,1", ids(rv));
        more(rv);
        await(() -> "没有更多了".equals(toast()));
        assertEquals(13, posts(rv).getSize());

        // Logout clears only the stored user and the list stays on screen, so the buttons below
        // still open login when clicked.
        SaveUserInfo.logout();
        View r = row(rv1, 0);
        // Like, follow and the new page's fab each start LoginActivity; opens takes each started
        // intent in turn.
        for (View v : new View[]{r.findViewById(R.id.tv_like), r.findViewById(R.id.tv_gz), news.getView().findViewById(R.id.fab)}) {
            v.performClick();
            opens(m, LoginActivity.class);
        }
    }

    @Test
    public void refreshRestartsAndFailuresKeepOrClearRows() {
        MainActivity m = open(MainActivity.class);
        CommunityChildFragment hot = page(m, CommunityChildFragment.class);
        NewCommunityChildFragment news = page(m, NewCommunityChildFragment.class);
        RecyclerView rv = list(hot), rv1 = list(news);
        await(() -> posts(rv).getSize() == 10 && posts(rv1).getSize() == 3);
        more(rv);
        await(() -> posts(rv).getSize() == 13);
        refresh(hot);
        // Waiting for the size to leave 13 catches the reload, which must then equal the first
        // page.
        await(() -> posts(rv).getSize() != 13);
        assertEquals(PAGE1, ids(rv));
        View tip = news.getView().findViewById(R.id.loadedTip);
        serverDown(() -> {
            more(rv);
            refresh(news);
            // During the outage the failed refresh clears the new page's rows, while the failed
            // load-more leaves the hot rows as they were.
            await(() -> posts(rv1).getSize() == 0);
            assertEquals(PAGE1, ids(rv));
            assertEquals(List.of(), texts(tip));
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
            // The tip is empty at first and holds the connection error after 2 s of looper time.
            assertTrue(texts(tip).get(0).startsWith("Failed to connect"));
        });
        // the failed load-more did not advance the page: page 2 follows the refreshed page 1
        more(rv);
        await(() -> posts(rv).getSize() == 13);
        assertEquals(PAGE1 + ",3,2,1", ids(rv));
    }

    @Test
    public void eachPageKeepsItsOwnCategory() {
        // a later page made with another category leaves the earlier page's category alone
        CommunityChildFragment hot = CommunityChildFragment.newInstance("1");
        CommunityChildFragment.newInstance("3");
        NewCommunityChildFragment news = NewCommunityChildFragment.newInstance("3");
        NewCommunityChildFragment.newInstance("1");
        Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, hot).add(android.R.id.content, news).commitNow();
        // Category 1 gives the three-post list 16, 15, 14 and category 3 gives the full first
        // page, even though each newInstance is followed by one with the other category.
        await(() -> posts(list(hot)).getSize() == 3 && posts(list(news)).getSize() == 10);
        assertEquals("16,15,14", ids(list(hot)));
        assertEquals(PAGE1, ids(list(news)));
    }

    private static <F> F page(FragmentManager fm, Class<F> c) {
        // Matches with instanceof, so subclasses count, unlike HomeTest's exact-class find.
        for (Fragment f : fm.getFragments()) if (c.isInstance(f)) return c.cast(f);
        throw new AssertionError(c);
    }

    private static <F> F page(MainActivity m, Class<F> c) {
        // Searches CommunityFragment's child manager, where the list pages live.
        return page(page(m.getSupportFragmentManager(), CommunityFragment.class).getChildFragmentManager(), c);
    }

    private static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.community_recyclerview);
    }

    private static CommunityPostListAdapter posts(RecyclerView rv) {
        return (CommunityPostListAdapter) rv.getAdapter();
    }

    private static String ids(RecyclerView rv) {
        StringBuilder s = new StringBuilder();
        // Joins the ids with commas, e.g. 16, 15, 14 become "16,15,14".
        for (int i = 0; i < posts(rv).getSize(); i++) s.append(i > 0 ? "," : "").append(posts(rv).get(i).getId());
        return s.toString();
    }

    /** is_follow of each row. */
    private static String marks(RecyclerView rv) {
        StringBuilder s = new StringBuilder();
        // One digit per row in list order, e.g. "0010010010" when rows 2, 5 and 8 are followed.
        for (int i = 0; i < posts(rv).getSize(); i++) s.append(posts(rv).get(i).getIs_follow());
        return s.toString();
    }

    private static View row(RecyclerView rv, int i) {
        // Idles so the row is laid out but does not scroll, so i must be a row already on screen,
        // or the holder is null and this throws NullPointerException.
        idle();
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Scrolls back a little, then to the end, as a user asking for more. */
    private static void more(RecyclerView rv) {
        idle();
        // Unlike HomeTest's loadMore it does not idle afterwards; callers await the result.
        rv.scrollBy(0, -500);
        rv.scrollBy(0, 100000);
    }

    private static void refresh(Fragment f) {
        ((OnRefreshListener) f).onRefresh(f.getView().findViewById(R.id.fragment_community_smartrefreshlayout));
    }

    private static void opens(Activity a, Class<?> c) {
        // getNextStartedActivity removes the intent it returns, so repeated calls check successive
        // starts.
        assertEquals(c.getName(), started(a).getComponent().getClassName());
    }
}
