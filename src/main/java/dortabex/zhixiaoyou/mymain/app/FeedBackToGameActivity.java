/*
 * Feedback screen for one game, opened with the game's id, name and icon URL as intent extras. On
 * creation it requests the list of feedback types (mark ONE) and builds one RadioButton per entry,
 * in list order. Submitting maps the checked button's position back to that list to get typeId,
 * then sends comment, contact and type in a signed GET request (mark TWO). The shared fields
 * feedBackListBean, typeId, info and contact carry data from the list response and the click
 * handler into the submit request. A successful submit closes the screen, and so does a network
 * error on either request.
 */
package dortabex.zhixiaoyou.mymain.app;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dortabex.zhixiaoyou.R;
import dortabex.zhixiaoyou.mymain.bean.FeedBackListBean;
import dortabex.zhixiaoyou.mymain.bean.ObjectBean;
import dortabex.zhixiaoyou.mymain.mytool.CustomToast;
import dortabex.zhixiaoyou.mymain.mytool.MyNetListener;
import dortabex.zhixiaoyou.mymain.mytool.PublicClass;
import dortabex.zhixiaoyou.mymain.mytool.StaticValue;
import dortabex.zhixiaoyou.mymain.mytool.YCStringTool;
import dortabex.zhixiaoyou.mymain.mytool.custom.ActivityUntil;
import dortabex.zhixiaoyou.mymain.mytool.custom.SwipeBackActivity;

public class FeedBackToGameActivity extends SwipeBackActivity implements View.OnClickListener, MyNetListener.NetListener {

    @BindView(R.id.feedBack_to_game_title)
    TextView feedBackToGameTitle;
    @BindView(R.id.feedBack_to_game_submit)
    TextView feedBackToGameSubmit;
    @BindView(R.id.feed_back_to_game_radioGroup)
    RadioGroup feedBackToGameRadioGroup;
    @BindView(R.id.feedBack_to_game_comment)
    EditText feedBackToGameComment;
    @BindView(R.id.feedBack_to_game_content_size)
    TextView feedBackToGameContentSize;
    @BindView(R.id.feedBack_to_game_contact)
    EditText feedBackToGameContact;
    @BindView(R.id.feed_back_to_game_gameName)
    TextView feedBackToGameGameName;
    @BindView(R.id.feed_back_to_game_gameIcon)
    ImageView feedBackToGameGameIcon;

