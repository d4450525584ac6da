/*
 * Serves as the single native-extension entry point for the AIR side. call reads a command string
 * from args[0], dispatches it to one handler, and returns that handler's FREObject or null.
 * Handlers that need input read it from args[1], and several parse it through MyData and MyObj and
 * read fields with getF. Query commands answer straight away, while payment, permission, install
 * and SMS commands start activities or SDK calls and report back later as status events. The
 * static MContext is overwritten on every call, and sendMessageF, LogF and every activity launch
 * use it, so nothing can be sent before call has run once.
 */
package com.Dalnolix;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Log;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

public class MyFun implements FREFunction {

    /**
     * Shared by every instance and by other classes through the static sendMessageF and LogF. It
     * holds the context of the most recent call, so asynchronous replies go to that context.
     */
    public static FREContext MContext;

    @Override
    public FREObject call(FREContext context, FREObject[] args) {

        FREObject myresult = null;
        // Stored before any handler runs, because every handler reaches the activity and the event
        // channel through this field rather than the parameter.
        MContext = context;
        String type = null;

        try {
            // A missing or non-string first argument ends the call with null after logging, before
            // any dispatch.
            type = args[0].getAsString();
        } catch (Exception e) {
            LogF("ANE--获取type报错:" + e.toString());
            e.printStackTrace();
            return null;
        }
        LogF("ANE收到type:" + type);
        // Commands that only trigger work leave myresult null, and only the four query commands
        // return a value. An unknown command is logged and also returns null.
        if (type != null) {
            switch (type) {
                case "update":
                    onUpdateF(args);
                    break;
                case "Pay":
                    onPayF(args);
                    break;
                case "安装apk":
                    onStartAPK(args);
                    break;
                case "获取权限":
                    onPermissionF(args);
                    break;
                case "获得手机信息":
                    myresult = onGetPhoneInfo();
                    break;
                case "获得手机网络":
                    myresult = onGetPhoneNetwork();
                    break;
                case "获得当前view":
                    myresult = onGetCurrentView();
                    break;
                case "获取根目录":
                    myresult = onGetRootDir();
                    break;
                case "短信验证":
                    onSmsVerify(args);
                    break;
                default:
                    LogF("ANE---type未匹配：" + type);
            }
        }
        return myresult;
    }

    /**
     * Not reached from the switch in call. When invoked, it forwards args[1] as the "操作" extra to
     * XunfeiYuyin_Activity, and any failure is only logged.
     */
    private void onBaiduYuYin(FREObject[] args) {
        try {

            String 操作 = args[1].getAsString();
            Intent intent = new Intent();
            intent.setClass(MContext.getActivity(), XunfeiYuyin_Activity.class);
            intent.putExtra("操作", 操作);
            MContext.getActivity().startActivity(intent);

        } catch (Exception e) {
            LogF("ANE-onBaiduYuYin-报错:" + e.toString());
        }
    }

    private void onUpdateF(FREObject[] args) {
        try {
            UpdateApk ua = new UpdateApk(MContext);
            String 地址 = args[1].getAsString();
            // A null or empty address is only logged. UpdateApk is constructed either way, but
            // doNewVersionUpdate runs only for a non-empty value.
            if (地址 != null && !"".equals(地址)) {
                ua.doNewVersionUpdate(地址);
            } else {
                LogF("没有获取到apk地址");
            }
        } catch (Exception e) {
            LogF("ANE-onUpdateF-报错:" + e.toString());
        }
    }

