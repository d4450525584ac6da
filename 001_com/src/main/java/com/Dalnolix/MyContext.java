package com.Dalnolix;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands AS3 its one function, "MyFun", whose args[0] names the job.
 */
public class MyContext extends FREContext {
    @Override
    public void dispose() {
    }

    @Override
    public Map<String, FREFunction> getFunctions() {
        Map<String, FREFunction> functionMap = new HashMap<>();
        functionMap.put("MyFun", new MyFun());
        return functionMap;
    }
}
