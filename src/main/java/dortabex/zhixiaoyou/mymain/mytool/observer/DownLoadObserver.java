/*
 * Callbacks for download events: five of them name the game by jar name, and a stop names it by
 * numeric game id.
 */
package dortabex.zhixiaoyou.mymain.mytool.observer;

/**
 * 下载状态的观察者（下载按钮）。每个通知发给所有观察者，观察者按自己的游戏筛选。
 */
public interface DownLoadObserver {
    void onStart(String jarName);

    void onProgress(long total, long current, String jarName);

    void onSucceed(String jarName);

    void onStop(int gameId);

    void onOpen(String jarName);

    void onRemove(String jarName);
}
