// Stand-in for the J2ME emulator engine's Canvas (not rebuilt): it keeps the settings it is given
// so the game screen stand-in (javax.microedition.shell.MicroActivity) can show them.
package javax.microedition.lcdui;

import android.util.SparseIntArray;

public class Canvas {
    public static int virtualWidth, virtualHeight, scaleRatio;
    public static boolean scaleToFit, keepAspectRatio, filterBitmap, hwAcceleration, hasTouchInput;
    public static int backgroundColor;
    public static SparseIntArray keyMapping;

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

    public static void setKeyMapping(SparseIntArray mapping) {
        keyMapping = mapping;
    }

    public static void setHasTouchInput(boolean touchInput) {
        hasTouchInput = touchInput;
    }
}
