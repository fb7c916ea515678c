// Stand-in for the J2ME emulator engine's event queue (not rebuilt): it only keeps the mode it is given.
package javax.microedition.lcdui.event;

public class EventQueue {
    public static boolean immediate;

    public static void setImmediate(boolean value) {
        immediate = value;
    }
}
