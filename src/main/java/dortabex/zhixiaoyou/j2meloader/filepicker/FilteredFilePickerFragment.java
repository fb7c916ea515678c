/*
 * Picker fragment that shows only folders and files ending in .jar, and remembers the folder it
 * last showed for later pickers.
 */
package dortabex.zhixiaoyou.j2meloader.filepicker;

import android.os.Environment;

import androidx.annotation.NonNull;

import com.nononsenseapps.filepicker.FilePickerFragment;

import java.io.File;

public class FilteredFilePickerFragment extends FilePickerFragment {
    /**
     * Static, so it is shared by every instance and kept for the life of the process.
     */
    private static String lastPath;

    //上次选择时所在的文件夹，首次为存储根目录
    public static String getLastPath() {
        return lastPath != null ? lastPath : Environment.getExternalStorageDirectory().getPath();
    }

    @Override
    protected boolean isItemVisible(File file) {
        // The suffix check is case-sensitive, so GAME.JAR stays hidden.
        return super.isItemVisible(file) && (isDir(file) || file.getName().endsWith(".jar"));
    }

    @Override
    protected void refresh(@NonNull File nextPath) {
        super.refresh(nextPath);
        lastPath = nextPath.getPath();
    }
}
