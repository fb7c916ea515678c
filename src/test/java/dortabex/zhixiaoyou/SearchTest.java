/*
 * Tests SearchActivity: a search opened from home, refusal of empty input, and a word history that
 * outlives one screen and can be cleared. The helper search types the words, presses the button
 * and waits until the result adapter reports a change, since results arrive later. list finds the
 * result list, which is read with the ListsTest helpers.
 */
package dortabex.zhixiaoyou;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import dortabex.zhixiaoyou.mymain.app.GameHomeActivity;
import dortabex.zhixiaoyou.mymain.app.SearchActivity;
import dortabex.zhixiaoyou.mymain.mytool.AutoListView.AutoListView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** SearchActivity. */
public class SearchTest extends AppTest {

    @Test
    public void searchFromHomeShowsTheMatchingGames() {
        GameHomeActivity home = startHome();
        home.findViewById(R.id.game_home_search).performClick();
        SearchActivity search = nextActivity(home, SearchActivity.class);
        search(search, "a");
        // StarRaid, DragonCity, BlockMaster, ShadowNinja, SwordFate, MatchPark, GoalKid, LastSurvivor, MahjongPro
        assertEquals(Arrays.asList("末日生存", "暗影忍者", "仙剑奇缘"), ListsTest.names(list(search)).subList(0, 3));
        // Nine rows ending in 没有更多了 mean a single short page holds every match.
        assertEquals(9, ListsTest.rows(list(search)));
        assertEquals("没有更多了", ListsTest.footer(list(search)));
        // The history list is hidden while results are shown.
        assertEquals(View.GONE, search.findViewById(R.id.search_history_lv).getVisibility());

        // Position 2 opens the second result, 暗影忍者, whose jar name is ShadowNinja.
        list(search).performItemClick(null, 2, 0);
        assertEquals("ShadowNinja", shadowOf(search).getNextStartedActivity().getStringExtra("jarName"));
    }

    @Test
    public void emptyWordsAreRefusedAndEachNewWordIsKeptInTheHistory() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.search_editTV)).setText("  ");
        search.findViewById(R.id.search_btu).performClick();
        assertEquals("请输入搜索文字", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, list(search).getVisibility());

        search(search, "城");
        assertEquals("[龙城传说]", ListsTest.names(list(search)).toString());
        search(search, "ninja");
        // Searching 城 a second time adds no second history entry, as the two-word history below
        // shows.
        search(search, "城");
        search.finish();

        // Shown again on the next visit; a tap on one searches it again
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ViewGroup history = again.findViewById(R.id.search_history);
        assertEquals("城 ninja", DetailsTest.names(history));
        // Child 1 is ninja; tapping it fills the box and runs the search itself, so the test waits
        // for rows instead of calling search.
        history.getChildAt(1).performClick();
        assertEquals("ninja", ((EditText) again.findViewById(R.id.search_editTV)).getText().toString());
        waitUntil("the results", () -> ListsTest.rows(list(again)) > 0);
        assertEquals("[暗影忍者]", ListsTest.names(list(again)).toString());

        again.findViewById(R.id.search_clear).performClick();
        // Clearing empties the history shown on screen at once, and the new screen below shows
        // that the stored history is gone too.
        assertEquals(0, history.getChildCount());
        SearchActivity cleared = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(0, ((ViewGroup) cleared.findViewById(R.id.search_history)).getChildCount());
        search(cleared, "方块");
        assertEquals("方块", DetailsTest.names(cleared.findViewById(R.id.search_history)));
    }

    static void search(SearchActivity search, String words) {
        // A one-element array lets the anonymous observer increase a count that the lambda below
        // can read.
        int[] changes = {0};
        DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        };
        // The observer is registered before the click, so a change that comes quickly is not
        // missed.
        list(search).getAdapter().registerDataSetObserver(observer);
        ((EditText) search.findViewById(R.id.search_editTV)).setText(words);
        search.findViewById(R.id.search_btu).performClick();
        waitUntil("results for " + words, () -> changes[0] > 0);
        // Unregistering keeps this observer from reacting to later searches on the same adapter.
        list(search).getAdapter().unregisterDataSetObserver(observer);
    }

    static AutoListView list(SearchActivity search) {
        return search.findViewById(R.id.search_listView);
    }
}
