/*
 * Loads an emulated game's saved settings and applies them to the emulator's global state: font
 * sizes, virtual screen size and scaling, filtering, event mode, acceleration, key mapping and
 * touch input, then builds the on-screen virtual keyboard. setParams is the entry point: it
 * prepares the per-game config and data directories, creates the params container that
 * setVirtualKeyboard reads, then calls applyConfiguration. Because setVirtualKeyboard reads the
 * params field, applyConfiguration must not be called on an instance before setParams.
 */
package dortabex.zhixiaoyou.mymain.mytool;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseIntArray;

import dortabex.zhixiaoyou.j2meloader.settings.KeyMapper;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.event.EventQueue;
import javax.microedition.lcdui.pointer.VirtualKeyboard;
import javax.microedition.util.ContextHolder;
import javax.microedition.util.param.SharedPreferencesContainer;

public class SetContentSetting {
    private File dataDir;//游戏数据目录
    private File keylayoutFile;
    /**
     * Set only by setParams; applyConfiguration reads its own local container from the same
     * directory, but setVirtualKeyboard uses this field.
     */
    SharedPreferencesContainer params;

    public void setParams(String appName, Context context){
        File appConfigsDir = new File(StaticValue.getCONFIGS_DIR(), appName);
        appConfigsDir.mkdirs();
        keylayoutFile = new File(appConfigsDir, "/VirtualKeyboardLayout");
        params = new SharedPreferencesContainer(appConfigsDir);
        dataDir = new File(StaticValue.getEMULATOR_DIR(null) + "/data/" + appName);
        dataDir.mkdirs();
        keylayoutFile = new File(dataDir, "VirtualKeyboardLayout");

        // applyConfiguration points keylayoutFile back into the config directory, so the keyboard
        // layout is read and saved there rather than in dataDir.
        applyConfiguration(appName,context);
        setVirtualKeyboard(context);
    }
    //应用配置
    public void applyConfiguration(String appName, Context context) {
        File appConfigsDir = new File(StaticValue.getCONFIGS_DIR(), appName);
        appConfigsDir.mkdirs();
        keylayoutFile = new File(appConfigsDir, "/VirtualKeyboardLayout");
        SharedPreferencesContainer params = new SharedPreferencesContainer(appConfigsDir);
        try {
            // Each value falls back to the default shown when not saved; with no saved settings
            // the virtual screen is 240x320 at scale 100, fitted with its aspect kept, and the
            // fonts are 18, 22 and 26.
            int fontSizeSmall = params.getInt("FontSizeSmall", 18);


            int fontSizeMedium = params.getInt("FontSizeMedium", 22);
            int fontSizeLarge = params.getInt("FontSizeLarge", 26);
            boolean fontApplyDimensions = params.getBoolean("FontApplyDimensions", false);
            int screenWidth = params.getInt("ScreenWidth", 240);
            int screenHeight = params.getInt("ScreenHeight", 320);
            int screenScaleRatio = params.getInt("ScreenScaleRatio", 100);
            boolean screenScaleToFit = params.getBoolean("ScreenScaleToFit", true);
            boolean screenKeepAspectRatio = params.getBoolean("ScreenKeepAspectRatio", true);
            boolean screenFilter = params.getBoolean("ScreenFilter", true);
            boolean immediateMode = params.getBoolean("ImmediateMode", false);
            boolean touchInput = params.getBoolean("TouchInput", true);
            boolean hwAcceleration = params.getBoolean("HwAcceleration", false);

            // The key mapping comes from KeyMapper's stored preferences for this context, not from
            // the per-game container.
            SparseIntArray intArray = KeyMapper.getArrayPref(context);


            Font.setSize(Font.SIZE_SMALL, fontSizeSmall);
            Font.setSize(Font.SIZE_MEDIUM, fontSizeMedium);
            Font.setSize(Font.SIZE_LARGE, fontSizeLarge);
            Font.setApplyDimensions(fontApplyDimensions);
            String[] propLines = "".split("\n");
            for (String line : propLines) {
                String[] prop = line.split(":", 2);
                if (prop.length == 2) System.setProperty(prop[0], prop[1]);
            }

            Canvas.setVirtualSize(screenWidth, screenHeight, screenScaleToFit, screenKeepAspectRatio, screenScaleRatio);
            Canvas.setFilterBitmap(screenFilter);
            EventQueue.setImmediate(immediateMode);
            Canvas.setHardwareAcceleration(hwAcceleration, false);
            Canvas.setBackgroundColor(Color.parseColor("#D0D0D0"));
            Canvas.setKeyMapping(intArray);
            Canvas.setHasTouchInput(touchInput);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setVirtualKeyboard(context);
    }


    //设置虚拟按键
    private void setVirtualKeyboard(Context context) {
        int vkAlpha = params.getInt("VirtualKeyboardAlpha", 64);
        int vkDelay = params.getInt("VirtualKeyboardDelay", -1);
        boolean vkFeedback = params.getBoolean("VirtualKeyboardFeedback", false);

        // A new keyboard is built on every call and, at the end, replaces the previous one in
        // ContextHolder.
        VirtualKeyboard vk = new VirtualKeyboard();
        vk.setOverlayAlpha(vkAlpha);
        vk.setHideDelay(vkDelay);
        vk.setHasHapticFeedback(vkFeedback);
        // A saved layout is loaded only if the file exists; a read error is logged and setup
        // continues.
        if (keylayoutFile.exists()) {
            try (FileInputStream fis = new FileInputStream(keylayoutFile)) {
                DataInputStream dis = new DataInputStream(fis);
                vk.readLayout(dis);
            } catch (IOException ioe) {
                ioe.printStackTrace();
                YCStringTool.logi("IO异常");
            }
        }
        vk.setColor(0, Color.parseColor("#D0D0D0"));
        vk.setColor(1, Color.parseColor("#000080"));
        vk.setColor(2, Color.parseColor("#000080"));
        vk.setColor(3, Color.parseColor("#FFFFFF"));
        vk.setColor(4, Color.parseColor("#FFFFFF"));
        // Whenever the keyboard reports a layout change it is written back to the same file, so
        // the next readLayout restores it; write errors are only printed.
        vk.setLayoutListener(keyboard -> {
            try (FileOutputStream fos = new FileOutputStream(keylayoutFile)) {
                DataOutputStream dos = new DataOutputStream(fos);
                keyboard.writeLayout(dos);
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        });
        ContextHolder.setVk(vk);
    }
}
