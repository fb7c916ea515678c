/*
 * A base activity that finishes itself on a rightward swipe. It sees every touch before the views
 * do. On press it records the point and checks whether any visible view under it can still scroll
 * left. On release it finishes only if that check failed and the swipe was long and mostly
 * horizontal. Every event is still passed on, so the content behaves as usual.
 */
package dortabex.zhixiaoyou.mymain.mytool.custom;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 页面的基类：向右滑动关闭页面（按下处的内容还能向左滚动时，如图片翻页，滑动留给内容）
 */
public class SwipeBackActivity extends AppCompatActivity {
    private float downX, downY;
    private boolean canSwipe;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                // Raw coordinates are screen coordinates, matching getLocationOnScreen in the hit
                // test.
                canSwipe = !canScrollLeft(getWindow().getDecorView(), (int) downX, (int) downY);
                break;
            case MotionEvent.ACTION_UP:
                float dx = ev.getRawX() - downX;
                float dy = Math.abs(ev.getRawY() - downY);
                // A right swipe over a quarter of the screen, mostly horizontal
                if (canSwipe && dx > getWindow().getDecorView().getWidth() / 4f && dx > dy * 2) {
                    finish();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    //(x, y)处是否有可向左滚动的视图
    private boolean canScrollLeft(View view, int x, int y) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        if (view.getVisibility() != View.VISIBLE || x < location[0] || y < location[1]
                || x >= location[0] + view.getWidth() || y >= location[1] + view.getHeight()) {
            return false;
        }
        // The argument -1 asks whether the view can scroll toward its left edge, which is the
        // direction a right swipe moves content.
        if (view.canScrollHorizontally(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (canScrollLeft(((ViewGroup) view).getChildAt(i), x, y)) {
                    return true;
                }
            }
        }
        return false;
    }
}
