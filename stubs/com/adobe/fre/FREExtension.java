// Stand-in for the Adobe AIR runtime's native-extension API, which can't be had here: the
// runtime loads an extension, creates its contexts and calls their functions.
package com.adobe.fre;

public interface FREExtension {
    void initialize();

    FREContext createContext(String contextType);

    void dispose();
}
