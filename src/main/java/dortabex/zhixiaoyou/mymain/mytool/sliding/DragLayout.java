/*
 * A drawer layout: the first child stays in place, and the second child (the content) is slid
 * right by translation to reveal it. A move takes over the gesture once it passes the touch slop,
 * is more horizontal than vertical and goes the way that changes the state. onTouchEvent then
 * drags the content between 0 and 70% of the width. On release the content snaps open or closed
 * depending on which half it is in, and the listener hears open, close and the drag fraction.
 */
package dortabex.zhixiaoyou.mymain.mytool.sliding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 首页抽屉：第一个子视图是抽屉，第二个是主内容。主内容向右拖动（或open()）露出抽屉。
 */
public class DragLayout extends FrameLayout {

    public interface OnLayoutDragingListener {
        void onOpen();

        void onDraging(float percent);

        void onClose();
    }

    private OnLayoutDragingListener listener;
    private boolean drag = true;
    private boolean open;
    private boolean dragging;
    private float downX, downY, downOffset;
    private final int touchSlop;

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnLayoutDragingListener(OnLayoutDragingListener listener) {
        this.listener = listener;
    }

    //是否允许拖动
    public void setDrag(boolean drag) {
        this.drag = drag;
    }

    public boolean isOpen() {
        return open;
    }

    private View content() {
        return getChildAt(1);
    }

    //抽屉打开时主内容右移的距离
    private int range() {
        return (int) (getWidth() * 0.7f);
    }

    public void open() {
        open = true;
        content().animate().translationX(range()).setDuration(200).start();
        if (listener != null) listener.onOpen();
    }

    public void close() {
        open = false;
        content().animate().translationX(0).setDuration(200).start();
        if (listener != null) listener.onClose();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            downOffset = content().getTranslationX();
            dragging = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && drag && !dragging) {
            float dx = ev.getX() - downX;
            // A horizontal drag that opens a closed drawer or closes an open one
            dragging = Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY) && (dx > 0) != open;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Calling onInterceptTouchEvent here also starts a drag that no child took, once the same
        // slop and direction tests pass.
        if (ev.getAction() == MotionEvent.ACTION_MOVE && onInterceptTouchEvent(ev)) {
            // The offset is the start offset plus finger travel, clamped to [0, range]; in a
            // layout 1000 px wide the range is 700, so starting closed and moving 300 gives 300
            // and a fraction of about 0.43.
            float offset = Math.max(0, Math.min(range(), downOffset + ev.getX() - downX));
            content().setTranslationX(offset);
            if (listener != null) listener.onDraging(offset / range());
        } else if ((ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) && dragging) {
            dragging = false;
            // Half the range decides: with a range of 700, anything past 350 opens.
            if (content().getTranslationX() > range() / 2f) open();
            else close();
        }
        return true;
    }
}
