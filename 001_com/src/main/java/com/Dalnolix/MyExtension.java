/*
 * Hands the AIR runtime a new MyContext on each createContext call, ignoring contextType;
 * initialize and dispose do nothing.
 */
package com.Dalnolix;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class MyExtension implements FREExtension {
    @Override
    public FREContext createContext(String contextType) {
        return new MyContext();
    }

    @Override
    public void dispose() {
    }

    @Override
    public void initialize() {
    }
}
