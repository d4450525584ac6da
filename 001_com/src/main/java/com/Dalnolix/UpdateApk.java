/*
 * Downloads the file at a URL on a new thread, copying it in 8 KB chunks into update.apk in
 * external storage. It then posts an ACTION_VIEW intent with the APK MIME type for that file to
 * the context's activity. On any download error it logs through MyFun.LogF and returns, so no
 * installer opens.
 */
package com.Dalnolix;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.adobe.fre.FREContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads the new APK off the main thread into external storage as update.apk, then opens the
 * package installer on it on the main thread.
 */
public class UpdateApk {
	private FREContext context;

	public UpdateApk(FREContext context) {
		this.context = context;
	}

	public void doNewVersionUpdate(final String address) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The name is fixed, so each download overwrites the previous file.
				final File file = new File(Environment.getExternalStorageDirectory(), "update.apk");
				try (InputStream in = new URL(address).openStream();
					 OutputStream out = new FileOutputStream(file)) {
					byte[] buffer = new byte[8192];
					int n;
					while ((n = in.read(buffer)) != -1) {
						out.write(buffer, 0, n);
					}
				} catch (Exception e) {
					MyFun.LogF("ANE-UpdateApk-下载报错:" + e.toString());
					return;
				}
				MyFun.LogF("下载APK完成：" + file);
				// The intent is started on the UI thread, after the try block has closed both
				// streams.
				context.getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
						context.getActivity().startActivity(intent);
					}
				});
			}
		}).start();
	}
}
