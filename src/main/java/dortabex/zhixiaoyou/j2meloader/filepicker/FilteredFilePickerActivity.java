/*
 * Supplies the picker activity with its list fragment: a FilteredFilePickerFragment given every
 * option the activity received, passed through unchanged.
 */
package dortabex.zhixiaoyou.j2meloader.filepicker;

import androidx.annotation.Nullable;

import com.nononsenseapps.filepicker.AbstractFilePickerActivity;
import com.nononsenseapps.filepicker.AbstractFilePickerFragment;

import java.io.File;

/**
 * 本地文件选择：只列出文件夹和 .jar 文件
 */
public class FilteredFilePickerActivity extends AbstractFilePickerActivity<File> {

    @Override
    protected AbstractFilePickerFragment<File> getFragment(@Nullable String startPath, int mode, boolean allowMultiple,
                                                           boolean allowCreateDir, boolean allowExistingFile, boolean singleClick) {
        FilteredFilePickerFragment fragment = new FilteredFilePickerFragment();
        // Options are forwarded in the same order, so the fragment opens at startPath with the
        // requested mode and selection rules.
        fragment.setArgs(startPath, mode, allowMultiple, allowCreateDir, allowExistingFile, singleClick);
        return fragment;
    }
}
