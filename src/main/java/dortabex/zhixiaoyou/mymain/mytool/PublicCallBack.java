/*
 * Single-method callback with one untyped argument, used for LoadDataAsyncTask's two steps.
 */
package dortabex.zhixiaoyou.mymain.mytool;

/**
 * 通用回调接口
 */
public interface PublicCallBack {
    void callBack(Object obj);
}
