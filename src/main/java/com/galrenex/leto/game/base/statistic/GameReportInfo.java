/*
 * Holds the fields of one statistic report and can fill device, network and user details from a
 * Context. user_token, leto_version and packagename take their values from SdkConstant when each
 * object is built, and framework_version starts from a fixed string. copy duplicates most fields
 * but not compact, compact_id, show_gameids, position, amount, module_name or module_type, which
 * go back to their defaults in the copy. The report classes read the values through the getters
 * when they build their query strings and headers.
 */
package com.galrenex.leto.game.base.statistic;

import android.content.Context;

import androidx.annotation.Keep;

import com.galrenex.leto.game.base.http.SdkConstant;
import com.galrenex.leto.game.base.login.LoginManager;
import com.galrenex.leto.game.base.utils.BaseAppUtil;
import com.galrenex.leto.game.base.utils.DeviceInfo;
import com.galrenex.leto.game.base.utils.NetUtil;

@Keep
public class GameReportInfo {
    private String userId;  //用户ID
    private String channel_id; //渠道ID
    private String game_id; //游戏ID
    private String ckey;
    private int classify;//游戏分类
    /**
     * Not filled by the Context constructor; only setAndroidid or copy give it a value.
     */
    private String androidid;//设备号
    private String local_ip;//内网IP
    private String userua;//浏览器UA
    private String network;
    /**
     * Read from SdkConstant.userToken when the object is constructed, so a token that changes
     * later does not reach existing instances unless setUser_token is called.
     */
    private String user_token = SdkConstant.userToken;
    private String leto_version = SdkConstant.SDK_VERSION;
    /**
     * Fixed default that only setFramework_version or copy replaces.
     */
    private String framework_version = "3.3.6";
    private String packagename = SdkConstant.packageName;
    private String model;
    private String os;
    private String osver;
    private String brand;
    private String operator_code;
    private String operator_name;

    /**
     * Duration sent as time_sec; GameEventReport lowers any value above 10 to 10 before sending.
     */
    private long time_sec;
    private long times;
    private int compact;
    /**
     * Sent by GameCenterEventReport as the compact_id parameter; copy does not carry it over.
     */
    private int compact_id; //游戏合集或列表id
    /**
     * Sent only when non-empty, as a single pre-joined string, by GameCenterEventReport.
     */
    private String show_gameids;//游戏合集里面展示的游戏id集
    /**
     * Event code. Each report class first tests it against StatisticUtil's disable rule for its
     * kind of event, then sends it as the action parameter.
     */
    private int action;
    private int position;  //点击位置
    /**
     * Not used in any of the three query strings built by the report classes, and not carried over
     * by copy.
     */
    private double amount;
    private String module_name;  //模块名称
    private int module_type; //模块入口类型
    /**
     * A null source gives a fresh instance with only the field initializers applied, never null.
     * String fields are shared references, which is harmless because strings are immutable.
     */
    public static GameReportInfo copy(GameReportInfo source) {
        if(null == source)
            return new GameReportInfo();
        GameReportInfo target = new GameReportInfo();
        target.setUserId(source.getUserId());
        target.setChannel_id(source.getChannel_id());
        target.setGame_id(source.getGame_id());
        target.setCkey(source.getCkey());
        target.setClassify(source.getClassify());
        target.setAndroidid(source.getAndroidid());
        target.setLocal_ip(source.getLocal_ip());
        target.setUserua(source.getUserua());
        target.setNetwork(source.getNetwork());
        target.setUser_token(source.getUser_token());
        target.setLeto_version(source.getLeto_version());
        target.setFramework_version(source.getFramework_version());
        target.setPackagename(source.getPackagename());
        target.setAction(source.getAction());
        target.setTimes(source.getTimes());
        target.setTime_sec(source.getTime_sec());
        target.setBrand(source.getBrand());
        target.setModel(source.getModel());
        target.setOs(source.getOs());
        target.setOsver(source.getOsver());
        target.setOperator_code(source.getOperator_code());
        target.setOperator_name(source.getOperator_name());
        return target;
    }

    /**
     * Leaves all device and report fields at null or zero; only the fields with initializers start
     * with values.
     */
    public GameReportInfo() {

    }

    /**
     * A null context returns early and leaves the object as the no-argument constructor would.
     * Otherwise every lookup runs on the caller's thread, and os is set to "android".
     */
    public GameReportInfo(Context context) {
        if (null == context) {
            return;
        }
        this.setChannel_id(BaseAppUtil.getChannelID(context));
        this.setUserId(LoginManager.getUserId(context));
        this.setNetwork(NetUtil.getNetworkType(context));
        this.setUserua(DeviceInfo.getUserAgent(context));
        this.setLocal_ip(DeviceInfo.getIPAddress(context));
        this.setModel(DeviceInfo.getPhoneModel());
        this.setBrand(DeviceInfo.getPhoneBrand());
        this.setOsver(DeviceInfo.SdkRelease());
        this.setOs("android");
        this.setOperator_code(NetUtil.getNop(context));
        this.setOperator_name(NetUtil.getOperatorName(context));
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public long getTimes() {
        return times;
    }

    public void setTimes(long times) {
        this.times = times;
    }

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public String getOperator_code() {
        return operator_code;
    }

    public void setOperator_code(String operator_code) {
        this.operator_code = operator_code;
    }

    public String getOperator_name() {
        return operator_name;
    }

    public void setOperator_name(String operator_name) {
        this.operator_name = operator_name;
    }

    public String getLocal_ip() {
        return local_ip;
    }

    public void setLocal_ip(String local_ip) {
        this.local_ip = local_ip;
    }

    public String getUserua() {
        return userua;
    }

    public void setUserua(String userua) {
        this.userua = userua;
    }

    public String getUser_token() {
        return user_token;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getCkey() {
        return ckey;
    }

    public void setCkey(String ckey) {
        this.ckey = ckey;
    }

    public int getClassify() {
        return classify;
    }

    public void setClassify(int classify) {
        this.classify = classify;
    }

    public String getAndroidid() {
        return androidid;
    }

    public void setAndroidid(String androidid) {
        this.androidid = androidid;
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public String getLeto_version() {
        return leto_version;
    }

    public void setLeto_version(String leto_version) {
        this.leto_version = leto_version;
    }

    public String getFramework_version() {
        return framework_version;
    }

    public void setFramework_version(String framework_version) {
        this.framework_version = framework_version;
    }

    public long getTime_sec() {
        return time_sec;
    }

    public void setTime_sec(long time_sec) {
        this.time_sec = time_sec;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getOsver() {
        return osver;
    }

    public void setOsver(String osver) {
        this.osver = osver;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public int getCompact() {
        return compact;
    }

    public void setCompact(int compact) {
        this.compact = compact;
    }

    public int getCompact_id() {
        return compact_id;
    }

    public void setCompact_id(int compact_id) {
        this.compact_id = compact_id;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getShow_gameids() {
        return show_gameids;
    }

    public void setShow_gameids(String show_gameids) {
        this.show_gameids = show_gameids;
    }

    public String getModule_name() {
        return module_name;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public int getModule_type() {
        return module_type;
    }

    public void setModule_type(int module_type) {
        this.module_type = module_type;
    }
}