    /**
     * Takes the first record of the args[1] payload and branches on its "方式" field. "支付宝" launches
     * AliPayActivity with description, price, verification and callback extras, and any other
     * value launches PayActivity with a comma-joined parameter string. Any exception is logged and
     * reported as "支付"/"失败". This includes a missing "方式" field, whose getString gives null so
     * that p.equals throws.
     */
    private void onPayF(FREObject[] args) {
        try {
            String s = args[1].getAsString();
            MyData d = new MyData(s);
            MyObj mobj = new MyObj(d.content.get(0));
            String p = mobj.getF("方式").getString();
            LogF("支付方式： " + p);
            if (p.equals("支付宝")) {
                String 货币 =  mobj.getF("货币").getString();
                String 数量 =  mobj.getF("数量").getString();
                String 价格 =  mobj.getF("人民币_元").getString();
                String 验证 =  mobj.getF("验证").getString();
                String 回调 =  mobj.getF("回调").getString();
                Intent intent = new Intent();
                intent.setClass(MContext.getActivity(), AliPayActivity.class);
                // For example, 货币 "金币" with 数量 "10" gives the description "金币x10". A 货币 that
                // contains "钻石" or already contains "x" is passed unchanged, so the count is not
                // appended a second time.
                if (货币.indexOf("钻石") != -1) {
                    intent.putExtra("描述", 货币);
                } else if (货币.indexOf("x") == -1) {
                    intent.putExtra("描述", 货币 + "x" + 数量);
                } else {
                    intent.putExtra("描述", 货币);
                }
                intent.putExtra("价格", 价格);
                intent.putExtra("后台需要", 验证);
                intent.putExtra("跳转", "true");
                intent.putExtra("回调", 回调);
                MContext.getActivity().startActivity(intent);
                LogF("支付宝2：startok");
            } else {
                LogF("汇付宝支付----");
                String 商户id =  mobj.getF("商户id").getString();
                String BillNo =  mobj.getF("订单号").getString();
                String TokenID =  mobj.getF("TokenID").getString();
                //paramStr 格式：tokenid,商户id,订单号,支付方式
                String paramStr;
                // The fourth field is 22 for "汇付宝支付宝" and 30 for every other method except "支付宝".
                // For example, TokenID "t", 商户id "m" and 订单号 "b" with "汇付宝支付宝" give "t,m,b,22".
                if (p.equals("汇付宝支付宝")) {
                    paramStr = TokenID + "," + 商户id + "," + BillNo + "," + 22;//支付宝
                } else {
                    paramStr = TokenID + "," + 商户id + "," + BillNo + "," + 30;
                }
                Intent intent = new Intent();
                intent.setClass(MContext.getActivity(), PayActivity.class);
                intent.putExtra("paramStr", paramStr);
                MContext.getActivity().startActivity(intent);
                LogF("收到PAY:paramStr=" + paramStr);
            }

        } catch (Exception e) {
            LogF("ANE-onPayF-报错:" + e.toString());
            sendMessageF("支付", "失败");
        }
    }

    /**
     * Returns one of two fixed path strings, chosen only by whether external storage reports
     * MEDIA_MOUNTED. No directory is checked or created.
     */
    private FREObject onGetRootDir() {
        FREObject mresult = null;
        String MystringPath = null;
        String MobileSDcardpath;
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {    // 判断sdcard是否存在

            MobileSDcardpath = "/sdcard/";

        } else {
            MobileSDcardpath = "/data/data/";
        }

        try {
            MystringPath = MobileSDcardpath;
            mresult = FREObject.newObject(MystringPath);
        } catch (Exception e) {
            LogF("ANE-onGetRootDir-报错:" + e.toString());
        }
        return mresult;
    }

    /**
     * Not called from this class. Returns null when the wifi service or its connection info is
     * unavailable. When wifi is off, it is switched on and then off again before the connection
     * info is read.
     */
    public String getMacAddress() {
        String result;
        WifiManager wifiManager = (WifiManager) MContext.getActivity().getSystemService(Context.WIFI_SERVICE);

        //如果wifi没打开，MAC地址为null
        if (wifiManager != null && !wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
            wifiManager.setWifiEnabled(false);
        }
        WifiInfo wifiInfo = (wifiManager == null) ? null : wifiManager.getConnectionInfo();

        result = (wifiInfo == null) ? null : wifiInfo.getMacAddress();
        return result;
    }

