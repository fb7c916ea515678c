/*
 * Holds one game record as plain fields with getters and setters and no logic of its own. The Gson
 * SerializedName annotations tie the hyphenated keys MIDlet-Name and MIDlet-Version, which cannot
 * be Java identifiers, to the MIDletName and MIDletVersion fields. Every other field is matched
 * under its own name, so renaming a field changes the JSON key it reads and writes. Keys absent
 * from the input leave the field at its Java default: null for the strings and the list, zero for
 * the ints.
 */
package dortabex.zhixiaoyou.mymain.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataBean {
    private int game_id;
    private String game_logo;
    private String game_name;
    private String game_version;
    private String install_package_size;
    /**
     * version_code is an int while game_version is a String, so only version_code can be compared
     * numerically.
     */
    private int version_code;
    private int game_updated;
    private String description;
    private String local_url;
    private String local_url1;
    @SerializedName("MIDlet-Name")
    private String MIDletName;//MIDlet 名称
    @SerializedName("MIDlet-Version")
    private String MIDletVersion;//MIDlet 版本
    /**
     * The list is stored and returned as the same reference, so a caller changing the returned
     * list changes this bean.
     */
    private List<String> game_type;//游戏类型

    public int getGame_id() {
        return game_id;
    }

    public void setGame_id(int game_id) {
        this.game_id = game_id;
    }

    public String getGame_logo() {
        return game_logo;
    }

    public void setGame_logo(String game_logo) {
        this.game_logo = game_logo;
    }

    public String getGame_name() {
        return game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public String getGame_version() {
        return game_version;
    }

    public void setGame_version(String game_version) {
        this.game_version = game_version;
    }

    public String getInstall_package_size() {
        return install_package_size;
    }

    public void setInstall_package_size(String install_package_size) {
        this.install_package_size = install_package_size;
    }

    public int getVersion_code() {
        return version_code;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }

    public int getGame_updated() {
        return game_updated;
    }

    public void setGame_updated(int game_updated) {
        this.game_updated = game_updated;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLocal_url() {
        return local_url;
    }

    public void setLocal_url(String local_url) {
        this.local_url = local_url;
    }

    public String getLocal_url1() {
        return local_url1;
    }

    public void setLocal_url1(String local_url1) {
        this.local_url1 = local_url1;
    }

    public String getMIDletName() {
        return MIDletName;
    }

    public void setMIDletName(String MIDletName) {
        this.MIDletName = MIDletName;
    }

    public String getMIDletVersion() {
        return MIDletVersion;
    }

    public void setMIDletVersion(String MIDletVersion) {
        this.MIDletVersion = MIDletVersion;
    }

    public List<String> getGame_type() {
        return game_type;
    }

    public void setGame_type(List<String> game_type) {
        this.game_type = game_type;
    }
}
