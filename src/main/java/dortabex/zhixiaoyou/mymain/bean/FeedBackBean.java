package dortabex.zhixiaoyou.mymain.bean;

/**
 * 意见反馈提交接口的回复。
 */
public class FeedBackBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
