/*
 * Produces a digest string of an installed app's signing certificate, for comparison with an
 * expected value. getRawSignature fetches the signature array through PackageManager with
 * GET_SIGNATURES, and getSign hashes the first entry's bytes with MD5.getMessageDigest. A null or
 * empty name, an unknown package or an empty signature array yields null.
 */
package dortabex.zhixiaoyou.mymain.mytool;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

public class SignTool {
    private Context context;

    public SignTool(Context context) {
        this.context = context;
    }

    private String stdout(String value) {
        return value;
    }

    /**
     * errout discards its message, so failures show up only as a null result.
     */
    private void errout(String value) {
    }


    private Signature[] getRawSignature(Context context, String packageName) {
        // Null or empty names return null before PackageManager is asked.
        if ((packageName == null) || (packageName.length() == 0)){
            errout("获取签名失败，包名为 null");
            return null;
        }

        PackageManager packageManager    = context.getPackageManager();
        PackageInfo    packageInfo        = null;

        try {
            packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (packageInfo == null) {
                errout("信息为 null, 包名 = " + packageName);
                return null;
            }
        }
        catch (PackageManager.NameNotFoundException e) {
            errout("包名没有找到...");
            return null;
        }
        return packageInfo.signatures;
    }

    //获取应用签名
    //参数为：包名
    public String getSign(String packageName) {
        String result = null;
        Signature[] signatures = getRawSignature(context, packageName);
        if ((signatures == null) || (signatures.length == 0)){
            errout("signs is null");
        }else {
            // Only the first signature is hashed; an app signed with several certificates is
            // matched on that one alone.
            Signature signature    = signatures[0];
            result = MD5.getMessageDigest(signature.toByteArray());
        }
        return result;
    }
}
