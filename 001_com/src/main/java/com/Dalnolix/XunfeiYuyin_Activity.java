/*
 * An Activity subclass with no members, so it behaves as a plain Activity.
 */
package com.Dalnolix;

import android.app.Activity;

public class XunfeiYuyin_Activity extends Activity {
}
