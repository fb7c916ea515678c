/*
 * Base list adapter that takes its row count and items from the list passed in, with position
 * doubling as row id.
 */
package dortabex.zhixiaoyou.mymain.Adapter;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器的基类：行数与条目取自子类交给它的列表，子类只写 getView。
 */
public abstract class PublicAdapter extends BaseAdapter {
    private List<?> list;

    public PublicAdapter(List<?> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
