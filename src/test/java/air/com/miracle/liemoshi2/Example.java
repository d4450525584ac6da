/*
 * Acts as the AIR host for two extensions. load initializes an extension, creates its context and
 * attaches one shared Robolectric activity. call wraps each argument as an FREObject, invokes the
 * named function, then prints the result together with only the status events that call added. The
 * single test loads MyExtension and then GangaExtension, calling several functions on each.
 */
package air.com.miracle.liemoshi2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.Dalnolix.MyExtension;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREObject;
import com.belsanex.cn.ganga.ane.GangaExtension;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Does the AIR runtime's part: loads each extension, creates its context with an activity, calls
 * a few functions and prints what they return and the status events they dispatch. Run it with
 * `mvn -B -q test -Dtest=Example`.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void run() throws Exception {
        FREContext dalnolix = load(new MyExtension());
        call(dalnolix, "MyFun", "获得手机信息", "");
        call(dalnolix, "MyFun", "获得手机网络", "");
        call(dalnolix, "MyFun", "获取根目录", "");
        // The dict holds four key/value pairs, and each key and value is written as a utf tag
        // followed by its text.
        call(dalnolix, "MyFun", "短信验证", "dict&int&4&utf&APPKEY&utf&k&utf&APPSECRET&utf&s"
                + "&utf&手机&utf&13800000000&utf&操作&utf&获得验证码");
        FREContext ganga = load(new GangaExtension());
        call(ganga, "initSDK");
        call(ganga, "getMetaData", "app.channel");
        call(ganga, "isMusicEnable");
        // The integers go in as int FREObjects; every other argument is passed as a string.
        call(ganga, "pay", 600, "金币", 2, "info", "url");
        call(ganga, "exit");
        call(ganga, "extend", "cmd", "2");
    }

    private FREContext load(FREExtension extension) {
        extension.initialize();
        FREContext context = extension.createContext("");
        context.setActivity(activity);
        System.out.println("== " + extension.getClass().getSimpleName());
        return context;
    }

    private void call(FREContext context, String function, Object... args) throws Exception {
        FREObject[] objects = new FREObject[args.length];
        for (int i = 0; i < args.length; i++) {
            // Anything that is not an Integer is cast to String, so only Integer and String
            // arguments work.
            objects[i] = args[i] instanceof Integer ? FREObject.newObject((Integer) args[i])
                    : FREObject.newObject((String) args[i]);
        }
        // Counting the events first lets the loop below print only the ones this call added.
        int seen = context.getStatusEvents().size();
        FREObject result = context.getFunctions().get(function).call(context, objects);
        // Runs the tasks posted to the main looper, so work the function deferred there is done
        // before printing.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(function + java.util.Arrays.toString(args) + " -> "
                + (result == null ? null : result.getAsString()));
        for (String[] e : context.getStatusEvents().subList(seen, context.getStatusEvents().size())) {
            System.out.println("   event " + e[0] + (e[1].isEmpty() ? "" : " | " + e[1]));
        }
    }
}
