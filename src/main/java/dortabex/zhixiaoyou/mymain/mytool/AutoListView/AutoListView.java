/*
 * A ListView with a pull-down header that triggers a refresh and a footer that triggers loading
 * the next page once the list settles at its end. Touch events set the header's visible height
 * through a negative top padding, and scroll state changes start a load. The refreshing, loading,
 * loadFull, noNet and resultSize flags are shared between these paths and the caller. The footer
 * text is always derived from them in updateFooter. The caller must answer each onRefresh with
 * refreshComplete, and each onLoadMore with loadCompelte followed by setResultSize or setNoIntnet.
 */
package dortabex.zhixiaoyou.mymain.mytool.AutoListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、滑到底部加载更多的ListView。
 * 头部占第0行，所以行的position比数据的下标大1。
 */
public class AutoListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadListener {
        void onLoadMore();
    }

    /**
     * An item click listener that hands the click on to myOnItemClick (also set on plain lists and grids).
     */
    public abstract static class MyAdapterOnItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Forwards the click unchanged; with the header at row 0, position is one more than
            // the data index.
            myOnItemClick(parent, view, position, id);
        }

        public abstract void myOnItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    /**
     * The header and footer are plain TextViews added as unselectable rows, so clicks on them
     * never reach an item click listener.
     */
    private final TextView header;
    private final TextView footer;
    private final int padding, headerHeight;
    private OnRefreshListener onRefreshListener;
    private OnLoadListener onLoadListener;
    private boolean refreshing, loading, loadFull, noNet;
    /**
     * -1 means no count is known, which keeps the footer away from the empty-list text until
     * setResultSize or setNoIntnet supplies a count.
     */
    private int resultSize = -1;
    /**
     * Y coordinate where the current pull started; -1 means no pull is being tracked.
     */
    private float startY = -1;

    public AutoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 15dp in pixels; for example, at density 2 this is 30px, used as both the top and bottom
        // padding of header and footer.
        padding = (int) (15 * getResources().getDisplayMetrics().density);
        header = newText("下拉刷新");
        // Measuring with 0 specs (UNSPECIFIED) gives the header's natural height, including its
        // padding, before the header is laid out.
        header.measure(0, 0);
        headerHeight = header.getMeasuredHeight();
        // Starts hidden. With padding 30 and headerHeight 100, the top padding becomes 30 - 100 =
        // -70, so the row shows 0px.
        setHeader(0);
        footer = newText("");
        addHeaderView(header, null, false);
        addFooterView(footer, null, false);
        // The list listens to its own scroll state to notice when the footer row comes into view.
        setOnScrollListener(this);
        // All flags start false and resultSize starts at -1, so the first footer text is the
        // pull-up-to-load prompt.
        updateFooter();
    }

    private TextView newText(String text) {
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, padding, 0, padding);
        textView.setText(text);
        return textView;
    }

    //头部露出visible像素
    private void setHeader(int visible) {
        // The visible argument is in pixels. With headerHeight 100 and padding 30, setHeader(100)
        // gives a top padding of 30, which shows the full header; larger values stretch it
        // further.
        header.setPadding(0, padding - headerHeight + visible, 0, padding);
    }

    private void updateFooter() {
        // The branches are checked in priority order: no network beats loading, which beats empty
        // (resultSize 0), which beats fully loaded.
        if (noNet) {
            footer.setText("暂无网络");
        } else if (loading) {
            footer.setText("加载中...");
        } else if (resultSize == 0) {
            footer.setText("暂无数据");
        } else if (loadFull) {
            footer.setText("没有更多了");
        } else {
            footer.setText("上拉加载更多");
        }
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    //刷新结束
    public void refreshComplete() {
        refreshing = false;
        header.setText("下拉刷新");
        setHeader(0);
    }

    //加载更多结束（一次回复到达，先前的"暂无网络"和条数随之清除；调用方随后再设setResultSize或setNoIntnet）
    public void loadCompelte() {
        loading = false;
        // Clearing noNet and resultSize keeps an old no-network or empty message from lingering if
        // the caller reports nothing more.
        noNet = false;
        resultSize = -1;
        updateFooter();
    }

    //已有的数据条数（0时显示暂无数据）
    public void setResultSize(int resultSize) {
        this.resultSize = resultSize;
        updateFooter();
    }

    //true：已全部加载，不再加载更多；false：滑到底部时加载更多
    public void setLoadEnable(boolean loadFull) {
        this.loadFull = loadFull;
        updateFooter();
    }

    //无网络，size为当前显示的条数
    public void setNoIntnet(int size) {
        resultSize = size;
        noNet = true;
        updateFooter();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Pull tracking runs only while a refresh listener is set and no refresh is in progress;
        // otherwise events go straight to the list.
        if (onRefreshListener != null && !refreshing) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A pull counts only when it starts with row 0 (the header) at the top;
                    // otherwise -1 disables tracking for this gesture.
                    startY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (startY >= 0) {
                        // The finger distance is halved and clamped at 0. For example, a 300px
                        // drag gives pull 150, which is above a headerHeight of 100, so the header
                        // asks the user to release.
                        int pull = (int) Math.max(0, (ev.getY() - startY) / 2);
                        header.setText(pull > headerHeight ? "松开刷新" : "下拉刷新");
                        setHeader(pull);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Release uses the same halved distance as the move step, so the refresh
                    // starts exactly when the header already reads release-to-refresh.
                    if (startY >= 0 && (ev.getY() - startY) / 2 > headerHeight) {
                        refreshing = true;
                        // A refresh drops any no-network footer; the loading flag is left as it
                        // is.
                        noNet = false;
                        header.setText("正在刷新...");
                        // The header stays fully shown until refreshComplete hides it again.
                        setHeader(headerHeight);
                        updateFooter();
                        // The flags are set before the callback, so a refreshComplete called
                        // synchronously inside onRefresh still resets them.
                        onRefreshListener.onRefresh();
                    } else {
                        setHeader(0);
                    }
                    // Each gesture ends the tracking, whether or not a refresh started.
                    startY = -1;
                    break;
            }
        }
        // The event always reaches ListView as well, so normal scrolling keeps working during a
        // pull.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Scrolled to the footer: load the next page
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1
                && onLoadListener != null && !loading && !loadFull && !refreshing
                && getCount() > getHeaderViewsCount() + getFooterViewsCount()) {
            // loading is set before onLoadMore, which blocks a second load from another idle
            // scroll until loadCompelte clears it.
            loading = true;
            noNet = false;
            updateFooter();
            onLoadListener.onLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
