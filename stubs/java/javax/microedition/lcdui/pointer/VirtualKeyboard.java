// Stand-in for the J2ME emulator engine's on-screen keyboard (not rebuilt): it keeps its settings
// and key positions (its layout), reads and writes that layout, and keeps the listener that the
// engine tells when the player rearranges the keys (the stand-in moves none).
package javax.microedition.lcdui.pointer;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class VirtualKeyboard {
    public interface LayoutListener {
        void layoutChanged(VirtualKeyboard keyboard);
    }

    public static final int KEY_COUNT = 16;
    private static final int LAYOUT_VERSION = 1;

    private int overlayAlpha;
    private int hideDelay;
    private boolean hapticFeedback;
    // x, y of each key, in the screen's fractions; -1 is the key's built-in place
    private final float[] keyPositions = new float[KEY_COUNT * 2];
    private LayoutListener layoutListener;

    public VirtualKeyboard() {
        java.util.Arrays.fill(keyPositions, -1);
    }

    public void setOverlayAlpha(int alpha) {
        overlayAlpha = alpha;
    }

    public void setHideDelay(int delay) {
        hideDelay = delay;
    }

    public void setHasHapticFeedback(boolean feedback) {
        hapticFeedback = feedback;
    }

    // the colours are only used in drawing, which the stand-in does not do
    public void setColor(int index, int color) {
    }

    public void setLayoutListener(LayoutListener listener) {
        layoutListener = listener;
    }

    public void readLayout(DataInputStream in) throws IOException {
        if (in.readInt() != LAYOUT_VERSION || in.readInt() != KEY_COUNT) {
            throw new IOException("unknown keyboard layout");
        }
        for (int i = 0; i < keyPositions.length; i++) {
            keyPositions[i] = in.readFloat();
        }
    }

    public void writeLayout(DataOutputStream out) throws IOException {
        out.writeInt(LAYOUT_VERSION);
        out.writeInt(KEY_COUNT);
        for (float position : keyPositions) {
            out.writeFloat(position);
        }
    }

    public String describe() {
        StringBuilder moved = new StringBuilder();
        for (int i = 0; i < KEY_COUNT; i++) {
            if (keyPositions[i * 2] >= 0) {
                moved.append(" ").append(i).append("(").append(keyPositions[i * 2]).append(",")
                        .append(keyPositions[i * 2 + 1]).append(")");
            }
        }
        return "透明度 " + overlayAlpha + "，隐藏延迟 " + hideDelay + "，震动 " + (hapticFeedback ? "开" : "关")
                + "，布局 " + (moved.length() == 0 ? "默认" : "已移动按键" + moved);
    }
}
