/*
 * Robolectric tests for MainActivity's profile tab and the list screens it opens, asserting shown
 * texts, toasts and recorded intents after each click. Helpers read views: mine() finds the
 * MineFragment root, row() and list() reach RecyclerView rows, rows() and marks() flatten what the
 * rows show, and edit() runs one edit-mode script shared by the publish, collect and history
 * tests. Tests that need a user call the inherited login() first; mineLoggedOut skips it and
 * expects each gated row to refuse.
 */
package com.velvalin.ymqtv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;

import com.google.gson.Gson;
import com.velvalin.ymqtv.AppTestBase;
import com.velvalin.ymqtv.R;
import com.velvalin.ymqtv.bean.VideoListBean;
import com.velvalin.ymqtv.ui.activity.LoginActivity;
import com.velvalin.ymqtv.ui.activity.MainActivity;
import com.velvalin.ymqtv.ui.activity.MyCollectActivity;
import com.velvalin.ymqtv.ui.activity.MyFocusActivity;
import com.velvalin.ymqtv.ui.activity.MyPublishActivity;
import com.velvalin.ymqtv.ui.activity.PlayHistoryActivity;
import com.velvalin.ymqtv.ui.activity.SettingActivity;
import com.velvalin.ymqtv.ui.activity.UserInfoActvity;
import com.velvalin.ymqtv.ui.fragment.MineFragment;
import com.velvalin.ymqtv.ui.util.DLVideoParseUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class MineTest extends AppTestBase {

    /**
     * Optional.get() throws NoSuchElementException when no MineFragment is attached, so the tab's
     * fragment must exist before this is called.
     */
    private static View mine(MainActivity a) {
        return a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get().getView();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * A position with no bound holder gives null here, and .itemView then throws a
     * NullPointerException, so callers ask only for rows the list has laid out, after idle().
     */
    private static View row(RecyclerView rv, int i) {
        idle();
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recyclerview);
    }

    /**
     * Extras are key, value pairs: (X, "type", "1") puts type=1, and an odd count throws
     * ArrayIndexOutOfBoundsException at the last key.
     */
    private static Intent intent(Class<?> cls, String... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        return i;
    }

    private static MyFocusActivity focus(String type) {
        MyFocusActivity a = open(MyFocusActivity.class, intent(MyFocusActivity.class, "type", type));
        // Returns only after at least one row has loaded, so the row reads that follow see data.
        await(() -> list(a).getAdapter().getItemCount() > 0);
        return a;
    }

    /** Name and follow label of each row. */
    private static List<String> rows(Activity a) {
        List<String> out = new ArrayList<>();
        // Each row adds all its texts in order, so two rows give name, label, name, label.
        for (int i = 0; i < list(a).getAdapter().getItemCount(); i++) out.addAll(texts(row(list(a), i)));
        return out;
    }

    /** Drawable resource of the first two rows' check marks. */
    private static List<Integer> marks(RecyclerView rv) {
        // Needs at least two rows; the shadow of each check drawable gives the resource it was
        // created from, which can be compared with R.mipmap constants.
        return Arrays.asList(0, 1).stream().map(i -> shadowOf(((ImageView) row(rv, i).findViewById(R.id.iv_check))
                .getDrawable()).getCreatedFromResId()).collect(Collectors.toList());
    }

    /** The titles of the first two rows; edit shows the marks; a tap on row 0's check and on row 1 flips each. */
    private static void edit(Activity a, String title, String first, String second, int mark, int flipped) {
        RecyclerView rv = list(a);
        await(() -> rv.getAdapter().getItemCount() > 0);
        ViewGroup bar = a.findViewById(R.id.titleBar);
        // The bar shows an empty back slot, the given title and the edit label; that label's view
        // is the first child of the bar's third child, pressed once the rows are seen unchecked.
        assertEquals(Arrays.asList("", title, "编辑"), texts(bar));
        assertEquals(Arrays.asList(first, second), Arrays.asList(text(row(rv, 0), R.id.item_video_title), text(row(rv, 1), R.id.item_video_title)));
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.iv_check).getVisibility());
        ((ViewGroup) bar.getChildAt(2)).getChildAt(0).performClick();
        assertEquals(View.VISIBLE, row(rv, 1).findViewById(R.id.iv_check).getVisibility());
        // Edit mode shows every mark, and all of them start unchecked.
        assertEquals(Arrays.asList(mark, mark), marks(rv));
        row(rv, 0).findViewById(R.id.iv_check).performClick();
        assertEquals(Arrays.asList(flipped, mark), marks(rv));
        // Tapping the whole of row 1 flips it, just as the icon tap flipped row 0.
        row(rv, 1).performClick();
        assertEquals(Arrays.asList(flipped, flipped), marks(rv));
    }

    @Test
    public void mineLoggedIn() {
        login();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = main.get();
        ViewPager pager = a.findViewById(R.id.viewpager);
        ((ViewGroup) ((ViewGroup) pager.getParent()).getChildAt(1)).getChildAt(3).performClick();
        // The tap on the fourth child of the view beside the pager must select page 3.
        assertEquals(3, pager.getCurrentItem());
        View v = mine(a);
        // The wait keys on the publish count; the name and the follow and fans counts are then
        // asserted without a wait of their own.
        await(() -> "6".equals(text(v, R.id.tv_fb_number)));
        assertEquals(Arrays.asList("球迷阿强", "1", "2"), Arrays.asList(text(v, R.id.tv_avater_name), text(v, R.id.tv_gz_number), text(v, R.id.tv_fs_number)));
        v.findViewById(R.id.rl_user_center).performClick();
        assertEquals(UserInfoActvity.class.getName(), started(a).getComponent().getClassName());
        // Without a matching package the service row only toasts; once a package with that name is
        // in the shadow package manager, the same tap starts the chat URI.
        v.findViewById(R.id.rl_service).performClick();
        assertEquals(a.getString(R.string.str_contact_server), toast());
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(a.getPackageManager()).installPackage(qq);
        v.findViewById(R.id.rl_service).performClick();
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=10000001&version=1", started(a).getDataString());
        // settings logs out; back on mine the name and the gate follow
        v.findViewById(R.id.rl_set).performClick();
        assertEquals(SettingActivity.class.getName(), started(a).getComponent().getClassName());
        // Robolectric records started intents instead of launching them, so settings is opened
        // here to press logout.
        SettingActivity s = open(SettingActivity.class);
        s.findViewById(R.id.btn_logout).performClick();
        assertTrue(s.isFinishing());
        assertNull(JMessageClient.getUserName());
        // The header is read again only after MainActivity has been paused and resumed.
        main.pause().resume();
        assertEquals("未登录", text(v, R.id.tv_avater_name));
        v.findViewById(R.id.rl_set).performClick();
        assertEquals(a.getString(R.string.str_login_please), toast());
        assertNull(started(a));
    }

    @Test
    public void mineLoggedOut() {
        MainActivity a = open(MainActivity.class);
        View v = mine(a);
        assertEquals("未登录", text(v, R.id.tv_avater_name));
        for (int id : new int[]{R.id.rl_gz, R.id.rl_fs, R.id.rl_fb, R.id.rl_collect, R.id.rl_play, R.id.rl_set}) {
            // Clears the previous iteration's toast so toast() reflects this tap.
            ShadowToast.reset();
            v.findViewById(id).performClick();
            assertEquals(a.getString(R.string.str_login_please), toast());
            assertNull(started(a));
        }
        // Unlike the six rows above, the user-center row starts LoginActivity when logged out.
        v.findViewById(R.id.rl_user_center).performClick();
        assertEquals(LoginActivity.class.getName(), started(a).getComponent().getClassName());
    }

    @Test
    public void focusAndFans() {
        login();
        MyFocusActivity f = focus("1");
        assertEquals(Arrays.asList("", "我的关注"), texts(f.findViewById(R.id.titleBar)));
        assertEquals(Arrays.asList("篮球小李", "已关注"), rows(f));
        MyFocusActivity a = focus("2");
        assertEquals(Arrays.asList("篮球小李", "已关注", "足球小美", "未关注"), rows(a));
        EditText search = a.findViewById(R.id.edit_search_gz_fs);
        View clear = a.findViewById(R.id.iv_delete_search);
        // Typing shows the clear icon; the search itself goes through the IME search action.
        search.setText("足球");
        assertEquals(View.VISIBLE, clear.getVisibility());
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> list(a).getAdapter().getItemCount() == 1);
        row(list(a), 0).findViewById(R.id.tv_gz).performClick();
        await(() -> rows(a).equals(Arrays.asList("足球小美", "已关注")));
        // A row tap starts MyPublishActivity with type "2", that user's uid and a title made of
        // the name plus a suffix.
        row(list(a), 0).performClick();
        Intent i = started(a);
        assertEquals(MyPublishActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(Arrays.asList("2", "3", "足球小美的发表"), Arrays.asList(i.getStringExtra("type"), i.getStringExtra("uid"), i.getStringExtra("title")));
        clear.performClick();
        assertEquals("", search.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
        // started with no type: the screen opens without a title
        assertEquals(Arrays.asList("", ""), texts(open(MyFocusActivity.class).findViewById(R.id.titleBar)));
    }

    @Test
    public void publish() {
        MyPublishActivity a = open(MyPublishActivity.class, intent(MyPublishActivity.class, "type", "1", "uid", "1", "title", "我的发表"));
        edit(a, "我的发表", "新人报到", "中超积分榜讨论", R.mipmap.ic_uncheck, R.mipmap.ic_checked);
        // Six posts in all, more than the two rows edit() compares.
        assertEquals(6, list(a).getAdapter().getItemCount());
    }

    @Test
    public void collect() {
        login();
        edit(open(MyCollectActivity.class), "我的收藏", "西部决赛G7回放", "英超直播：曼城vs利物浦", R.mipmap.ic_uncheck, R.mipmap.ic_checked);
    }

    @Test
    public void playHistory() {
        // Saves ids 2, 5 and then 2 again; two rows with v2 before v5 means the repeated save adds
        // no second row.
        for (int id : new int[]{2, 5, 2}) {
            DLVideoParseUtil.savePlayHistory(new Gson().fromJson("{id:" + id + ",title_three:'v" + id + "'}", VideoListBean.class));
        }
        PlayHistoryActivity a = open(PlayHistoryActivity.class);
        assertEquals(2, list(a).getAdapter().getItemCount());
        edit(a, "观看记录", "v2", "v5", R.mipmap.ic_uncheck, R.mipmap.ic_checked);
    }

    @Test
    public void focusPagingAndFollow() {
        login();
        MyFocusActivity a = focus("2");
        RecyclerView rv = list(a);
        // a list shorter than its two rows, so that it scrolls
        ((View) rv.getParent()).getLayoutParams().height = 100;
        // requestLayout and idle() apply the new height before the scroll reaches the end.
        rv.requestLayout();
        idle();
        rv.scrollBy(0, 1000);
        await(() -> a.getString(R.string.str_end).equals(toast()));
        // The load more must append no repeated rows.
        assertEquals(Arrays.asList("篮球小李", "已关注", "足球小美", "未关注"), rows(a));
        // Each follow tap flips only its own row: row 1 to followed, then row 0 back.
        row(rv, 1).findViewById(R.id.tv_gz).performClick();
        await(() -> rows(a).equals(Arrays.asList("篮球小李", "已关注", "足球小美", "已关注")));
        row(rv, 0).findViewById(R.id.tv_gz).performClick();
        await(() -> rows(a).equals(Arrays.asList("篮球小李", "未关注", "足球小美", "已关注")));
        // after the load more, a search replaces the rows
        EditText search = a.findViewById(R.id.edit_search_gz_fs);
        search.setText("小李");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> rows(a).equals(Arrays.asList("篮球小李", "未关注")));
    }
}
