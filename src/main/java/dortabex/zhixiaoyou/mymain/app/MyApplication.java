package dortabex.zhixiaoyou.mymain.app;

import android.app.Application;

import org.xutils.x;

/**
 * The app's Application: sets up xUtils before any screen uses x.http() or x.image().
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
    }
}
