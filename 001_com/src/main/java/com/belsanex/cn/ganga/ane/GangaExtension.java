/*
 * Entry point the runtime loads. createContext returns a new GangaContext for any contextType,
 * while initialize and dispose do nothing.
 */
package com.belsanex.cn.ganga.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class GangaExtension implements FREExtension {
    @Override // com.adobe.fre.FREExtension
    public FREContext createContext(String contextType) {
        FREContext ctx = new GangaContext();
        return ctx;
    }

    @Override // com.adobe.fre.FREExtension
    public void dispose() {
    }

    @Override // com.adobe.fre.FREExtension
    public void initialize() {
    }
}
