/*
 * Two ways to read a device identifier, tried in declaration order. TELEPHONY reads the phone's
 * device ID after a READ_PHONE_STATE check, and ANDROID_ID reads the secure settings value.
 */
package com.pribetra.plugin.device;

import android.Manifest;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.pribetra.plugin.exception.PluginException;

enum DeviceIdSource {
	TELEPHONY {
		@Override
		String resolve(final Context context) throws PluginException {
			try {
				// A SecurityException from the check becomes a checked PluginException, so callers
				// handle one failure type.
				DeviceIdResolver.enforcePermission(context, Manifest.permission.READ_PHONE_STATE);
			} catch (SecurityException e) {
				throw new PluginException();
			}
			return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		}
	},
	ANDROID_ID {
		@Override
		String resolve(final Context context) {
			return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
	};

	/** The sources in the order they are tried. */
	static DeviceIdSource[] sources() {
		return values();
	}

	abstract String resolve(Context context) throws PluginException;
}
