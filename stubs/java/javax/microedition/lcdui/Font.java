// Stand-in for the J2ME emulator engine's Font (not rebuilt): it keeps the pixel size set for each
// MIDP font size so the game screen stand-in can show them.
package javax.microedition.lcdui;

public class Font {
    public static final int SIZE_SMALL = 8;
    public static final int SIZE_MEDIUM = 0;
    public static final int SIZE_LARGE = 16;

    public static int sizeSmall, sizeMedium, sizeLarge;
    public static boolean applyDimensions;

    public static void setSize(int size, int pixels) {
        if (size == SIZE_SMALL) {
            sizeSmall = pixels;
        } else if (size == SIZE_LARGE) {
            sizeLarge = pixels;
        } else {
            sizeMedium = pixels;
        }
    }

    public static void setApplyDimensions(boolean apply) {
        applyDimensions = apply;
    }
}
