/*
 * Hosts a general feedback form: a comment box limited to 300 weighted units and a contact field.
 * As the user types, a TextWatcher trims the comment back under the limit, updates the "n/300"
 * counter and enables the submit view only while the comment is non-empty. On submit, both fields
 * are passed through YCStringTool.Unicode and sent in one GET request with a PublicClass.getkey
 * signature. The response comes back through the NetListener callbacks under mark ONE. A zero code
 * shows a thank-you toast and closes the screen after 500 ms, and any other code shows the server
 * message.
 */
package dortabex.zhixiaoyou.mymain.app;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.umeng.analytics.MobclickAgent;

import dortabex.zhixiaoyou.R;
import dortabex.zhixiaoyou.mymain.bean.FeedBackBean;
import dortabex.zhixiaoyou.mymain.mytool.CustomToast;
import dortabex.zhixiaoyou.mymain.mytool.MyNetListener;
import dortabex.zhixiaoyou.mymain.mytool.PublicClass;
import dortabex.zhixiaoyou.mymain.mytool.StaticValue;
import dortabex.zhixiaoyou.mymain.mytool.YCStringTool;
import dortabex.zhixiaoyou.mymain.mytool.custom.ActivityUntil;
import dortabex.zhixiaoyou.mymain.mytool.custom.SwipeBackActivity;

public class FeedBackActivity extends SwipeBackActivity implements View.OnClickListener, MyNetListener.NetListener {

    @BindView(R.id.feedBack_title)
    TextView feedBackTitle;
    @BindView(R.id.feedBack_comment)
    EditText feedBackComment;
    @BindView(R.id.feedBack_content_size)
    TextView feedBackContentSize;
    @BindView(R.id.feedBack_contact)
    EditText feedBackContact;
    @BindView(R.id.feedBack_submit)
    TextView feedBackSubmit;

    private Activity context;

