/*
 * Keeps PublicClass.loadInfos, the in-memory copy of download records, in line with Dao's writes.
 * It adds, replaces, updates and removes entries matched by url or by jar name. An update takes
 * the matching entry out, changes it and appends it again, so a changed record moves to the end.
 * The update and add methods stop at the first match.
 */
package dortabex.zhixiaoyou.mymain.DB;

import dortabex.zhixiaoyou.mymain.mytool.PublicClass;

/**
 * 下载队列管理
 */
public class DownLoadInfoManage  {


    /**
     * 通过 url 删除下载对象
     * @param url
     */
    public static void remoDownLoadInfo(String url){
        // Every entry whose url equals the argument is checked for removal, not only the first
        // one.
        for (DownLoadInfo loadInfo:PublicClass.loadInfos){
            if (loadInfo.getUrl().equals(url)){
                PublicClass.loadInfos.remove(loadInfo);
            }
        }
    }

    /**
     * 通过游戏包名删除下载对象
     * @param jarName
     */
    public static void remoDownLoadInfoForJarName(String jarName){
        for (DownLoadInfo loadInfo:PublicClass.loadInfos){
            if (loadInfo.getJarName().equals(jarName)){
                PublicClass.loadInfos.remove(loadInfo);
            }
        }
    }

    /**
     * 添加下载对象
     * @param info
     */
    public static void addDownLoadInfo(DownLoadInfo info){

        for (DownLoadInfo loadInfo:PublicClass.loadInfos){
            if (loadInfo.getJarName().equals(info.getJarName())){
                // An entry with the same jar name is removed and the new record is appended at the
                // end in its place.
                remoDownLoadInfoForJarName(info.getJarName());
                PublicClass.loadInfos.add(info);
                return;
            }
        }
        PublicClass.loadInfos.add(info);
    }

    /**
     * 通过url修改下载对象
     * @param url
     * @param state
     * @param currentSize
     * @param gameSize
     */
    public static void upDataDownLoadInfo(String url,int state,long currentSize,long gameSize){
        for (DownLoadInfo loadInfo:PublicClass.loadInfos){
            if (loadInfo.getUrl().equals(url)){
                PublicClass.loadInfos.remove(loadInfo);
                loadInfo.setGame_state(state);
                loadInfo.setCurrent_size(currentSize);
                loadInfo.setGame_size(gameSize);
                PublicClass.loadInfos.add(loadInfo);
                return;
            }
        }
    }

    /**
     * 根据游戏包名修改下载对象
     * @param jarName
     * @param state
     */
    public static void upDataDownLoadInfo(String jarName, int state){
        // Matches by jar name and changes only the state, whereas the url overload also sets both
        // sizes; nothing changes if no entry matches.
        for (DownLoadInfo loadInfo:PublicClass.loadInfos){
            if (loadInfo.getJarName().equals(jarName)){
                PublicClass.loadInfos.remove(loadInfo);
                loadInfo.setGame_state(state);
                PublicClass.loadInfos.add(loadInfo);
                return;
            }
        }

    }









}
