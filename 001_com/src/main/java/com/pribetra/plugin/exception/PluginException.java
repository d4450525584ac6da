/*
 * A checked exception with no message, which DeviceIdSource.TELEPHONY throws when its permission
 * check fails.
 */
package com.pribetra.plugin.exception;

public class PluginException extends Exception {
}
