/*
 * Lists installed games by reading each subdirectory of the games folder and turning its
 * MANIFEST.MF attributes into an AppItem.
 */
package dortabex.zhixiaoyou.j2meloader.util;

import dortabex.zhixiaoyou.j2meloader.applist.AppItem;
import dortabex.zhixiaoyou.mymain.mytool.StaticValue;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

public class AppUtils {

    //游戏目录：每个已安装的游戏一个子目录（game.jar、MANIFEST.MF、icon.png）
    public static File getAppsDir() {
        return new File(StaticValue.getEMULATOR_DIR(null), "games");
    }

    //从游戏目录读出已安装的游戏
    public static List<AppItem> getAppsList() {
        List<AppItem> list = new ArrayList<>();
        // listFiles returns null when the folder is missing or not a directory, which yields an
        // empty list.
        File[] dirs = getAppsDir().listFiles();
        if (dirs == null) {
            return list;
        }
        for (File dir : dirs) {
            // A plain file or a directory without a readable manifest throws here and is skipped.
            try (InputStream in = new FileInputStream(new File(dir, "MANIFEST.MF"))) {
                Attributes attributes = new Manifest(in).getMainAttributes();
                // getValue returns null for an absent attribute, so the item's title, author or
                // version can be null.
                list.add(new AppItem(dir.getPath(), attributes.getValue("MIDlet-Name"),
                        attributes.getValue("MIDlet-Vendor"), attributes.getValue("MIDlet-Version")));
            } catch (IOException e) {
                // 没有清单的目录不是游戏
            }
        }
        return list;
    }
}
