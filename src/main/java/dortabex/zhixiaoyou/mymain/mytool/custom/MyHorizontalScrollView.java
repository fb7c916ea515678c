/*
 * A horizontal scroll view with just the two-argument constructor, so it can be inflated from
 * layout XML.
 */
package dortabex.zhixiaoyou.mymain.mytool.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 游戏截图的横向滚动行
 */
public class MyHorizontalScrollView extends HorizontalScrollView {
    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
