/*
 * Resolves a device id once per process by trying each DeviceIdSource in order and caching the
 * first non-null result. Later calls read the volatile cache without locking, using double-checked
 * locking. If every source throws or returns null, PluginException is thrown and the next call
 * tries all sources again.
 */
package com.pribetra.plugin.device;

import android.content.Context;
import android.content.pm.PackageManager;

import com.pribetra.plugin.exception.PluginException;

public class DeviceIdResolver {
	private volatile static String cachedDeviceId;

	public static String getDeviceId(final Context context, final boolean forReset)
			throws PluginException {
		String deviceId = null;
		deviceId = cachedDeviceId;
		if (deviceId == null) {
			synchronized (DeviceIdResolver.class) {
				// Re-read under the lock so concurrent first callers run the sources only once.
				deviceId = cachedDeviceId;
				if (deviceId == null) {
					// Ask each source in turn until one yields an id
					DeviceIdSource[] arrayOfDeviceIdSource;
					final int j = (arrayOfDeviceIdSource = DeviceIdSource
							.sources()).length;
					int i = 0;
					while (i < j) {
						final DeviceIdSource deviceIdSource = arrayOfDeviceIdSource[i];
						try {
							deviceId = deviceIdSource.resolve(context);

							// A source returning null stores null, so the cache stays empty and
							// the next source is tried.
							cachedDeviceId = deviceId;
						} catch (PluginException e) {
							// fall through to the next source
						}
						if (deviceId != null) {
							break;
						}
						i++;
					}

					if (deviceId == null) {
						throw new PluginException();
					}
				}
			}
		}
		return deviceId;
	}

	static void enforcePermission(Context context, String permission) {
		// Throws the unchecked SecurityException, not PluginException.
		if (context.getPackageManager().checkPermission(permission,
				context.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
			throw new SecurityException("Permission " + permission + " is required");
		}
	}
}
