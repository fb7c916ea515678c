/*
 * Robolectric tests of the two feedback forms: the general one opened from the home drawer and the
 * per-game one opened from a game's details screen. Each test fills the EditTexts, clicks submit,
 * then checks the latest toast and what the shared server recorded in server.feedbacks(). Counts
 * taken before submitting keep earlier submissions out of the checks. One test points the static
 * StaticValue.path at its own HttpServer and restores it in finally, because every later test
 * reads that same field.
 */
package dortabex.zhixiaoyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import dortabex.zhixiaoyou.mymain.app.FeedBackActivity;
import dortabex.zhixiaoyou.mymain.app.FeedBackToGameActivity;
import dortabex.zhixiaoyou.mymain.app.GameDetailsActivity;
import dortabex.zhixiaoyou.mymain.app.GameHomeActivity;
import dortabex.zhixiaoyou.mymain.mytool.StaticValue;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class FeedbackTest extends AppTest {

    @Test
    public void feedbackFromTheDrawerIsStoredThenThanksAndCloses() {
        GameHomeActivity home = startHome();
        home.findViewById(R.id.game_home_feedback).performClick();
        FeedBackActivity screen = nextActivity(home, FeedBackActivity.class);
        // The list is shared by all tests, so only entries after this count belong to this
        // submission; last() then demands exactly one.
        int before = server.feedbacks().size();
        // The assertion below needs the '&' to arrive inside info, not split off as a separate
        // field.
        this.<EditText>view(screen, R.id.feedBack_comment).append("下载后无法打开 & 闪退");
        this.<EditText>view(screen, R.id.feedBack_contact).append("13800000000");
        screen.findViewById(R.id.feedBack_submit).performClick();

        // The submit goes over HTTP on another thread, so the thanks toast is polled for rather
        // than expected at once.
        waitUntil("the thanks", () -> "感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> sent = last(server.feedbacks(), before);
        assertEquals("下载后无法打开 & 闪退", sent.get("info"));
        assertEquals("13800000000", sent.get("phone"));
        // Right after the toast the screen is still open; advancing the main looper by 500 ms of
        // virtual time lets a delayed close run, so that delay is at most 500 ms.
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void counterCountsHalfForAsciiAndLongerTextIsCut() {
        FeedBackActivity screen = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        EditText comment = view(screen, R.id.feedBack_comment);
        TextView counter = view(screen, R.id.feedBack_content_size);
        TextView submit = view(screen, R.id.feedBack_submit);
        // Each of the two Chinese characters counts 1 and each of the four ASCII letters counts a
        // half: 2 + 4 × 0.5 = 4, shown as "4/300".
        comment.append("好玩abcd");
        assertEquals("4/300", counter.getText().toString());
        assertTrue(submit.isEnabled());

        comment.setText("");
        // At a half each, 700 letters would count 350, so the text is cut at 600 letters, which
        // count exactly 300.
        comment.append(repeat('a', 700));
        assertEquals(600, comment.getText().length());
        assertEquals("300/300", counter.getText().toString());

        comment.setText("");
        // A Chinese character counts a whole unit, so 301 of them are cut to 300.
        comment.append(repeat('字', 301));
        assertEquals(300, comment.getText().length());
        comment.getText().clear();
        // Clearing the text resets the counter and disables submit, which was enabled while there
        // was text.
        assertEquals("0/300", counter.getText().toString());
        assertFalse(submit.isEnabled());
    }

    @Test
    public void emptyTextOrContactShowsItsToastAndSendsNothing() {
        FeedBackActivity screen = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        int before = server.feedbacks().size();
        // Three spaces are treated as empty content, so the content check must ignore whitespace.
        this.<EditText>view(screen, R.id.feedBack_comment).append("   ");
        this.<EditText>view(screen, R.id.feedBack_contact).append("qq123");
        screen.findViewById(R.id.feedBack_submit).performClick();
        assertEquals("请填反馈内容", ShadowToast.getTextOfLatestToast());

        // Appending makes the content "   卡顿", which now has text, while the contact below becomes
        // a single space.
        this.<EditText>view(screen, R.id.feedBack_comment).append("卡顿");
        this.<EditText>view(screen, R.id.feedBack_contact).setText(" ");
        screen.findViewById(R.id.feedBack_submit).performClick();
        assertEquals("请填写联系方式", ShadowToast.getTextOfLatestToast());
        // Idling 300 ms lets anything posted with a delay run, so the unchanged count also rules
        // out a late request or close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(before, server.feedbacks().size());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void anotherServerCodeShowsItsMessageAndStaysOpen() throws Exception {
        // Port 0 lets the OS pick a free port, read back through getAddress().
        HttpServer busy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets the same reply: code 2 with a message, sent with HTTP status 200.
        busy.createContext("/", ex -> {
            byte[] body = "{\"code\":2,\"msg\":\"提交过于频繁\"}".getBytes(StandardCharsets.UTF_8);
            // Passing the byte length sets Content-Length, so the client reads the whole UTF-8
            // body.
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        busy.start();
        StaticValue.path = "http://127.0.0.1:" + busy.getAddress().getPort() + "/";
        try {
            FeedBackActivity screen = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
            this.<EditText>view(screen, R.id.feedBack_comment).append("闪退");
            this.<EditText>view(screen, R.id.feedBack_contact).append("qq123");
            TextView submit = view(screen, R.id.feedBack_submit);
            submit.performClick();
            // Submit is disabled as soon as the request starts, so a second click cannot send
            // twice.
            assertFalse(submit.isEnabled());
            waitUntil("the server's message", () -> "提交过于频繁".equals(ShadowToast.getTextOfLatestToast()));
            // After 600 ms the screen is still open and submit is enabled again: a code other than
            // the success code shows the server's msg and lets the user retry.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            assertFalse(screen.isFinishing());
            assertTrue(submit.isEnabled());
        } finally {
            // StaticValue.path is static, so it must be restored before later tests run; stop(0)
            // then closes the port without waiting.
            StaticValue.path = server.baseUrl();
            busy.stop(0);
        }
    }

    @Test
    public void gameFeedbackFromDetailsSendsTheChosenType() {
        View.generateViewId(); // another view of the process took a generated id first
        // The details screen gets id, name and jarName extras; id 101 reappears below as game_id.
        Intent intent = new Intent().putExtra("id", "101").putExtra("name", "星际突袭").putExtra("jarName", "StarRaid");
        GameDetailsActivity details = Robolectric.buildActivity(GameDetailsActivity.class, intent).setup().get();
        TextView explain = details.findViewById(R.id.game_details_gameExplain);
        // The explanation text fills in once the details reply has been handled, which is when the
        // feedback button is ready for the click.
        waitUntil("the details", () -> explain.getText().length() > 0);
        details.findViewById(R.id.game_details_feedback).performClick();
        FeedBackToGameActivity screen = nextActivity(details, FeedBackToGameActivity.class);
        RadioGroup types = view(screen, R.id.feed_back_to_game_radioGroup);
        // The feedback types are loaded after the screen opens, so the test waits for all five
        // radio buttons.
        waitUntil("the feedback types", () -> types.getChildCount() == 5);
        assertEquals("星际突袭", this.<TextView>view(screen, R.id.feed_back_to_game_gameName).getText().toString());
        assertEquals("闪退或卡顿", ((RadioButton) types.getChildAt(2)).getText().toString());

        int before = server.feedbacks().size();
        ((RadioButton) types.getChildAt(2)).setChecked(true);
        this.<EditText>view(screen, R.id.feedBack_to_game_comment).append("第二关卡住");
        this.<EditText>view(screen, R.id.feedBack_to_game_contact).append("qq123");
        screen.findViewById(R.id.feedBack_to_game_submit).performClick();
        waitUntil("the thanks", () -> "感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> sent = last(server.feedbacks(), before);
        assertEquals("101", sent.get("game_id"));
        // The third button (index 2) arrives at the server as type_id "3".
        assertEquals("3", sent.get("type_id"));
        assertEquals("第二关卡住", sent.get("info"));
        // This form sends the contact as "contact", while the general form sends it as "phone".
        assertEquals("qq123", sent.get("contact"));
        // Unlike the general form, this screen is already finishing once the thanks toast shows,
        // without the looper being advanced.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void noTypeChosenShowsItsToastAndSendsNothing() {
        // Started directly, this screen reads gameId, gameName and iconUrl extras; the test checks
        // no radio button, so no type is chosen.
        Intent intent = new Intent().putExtra("gameId", "102").putExtra("gameName", "龙城传说").putExtra("iconUrl", "");
        FeedBackToGameActivity screen = Robolectric.buildActivity(FeedBackToGameActivity.class, intent).setup().get();
        RadioGroup types = view(screen, R.id.feed_back_to_game_radioGroup);
        waitUntil("the feedback types", () -> types.getChildCount() == 5);
        int before = server.feedbacks().size();
        this.<EditText>view(screen, R.id.feedBack_to_game_comment).append("黑屏");
        this.<EditText>view(screen, R.id.feedBack_to_game_contact).append("qq123");
        screen.findViewById(R.id.feedBack_to_game_submit).performClick();
        assertEquals("请选择错误类型", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.feedbacks().size());
    }

    /**
     * Requires exactly one new entry and returns it: with before = 3 the list must hold 4 and
     * index 3 is returned.
     */
    private static Map<String, String> last(List<Map<String, String>> feedbacks, int before) {
        assertEquals(before + 1, feedbacks.size());
        return feedbacks.get(before);
    }

    /**
     * new char[n] is all '\0', and replace turns each one into c: repeat('a', 3) gives "aaa", and
     * n = 0 gives "".
     */
    private static String repeat(char c, int n) {
        return new String(new char[n]).replace('\0', c);
    }

    /**
     * The cast is unchecked, so a wrong T fails with ClassCastException where the caller uses the
     * result. Chained calls need the explicit this.<EditText>view(...) form, because there is no
     * assignment to infer T from.
     */
    @SuppressWarnings("unchecked")
    private <T> T view(android.app.Activity a, int id) {
        return (T) a.findViewById(id);
    }
}
