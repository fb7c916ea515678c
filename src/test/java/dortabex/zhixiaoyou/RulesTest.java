/*
 * Checks helpers that have no screen, and the rules behind the download buttons. clear runs before
 * each test and empties both the Dao table and PublicClass.loadInfos, since both keep their
 * contents from one test to the next. button builds a TextView tagged with a jar name and lets
 * PublicClass.setDownloadState set its text; the tests then change the Dao and read the results
 * off that same view. The last test runs DownLoadServer against the server's base URL for a file
 * it has no entry for.
 */
package dortabex.zhixiaoyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.hardware.Sensor;
import android.widget.TextView;

import dortabex.zhixiaoyou.mymain.DB.Dao;
import dortabex.zhixiaoyou.mymain.DB.DownLoadInfo;
import dortabex.zhixiaoyou.mymain.mytool.AnalysisPeckageNameAndSgin;
import dortabex.zhixiaoyou.mymain.mytool.PublicClass;
import dortabex.zhixiaoyou.mymain.mytool.StaticValue;
import dortabex.zhixiaoyou.mymain.server.DownLoadServer;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;

import javax.microedition.sensor.AndroidSensorManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Public calls with no screen (package and sign checks, the download records, sensor types) and the rules the download buttons rest on. */
public class RulesTest extends AppTest {
    private Application ctx;
    private Dao dao;

    @Before
    public void clear() {
        ctx = RuntimeEnvironment.getApplication();
        dao = Dao.getInstance(ctx);
        // The Dao instance and the static loadInfos list outlive each test, so both are emptied
        // here.
        dao.deleteAll();
        PublicClass.loadInfos.clear();
    }

    private static String md5(byte[] bytes) throws Exception {
        // BigInteger drops leading zero bytes, so %032x pads the result back to 32 lowercase hex
        // digits.
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
    }

    private static DownLoadInfo info(int id, int state, String jar) {
        return new DownLoadInfo(id, "游戏" + id, state, 100, 0, "http://host/" + jar + ".jar", jar);
    }

