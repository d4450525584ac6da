/*
 * Runs an HTTP GET on a background thread for a URL passed from ActionScript and returns the body
 * as a status event. call only reads the URL and starts the thread, then returns null at once. The
 * thread reads the response line by line and joins the lines with no separators. It wraps the text
 * as {"callbackType":"executeHttpGet","data":<body>} and dispatches it on the captured context.
 * URL, network and read failures are only logged, and in that case no event is sent.
 */
package com.belsanex.cn.ganga.ane;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class GangaExecuteHttpGet implements FREFunction {
    @Override // com.adobe.fre.FREFunction
    public FREObject call(final FREContext context, FREObject[] args) {
        try {
            // Read on the calling thread, before the worker starts, so the worker only uses the
            // plain String and never the FREObject.
            final String url = args[0].getAsString();
            new Thread(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    HttpURLConnection connection = null;
                    InputStreamReader isReader = null;
                    try {
                        try {
                            URL aURL = new URL(url);
                            connection = (HttpURLConnection) aURL.openConnection();
                            // Only a read timeout of 30000 ms (30 s) is set here; no connect
                            // timeout is set.
                            connection.setReadTimeout(30000);
                            isReader = new InputStreamReader(connection.getInputStream());
                            BufferedReader reader = new BufferedReader(isReader);
                            StringBuffer resultBuffer = new StringBuffer();
                            // readLine drops line endings, so a body "a\nb" becomes "ab" in the
                            // event data.
                            while (true) {
                                String tempbuffer = reader.readLine();
                                if (tempbuffer == null) {
                                    break;
                                }
                                resultBuffer.append(tempbuffer);
                            }
                            String result = resultBuffer.toString();
                            JSONObject jobj = new JSONObject();
                            try {
                                jobj.put("callbackType", "executeHttpGet");
                                jobj.put("data", result);
                                if (context != null) {
                                    Log.w(GangaContext.TAG, "dispatchStatusEventAsync executeHttpGet result = " + result);
                                    context.dispatchStatusEventAsync(jobj.toString(), "");
                                } else {
                                    Log.w(GangaContext.TAG, "dispatchStatusEventAsync executeHttpGet canceled: context is null");
                                }
                            } catch (JSONException e) {
                                Log.w(GangaContext.TAG, "GangaExecuteHttpGet JSONException = " + e.toString());
                                e.printStackTrace();
                            }
                        } catch (Exception e3) {
                            // Reached on any failure in URL parsing, connecting or reading. It is
                            // only logged, so ActionScript gets no executeHttpGet event for this
                            // request.
                            Log.w(GangaContext.TAG, "GangaExecuteHttpGet e = " + e3.toString());
                            e3.printStackTrace();
                        } finally {
                            // Runs after success and after failure. connection and isReader can
                            // still be null if the failure happened before they were assigned,
                            // hence the checks.
                            if (connection != null) {
                                connection.disconnect();
                            }
                            if (isReader != null) {
                                try {
                                    isReader.close();
                                } catch (IOException e2) {
                                    e2.printStackTrace();
                                }
                            }
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
            // Returns before the request completes; the body comes later through the event.
            return null;
        } catch (IllegalStateException e1) {
            // These catches cover reading args[0]. On any of them no thread is started and no
            // event is sent.
            e1.printStackTrace();
            return null;
        } catch (FRETypeMismatchException e2) {
            e2.printStackTrace();
            return null;
        } catch (FREInvalidObjectException e3) {
            e3.printStackTrace();
            return null;
        } catch (FREWrongThreadException e4) {
            e4.printStackTrace();
            return null;
        }
    }
}
