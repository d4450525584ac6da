/*
 * Asks for one Android permission named by the "type" extra, then reports the outcome to AS3 as a
 * "权限"+type message with level "1" or "0" and finishes. A permission that is already granted is
 * answered at once, without a request.
 */
package com.Dalnolix;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class PermissionActivity extends Activity {
	private String type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		type = getIntent().getStringExtra("type");
		String permission = "android.permission." + type;
		if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
			answer(true);
		} else {
			requestPermissions(new String[]{permission}, 1);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// An empty grantResults, as when the request is cancelled, counts as refused.
		answer(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
	}

	private void answer(boolean granted) {
		MyFun.sendMessageF("权限" + type, granted ? "1" : "0");
		finish();
	}
}