    private String getUUID() {
        String serial = "";


        try {
            // Read through reflection, and any failure is swallowed, which leaves serial empty so
            // the identifier can still be built from the length digits.
            serial = Build.class.getField("SERIAL").get(null).toString();
        } catch (Exception e) {
        }

        String CPU_ABI = Build.CPU_ABI;
        String mCPU_ABI = "" + CPU_ABI.length() % 10;
        String TAGS = Build.TAGS;
        String mTAGS = "" + TAGS.length() % 10;
        String TYPE = Build.TYPE;
        String mTYPE = "" + TYPE.length() % 10;
        String BOARD = Build.BOARD;
        String mBOARD = "" + BOARD.length() % 10;
        String BRAND = Build.BRAND;
        String mBRAND = "" + BRAND.length() % 10;
        String DEVICE = Build.DEVICE;
        String mDEVICE = "" + DEVICE.length() % 10;
        String DISPLAY = Build.DISPLAY;
        String mDISPLAY = "" + DISPLAY.length() % 10;
        String HOST = Build.HOST;
        String mHOST = "" + HOST.length() % 10;
        String ID = Build.ID;
        String mID = "" + ID.length() % 10;
        String MANUFACTURER = Build.MANUFACTURER;
        String mMANUFACTURER = "" + MANUFACTURER.length() % 10;
        String MODEL = Build.MODEL;
        String mMODEL = "" + MODEL.length() % 10;
        String PRODUCT = Build.PRODUCT;
        String mPRODUCT = "" + PRODUCT.length() % 10;
        String USER = Build.USER;
        String mUSER = "" + USER.length() % 10;

        // The result is the serial, a colon, then thirteen digits, each the length of one Build
        // field modulo 10 in the order listed here. For example, a BOARD of 12 characters
        // contributes "2" and a BRAND of 6 contributes "6". If the serial read failed, the string
        // starts with ":".
        return serial + ":" + mBOARD + mBRAND + mCPU_ABI + mDEVICE + mDISPLAY + mHOST + mID + mMANUFACTURER + mMODEL + mPRODUCT + mTAGS + mTYPE + mUSER;
    }


    /**
     * Collects the OS release, the per-app memory class, brand, model, the getUUID identifier and
     * available memory into a map. It returns them as JSON object text, and any exception inside
     * the try leaves the result null.
     */
    private FREObject onGetPhoneInfo() {

        ActivityManager mActivityManager = (ActivityManager) MContext.getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        FREObject mresult = null;
        HashMap<String, Object> map = new HashMap<>();
        try {
            map.put("安卓版本", android.os.Build.VERSION.RELEASE);
            map.put("memoryClass", mActivityManager.getMemoryClass());
            map.put("手机厂商", android.os.Build.BRAND);
            map.put("型号", android.os.Build.MODEL);
            TelephonyManager mTm = (TelephonyManager) MContext.getActivity().getSystemService(Context.TELEPHONY_SERVICE);

            map.put("设备号", getUUID());
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            mActivityManager.getMemoryInfo(mi);
            // availMem is only meaningful after getMemoryInfo has filled mi on the line above, so
            // these two steps must stay in this order.
            map.put("可用内存", mi.availMem);
            JSONObject json = new JSONObject(map);

            mresult = FREObject.newObject(json.toString());
        } catch (Exception e) {
            LogF("ANE-onGet手机信息-报错:" + e.toString());

        }
        return mresult;
    }

