package com.Dalnolix;

import android.app.Activity;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/** Does the AIR runtime's part for the Dalnolix extension in tests. */
class AirHost {
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final FREContext context = new MyExtension().createContext("");

    AirHost() {
        context.setActivity(activity);
    }

    String call(String type, String arg) throws Exception {
        FREObject result = context.getFunctions().get("MyFun").call(context,
                new FREObject[] {FREObject.newObject(type), FREObject.newObject(arg)});
        return result == null ? null : result.getAsString();
    }

    /** The levels of the status events dispatched with this code, oldest first. */
    List<String> events(String code) {
        List<String> levels = new ArrayList<>();
        for (String[] e : context.getStatusEvents()) {
            if (e[0].equals(code)) levels.add(e[1]);
        }
        return levels;
    }

    /** Every event but the "log" ones, as "code/level", oldest first. */
    List<String> answers() {
        List<String> out = new ArrayList<>();
        for (String[] e : context.getStatusEvents()) {
            if (!e[0].equals("log")) out.add(e[0] + "/" + e[1]);
        }
        return out;
    }
}
