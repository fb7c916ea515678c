/*
 * Covers the list screens: the home tabs, the type grid, GameTypeListActivity opened for a type or
 * a tag, and how a list pages. onPage selects a pager page and lays it out so that its views can
 * be found, while rows, names and footer read the adapter with header and footer views counted
 * apart. scrollToEnd and pull act out load-more and pull-to-refresh on an AutoListView. The paging
 * test points the static StaticValue.path at a closed port and must put the old value back,
 * because other tests read the same field.
 */
package dortabex.zhixiaoyou;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import dortabex.zhixiaoyou.mymain.app.GameDetailsActivity;
import dortabex.zhixiaoyou.mymain.app.GameHomeActivity;
import dortabex.zhixiaoyou.mymain.app.GameTypeListActivity;
import dortabex.zhixiaoyou.mymain.mytool.AutoListView.AutoListView;
import dortabex.zhixiaoyou.mymain.mytool.StaticValue;
import dortabex.zhixiaoyou.mymain.mytool.custom.ActivityUntil;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Tabs 最新/热门/精品 and 分类, GameTypeListActivity, and the paging rules of a list page. */
public class ListsTest extends AppTest {

    @Test
    public void latestHotAndBoutiqueTabsShowTheirPagesAndOpenDetails() {
        GameHomeActivity home = startHome();
        ListView latest = home.findViewById(R.id.game_list_item2_listView);
        // Each onPage call selects the page and lays out the window first, so the list on that
        // page exists before it is looked up.
        ListView hot = onPage(home, R.id.game_home_viewpager, 2, R.id.game_list_item3_quality_listView);
        ListView boutique = onPage(home, R.id.game_home_viewpager, 3, R.id.game_list_item4_quality_listView);
        waitUntil("three tabs", () -> rows(latest) > 0 && rows(hot) > 0 && rows(boutique) > 0);
        assertEquals(Arrays.asList("末日生存", "暗影忍者", "仙剑奇缘"), names(latest).subList(0, 3));
        // Ten rows with the 上拉加载更多 footer mean a full page, which leaves loading on; the six
        // boutique rows below are a short page and get 没有更多了 instead.
        assertEquals(10, rows(latest));
        assertEquals("上拉加载更多", footer(latest));
        assertEquals(Arrays.asList("仙剑奇缘", "龙城传说", "魔塔之巅"), names(hot).subList(0, 3));
        // Six boutique games: one short page, the end of the list.
        assertEquals(Arrays.asList("末日生存", "暗影忍者", "仙剑奇缘", "魔塔之巅", "星际突袭", "龙城传说"), names(boutique));
        assertEquals("没有更多了", footer(boutique));

        // Position 2 opens 龙城传说, which names lists second, so item positions run one ahead of the
        // game rows.
        hot.performItemClick(null, 2, 0);
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(GameDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("102", details.getStringExtra("id"));
        assertEquals("龙城传说", details.getStringExtra("name"));
        assertEquals("DragonCity", details.getStringExtra("jarName"));
    }

    @Test
    public void typesTabShowsEachTypeWithItsCountAndOpensItsList() {
        GameHomeActivity home = startHome();
        GridView grid = onPage(home, R.id.game_home_viewpager, 4, R.id.game_list_item5_gridView);
        waitUntil("the types", () -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        assertEquals(6, grid.getAdapter().getCount());
        // getView with no recycled view builds a fresh cell straight from the adapter, with no
        // layout needed.
        View cell = grid.getAdapter().getView(1, null, grid);
        assertEquals("角色扮演", text(cell, R.id.gridview_item_tv));
        assertEquals("3", text(cell, R.id.gridview_item_num));

        // A grid has no header views, so position 1 is the same 角色扮演 cell that was read above.
        grid.performItemClick(null, 1, 1);
        GameTypeListActivity list = nextActivity(home, GameTypeListActivity.class);
        // The type's title is shown as the text of the back view.
        assertEquals("角色扮演", ((TextView) list.findViewById(R.id.game_type_list_back)).getText().toString());
        ListView latest = list.findViewById(R.id.game_type_list_item1_listView);
        waitUntil("the type's games", () -> rows(latest) > 0);
        assertEquals(Arrays.asList("仙剑奇缘", "魔塔之巅", "龙城传说"), names(latest));
    }

    @Test
    public void tagListShowsItsGamesInThreeTabs() {
        // The bundle a tag of the details page sends
        Bundle bundle = new Bundle();
        // A tag number together with typeOrTag "tag" selects the tag lists;
        // typeListWithoutItsKindSaysSo leaves out both and gets an error toast.
        bundle.putInt("tag", 5);
        bundle.putString("title", "射击");
        bundle.putString("typeOrTag", "tag");
        // start opens the screen through ActivityUntil.next from a bare activity, the same way
        // other screens would.
        GameTypeListActivity list = start(bundle);
        TabLayout tabs = list.findViewById(R.id.game_type_list_tab);
        assertEquals("最新", tabs.getTabAt(0).getText().toString());
        assertEquals("精品", tabs.getTabAt(2).getText().toString());
        ListView latest = onPage(list, R.id.game_type_list_viewpager, 0, R.id.game_type_list_item1_listView);
        ListView hot = onPage(list, R.id.game_type_list_viewpager, 1, R.id.game_type_list_item2_listView);
        ListView boutique = onPage(list, R.id.game_type_list_viewpager, 2, R.id.game_type_list_item3_listView);
        waitUntil("three tabs", () -> rows(latest) > 0 && rows(hot) > 0 && rows(boutique) > 0);
        assertEquals(Arrays.asList("末日生存", "暗影忍者", "星际突袭", "雷霆战机"), names(latest));
        assertEquals(Arrays.asList("暗影忍者", "末日生存", "星际突袭", "雷霆战机"), names(hot));
        assertEquals(Arrays.asList("末日生存", "暗影忍者", "星际突袭"), names(boutique));
        // Four rows and 没有更多了 show that one short page has ended paging.
        assertEquals("没有更多了", footer(latest));

        // As with the home tabs, position 3 is one ahead and falls on the third boutique row.
        boutique.performItemClick(null, 3, 0);
        assertEquals("101", shadowOf(list).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void typeListWithoutItsKindSaysSo() {
        Bundle bundle = new Bundle();
        bundle.putString("title", "射击");
        start(bundle);
        assertEquals("类型值为空", ShadowToast.getTextOfLatestToast());
    }

    /** No server, then a refresh: page 1 replaces; a full page leaves loading on, a failed page is asked again, a short page ends it. */
    @Test
    public void latestTabPagesOnUntilAShortPageAndRetriesAFailedOne() throws Exception {
        // The real base URL is kept so it can be restored once the failures have been provoked.
        String path = StaticValue.path, noServer;
        // Binding port 0 takes a free port, and closing it at once leaves a port with nothing
        // listening, so requests there fail to connect quickly instead of hanging.
        try (ServerSocket closed = new ServerSocket(0)) {
            noServer = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        }
        // The path is set before startHome, so the tab's very first load fails.
        StaticValue.path = noServer;
        AutoListView latest;
        try {
            GameHomeActivity home = startHome();
            latest = home.findViewById(R.id.game_list_item2_listView);
            waitUntil("no network", () -> footer(latest).equals("暂无网络"));
            // The real path is restored before the pull, so the refresh reaches the server.
            StaticValue.path = path;
            pull(latest);
            // Exactly 10 rows means page 1 replaced the list instead of being added to it.
            waitUntil("page 1", () -> rows(latest) == 10);
            assertEquals("上拉加载更多", footer(latest));

            // The path is broken again only for the load-more request.
            StaticValue.path = noServer;
            scrollToEnd(latest);
            waitUntil("no network", () -> footer(latest).equals("暂无网络"));
        } finally {
            StaticValue.path = path;
        }
        // The failed page has left the 10 rows already shown untouched.
        assertEquals(10, rows(latest));

        // Scrolling to the end again asks once more for the page that failed.
        scrollToEnd(latest);
        waitUntil("page 2", () -> rows(latest) > 10);
        // 10 + 4 = 14: the second page holds four games, fewer than a full page, so the footer
        // switches to its end text.
        assertEquals(14, rows(latest));
        assertEquals("三国棋战", names(latest).get(10));
        assertEquals("没有更多了", footer(latest));

        // A refresh goes back to page 1, which cuts the list back to 10 rows and turns loading on
        // again.
        pull(latest);
        waitUntil("page 1 again", () -> rows(latest) == 10);
        assertEquals("末日生存", names(latest).get(0));
        assertEquals("上拉加载更多", footer(latest));
    }

    static GameTypeListActivity start(Bundle bundle) {
        // A bare Activity serves as the starting screen, so nextActivity can pick up the intent it
        // sends.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityUntil.next(from, GameTypeListActivity.class, bundle);
        return nextActivity(from, GameTypeListActivity.class);
    }

    /** Selects tab `index` of the pager and gives the view `id` on its page. */
    static <T extends View> T onPage(Activity activity, int pagerId, int index, int id) {
        ViewPager pager = activity.findViewById(pagerId);
        // Passing false switches the page at once, with no animation left waiting to run.
        pager.setCurrentItem(index, false);
        // The window is laid out so the pager creates the views of the selected page.
        layout(activity.getWindow().getDecorView());
        return activity.findViewById(id);
    }

    static void scrollToEnd(AutoListView list) {
        // Until the footer shows: rows grow once their logos arrive
        layout(list);
        for (int i = 0; i < 50 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
            list.scrollListBy(300);
            layout(list);
        }
        // The idle scroll state is sent directly, so the list can check for the end and ask for
        // the next page.
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    static void pull(AutoListView list) {
        layout(list);
        // The list is scrolled back until its first row is visible before the drag starts.
        for (int i = 0; i < 50 && list.getFirstVisiblePosition() > 0; i++) {
            list.scrollListBy(-300);
            layout(list);
        }
        long t = SystemClock.uptimeMillis();
        // The gesture is a touch down at y 10, a move to 500 and an up at 600: a 590-pixel
        // downward drag, with all three events sharing one timestamp.
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 500, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 600, 0));
    }

    static void layout(View view) {
        // The fixed 480x800 size matches the one LaunchHome uses.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    static int rows(ListView list) {
        // The adapter count includes header and footer views, so both are subtracted to leave the
        // game rows alone.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows(list); i++) {
            // Row i sits after the header views, so its adapter position is headers + i.
            names.add(text(list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list), R.id.game_list_adapter_name));
        }
        return names;
    }

    static String footer(ListView list) {
        // The footer is taken as the adapter's last item and read as a TextView.
        return ((TextView) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
