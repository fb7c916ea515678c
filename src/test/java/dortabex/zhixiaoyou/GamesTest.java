package dortabex.zhixiaoyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import dortabex.zhixiaoyou.mymain.DB.Dao;
import dortabex.zhixiaoyou.mymain.DB.DownLoadInfo;
import dortabex.zhixiaoyou.mymain.app.GameHomeActivity;
import dortabex.zhixiaoyou.mymain.server.DownLoadServer;
import dortabex.zhixiaoyou.j2meloader.config.ConfigActivity;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.shell.MicroActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class GamesTest extends AppTest {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void downloadButtonDownloadsInstallsAndOpens() {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GameHomeActivity home = startHome();
        ListView latest = home.findViewById(R.id.game_list_item1_newGame_listView);
        waitUntil("latest", () -> HomeStartTest.rows(latest) > 0);
        View row = latest.getAdapter().getView(latest.getHeaderViewsCount(), null, latest);
        TextView button = row.findViewById(R.id.game_list_adapter_downLoad);
        System.out.println("XX button " + button.getText() + " tag " + button.getTag());
        List<String> shown = new ArrayList<>();
        button.addTextChangedListener(new android.text.TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) {}
            public void onTextChanged(CharSequence s, int a, int b, int c) {}
            public void afterTextChanged(android.text.Editable s) { shown.add(s.toString()); }
        });
        int before = server.downloads(113);
        button.performClick();
        Intent bound = shadowOf(app()).getNextStartedService();
        System.out.println("XX bound " + bound);
        Robolectric.buildService(DownLoadServer.class, bound).create().get().onBind(bound);
        waitUntil("安装", () -> button.getText().toString().equals("安装"));
        System.out.println("XX shown " + shown);
        waitUntil("count", () -> server.downloads(113) == before + 1);
        for (DownLoadInfo i : Dao.getInstance(app()).getAllInfos()) System.out.println("XX row " + i.getJarName() + " " + i.getGame_state());
        button.performClick();
        System.out.println("XX after install " + button.getText());
        button.performClick();
        ConfigActivity config = nextActivity(home, ConfigActivity.class);
        MicroActivity game = nextActivity(config, MicroActivity.class);
        System.out.println("XX game " + ((TextView) ((android.view.ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0).findViewById(0) ));
    }
}
