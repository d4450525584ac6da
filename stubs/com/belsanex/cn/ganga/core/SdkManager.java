// Stand-in for the channel SDK's manager, because the SDK can't be had. It starts the first
// commit's tasks on the UI thread and gives them the channel (getChannel): the app store's login
// and billing service, which creates the order with OrderCreator and, with no server to pay
// through, answers unpaid; it provides no exit dialog.
package com.belsanex.cn.ganga.core;

import android.app.Activity;
import android.content.Context;

import com.belsanex.cn.ganga.base.DoAfter;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.base.SFOrder;
import com.belsanex.cn.ganga.helper.SFOnlineExitListener;
import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;

public final class SdkManager {
    public final String tag = "SdkManager";
    public final SdkConnector connector = new SdkConnector();
    private final Channel channel = new Channel();

    static Channel getChannel(SdkManager sdk, Context context) {
        return sdk.channel;
    }

    public void charge(Activity activity, PayInfo payInfo) {
        activity.runOnUiThread(new ChargeTask(this, activity, payInfo));
    }

    public void pay(Activity activity, PayInfo payInfo) {
        activity.runOnUiThread(new PayTask2(this, activity, payInfo));
    }

    public void exit(Activity activity, SFOnlineExitListener listener) {
        activity.runOnUiThread(new ExitTask(this, activity, listener));
    }

    static final class Channel {
        void charge(Context context, final PayInfo payInfo) {
            createOrder(context, payInfo, new Runnable() {
                @Override
                public void run() {
                    payInfo.listener.onPayResult(SFOnlinePayResultListener.PAY_FAILED, "", payInfo.callBackInfo);
                }
            });
        }

        void pay(Context context, final PayInfo payInfo) {
            createOrder(context, payInfo, new Runnable() {
                @Override
                public void run() {
                    payInfo.listener.onPayFinish(SFOnlinePayResultListener.PAY_FAILED, payInfo.price, 0, "", "",
                            payInfo.callBackInfo);
                }
            });
        }

        void exit(Activity activity, SFOnlineExitListener listener) {
            listener.onNoExiterProvide();
        }

        /** Whether or not the order is created, nothing is paid. */
        private static void createOrder(Context context, PayInfo payInfo, final Runnable unpaid) {
            new OrderCreator().createOrder(context, new DoAfter() {
                @Override
                public void afterFailed(String tips, Exception error) {
                    unpaid.run();
                }

                @Override
                public void afterSuccess(SFOrder sfOrder) {
                    unpaid.run();
                }
            }, payInfo, "", "", null);
        }
    }
}
