/*
 * Tests the game details screen and the full-screen screenshot viewer against the local game
 * server. The details screen is opened through PublicClass.intentGameDetails from a bare activity.
 * For game 102 the tests check the fields the server gives, the developer row, the row of type and
 * tags, the five screenshots, and the screens each of these starts. The last test opens the screen
 * with only a jar name: the game is looked up first, and the screen closes with a toast when the
 * game is unknown or the reply cannot be read.
 */
package dortabex.zhixiaoyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import dortabex.zhixiaoyou.mymain.app.AppPictureActivity;
import dortabex.zhixiaoyou.mymain.app.FeedBackToGameActivity;
import dortabex.zhixiaoyou.mymain.app.GameDetailsActivity;
import dortabex.zhixiaoyou.mymain.app.GameTypeListActivity;
import dortabex.zhixiaoyou.mymain.mytool.PublicClass;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** GameDetailsActivity and AppPictureActivity. */
public class DetailsTest extends AppTest {

    @Test
    public void detailsShowTheGameAndOpenItsDeveloperTagsAndFeedback() {
        // A plain activity acts as the screen the details are opened from, so the intent it starts
        // can be read from its shadow.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        GameDetailsActivity details = open(list, "102", "龙城传说", "DragonCity");
        assertEquals("龙城传说", text(details, R.id.game_details_title));
        assertEquals("中文", text(details, R.id.game_details_language));
        assertEquals("5级", text(details, R.id.game_details_grade));
        assertEquals("Blue Whale", text(details, R.id.game_details_author));
        assertTrue(text(details, R.id.game_details_size).endsWith("KB"));
        assertEquals("踏上守护龙城的旅程，结识伙伴、修炼法术。", text(details, R.id.game_details_gameInto));
        assertTrue(text(details, R.id.game_details_gameExplain).startsWith("下载完成后"));
        LinearLayout developer = details.findViewById(R.id.game_details_developers);
        assertEquals("蓝鲸互动", ((TextView) developer.getChildAt(1)).getText().toString());
        // Its type, then its tags
        ViewGroup tags = details.findViewById(R.id.game_details_tagflowlayout);
        // The type "角色扮演" is also one of the tags, so it appears twice: first as the type, then as
        // a tag.
        assertEquals("角色扮演 角色扮演 中文", names(tags));
        assertEquals(5, ((ViewGroup) details.findViewById(R.id.game_details_bannerLy)).getChildCount());

        // The developer row opens a type list titled with the developer's name, and that list
        // loads its games asynchronously, so the test polls until it has rows.
        developer.performClick();
        GameTypeListActivity developersList = nextActivity(details, GameTypeListActivity.class);
        assertEquals("蓝鲸互动", text(developersList, R.id.game_type_list_back));
        waitUntil("the developer's games", () -> ListsTest.rows(developersList.findViewById(R.id.game_type_list_item1_listView)) > 0);
        assertEquals("[暗影忍者, 龙城传说, 足球小将, 麻将高手]",
                ListsTest.names(developersList.findViewById(R.id.game_type_list_item1_listView)).toString());

        // Child 0 is the type, so its intent carries typeOrTag "type" and type id 2; child 2 is a
        // tag, so its intent carries tag id 4 and the tag's name as the title.
        tags.getChildAt(0).performClick();
        // Each started intent is taken and removed right after its click, so later reads do not
        // see it again.
        Intent type = shadowOf(details).getNextStartedActivity();
        assertEquals("type", type.getStringExtra("typeOrTag"));
        assertEquals(2, type.getIntExtra("type", 0));
        tags.getChildAt(2).performClick();
        Intent tag = shadowOf(details).getNextStartedActivity();
        assertEquals("tag", tag.getStringExtra("typeOrTag"));
        assertEquals(4, tag.getIntExtra("tag", 0));
        assertEquals("中文", tag.getStringExtra("title"));

        details.findViewById(R.id.game_details_feedback).performClick();
        Intent feedback = shadowOf(details).getNextStartedActivity();
        assertEquals(FeedBackToGameActivity.class.getName(), feedback.getComponent().getClassName());
        // The game id travels as the string "102", not as a number.
        assertEquals("102", feedback.getStringExtra("gameId"));
    }

