/*
 * Keeps one shared registry of download observers and broadcasts each download event to all of
 * them. Registration and the snapshot taken for each broadcast are synchronized. The callbacks run
 * outside the lock, on the caller's thread and over a copy of the observers, so an observer can
 * register another during a callback without a concurrent-modification error.
 */
package dortabex.zhixiaoyou.mymain.mytool.observer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 下载通知的分发者，单例
 */
public class ObserverManager {
    private static ObserverManager observerManager;
    // Keyed by the view an observer updates: registering again for a view replaces its observer,
    // and a view that is gone drops out.
    private final Map<Object, DownLoadObserver> observers = new WeakHashMap<>();

    /**
     * Created on first use; synchronized so two threads cannot create two instances.
     */
    public static synchronized ObserverManager getInstance() {
        if (observerManager == null) {
            observerManager = new ObserverManager();
        }
        return observerManager;
    }

    public synchronized void add(Object key, DownLoadObserver observer) {
        observers.put(key, observer);
    }

    private synchronized List<DownLoadObserver> all() {
        return new ArrayList<>(observers.values());
    }

    public void notifyStary(String jarName) {
        for (DownLoadObserver observer : all()) observer.onStart(jarName);
    }

    //s: "00" from the download, "0" from Dao; not used
    public void notifyObserver(long total, long current, String jarName, String s) {
        for (DownLoadObserver observer : all()) observer.onProgress(total, current, jarName);
    }

    public void notifySucceed(String jarName) {
        for (DownLoadObserver observer : all()) observer.onSucceed(jarName);
    }

    public void notifyStop(int gameId) {
        for (DownLoadObserver observer : all()) observer.onStop(gameId);
    }

    public void notifyOpen(String jarName) {
        for (DownLoadObserver observer : all()) observer.onOpen(jarName);
    }

    public void notifyRemove(String jarName) {
        for (DownLoadObserver observer : all()) observer.onRemove(jarName);
    }
}
