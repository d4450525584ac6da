// Stand-in for the Alipay demo's Result helper, which the app uses but does not hold: it reads
// resultStatus out of a PayTask answer of the form "resultStatus={..};memo={..};result={..}".
package com.alipay.sdk.pay.demo;

public class Result {
    public String resultStatus;

    public Result(String rawResult) {
        if (rawResult == null) return;
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus={") && part.endsWith("}")) {
                resultStatus = part.substring("resultStatus={".length(), part.length() - 1);
            }
        }
    }
}
