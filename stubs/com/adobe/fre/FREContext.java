// Stand-in for the Adobe AIR runtime's native-extension API. The runtime hands a context its
// Activity; the status events that the context dispatches are kept, in order, for the runtime
// (the AS3 side) to read.
package com.adobe.fre;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class FREContext {
    private Activity activity;
    private final List<String[]> statusEvents = new ArrayList<>();

    public abstract Map<String, FREFunction> getFunctions();

    public abstract void dispose();

    public Activity getActivity() {
        return activity;
    }

    public void dispatchStatusEventAsync(String code, String level) {
        synchronized (statusEvents) {
            statusEvents.add(new String[] {code, level});
        }
    }

    /** The runtime's side: the Activity that the AIR app runs in. */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /** The runtime's side: each dispatched event as {code, level}, oldest first. */
    public List<String[]> getStatusEvents() {
        synchronized (statusEvents) {
            return new ArrayList<>(statusEvents);
        }
    }
}
