package dortabex.zhixiaoyou.mymain.bean;

/**
 * 只看 code 与 msg 的回复（游戏报错与意见反馈的提交）。
 */
public class ObjectBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
