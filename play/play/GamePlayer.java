package play;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lorsalin.lottery.LauncherEmptyActivity;
import com.lorsalin.lottery.MainActivity;
import com.lorsalin.lottery.own.protocol.CocosNativeCallAndroid;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stands in for the Cocos2d-x engine and the game's script, which are not part of this project. It
 * starts the app under Robolectric as a user does (the launcher activity, with the App of the manifest,
 * on to MainActivity and the game screen), then plays the game's script from standard input: each line
 * is one bridge call, a CocosNativeCallAndroid method name followed by its arguments as a JSON array,
 * e.g. {@code lottery_isNetworkAvailable_lottery} or {@code lottery_putString_lottery ["k", "v"]}. It
 * runs the main looper after each call and prints each return value; the scripts the app hands back to
 * the game are printed by Cocos2dxJavascriptJavaBridge.evalString. It stops at the end of input.
 */
@RunWith(RobolectricTestRunner.class)
public class GamePlayer {

    /**
     * Runs the test as a plain program: failure traces go to standard output, and the exit code is
     * 0 on success and 1 on failure.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(GamePlayer.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() throws Exception {
        // The launcher is set up first, so the intent it starts carries whatever it passed on to
        // MainActivity.
        LauncherEmptyActivity launcher = Robolectric.buildActivity(LauncherEmptyActivity.class).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        Robolectric.buildActivity(MainActivity.class, next).setup();
        // Drains work posted while the activities started, before the first script line runs.
        runLooper();
        System.out.println("started: " + RuntimeEnvironment.getApplication().getClass().getName()
                + " -> " + next.getComponent().getClassName());

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            // Blank lines and lines starting with # are skipped, so scripts can hold comments.
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            // The name runs up to the first space. Arguments that are not a JSON array throw
            // outside the try, which ends the run as a failure.
            int space = line.indexOf(' ');
            String name = space < 0 ? line : line.substring(0, space);
            JsonArray args = space < 0 ? new JsonArray() : JsonParser.parseString(line.substring(space + 1)).getAsJsonArray();
            try {
                // When overloads share a name and argument count, the first one getMethods returns
                // is used, and that order is unspecified.
                Method method = find(name, args.size());
                Object value = method.invoke(null, convert(method.getParameterTypes(), args));
                if (method.getReturnType() != void.class) {
                    System.out.println(name + " -> " + value);
                }
            } catch (Exception e) {
                // Reflection wraps the method's own exception, so its cause is printed. Lookup and
                // conversion errors have no cause and print as they are.
                System.out.println(name + " !! " + (e.getCause() != null ? e.getCause() : e));
            }
            // Runs even after a failed call, so posted work is not left behind.
            runLooper();
        }
    }

    private static Method find(String name, int argCount) throws NoSuchMethodException {
        for (Method method : CocosNativeCallAndroid.class.getMethods()) {
            if (method.getName().equals(name) && Modifier.isStatic(method.getModifiers())
                    && method.getParameterCount() == argCount) {
                return method;
            }
        }
        throw new NoSuchMethodException(name + " with " + argCount + " arguments");
    }

    /**
     * Argument counts already match, since find checked them. For a String parameter, ["k", 5,
     * {"a":1}, null] gives "k", "5", the text {"a":1} and null.
     */
    private static Object[] convert(Class<?>[] types, JsonArray args) {
        Object[] values = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            JsonElement arg = args.get(i);
            if (types[i] == int.class) {
                values[i] = arg.getAsInt();
            } else if (types[i] == float.class) {
                values[i] = arg.getAsFloat();
            } else if (types[i] == boolean.class) {
                values[i] = arg.getAsBoolean();
            } else {
                values[i] = arg.isJsonNull() ? null : arg.isJsonPrimitive() ? arg.getAsString() : arg.toString();
            }
        }
        return values;
    }

    // Runs the main looper, giving work that the app moved to its own threads time to post back.
    private static void runLooper() throws InterruptedException {
        // Ten idle rounds with 20 ms sleeps give background threads about 200 ms to post back. The
        // last idle runs what arrived during the final sleep.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
