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

/**
 * AIR native-extension entry point. args[0] names the action; results come back either as the
 * return value or later as status events.
 */
public class MyFun implements FREFunction {

    static public FREContext MContext;
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        // Kept static so that sendMessageF, LogF and SDK callbacks can still dispatch events after
        // call returns. Each call overwrites it.
        MContext=context;
        String type;
        try{
//            对方先给一个type 方面区分多种功能
            type=args[0].getAsString();
        }
        catch(Exception e){
            LogF("ANE--获取type报错:"+e.toString());
            e.printStackTrace();
            return null;
        }

        LogF("ANE收到type:"+type);
        // Switching on a null String throws NullPointerException, so null is checked first.
        if(type==null) return null;
        switch (type) {
            case "获得手机信息":
                return onGetPhoneInfo();
            case "获得手机网络":
                return onGetPhoneNetwork();
            case "短信验证":
                onSmsVerify(args);
                return null;
            case "获取根目录":
                return onGetRootDir();
            case "Pay":
                onPayF(args);
                return null;
            case "update":
                onUpdateF(args);
                return null;
            case "获得当前view":
                return onGetCurrentView();
            case "安装apk":
                onStartAPK(args);
                return null;
            case "获取权限":
                onPermissionF(args);
                return null;
        }
        LogF("ANE---type未匹配："+type);
        return null;
    }

    private void onBaiduYuYin(FREObject[] args){
        try{
            String control=args[1].getAsString();


            Intent intent = new Intent();
            intent.setClass(MContext.getActivity(),XunfeiYuyin_Activity.class);
            intent.putExtra("操作",control);
            MContext.getActivity().startActivity(intent);
            return;
        }catch(Exception e){
            LogF("ANE-onBaiduYuYin-报错:"+e.toString());
        }

    }

    private void onUpdateF(FREObject[] args) {
        try{
            UpdateApk updateApk=new UpdateApk(MContext);
            String apkUri=args[1].getAsString();
            if(apkUri==null || "".equals(apkUri)){
                LogF("没有获取到apk地址");
            }
            else{
                updateApk.doNewVersionUpdate(apkUri);
            }

        }
        catch(Exception e){
            LogF("ANE-onUpdateF-报错:"+e.toString());
        }
    }

    private  void onPayF(FREObject[] args){
        try{
            String str=args[1].getAsString();
            // args[1] is a MyData-encoded string whose first top-level value is the parameter
            // object. An empty string makes get(0) throw, which is caught below and reported as a
            // payment failure.
            MyObj mobj=new MyObj(new MyData(str).content.get(0));
            String payType=mobj.getF("方式").getString();

            LogF("支付方式： "+payType);
            if(payType.equals("支付宝")){
                String 货币=mobj.getF("货币").getString();
                String 数量=mobj.getF("数量").getString();
                String 价格=mobj.getF("人民币_元").getString();
                String 验证=mobj.getF("验证").getString();
                String 回调=mobj.getF("回调").getString();
                Intent intent = new Intent();
                intent.setClass(MContext.getActivity(),AliPayActivity.class);
                // The description is kept as-is when it contains 钻石 or already contains 'x'.
                // Otherwise quantity is appended: 货币 "金币" with 数量 "10" gives "金币x10".
                if(货币.indexOf("钻石") !=-1){
                    intent.putExtra("描述",货币);
                }
                else{
                    if(货币.indexOf("x") ==-1)intent.putExtra("描述",货币+"x"+数量);
                    else intent.putExtra("描述",货币);
                }



                intent.putExtra("价格",价格);
                intent.putExtra("后台需要",验证);
                intent.putExtra("跳转","true");
                intent.putExtra("回调",回调);

                MContext.getActivity().startActivity(intent);
                LogF("支付宝2：startok");
                return;
            }
            else{
                LogF("汇付宝支付----");
                String 商户id=mobj.getF("商户id").getString();
                String BillNo=mobj.getF("订单号").getString();
                String tokenId=mobj.getF("TokenID").getString();
                String paramStr;
                // Comma-joined as token, 商户id, order number, then a numeric code: 22 for this
                // payType and 30 for every other one.
                if(payType.equals("汇付宝支付宝")){
                    paramStr=tokenId+","+商户id+","+BillNo+","+22;
                }
                else{
                    paramStr=tokenId+","+商户id+","+BillNo+","+30;
                }




                Intent intent = new Intent();
                intent.setClass(MContext.getActivity(),PayActivity.class);
                intent.putExtra("paramStr",paramStr);
                MContext.getActivity().startActivity(intent);
                LogF("收到PAY:paramStr="+paramStr);
                return;
            }
        }catch(Exception e){
            LogF("ANE-onPayF-报错:"+e.toString());
            sendMessageF("支付","失败");
        }
    }

    private FREObject onGetRootDir(){
        String path;
        // Only the mount state is checked; both results are fixed path strings.
        if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED))  {
            path="/sdcard/";
        }
        else {
            path="/data/data/";
        }
        try {
            return FREObject.newObject(path);
        } catch(Exception e) {

            LogF("ANE-onGetRootDir-报错:"+e.toString());
            return null;
        }
    }

    public String getMacAddress(){
        String macAddress= null;
        WifiManager wifiMgr = (WifiManager) MContext.getActivity().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = (null == wifiMgr ? null : wifiMgr.getConnectionInfo());
        if (!wifiMgr.isWifiEnabled())
        {
            //WiFi关闭时先开再关
            wifiMgr.setWifiEnabled(true);
            wifiMgr.setWifiEnabled(false);
        }
        if (null != wifiInfo)
        {
            macAddress = wifiInfo.getMacAddress();
        }
        return macAddress;
    }


    private String getUUID(){
        String serial = null;

        // Each of the 13 build fields contributes its length mod 10, one digit each, so this is
        // always 13 digits. For example, BRAND "google" contributes 6.
        String m_szDevIDShort = "" + (Build.BOARD.length()%10) + (Build.BRAND.length()%10) + (Build.CPU_ABI.length()%10) + (Build.DEVICE.length()%10) + (Build.DISPLAY.length()%10) + (Build.HOST.length()%10) + (Build.ID.length()%10) + (Build.MANUFACTURER.length()%10) +(Build.MODEL.length()%10) + (Build.PRODUCT.length()%10) + (Build.TAGS.length()%10) + (Build.TYPE.length()%10) +(Build.USER.length()%10); //13 位

        try {

            // Any failure reading SERIAL falls back to an empty serial, so the result becomes ":"
            // followed by the 13 digits.
            serial = android.os.Build.class.getField("SERIAL").get(null).toString();

            return serial + ":" + m_szDevIDShort;

        }catch (Exception exception){

            //serial需要一个初始化

            serial = "";

        }

        return serial + ":" + m_szDevIDShort;

    }

    private  FREObject onGetPhoneInfo(){
        ActivityManager mActivityManager =  (ActivityManager) MContext.getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        HashMap<String,Object> map=new HashMap<String,Object>();
        try{

            map.put("安卓版本",android.os.Build.VERSION.RELEASE);//4.4
            map.put("memoryClass",mActivityManager.getMemoryClass());
            map.put("手机厂商",android.os.Build.BRAND);
            map.put("型号", android.os.Build.MODEL);//型号
            TelephonyManager tm = (TelephonyManager)MContext.getActivity().getSystemService(Context.TELEPHONY_SERVICE);

            map.put("设备号",getUUID());


            // 剩余内存
// 获得MemoryInfo对象
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
// 获得系统可用内存，保存在MemoryInfo对象上
            mActivityManager.getMemoryInfo(mi);
            // availMem is in bytes.
            long memSize = mi.availMem ;
            map.put("可用内存",memSize);

            // Returned as a JSON string, unlike the network and view results, which use SData.
            JSONObject jo = new JSONObject(map);

            return FREObject.newObject(jo.toString());
        }catch(Exception e){
            LogF("ANE-onGet手机信息-报错:"+e.toString());
        }
        return null;
    }

    private FREObject onGetPhoneNetwork(){
        ConnectivityManager cm = (ConnectivityManager) MContext.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        HashMap<String,Object> map=new HashMap<String,Object>();
        // -101 and -1 are local markers for Wi-Fi and no connection. A connected network that is
        // neither Wi-Fi nor mobile keeps 0 and maps to 未知.
        int type=0;
        try{
            if (network != null && network.isAvailable() && network.isConnected()) {
                int netType = network.getType();
                if (netType == ConnectivityManager.TYPE_WIFI) {
                    type=-101;
                } else if (netType == ConnectivityManager.TYPE_MOBILE) {
                    TelephonyManager tm = (TelephonyManager) MContext.getActivity().getSystemService(Context.TELEPHONY_SERVICE);
                    type=tm.getNetworkType();

                }
            }
            else{
                type=-1;
            }
        }catch(Exception e){
            LogF("ANE-onGet手机网络-报错:"+e.toString());
            return null;
        }
        String realType="未知";
        // Mobile values come from getNetworkType and are grouped as listed. Any unlisted value
        // falls to 未知.
        switch(type){
            case -1:
                realType="无";
                break;
            case -101:
                realType="WIFI";
                break;
            case 1:
            case 2:
            case 4:
            case 7:
            case 11:
                realType="2G";
                break;
            case 13:
                realType="4G";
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
                realType="3G";
                break;
            default:
                realType="未知";
        }
        map.put("网络",realType);
        MyObj mo=new MyObj(map);
        try{

            return FREObject.newObject(new SData().addObject(mo));
        }catch(Exception e){
            LogF("ANE-onGet手机网络-报错:"+e.toString());
        }
        return null;

    }

    private void onSmsVerify(FREObject[] args){

        try{
            String str=args[1].getAsString();
            MyObj mobj=new MyObj(new MyData(str).content.get(0));
            String APPKEY=mobj.getF("APPKEY").getString();
            String APPSECRET=mobj.getF("APPSECRET").getString();
            String phoneNumber=mobj.getF("手机").getString();
            SMSSDK.initSDK(MContext.getActivity(), APPKEY, APPSECRET);



            // Cleared before registering so that only one handler is active per request. The
            // handler also clears itself after its first callback, so each request gets at most
            // one reply event.
            SMSSDK.unregisterAllEventHandler();

            String 操作=mobj.getF("操作").getString();//获得验证码 发送验证码 清理
            LogF("开始短信验证APPKEY=="+APPKEY+"，phoneNumber=="+phoneNumber+"，操作=="+操作);
            if(操作.equals("清理")){
                SMSSDK.unregisterAllEventHandler();
                return;
            }

            EventHandler eh=new EventHandler(){

                @Override

                public void afterEvent(int event, int result, Object data) {

                    // 回调完成

                    if (result == -1) {

                        //提交验证码成功

                        if(event == 3){

                            sendMessageF("短信验证","提交验证码成功");


                        }else if (event == 2){

                            //获取验证码成功
                            sendMessageF("短信验证","获取验证码成功");

                        }

                    }else{

                        ((Throwable) data).printStackTrace();

                        sendMessageF("短信验证","回调失败");


                    }

                    SMSSDK.unregisterAllEventHandler();
                }
            };

            SMSSDK.registerEventHandler(eh);
            // The country code is fixed at "86", so phoneNumber is passed without a prefix.
            if(操作.equals("获得验证码"))SMSSDK.getVerificationCode("86", phoneNumber);//获取验证码
            else if(操作.equals("发送验证码")){
                String str验证码=mobj.getF("验证码").getString();
                SMSSDK.submitVerificationCode("86", phoneNumber, str验证码);//提交验证码
            }
            else{
                // An unrecognised 操作 still gets a reply event, and the handler registered above is
                // removed so it can't fire later.
                sendMessageF("短信验证","没有操作");
                SMSSDK.unregisterAllEventHandler();
            }


        }catch(Exception e){
            LogF("ANE-on短信验证F-报错:"+e.toString());
            SMSSDK.unregisterAllEventHandler();
        }
    }

    private FREObject onGetCurrentView(){
        HashMap<String,Object> map=new HashMap<String,Object>();
        // Sends the decor view's visibility constant as an int.
        map.put("底层",MContext.getActivity().getWindow().getDecorView().getVisibility());
        MyObj mo=new MyObj(map);
        try{

            return FREObject.newObject(new SData().addObject(mo));
        }catch(Exception e){
            LogF("ANE-onGet当前View-报错:"+e.toString());
        }
        return null;
    }
    private void onStartAPK(FREObject[] args){//开启已存在的APK文件
        String str;
        try{
            str=args[1].getAsString();
        }catch(Exception e){
            sendMessageF("安装APK报错","0:"+e.toString());
            return;
        }
        LogF("收到APK文件地址："+str);
        // The path is concatenated directly, so str must start with "/". For example, "/a.apk"
        // resolves under the external storage root.
        String fileName =  android.os.Environment.getExternalStorageDirectory() + str;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(fileName)), "application/vnd.android.package-archive");
        MContext.getActivity().startActivity(intent);
    }

    private void onPermissionF(FREObject[] args){
        String type;
        try{
            String str=args[1].getAsString();
            MyObj mobj=new MyObj(new MyData(str).content.get(0));
            type=mobj.getF("type").getString();
        }
        catch(Exception e){
            sendMessageF("权限报错","0:"+e.toString());
            return;
        }
        // A null type returns without sending any event.
        if(type==null) return;

        //　如果sdk版本号比　６．０　低，权限相关问题用户就不用去设置了
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            sendMessageF("权限"+type,"1");
            return ;
        }

        try{

            Intent intent = new Intent();
            intent.setClass(MContext.getActivity(),PermissionActivity.class);
            intent.putExtra("type",type);
            MContext.getActivity().startActivity(intent);
        }catch(Exception e){
            sendMessageF("权限报错",e.toString());
        }

    }

    static public void sendMessageF(String str,String val){
        // Events sent before the first call are dropped silently.
        if(MContext!=null) MContext.dispatchStatusEventAsync(str,val);
    }

    static public void LogF(String str){
        Log.v("ANE--LOG：",str);
        // Each message goes both to logcat and to AIR as a "log" status event.
        if(MContext!=null) MContext.dispatchStatusEventAsync("log",str);
    }

}