    private Activity context;
    /**
     * Read once from intent extras in initData; gameId is later sent as game_id.
     */
    private String gameId, gameName, iconUrl;
    /**
     * Request marks, switched on in success.
     */
    private static final int ONE = 1, TWO = 2;
    /**
     * Last parsed type list. onClick indexes into it by radio position, so it must match the
     * buttons currently in the group.
     */
    private FeedBackListBean feedBackListBean;
    /**
     * Limit in calculateLength units, where ASCII counts 0.5 and other chars count 1.
     */
    private int content_num = 300;
    /**
     * typeId, info and contact are assigned in onClick just before getData(1) reads them to build
     * the submit URL.
     */
    private String typeId;
    private String info;
    private String contact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back_to_game);
        ButterKnife.bind(this);
        context = this;
        PublicClass.setTranslucentStatus(context);
        // Fills in the game header from extras; getData(0) only starts the request, and the radio
        // buttons appear later in success.
        initData();
        getData(0);
        initEvent();
    }

    private void initEvent() {
        feedBackToGameComment.addTextChangedListener(contentWatcher);
    }

    private void initData() {
        // getExtras() is dereferenced directly, so the activity must be started with an Intent
        // that carries extras.
        gameId = getIntent().getExtras().getString("gameId");
        gameName = getIntent().getExtras().getString("gameName");
        iconUrl = getIntent().getExtras().getString("iconUrl");
        feedBackToGameGameName.setText(gameName);
        PublicClass.loadImage(context, iconUrl, feedBackToGameGameIcon);
    }

    private void getData(int index) {
        // Index 0 loads the type list under mark ONE, and index 1 submits the feedback under mark
        // TWO. Any other index sends nothing.
        if(index ==0){
            // The key covers channel and version in the same order as the query string, with a
            // leading "&" in place of "?".
            MyNetListener.getString(context, 1, this,
                    StaticValue.path + StaticValue.feedbackList +
                            "?channel=" + StaticValue.getChannel(context) +
                            "&version=" + StaticValue.getVersion(context) +
                            "&key=" + PublicClass.getkey("&channel=" + StaticValue.getChannel(context) +
                                    "&version=" + StaticValue.getVersion(context)), ONE, null);
        }else if(index ==1){
            // info 与 contact 不参与 key 的计算
            MyNetListener.getString(context, 1, this,
                    StaticValue.path + StaticValue.gameFeedback +
                            "?channel=" + StaticValue.getChannel(context) +
                            "&device_id=" + StaticValue.getImei(context) +
                            "&device_name=" + StaticValue.showSystemParameter() +
                            "&game_id=" + gameId +
                            "&type_id=" + typeId +
                            "&version=" + StaticValue.getVersion(context) +
                            "&info=" + info +
                            "&contact=" + contact +
                            "&key=" + PublicClass.getkey("&channel=" + StaticValue.getChannel(context) +
                                    "&device_id=" + StaticValue.getImei(context) +
                                    "&device_name=" + StaticValue.showSystemParameter() +
                                    "&game_id=" + gameId +
                                    "&type_id=" + typeId +
                                    "&version=" + StaticValue.getVersion(context)), TWO, null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.feedBack_to_game_title:
                ActivityUntil.back(context);
                break;
            case R.id.feedBack_to_game_submit:
                // If the type list has not loaded yet, feedBackListBean is null, and the exception
                // is swallowed here, so the tap does nothing.
                try {
                    info = YCStringTool.Unicode(feedBackToGameComment.getText().toString().trim());
                    contact = YCStringTool.Unicode(feedBackToGameContact.getText().toString().trim());
                    // The checked button's position, 1..size; with nothing checked it is 0 and
                    // the toast branch below is taken.
                    int selectId = feedBackToGameRadioGroup.indexOfChild(feedBackToGameRadioGroup.findViewById(feedBackToGameRadioGroup.getCheckedRadioButtonId())) + 1;
                    if (selectId > 0) {
                        // Relies on success having added one button per data entry in order after
                        // removeAllViews, so position selectId-1 is the same item. With three
                        // types and the second checked, selectId is 2 and data index 1 supplies
                        // typeId.
                        typeId = (feedBackListBean.getData().get(selectId - 1).getId()) + "";
                        getData(1);
                    } else {
                        CustomToast.showToast(context, "请选择错误类型", 2000);
                        return;
                    }
                } catch (Exception e) {

                }
                break;
        }
    }

    @Override
    public void success(String response, int mark) {
        try {
            YCStringTool.logi(FeedBackToGameActivity.class, "反馈" + response);
            Gson gson = new GsonBuilder()
                    .enableComplexMapKeySerialization()
                    .create();
            // Both requests share this callback; mark tells the type-list response from the submit
            // response.
            switch (mark) {
                case ONE:
                    // Assigned before the code check, so a nonzero code still replaces the list
                    // while the existing buttons are left as they are.
                    feedBackListBean = gson.fromJson(response, FeedBackListBean.class);
                    if (feedBackListBean.getCode() != 0) {
                        return;
                    }
                    // Cleared so that reloads do not stack duplicate buttons, which keeps the
                    // child index equal to the data index.
                    feedBackToGameRadioGroup.removeAllViews();
                    for (int i = 0; i < feedBackListBean.getData().size(); i++) {
                        RadioButton radioButton = new RadioButton(context);
                        radioButton.setLayoutParams(new RadioGroup.LayoutParams(
                                RadioGroup.LayoutParams.MATCH_PARENT,
                                RadioGroup.LayoutParams.WRAP_CONTENT));
                        radioButton.setText(feedBackListBean.getData().get(i).getDesc());
                        feedBackToGameRadioGroup.addView(radioButton);
                        // Runs once per added button, so with an empty list the submit view's
                        // enabled state is not changed here.
                        feedBackToGameSubmit.setEnabled(true);
                    }
                    break;
                case TWO:
                    ObjectBean objectBean =gson.fromJson(response, ObjectBean.class);
                    if (objectBean.getCode() != 0) {
                        CustomToast.showToast(context, objectBean.getMsg(), 2000);
                        return;
                    }
                    // The server message is shown whether the code is zero or not, but only code 0
                    // reaches this line and closes the screen.
                    CustomToast.showToast(context,  objectBean.getMsg(), 2000);
                    ActivityUntil.back(context);
                    break;
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void error(String response, int mark) {
        // A failure of either request, including the initial type list, leaves the screen instead
        // of showing a retry.
        ActivityUntil.back(context);
    }

    private TextWatcher contentWatcher = new TextWatcher() {
        private int editStart;
        private int editEnd;

        // Same trimming as the comment box in the general feedback form: the watcher detaches
        // itself, deletes characters before the cursor until the weighted length is at most 300,
        // then reattaches and refreshes the counter.
        public void afterTextChanged(Editable s) {
            editStart = feedBackToGameComment.getSelectionStart();
            editEnd = feedBackToGameComment.getSelectionEnd();
            // 先去掉监听器，否则会出现栈溢出
            feedBackToGameComment.removeTextChangedListener(contentWatcher);
            while (calculateLength(s.toString()) > content_num) { // 当输入字符个数超过限制的大小时，进行截取操作
                s.delete(editStart - 1, editEnd);
                editStart--;
                editEnd--;
            }
            feedBackToGameComment.addTextChangedListener(contentWatcher);
            setRightCount();

        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        // Only the "n/300" counter is updated here; the submit view's state is set by the
        // type-list response instead.
        private void setRightCount() {
            feedBackToGameContentSize.setText(String.valueOf(getRightCount()) + "/" + content_num);
        }

        /**
         * 取得当前已输入字数
         */
        private long getRightCount() {
            return calculateLength(feedBackToGameComment.getText().toString());
        }

        /**
         * 计算反馈内容的字数，一个汉字=两个英文字母 一个中文标点=两个英文标点 注意：该函数的不适用于对单个字符进行计算，因为单个字符四舍五入后的结果不正确
         */
        private long calculateLength(CharSequence c) {
            // ASCII 1 to 126 counts half and all else counts one, rounded at the end. For example,
            // "ok好" gives 0.5+0.5+1 = 2.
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

}