    @Test
    public void screenshotsOpenFullScreenAtTheTappedOneAndSwipe() {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        GameDetailsActivity details = open(list, "102", "龙城传说", "DragonCity");
        ((ViewGroup) details.findViewById(R.id.game_details_bannerLy)).getChildAt(2).performClick();
        AppPictureActivity pictures = nextActivity(details, AppPictureActivity.class);
        ViewPager pager = pictures.findViewById(R.id.app_picture_viewpager);
        assertEquals("3/5", text(pictures, R.id.app_picture_index));
        assertEquals(2, pager.getCurrentItem());
        assertEquals(5, pager.getAdapter().getCount());

        // Moving the pager updates the label: item 3 reads "4/5".
        pager.setCurrentItem(3);
        assertEquals("4/5", text(pictures, R.id.app_picture_index));
        // Tapping a page closes the viewer.
        pager.getChildAt(0).performClick();
        assertTrue(pictures.isFinishing());
    }

    /** Opened with a jar name alone (the installed games' list), the game is looked up first; an unknown one closes. */
    @Test
    public void aJarNameAloneIsLookedUpAndAnUnknownOneCloses() throws Exception {
        Activity installed = Robolectric.buildActivity(Activity.class).setup().get();
        // With a null id and only a jar name, the screen must fetch the game before filling in;
        // the author field becomes non-empty once it has.
        PublicClass.intentGameDetails(installed, null, "TowerTop", "TowerTop");
        GameDetailsActivity details = nextActivity(installed, GameDetailsActivity.class);
        waitUntil("the looked-up details", () -> text(details, R.id.game_details_author).length() > 0);
        assertEquals("魔塔之巅", text(details, R.id.game_details_title));
        // The download button carries the jar name as its tag.
        assertEquals("TowerTop", details.findViewById(R.id.game_details_downLoad_btu).getTag());
        assertFalse(details.isFinishing());

        PublicClass.intentGameDetails(installed, null, "NoSuchGame", "NoSuchGame");
        GameDetailsActivity unknown = nextActivity(installed, GameDetailsActivity.class);
        waitUntil("the unknown game to close", unknown::isFinishing);
        assertEquals("暂未收录该游戏", ShadowToast.getTextOfLatestToast());

        // Toasts are reset so that the final check sees a toast from this third case, not the one
        // left by the unknown game.
        ShadowToast.reset();
        // OneReply points StaticValue.path at a local server that answers everything with one HTML
        // page, so the lookup reply cannot be read; closing it points the path back at the game
        // server.
        try (OneReply page = new OneReply("<html>维护中</html>")) {
            PublicClass.intentGameDetails(installed, null, "TowerTop", "TowerTop");
            GameDetailsActivity unread = nextActivity(installed, GameDetailsActivity.class);
            waitUntil("an unreadable lookup to close", unread::isFinishing);
        }
        assertEquals("暂未收录该游戏", ShadowToast.getTextOfLatestToast());
    }

    static GameDetailsActivity open(Activity from, String id, String name, String jarName) {
        PublicClass.intentGameDetails(from, id, name, jarName);
        GameDetailsActivity details = nextActivity(from, GameDetailsActivity.class);
        // A filled screenshot row marks the details as loaded; until then the screen is still
        // waiting on the server.
        waitUntil("the details", () -> ((ViewGroup) details.findViewById(R.id.game_details_bannerLy)).getChildCount() > 0);
        return details;
    }

    static String names(ViewGroup tags) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < tags.getChildCount(); i++) {
            // Names are joined by single spaces, with none before the first.
            names.append(i == 0 ? "" : " ").append(((TextView) tags.getChildAt(i)).getText());
        }
        return names.toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
