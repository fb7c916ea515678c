/*
 * Screen that fetches help content from the server and shows it as HTML in a WebView. onCreate
 * binds the views and sends one request. success parses the reply into AboutAndHelpBean and loads
 * its data string into the WebView, while error leaves the page as it was. A click whose id is the
 * back view goes through ActivityUntil.back, and onResume and onPause report to MobclickAgent.
 */
package dortabex.zhixiaoyou.mymain.app;

import android.content.Context;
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
import dortabex.zhixiaoyou.mymain.mytool.custom.ActivityUntil;
import dortabex.zhixiaoyou.mymain.mytool.custom.SwipeBackActivity;

public class HelpActivity extends SwipeBackActivity implements View.OnClickListener, MyNetListener.NetListener {


    @BindView(R.id.help_activity_back)
    TextView helpActivityBack;
    @BindView(R.id.help_content)
    WebView helpContent;

    private Context context;
    private static final int ONE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        ButterKnife.bind(this);
        PublicClass.setTranslucentStatus(this);
        // context must be set before getData, which reads it to build both the URL and the key.
        context = this;
        getData();


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.help_activity_back:

                ActivityUntil.back(this);
                break;
        }
    }

    private void getData() {
        // The key is computed from channel, param and version in that order, unlike the URL's
        // order of param, channel and version.
        MyNetListener.getString(context, 1, HelpActivity.this,
                StaticValue.path + StaticValue.helpAndAbout + "?param=help&channel=" + StaticValue.getChannel(context) + "&version="
                        + PublicClass.getVersionCode(context) + "&key=" + PublicClass.getkey("&channel=" + StaticValue.getChannel(context) + "" +
                        "&param=help&version=" + PublicClass.getVersionCode(context)), ONE, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause, so each visible period of the screen is
        // reported to the analytics library.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void success(String response, int mark) {
        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
        switch (mark) {
            case ONE:
                YCStringTool.logi("帮助接口" + response);
                AboutAndHelpBean aboutAndHelpBean = gson.fromJson(response, AboutAndHelpBean.class);
                // The HTML is loaded with no base URL or history URL; JavaScript and the chrome
                // client are set only after this call.
                helpContent.loadDataWithBaseURL(null, aboutAndHelpBean.getData(), "text/html", "utf-8", null);
                helpContent.getSettings().setJavaScriptEnabled(true);
                helpContent.setWebChromeClient(new WebChromeClient());
                break;
        }

    }

    @Override
    public void error(String response, int mark) {

    }
}