    /**
     * Reduces connection state to one code: -1 for no usable network, -101 for wifi, or the
     * telephony network type for mobile data. That code is then mapped to a "网络" label. A
     * connected network that is neither wifi nor mobile keeps 0 and falls to the default label
     * "未知".
     */
    private FREObject onGetPhoneNetwork() {
        ConnectivityManager manager = (ConnectivityManager) MContext.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        int NetType = 0;
        HashMap<String, Object> map = new HashMap<>();
        FREObject mresult = null;
        if (activeNetwork != null) {
            try {
                if (activeNetwork.isAvailable() && activeNetwork.isConnected()) {
                    int m = activeNetwork.getType();
                    if (m == ConnectivityManager.TYPE_WIFI) {
                        // -101 is a local sentinel that differs from every telephony case value in
                        // the switch below, so wifi cannot be mistaken for a mobile type.
                        NetType = -101;
                    } else if (m == ConnectivityManager.TYPE_MOBILE)
                    {
                        TelephonyManager tm = (TelephonyManager) MContext.getActivity().getSystemService(Context.TELEPHONY_SERVICE);
                        //现在只能由当前数据网络判断网络类型
                        NetType = tm.getNetworkType();
                    }
                } else {
                    NetType = -1;
                }
            } catch (Exception e) {
                LogF("ANE-onGet手机网络-报错:" + e.toString());
                // An exception while inspecting the network returns null without building the
                // label map.
                return mresult;
            }
        } else {
            NetType = -1;
        }
        // The positive cases are telephony network-type codes grouped into "2G", "3G" and "4G"
        // labels. Any code not listed, 0 included, becomes "未知".
        switch (NetType) {
            case -1:
                map.put("网络", "无");
                break;
            case -101:
                map.put("网络", "WIFI");
                break;
            case 1:
            case 2:
            case 4:
            case 7:
            case 11:
                map.put("网络", "2G");
                break;
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
                map.put("网络", "3G");
                break;
            case 13:
                map.put("网络", "4G");
                break;
            default:
                map.put("网络", "未知");
        }

        // The label map is wrapped as a MyObj and passed through SData().addObject, whereas
        // onGetPhoneInfo builds its text with JSONObject.
        MyObj mo = new MyObj(map);
        try {
            mresult = FREObject.newObject(new SData().addObject(mo));
        } catch (Exception e) {
            LogF("ANE-onGet手机网络-报错:" + e.toString());
        }
        return mresult;
    }

    /**
     * Reinitialises the SDK and drops earlier handlers on every call, then registers one handler
     * that reports the outcome as a "短信验证" event. "清理" only clears handlers, and an unknown 操作
     * reports "没有操作" and clears them as well.
     */
    private void onSmsVerify(FREObject[] args) {//输入json{APPKEY,APPSECRET,手机,操作:获得验证码，发送验证码}

        try {
            String s = args[1].getAsString();
            MyData d = new MyData(s);
            MyObj mobj = new MyObj(d.content.get(0));
            String APPKEY = mobj.getF("APPKEY").getString();
            String APPSECRET = mobj.getF("APPSECRET").getString();
            String phoneNumber = mobj.getF("手机").getString();
            SMSSDK.initSDK(MContext.getActivity(), APPKEY, APPSECRET);
            // Clearing here stops handlers left by earlier calls from sending a second event for
            // this request.
            SMSSDK.unregisterAllEventHandler();

            String 操作  = mobj.getF("操作").getString();
            LogF("开始短信验证APPKEY==" + APPKEY + "，phoneNumber==" + phoneNumber + "，操作==" + 操作);
            if (操作.equals("清理")) {
                SMSSDK.unregisterAllEventHandler();
            } else {
                EventHandler eh = new EventHandler() {
                    public void afterEvent(int event, int result, Object data) {
                        // Only result -1 counts as success. Within it, event 3 and event 2 each
                        // send their own message and any other event sends nothing, while every
                        // other result sends "回调失败".
                        if (result == -1) {// 回调完成
                            if (event == 3) {// 提交验证码
                                sendMessageF("短信验证", "提交验证码成功");
                            } else if (event == 2) {// 获取验证码
                                sendMessageF("短信验证", "获取验证码成功");
                            }
                        } else {
                            ((Throwable) data).printStackTrace();
                            sendMessageF("短信验证", "回调失败");
                        }
                        // Runs after every callback, so each registered handler serves one
                        // response and the next request must register again.
                        SMSSDK.unregisterAllEventHandler();
                    }
                };

                SMSSDK.registerEventHandler(eh);

                if (操作.equals("获得验证码")) {
                    // The country code is fixed at "86", so phoneNumber is expected without it;
                    // submission below uses the same code.
                    SMSSDK.getVerificationCode("86", phoneNumber);
                } else if (操作.equals("发送验证码")) {
                    String str验证码 = mobj.getF("验证码").getString();
                    SMSSDK.submitVerificationCode("86", phoneNumber, str验证码);
                } else {
                    sendMessageF("短信验证", "没有操作");
                    SMSSDK.unregisterAllEventHandler();
                }//如果操作写错了,清除回调
            }
        } catch (Exception e) {
            LogF("ANE-on短信验证F-报错:" + e.toString());
            // Handlers are also cleared on failure, so a request that failed partway leaves no
            // listener behind.
            SMSSDK.unregisterAllEventHandler();
        }
    }

