package dortabex.zhixiaoyou;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import dortabex.zhixiaoyou.mymain.app.GameHomeActivity;

import org.junit.Test;

public class HomeStartTest extends AppTest {

    @Test
    public void homeShowsTheServersLatestAndBoutiqueGames() {
        GameHomeActivity home = startHome();
        ListView latest = home.findViewById(R.id.game_list_item1_newGame_listView);
        ListView boutique = home.findViewById(R.id.game_list_item1_quality_listView);
        waitUntil("both lists", () -> rows(latest) > 0 && rows(boutique) > 0);
        assertEquals(10, rows(latest));
        assertEquals("末日生存", firstName(latest));
        assertEquals("末日生存", firstName(boutique));
    }

    static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    static String firstName(ListView list) {
        return ((TextView) list.getAdapter().getView(list.getHeaderViewsCount(), null, list)
                .findViewById(R.id.game_list_adapter_name)).getText().toString();
    }
}
