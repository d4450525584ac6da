/*
 * Starts an Alipay payment from values passed as intent extras, using two instances of the
 * activity. An instance opened with 跳转 set to "true" only copies the description, body, price and
 * callback extras into a fresh instance of itself. The fresh instance builds a quoted order
 * string, signs it, runs PayTask on a worker thread, and gets the result back through mHandler.
 * mHandler shows a toast and reports success through MyFun.
 */
package com.Dalnolix;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.pay.demo.Result;
import com.alipay.sdk.pay.demo.SignUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class AliPayActivity extends Activity {
	protected void onStart() {
		super.onStart();
		Intent firstI = getIntent();
		// isFirst is set in onCreate, which runs before onStart, so this check sees this
		// instance's own flag.
		if(isFirst){
			String 描述=firstI.getStringExtra("描述");
			String 后台需要=firstI.getStringExtra("后台需要");
			String 价格=firstI.getStringExtra("价格");
			String 回调=firstI.getStringExtra("回调");
			Intent intentNew = new Intent();
			intentNew.setClass(this, AliPayActivity.class);
			intentNew.putExtra("描述", 描述);
			intentNew.putExtra("价格",价格);
			intentNew.putExtra("后台需要", 后台需要);
			// The callback is passed on under the key with a trailing space, and the second
			// instance reads it back under that same key.
			intentNew.putExtra("回调 ", 回调);
			startActivity(intentNew);
		}else{
			LogF("进入AliPayActivity：1");
			// notifyURL must be set before alipay runs, because getOrderInfo copies it into
			// notify_url.
			notifyURL=firstI.getStringExtra("回调 ");
			String 描述=firstI.getStringExtra("描述");
			String 后台需要=firstI.getStringExtra("后台需要");
			String 价格=firstI.getStringExtra("价格");
			LogF("进入AliPayActivity："+描述);
			alipay(描述, 后台需要,价格);
		}
		// Both instances finish here; the thread started by alipay keeps running and posts its
		// result to mHandler after this call.
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String 跳转 = intent.getStringExtra("跳转");
		LogF("跳转="+跳转);
		if("true".equals(跳转)){
			LogF("进入父类AliPayActivity");
			isFirst=true;
		}else{
			LogF("进入AliPayActivity：0");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LogF("清理AliPay-Activity");
	}

	private void LogF(String str) {
		Log.v("mLOG：", str);
		MyFun.LogF(str);
	}

	/**
	 * Ignores every orientation request made on this activity.
	 */
	@Override
	public void setRequestedOrientation(int i) {
	}


	private boolean isFirst=false;
	
	public static final String PARTNER = "YOUR_PARTNER_ID";
	public static final String SELLER = "YOUR_PARTNER_ID";
	public static final String RSA_PRIVATE = "YOUR_RSA_PRIVATE_KEY";
	public static final String RSA_PUBLIC = "YOUR_RSA_PUBLIC_KEY";
	private static final int SDK_PAY_FLAG = 1;

	/**
	 * Bound to the thread that creates the activity, so a result posted from the pay thread is
	 * handled there, where toasts can be shown.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				Result resultObj = new Result((String) msg.obj);
				String resultStatus = resultObj.resultStatus;

				// "9000" counts as paid; "8000" means the outcome is still being confirmed, and
				// like a failure it sends no success message.
				boolean paid = TextUtils.equals(resultStatus, "9000");
				if (paid) {
					Toast.makeText(AliPayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
				} else if (TextUtils.equals(resultStatus, "8000")) {
					Toast.makeText(AliPayActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(AliPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
				}
				AliPayActivity.this.finish();
				MyFun.LogF("结束AliPayActivity");
				if (paid) {
					MyFun.sendMessageF("支付", "成功");
				}
				removeDialog();
				break;
			}
			}
		};
	};
	private ProgressDialog dialog;
	private void addDialog() { 
		if(dialog==null){
	        dialog = new ProgressDialog(this); 
	        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);//设置风格为圆形进度条
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		}
	}
	private void removeDialog() {
		if(dialog!=null){
			dialog.cancel();
			dialog.dismiss();
		}
	}
	
	public void alipay(String subject, String body, String price) {
		String orderInfo = getOrderInfo(subject, body, price);
		// If signing yields null, the if below is skipped and no payment starts.
		String sign = sign(orderInfo);
		/**
		 * 仅需对sign 做URL编码
		 */
		if (sign != null) {
			try {
				sign = URLEncoder.encode(sign, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// The result is orderInfo followed by &sign="<encoded>"&sign_type="RSA".
			final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
					+ getSignType();
			Runnable payRunnable = new Runnable() {
	
				@Override
				public void run() {
					PayTask alipay = new PayTask(AliPayActivity.this);
					String result = alipay.pay(payInfo);
					Message msg = new Message();
					msg.what = SDK_PAY_FLAG;
					msg.obj = result;
					mHandler.sendMessage(msg);
				}
			};
			Thread payThread = new Thread(payRunnable);
			payThread.start();
		}
	}
	public String notifyURL;
	/**
	 * Each value is wrapped in double quotes and joined with &; a null argument appears as the
	 * text null.
	 */
	public String getOrderInfo(String subject, String body, String price) {
		String orderInfo = "partner=" + "\"" + PARTNER + "\"";
		orderInfo += "&seller_id=" + "\"" + SELLER + "\"";
		orderInfo += "&out_trade_no=" + "\"" + getOutTradeNo() + "\"";
		orderInfo += "&subject=" + "\"" + subject + "\"";
		orderInfo += "&body=" + "\"" + body + "\"";
		orderInfo += "&total_fee=" + "\"" + price + "\"";
		orderInfo += "&notify_url=" + "\"" + notifyURL + "\"";
		orderInfo += "&service=\"mobile.securitypay.pay\"";
		orderInfo += "&payment_type=\"1\"";
		orderInfo += "&_input_charset=\"utf-8\"";
		orderInfo += "&it_b_pay=\"30m\"";
		orderInfo += "&return_url=\"m.alipay.com\"";
		return orderInfo;
	}

	public String sign(String content) {
		return SignUtils.sign(content, RSA_PRIVATE);
	}

	/**
	 * A ten-digit month-to-second stamp is followed by the digits of Random.nextInt, then cut to
	 * its first 15 characters: the stamp plus five characters of the random part.
	 */
	public String getOutTradeNo() {
		SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss", Locale.getDefault());
        Date date = new Date();
        String key = format.format(date);

        Random r = new Random();
        key = key + r.nextInt();
        key = key.substring(0, 15);
        return key;
    }
	
	public String getSignType() {
		return "sign_type=\"RSA\"";
	}
}
