/*
 * Builds the home screen in Robolectric, renders it to target/home.png and prints every visible
 * text, instead of asserting on them. It waits for the first list to fill, then measures, lays out
 * and draws the decor view at 480x800 into a bitmap. Native graphics mode lets the draw call
 * produce real pixels. printTexts then walks the view tree depth first.
 */
package dortabex.zhixiaoyou;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import dortabex.zhixiaoyou.mymain.app.GameHomeActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test: the README's start command. Starts the stand-in server, launches GameHomeActivity in
 * Robolectric (the host), lets the server's replies arrive, writes target/home.png and prints the
 * visible texts.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchHome extends AppTest {

    @Test
    public void launch() throws Exception {
        GameHomeActivity home = startHome();
        ListView latest = home.findViewById(R.id.game_list_item1_newGame_listView);
        // The adapter count includes any header and footer views, so the wait asks for more than
        // two before drawing.
        waitUntil("the home tab's games", () -> latest.getAdapter().getCount() > 2);
        View root = home.getWindow().getDecorView();
        // The decor is measured and laid out by hand at the bitmap's exact size, so the drawing
        // fills the whole 480x800 picture.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Server: " + server.baseUrl() + "\nScreen: " + png.getAbsolutePath() + "\nTexts:");
        printTexts(root);
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any ancestor is not visible, so a hidden subtree is
        // skipped as a whole.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out, so only lines with content are printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
