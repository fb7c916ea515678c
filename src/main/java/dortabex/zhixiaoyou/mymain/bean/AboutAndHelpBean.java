/*
 * Reply with a single string field; the class has no setter.
 */
package dortabex.zhixiaoyou.mymain.bean;

/**
 * 关于与帮助接口的回复：data 是要显示的 HTML。
 */
public class AboutAndHelpBean {
    private String data;

    public String getData() {
        return data;
    }
}
