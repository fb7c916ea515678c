// Stand-in for the J2ME emulator engine's ContextHolder (not rebuilt): it holds the keyboard and
// the activity that the engine works with. Robolectric loads javax.* classes outside its sandbox,
// so no android type may appear in a signature here: the activity is taken as an Object.
package javax.microedition.util;

import javax.microedition.lcdui.pointer.VirtualKeyboard;

public class ContextHolder {
    private static VirtualKeyboard vk;
    private static Object currentActivity;

    public static void setVk(VirtualKeyboard keyboard) {
        vk = keyboard;
    }

    public static VirtualKeyboard getVk() {
        return vk;
    }

    public static void setCurrentActivity(Object activity) {
        currentActivity = activity;
    }
}
