/*
 * Base for tab pages that builds views and listeners in its constructor.
 */
package dortabex.zhixiaoyou.mymain.app;

import android.content.Context;
import android.view.View;

/**
 * 标签页的基类：构造时先 initView 再 initEvent；子类在保存好自己的字段后自己调用 getData。
 */
public abstract class BaseItem {

    public BaseItem(Context context, View view) {
        // These run before a subclass's constructor body and field initializers, so they cannot
        // rely on fields the subclass sets itself.
        initView(context, view);
        initEvent(context, view);
    }

    public abstract void initView(Context context, View view);

    public abstract void initEvent(Context context, View view);

    public abstract void getData();
}