    /**
     * Reports the activity's decor-view visibility under "底层" as the int View visibility constant,
     * wrapped the same way as the network result.
     */
    private FREObject onGetCurrentView() {

        MyObj mo = null;
        FREObject mresult = null;
        HashMap<String, Object> map = new HashMap<>();
        map.put("底层", MContext.getActivity().getWindow().getDecorView().getVisibility());
        mo = new MyObj(map);
        try {
            mresult = FREObject.newObject(new SData().addObject(mo));
        } catch (Exception e) {
            LogF("ANE-onGet当前View-报错:" + e.toString());
        }
        return mresult;
    }

    private void onStartAPK(FREObject[] args) {
        String APK地址 = null;
        try {
            // Unlike the other handlers, a failure reading args[1] is reported as a "安装APK报错"
            // event with a "0:" prefix. Exceptions from startActivity below are not caught here.
            APK地址 = args[1].getAsString();
        } catch (Exception e) {
            sendMessageF("安装APK报错", "0:" + e.toString());
            return;
        }
        LogF("收到APK文件地址：" + APK地址);
        // No separator is inserted between the storage directory and the argument, so the argument
        // needs its own leading slash; for example, "/dl/a.apk" gives "<storage>/dl/a.apk".
        String filePath = Environment.getExternalStorageDirectory() + APK地址;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The package-archive MIME type directs this view intent to the system package installer.
        intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
        MContext.getActivity().startActivity(intent);

    }

    /**
     * Reads "type" from the first record of args[1]. A null type returns without any event, and a
     * parse failure is reported as "权限报错" with a "0:" prefix.
     */
    private void onPermissionF(FREObject[] args) {
        String type = null;
        try {
            String s = args[1].getAsString();
            MyData d = new MyData(s);
            MyObj mobj = new MyObj(d.content.get(0));
            type = mobj.getF("type").getString();
            if (type == null) return;
        } catch (Exception e) {
            sendMessageF("权限报错", "0:" + e.toString());
            return;
        }

        // Before Android 6.0 (M), permissions are granted at install time, so success "1" is sent
        // at once under "权限" plus the type. From M on, PermissionActivity is started and no result
        // is sent from here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            sendMessageF("权限" + type, "1");
        } else {
            try {
                Intent intent = new Intent();
                intent.setClass(MContext.getActivity(), PermissionActivity.class);
                intent.putExtra("type", type);
                MContext.getActivity().startActivity(intent);

            } catch (Exception e) {
                sendMessageF("权限报错", e.toString());
            }
        }
    }

    //平台向flash发送消息
    public static void sendMessageF(String code, String text) {
        // Drops the message silently until call has stored a context. Dispatch is asynchronous, so
        // the AIR side receives it later as a status event.
        if (MContext != null)
            MContext.dispatchStatusEventAsync(code, text);
    }

    //平台向flash发送Log
    public static void LogF(String text) {
        // Every message reaches the Android log, but it is forwarded as a "log" status event only
        // once a context exists.
        Log.v("ANE--LOG：", text);
        if (MContext != null)
            MContext.dispatchStatusEventAsync("log", text);
    }
}
