// Stand-in for the Adobe AIR runtime's native-extension API: a function that AS3 calls by name.
package com.adobe.fre;

public interface FREFunction {
    FREObject call(FREContext context, FREObject[] args);
}
