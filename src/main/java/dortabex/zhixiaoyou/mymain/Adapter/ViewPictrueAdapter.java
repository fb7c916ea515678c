/*
 * Pager adapter over a list of views with no page titles.
 */
package dortabex.zhixiaoyou.mymain.Adapter;

import android.view.View;

import java.util.List;

/**
 * 游戏截图全屏浏览的 ViewPager 适配器：每页一张图片，没有标题。
 */
public class ViewPictrueAdapter extends ViewPagerAdapter {

    public ViewPictrueAdapter(List<View> views) {
        super(views, null);
    }
}
