/*
 * Parses a packed list of package-name and signature pairs and checks installed apps against it.
 * getNameAndSgin splits the input at each | into entries, then splits each entry at ## through
 * chaifen2, giving one map per entry with the keys name and sgin. cheekPackageAPP asks
 * PackageManager whether a package is installed, getIsTrueVersion compares an installed app's
 * signature digest from SignTool with an expected value, and unInstall opens the system uninstall
 * screen.
 */
package dortabex.zhixiaoyou.mymain.mytool;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//分析包名和签名
public class AnalysisPeckageNameAndSgin {
    //获取包和签名
    public static List<Map<String,String>> getNameAndSgin(String package_name_sign){
        List<Map<String,String>> list = new ArrayList<Map<String, String>>();
        List<String> listS = new ArrayList<String>();
        // For "a##s1|b##s2" listS becomes ["a##s1","b##s2"], and chaifen2 then gives ["a","s1"]
        // for the first entry. An empty input still yields one entry, the empty string.
        chaifen(listS,package_name_sign,"|");
        for(int i = 0 ; i < listS.size() ; i++){//将每个应用的包和签名分别读入map中
            Map<String,String> map = new HashMap<String, String>();
            List<String> list2 = new ArrayList<String>();
            chaifen2(list2,listS.get(i),"##");
            // A missing piece is caught as an index error and replaced by a marker string, so each
            // entry yields a map with both keys; for an entry "a" with no ##, name is "a" and sgin
            // gets the marker.
            try {
                map.put("name",list2.get(0));
            }catch (Exception e){
                map.put("name","name错误");
            }
            try {
                map.put("sgin",list2.get(1));
            }catch (Exception e){
                map.put("sgin","sgin错误");
            }
            list.add(map);
        }
        return list;
    }
    //判断是否存在指定包名应用
    public static boolean cheekPackageAPP(Context context, String packageName) {
        PackageInfo packageInfo;
        try {
            // Flags 0 is enough since only existence is tested; an unknown package throws
            // NameNotFoundException, which yields false.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }
    //获取是否是正版
    public static boolean getIsTrueVersion(Context context,String packge_name,String packge_sign){
        SignTool signTool = new SignTool(context);
        String sign = signTool.getSign(packge_name);
        // SignTool returns null for an unknown package or one without signatures, which yields
        // false; letter case is ignored in the comparison.
        if(sign != null && sign.equalsIgnoreCase(packge_sign)){
            return true;
        }else {
            return false;
        }
    }
    //字段截取
    public static void chaifen(List<String> s,String package_name_sign,String c){
        // Recurses once per separator, each call adding the text before the first c and passing on
        // the rest after stepping over one character: "a|b|c" gives "a", "b", "c", and a trailing
        // separator adds a final empty string.
        int index = package_name_sign.indexOf(c);
        if(index >=0 && package_name_sign.contains(c)){//如果还有分隔符
            s.add(package_name_sign.substring(0,index));
            chaifen(s,package_name_sign.substring(index+1,package_name_sign.length()),c);
        }else {
            s.add(package_name_sign);
        }
    }
    //字段截取2
    public static void chaifen2(List<String> s,String package_name_sign,String c){
        // Splits at the first c, stepping over two characters, and hands the remainder to chaifen;
        // for "a##s1" this adds "a" and then "s1".
        int index = package_name_sign.indexOf(c);
        if(index >=0 && package_name_sign.contains(c)){//如果还有分隔符
            s.add(package_name_sign.substring(0,index));
            chaifen(s,package_name_sign.substring(index+2,package_name_sign.length()),c);
        }else {
            s.add(package_name_sign);
        }
    }
    //卸载应用
    //参数：上下文  包名
    public static void unInstall(Context context, String packgeName){
        // ACTION_DELETE with a package: URI asks the system to show its uninstall prompt for that
        // package, which the user still has to confirm.
        Uri packageURI = Uri.parse("package:" + packgeName);
        Intent uninstall_intent = new Intent(Intent.ACTION_DELETE);
        uninstall_intent.setData(packageURI);
        context.startActivity(uninstall_intent);
    }

}
