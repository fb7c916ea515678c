/*
 * Stand-in for the outside library com.zhy.view.flowlayout, written from the app's calls:
 * hands a TagFlowLayout one view per item; notifyDataChanged makes the layout build its tags
 * again from the (changed) list.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {
    private List<T> datas;
    TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void notifyDataChanged() {
        if (layout != null) {
            layout.buildTags();
        }
    }

    View makeView(FlowLayout parent, int position) {
        return getView(parent, position, getItem(position));
    }
}
