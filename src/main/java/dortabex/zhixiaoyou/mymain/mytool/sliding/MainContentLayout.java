/*
 * A content pane that, while the linked drawer layout is open, intercepts every touch from its
 * children and closes the drawer when the finger lifts, so taps never reach the content's views.
 * With no drawer linked, or with the drawer closed, the children get touches as usual.
 */
package dortabex.zhixiaoyou.mymain.mytool.sliding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * 首页主内容：抽屉打开时，点击内容关闭抽屉而不传给内容
 */
public class MainContentLayout extends FrameLayout {
    private DragLayout dragLayout;

    public MainContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragLayout(DragLayout dragLayout) {
        this.dragLayout = dragLayout;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return (dragLayout != null && dragLayout.isOpen()) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragLayout != null && dragLayout.isOpen() && ev.getAction() == MotionEvent.ACTION_UP) {
            dragLayout.close();
        }
        // The content takes every touch, so none falls through to the drawer beneath it
        return true;
    }
}
