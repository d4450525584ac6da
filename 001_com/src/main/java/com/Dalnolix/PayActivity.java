/*
 * Carries out one payment: onCreate reads the "paramStr" extra and passes it to
 * HuifubaoPlugin.pay, whose callback shows a toast and finishes the activity. Only when paid does
 * it also send AS3 the "支付"/"成功" message through MyFun; an unpaid result sends nothing back.
 */
package com.Dalnolix;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.huifubao.plugin.HuifubaoPlugin;

public class PayActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String paramStr = getIntent().getStringExtra("paramStr");
		MyFun.LogF("进入PayActivity：" + paramStr);
		HuifubaoPlugin.pay(this, paramStr, new HuifubaoPlugin.PayCallback() {
			@Override
			public void onPayResult(boolean paid) {
				if (paid) {
					Toast.makeText(PayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(PayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
				}
				PayActivity.this.finish();
				MyFun.LogF("结束PayActivity");
				if (paid) {
					MyFun.sendMessageF("支付", "成功");
				}
			}
		});
	}
}
