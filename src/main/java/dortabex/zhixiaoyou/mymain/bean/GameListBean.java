/*
 * Reply with a code and a list of game rows.
 */
package dortabex.zhixiaoyou.mymain.bean;

import java.util.List;

/**
 * 游戏列表接口的回复（gameList、listByTypeUrl、listByTagUrl、listByChangshang、searchUrl）。
 */
public class GameListBean {
    private int code;
    /**
     * Elements are the nested DataBean, which adds nothing to the shared one.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 一行游戏就是 bean/DataBean；这里只让调用处的 GameListBean.DataBean 这个名字指向它。
     */
    public static class DataBean extends dortabex.zhixiaoyou.mymain.bean.DataBean {
    }
}
