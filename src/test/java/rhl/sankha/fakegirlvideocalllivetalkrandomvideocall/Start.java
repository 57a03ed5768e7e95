/*
 * Runs the app on Robolectric for a person to read rather than to assert. It optionally seeds the
 * preferences and the database from a JSON file, opens the launcher from the manifest and prints
 * every visible text. It then replays the comma-separated taps in turn, printing the resulting
 * screen after each one. A stack of screens tracks where back returns: a tap that starts a screen
 * pushes the current one, and a tap that finishes the current screen pops back to the one beneath
 * it.
 */
package rhl.sankha.fakegirlvideocalllivetalkrandomvideocall;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The README's start, not a test: Robolectric, the phone here, starts the launcher activity from the
 * manifest and this prints what the screen shows. -Dtaps=start,history taps the views of those ids in
 * turn ("recycler/1" the list's second row, "message=Hi" types Hi in it, "back" the system's back
 * where the screen has no such view) and prints each screen that follows. -Ddata=file.json first
 * puts in the phone's "PREF" preferences and the database's tree: {"PREF": {...}, "db": {...}}.
 * -Doffline leaves the phone with neither Wi-Fi nor mobile data.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        if (System.getProperty("data") != null) {
            JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(System.getProperty("data")))));
            SharedPreferences.Editor prefs = app.getSharedPreferences("PREF", Context.MODE_PRIVATE).edit();
            for (Map.Entry<String, Object> e : tree(data.optJSONObject("PREF")).entrySet()) {
                // Every preference is stored as a string, so a number in the JSON becomes its text
                // form.
                prefs.putString(e.getKey(), e.getValue().toString());
            }
            prefs.commit();
            // setValue on the root replaces the whole database tree with the file's "db" object; a
            // file without "db" gives an empty map.
            FirebaseDatabase.getInstance().getReference().setValue(tree(data.optJSONObject("db")));
        }
        if (System.getProperty("offline") != null) {
            HomeTest.offline();
        }
        Deque<Activity> stack = new ArrayDeque<>();
        Activity screen = HomeTest.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        print(screen);
        // With no taps property, the default "" splits into a single empty string, which is
        // skipped, so only the first screen is printed.
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (tap.isEmpty()) {
                continue;
            }
            // The limit of 2 splits only at the first "/" or "=": "recycler/1" gives recycler and
            // 1, and "message=a/b" gives message and a/b, so typed text keeps any later
            // separators.
            String[] at = tap.split("[/=]", 2);
            // An unknown name gives the identifier 0, which no view has, so "back" finds no view
            // on a screen without one.
            View view = screen.findViewById(screen.getResources().getIdentifier(at[0], "id", screen.getPackageName()));
            System.out.println("> tap " + tap);
            // Typing only sets the field and clicks nothing, so next() below normally finds no new
            // screen.
            if (tap.contains("=")) {
                ((TextView) view).setText(at[1]);
            } else if (view == null && tap.equals("back")) {
                screen.onBackPressed();
            } else {
                (at.length > 1 ? ((ViewGroup) view).getChildAt(Integer.parseInt(at[1])) : view).performClick();
            }
            Activity next = HomeTest.next(screen);
            if (next != null) {
                stack.push(screen);
                screen = next;
            } else if (screen.isFinishing() && !stack.isEmpty()) {
                screen = stack.pop();
            }
            print(screen);
        }
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getTitle() + " (" + screen.getClass().getSimpleName() + ")");
        print(screen.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
        // A toast shown since the last print is printed once and then cleared, so it is not
        // repeated under the next screen.
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
    }

    private static void print(View view, String indent) {
        // Hidden subtrees, such as the ad placeholder before its ad loads, are skipped whole.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only positive ids have entry names; NO_ID and any other id below 1 count as no id.
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText() + (id.isEmpty() ? "" : "  [" + id + "]"));
        } else if (!id.isEmpty() && !(view instanceof ViewGroup)) {
            System.out.println(indent + "[" + id + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children of the view named llmain are indented one step further.
                print(((ViewGroup) view).getChildAt(i), id.equals("llmain") ? indent + "  " : indent);
            }
        }
    }

    private static Map<String, Object> tree(JSONObject json) throws Exception {
        Map<String, Object> map = new HashMap<>();
        // A null object, which optJSONObject returns for a missing key, gives an empty map rather
        // than an error.
        for (Iterator<String> keys = json == null ? null : json.keys(); keys != null && keys.hasNext(); ) {
            String key = keys.next();
            Object value = json.get(key);
            // Nested objects become nested maps; arrays and plain values pass through as the JSON
            // library produced them.
            map.put(key, value instanceof JSONObject ? tree((JSONObject) value) : value);
        }
        return map;
    }
}
