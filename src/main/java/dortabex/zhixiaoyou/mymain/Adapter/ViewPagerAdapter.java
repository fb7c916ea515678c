/*
 * Pager adapter over a fixed list of views: each page object is the View itself, added to the
 * container when shown and removed when destroyed.
 */
package dortabex.zhixiaoyou.mymain.Adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 标签页的 ViewPager 适配器：每页一个 View，标题供 TabLayout 读取。
 */
public class ViewPagerAdapter extends PagerAdapter {
    private List<View> views;
    private List<String> titles;

    public ViewPagerAdapter(List<View> views, List<String> titles) {
        this.views = views;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the same View it added.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A View can have only one parent, so the list must not hold the same View twice.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With null titles every page gets a null title.
        return titles == null ? null : titles.get(position);
    }
}