    /** A download button as the lists bind it: tagged with the jar name, then given its state. */
    private TextView button(int id, String jar) {
        TextView view = new TextView(ctx);
        // The tag is set before the state, in the same order the lists use.
        view.setTag(jar);
        PublicClass.setDownloadState(view, id, jar, ctx);
        return view;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void promotedAppIsFoundCheckedBySignatureAndUninstalled() throws Exception {
        // "##" splits a package name from its signature and "|" splits entries; an entry with no
        // "##" gets the signature value "sgin错误".
        List<Map<String, String>> parsed = AnalysisPeckageNameAndSgin.getNameAndSgin("com.promo.app##abc|com.other");
        assertEquals(2, parsed.size());
        assertEquals("com.promo.app", parsed.get(0).get("name"));
        assertEquals("abc", parsed.get(0).get("sgin"));
        assertEquals("com.other", parsed.get(1).get("name"));
        assertEquals("sgin错误", parsed.get(1).get("sgin"));

        byte[] cert = "certificate of the promoted app".getBytes(StandardCharsets.UTF_8);
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = "com.promo.app";
        pkg.signatures = new Signature[]{new Signature(cert)};
        shadowOf(ctx.getPackageManager()).installPackage(pkg);

        assertTrue(AnalysisPeckageNameAndSgin.cheekPackageAPP(ctx, "com.promo.app"));
        assertFalse(AnalysisPeckageNameAndSgin.cheekPackageAPP(ctx, "com.other"));
        // The expected value is the MD5 of the certificate bytes in upper-case hex, and with it
        // the check passes.
        assertTrue(AnalysisPeckageNameAndSgin.getIsTrueVersion(ctx, "com.promo.app", md5(cert).toUpperCase()));
        assertFalse(AnalysisPeckageNameAndSgin.getIsTrueVersion(ctx, "com.promo.app", md5("other".getBytes())));
        // A package that is not installed fails the check even when the digest is right.
        assertFalse(AnalysisPeckageNameAndSgin.getIsTrueVersion(ctx, "com.other", md5(cert)));

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        AnalysisPeckageNameAndSgin.unInstall(home, "com.promo.app");
        Intent uninstall = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        // Uninstalling only starts an ACTION_DELETE intent with a "package:" URI; nothing is
        // removed directly.
        assertEquals("package:com.promo.app", uninstall.getDataString());
    }

    @Test
    public void daoKeepsLoadInfosAndButtonsInStepWithTheTable() {
        dao.saveInfos(info(1, Dao.start, "a"));
        // This row has the same URL as row 1 but a different id and jar name, so the delete by URL
        // below must remove two rows.
        dao.saveInfos(new DownLoadInfo(4, "游戏4", Dao.stop, 100, 0, "http://host/a.jar", "a2"));
        dao.saveInfos(info(2, Dao.start, "b"));
        dao.saveInfos(info(3, Dao.Install, "c"));
        TextView b = button(2, "b");
        TextView c = button(3, "c");
        // A download started at 0 of 100 shows "0%", and an installed game shows 打开.
        assertEquals("0%", text(b));
        assertEquals("打开", text(c));

        // both entries of that url go while the list is iterated
        dao.delete("http://host/a.jar");
        dao.updataState(Dao.noInstall, "b");
        // Changing a state in the Dao updates a view that was already bound: b now reads 安装.
        assertEquals("安装", text(b));
        dao.updataInfos("b", 40, Dao.stop, 100, "http://host/b.jar");
        dao.deleteForName("c");
        // Once c's row is deleted, its button falls back to 下载.
        assertEquals("下载", text(c));

        List<DownLoadInfo> rows = dao.getAllInfos();
        assertEquals(1, rows.size());
        // Only b is left, and the in-memory list agrees with the table in both count and values.
        assertEquals(1, PublicClass.loadInfos.size());
        DownLoadInfo kept = PublicClass.loadInfos.get(0);
        assertEquals("b", kept.getJarName());
        assertEquals(Dao.stop, kept.getGame_state());
        assertEquals(40, kept.getCurrent_size());
        assertEquals(Dao.stop, rows.get(0).getGame_state());
        assertEquals(40, rows.get(0).getCurrent_size());
    }

    @Test
    public void sensorTypeOfAcceleration() {
        assertEquals(Sensor.TYPE_ACCELEROMETER, AndroidSensorManager.getSensorType("acceleration"));
        assertEquals(0, AndroidSensorManager.getSensorType("magnetic"));
    }

    @Test
    public void secondRowForOneJarTurnsTheRowToInstall() {
        dao.saveInfos(info(5, Dao.start, "dup"));
        TextView view = button(5, "dup");
        // A second row for the same jar, even with a different URL, adds no row; the checks below
        // show the first URL kept and the row marked installed.
        dao.saveInfos(new DownLoadInfo(5, "游戏5", Dao.start, 100, 0, "http://host/again.jar", "dup"));

        List<DownLoadInfo> rows = dao.getAllInfos();
        assertEquals(1, rows.size());
        assertEquals(Dao.Install, rows.get(0).getGame_state());
        assertEquals("http://host/dup.jar", rows.get(0).getUrl());
        assertEquals(1, PublicClass.loadInfos.size());
        assertEquals(Dao.Install, PublicClass.loadInfos.get(0).getGame_state());
        assertEquals("打开", text(view));
    }

    @Test
    public void failedDownloadLeavesTheGameToContinueNotToInstall() {
        // The storage path is set up before the service starts.
        StaticValue.getSDCardPATH(ctx);
        DownLoadInfo missing = new DownLoadInfo(9, "游戏9", Dao.start, 0, 0, server.baseUrl() + "files/missing.jar", "missing");
        TextView view = button(9, "missing");
        Intent intent = new Intent(ctx, DownLoadServer.class).putExtra("info", missing);
        // The service gets the DownLoadInfo through the intent it is bound with.
        Robolectric.buildService(DownLoadServer.class, intent).create().bind();
        // A failed download leaves the button on 继续 (continue), not 安装.
        waitUntil("the failed download", () -> text(view).equals("继续"));

        assertEquals(Dao.stop, dao.getAllInfos().get(0).getGame_state());
        // A newly bound button reads the same stop state from the table.
        assertEquals("继续", text(button(9, "missing")));
    }
}
