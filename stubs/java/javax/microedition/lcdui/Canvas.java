// Stand-in for the J2ME emulator engine's Canvas (not rebuilt): it keeps the settings it is given
// so the game screen stand-in (j2me.shell.MicroActivity) can show them. Robolectric
// loads javax.* classes outside its sandbox, so no android type may appear in a signature here: the
// key mapping (an android.util.SparseIntArray) is kept as an Object.
package javax.microedition.lcdui;

public class Canvas {
    public static int virtualWidth, virtualHeight, scaleRatio;
    public static boolean scaleToFit, keepAspectRatio, filterBitmap, hwAcceleration, hasTouchInput;
    public static int backgroundColor;
    public static Object keyMapping;

    public static void setVirtualSize(int width, int height, boolean scaleToFit, boolean keepAspectRatio, int scaleRatio) {
        virtualWidth = width;
        virtualHeight = height;
        Canvas.scaleToFit = scaleToFit;
        Canvas.keepAspectRatio = keepAspectRatio;
        Canvas.scaleRatio = scaleRatio;
    }

    public static void setFilterBitmap(boolean filter) {
        filterBitmap = filter;
    }

    public static void setHardwareAcceleration(boolean enabled, boolean unused) {
        hwAcceleration = enabled;
    }

    public static void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public static void setKeyMapping(Object mapping) {
        keyMapping = mapping;
    }

    public static void setHasTouchInput(boolean touchInput) {
        hasTouchInput = touchInput;
    }
}