    /**
     * The limit is counted in calculateLength units, where ASCII counts half and other characters
     * count one, not in raw chars.
     */
    private int content_num = 300;//反馈内容允许输入的最大字数
    /**
     * Request mark passed to MyNetListener.getString and checked in success, so other marks are
     * ignored there.
     */
    private int ONE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        context = this;
        PublicClass.setTranslucentStatus(context);
        // Must run after ButterKnife.bind, because the watcher is attached to the bound
        // feedBackComment field.
        initEvent();
    }

    private void initEvent() {
        feedBackComment.addTextChangedListener(contentWatcher);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.feedBack_title:
                ActivityUntil.back(context);
                break;
            case R.id.feedBack_submit:
                getData();
                break;
            case R.id.feedBack_blank:
                PublicClass.hideKeyboard(context);
                break;
        }
    }

    /**
     * Validates both fields, disables submit so a second tap cannot start a second request, then
     * builds the URL and logs it. The submit view stays disabled until success or error runs.
     */
    private void getData() {
        final String comment = YCStringTool.Unicode(feedBackComment.getText().toString().trim());
        final String connect = YCStringTool.Unicode(feedBackContact.getText().toString().trim());
        // Comment is tested before contact, so when isNull reports a blank field only one toast is
        // shown, and the method returns before any request is made.
        if (YCStringTool.isNull(comment, connect)) {
            if (YCStringTool.isNull(comment)) {
                CustomToast.showToast(context, "请填反馈内容", 500);
                return;
            } else if (YCStringTool.isNull(connect)) {
                CustomToast.showToast(context, "请填写联系方式", 500);
                return;
            }
        }
        feedBackSubmit.setEnabled(false);
        // The key is computed over the same parameters as the query string, in the same order, but
        // the string starts with "&device_id" rather than "?device_id" and leaves out the key
        // itself.
        MyNetListener.getString(context, 1, this, StaticValue.path + StaticValue.feedBackUrl +
                "?device_id=" + StaticValue.getImei(context) +
                "&device_name=" + StaticValue.showSystemParameter() +
                "&info=" + comment + "&phone=" + connect +
                "&key=" + PublicClass.getkey("&device_id=" + StaticValue.getImei(context) +
                        "&device_name=" + StaticValue.showSystemParameter() +
                        "&info=" + comment + "&phone=" + connect), ONE, null);
        YCStringTool.logi(StaticValue.path + StaticValue.feedBackUrl +
                "?device_id=" + StaticValue.getImei(context) +
                "&device_name=" + StaticValue.showSystemParameter() +
                "&info=" + comment + "&phone=" + connect +
                "&key=" + PublicClass.getkey("&device_id=" + StaticValue.getImei(context) +
                        "&device_name=" + StaticValue.showSystemParameter() +
                        "&info=" + comment + "&phone=" + connect));
    }

    @Override
    public void success(String response, int mark) {
        // Re-enabled first, so the button works again even if parsing below throws and the empty
        // catch swallows the error.
        feedBackSubmit.setEnabled(true);
        try {
            if (mark == ONE) {
                Gson gson = new GsonBuilder()
                        .enableComplexMapKeySerialization()
                        .create();
                FeedBackBean feedBackBean = gson.fromJson(response, FeedBackBean.class);
                // Code 0 is success. Submit is disabled again so nothing can be resent during the
                // 500 ms before the activity backs out.
                if (feedBackBean.getCode() == 0) {
                    CustomToast.showToast(context, "感谢您的反馈", 500);
                    feedBackSubmit.setEnabled(false);
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ActivityUntil.back(context);
                        }
                    }, 500);
                } else {
                    CustomToast.showToast(context, feedBackBean.getMsg(), 500);
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void error(String response, int mark) {
          feedBackSubmit.setEnabled(true);
    }

    private TextWatcher contentWatcher = new TextWatcher() {
        private int editStart;
        private int editEnd;

        public void afterTextChanged(Editable s) {
            editStart = feedBackComment.getSelectionStart();
            editEnd = feedBackComment.getSelectionEnd();
            // 先去掉监听器，否则会出现栈溢出
            feedBackComment.removeTextChangedListener(contentWatcher);
            // Removes the character just before the cursor until the weighted length fits.
            // Example: with 300 units used and the cursor at the end, typing one Chinese char
            // gives 301 units, so one pass deletes it and the length is back to 300.
            while (calculateLength(s.toString()) > content_num) { // 当输入字符个数超过限制的大小时，进行截取操作
                s.delete(editStart - 1, editEnd);
                editStart--;
                editEnd--;
            }
            // Re-attached so the next edit is limited and counted too.
            feedBackComment.addTextChangedListener(contentWatcher);
            setRightCount();

        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        private void setRightCount() {
            feedBackContentSize.setText(String.valueOf(getRightCount()) + "/" + content_num);
            // Any weighted length above zero enables submit; clearing the box disables it again.
            if (getRightCount() > 0) {
                feedBackSubmit.setEnabled(true);
            } else {
                feedBackSubmit.setEnabled(false);
            }
        }

        /**
         * 取得当前已输入字数
         */
        private long getRightCount() {
            return calculateLength(feedBackComment.getText().toString());
        }

        /**
         * 计算反馈内容的字数，一个汉字=两个英文字母 一个中文标点=两个英文标点 注意：该函数的不适用于对单个字符进行计算，因为单个字符四舍五入后的结果不正确
         */
        private long calculateLength(CharSequence c) {
            // Chars 1 to 126 add 0.5 and all others, including 0 and 127, add 1, then the total is
            // rounded. For example, "ab中" gives 0.5+0.5+1 = 2, and "abc" gives 1.5, which rounds
            // to 2.
            double len = 0;
            for (int i = 0; i < c.length(); i++) {
                int tmp = c.charAt(i);
                if (tmp > 0 && tmp < 127) {
                    len += 0.5;
                } else {
                    len++;
                }
            }
            return Math.round(len);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause below, so each resume reported to the analytics SDK is
        // matched by a pause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }


}
