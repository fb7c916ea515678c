/*
 * Shows the app's about screen: onCreate binds views, makes the status bar translucent, fills the
 * version line, then requests the about text from the server. MyNetListener reports back through
 * success or error with the mark given at request time, and success turns the JSON reply into HTML
 * shown in the WebView.
 */
package dortabex.zhixiaoyou.mymain.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.umeng.analytics.MobclickAgent;

import dortabex.zhixiaoyou.R;
import dortabex.zhixiaoyou.mymain.bean.AboutAndHelpBean;
import dortabex.zhixiaoyou.mymain.mytool.MyNetListener;
import dortabex.zhixiaoyou.mymain.mytool.PublicClass;
import dortabex.zhixiaoyou.mymain.mytool.StaticValue;
import dortabex.zhixiaoyou.mymain.mytool.YCStringTool;
import dortabex.zhixiaoyou.mymain.mytool.custom.SwipeBackActivity;

/**
 * 关于
 */
public class AboutActivity extends SwipeBackActivity implements View.OnClickListener, MyNetListener.NetListener {
    /**
     * Request mark passed to MyNetListener and checked in success, so a reply is only treated as
     * about text when it carries this value.
     */
    private int ONE = 1;
    private Activity context;

    @BindView(R.id.about_back)
    TextView aboutBack;//返回按钮
    @BindView(R.id.about_version_intro)
    TextView aboutVersionIntro;//指小游简介
    @BindView(R.id.about_intro)
    WebView aboutIntro;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        context = this;
        PublicClass.setTranslucentStatus(context);
        initView();
        getData();
    }

    /**
     * The label is a fixed prefix followed by the version name that StaticValue reports for this
     * context.
     */
    private void initView() {
        //版本简介
        aboutVersionIntro.setText("指小游(JAR游戏盒)V" + StaticValue.getVersionName(context));
    }

    /**
     * The query carries param=about, channel and version plus a key that PublicClass.getkey
     * computes from the same three values in the order channel, param, version, so a change to any
     * of them must be made in both places.
     */
    private void getData() {
        MyNetListener.getString(context, 1, AboutActivity.this, StaticValue.path + StaticValue.helpAndAbout + "?param=about&channel=" + StaticValue.getChannel(context) + "&version=" + PublicClass.getVersionCode(context) + "&key=" + PublicClass.getkey("&channel=" + StaticValue.getChannel(context) + "&param=about" + "&version=" +PublicClass.getVersionCode(context)), ONE, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.about_back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void success(String response, int mark) {
        // Every reply is parsed with a fresh Gson, and replies whose mark is not ONE are ignored.
        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
        if (mark == ONE) {
            YCStringTool.logi("关于接口" + response);
            AboutAndHelpBean aboutBean = gson.fromJson(response, AboutAndHelpBean.class);
            // The bean's data string is loaded as UTF-8 HTML with no base URL, so the markup has
            // no page address to resolve relative links against.
            aboutIntro.loadDataWithBaseURL(null, aboutBean.getData(), "text/html", "utf-8", null);
            aboutIntro.getSettings().setJavaScriptEnabled(true);
            aboutIntro.setWebChromeClient(new WebChromeClient());
        }
    }

    @Override
    public void error(String response, int mark) {

    }



}
