package dortabex.zhixiaoyou.j2meloader.appsdb;

/**
 * DownLoadActivity 只声明了这个类型的字段，没有使用它。
 */
public class AppRepository {
}
