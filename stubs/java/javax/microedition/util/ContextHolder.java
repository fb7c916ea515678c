// Stand-in for the J2ME emulator engine's ContextHolder (not rebuilt): it holds the keyboard and
// the activity that the engine works with.
package javax.microedition.util;

import android.app.Activity;

import javax.microedition.lcdui.pointer.VirtualKeyboard;

public class ContextHolder {
    private static VirtualKeyboard vk;
    private static Activity currentActivity;

    public static void setVk(VirtualKeyboard keyboard) {
        vk = keyboard;
    }

    public static VirtualKeyboard getVk() {
        return vk;
    }

    public static void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }
}
