/*
 * Full-screen picture viewer for a game. onCreate reads a GameDetailsBean and a 1-based starting
 * position from the intent, initViewData builds one ImageView per picture URL in the first data
 * entry's game_pic list and hands them to a ViewPager, and initEvent keeps the "current/total"
 * label in step as the user swipes. Tapping any picture leaves the screen.
 */
package dortabex.zhixiaoyou.mymain.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import dortabex.zhixiaoyou.R;
import dortabex.zhixiaoyou.mymain.Adapter.ViewPictrueAdapter;
import dortabex.zhixiaoyou.mymain.bean.GameDetailsBean;
import dortabex.zhixiaoyou.mymain.mytool.custom.ActivityUntil;
import dortabex.zhixiaoyou.mymain.mytool.custom.SwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图的界面
 */
public class AppPictureActivity extends SwipeBackActivity implements View.OnClickListener {
    private Activity activity;
    private GameDetailsBean gameDetailsBean;
    private List<View> list = new ArrayList<>();
    /**
     * One-based index of the picture to open first; 1 is used when the intent omits it.
     */
    private int position = 1;
    @BindView(R.id.app_picture_viewpager)
    ViewPager appPictureViewpager;
    @BindView(R.id.app_picture_index)
    TextView appPictureIndex;
    @BindView(R.id.activity_app_picture)
    RelativeLayout activityAppPicture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_picture);
        ButterKnife.bind(this);
        activity = this;

        // The bean arrives serialized under the key APPPicture, and its first data entry supplies
        // every picture shown.
        gameDetailsBean = (GameDetailsBean) getIntent().getSerializableExtra("APPPicture");
        //得到传递过来的图片位置
        position = getIntent().getExtras().getInt("position", 1);
        initViewData();
        initEvent();
    }

    /**
     * 设置对应的数据
     */
    private void initViewData() {
        // One page per URL, in list order, so page i shows game_pic.get(i).
        for (int i = 0; i < gameDetailsBean.getData().get(0).getGame_pic().size(); i++) {
            ImageView imageView = new ImageView(activity);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(layoutParams);
            // Glide fills each view asynchronously, so a page can appear before its bitmap does.
            Glide.with(activity).load(gameDetailsBean.getData().get(0).getGame_pic().get(i)).into(imageView);
            list.add(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUntil.back(activity);
                }
            });

        }
        ViewPictrueAdapter viewPictrueAdapter = new ViewPictrueAdapter(list);
        appPictureViewpager.setAdapter(viewPictrueAdapter);
        // Converts the 1-based position to the pager's 0-based index: with 5 pictures and position
        // 3, page 2 is shown and the label reads 3/5.
        appPictureViewpager.setCurrentItem(position - 1);
        appPictureIndex.setText(position + "/" + gameDetailsBean.getData().get(0).getGame_pic().size());
    }

    /**
     * 设置滑动事件
     **/
    private void initEvent() {
        appPictureViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The pager reports 0-based pages, hence the +1: moving to page 3 of 5 shows 4/5.
                appPictureIndex.setText((position + 1) + "/" + gameDetailsBean.getData().get(0).getGame_pic().size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {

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
}
