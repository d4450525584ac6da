// Stand-in for the Adobe AIR runtime's native-extension API: a checked error of a call.
package com.adobe.fre;

public class FREInvalidObjectException extends Exception {
}
