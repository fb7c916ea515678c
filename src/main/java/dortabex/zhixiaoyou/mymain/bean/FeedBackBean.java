package dortabex.zhixiaoyou.mymain.bean;

/**
 * 意见反馈提交接口的回复：与 ObjectBean 相同，只有 code 与 msg。
 */
public class FeedBackBean extends ObjectBean {
}
