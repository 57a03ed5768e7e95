/*
 * Robolectric tests of the screens Home opens, run against the shared database. Each test writes
 * its own users and nodes under ids of its own (c1, h1, m1 and so on), so the tests do not see
 * each other's data. Each screen is then opened through HomeTest.home and tap. texts() walks a
 * view tree and collects what it shows after letting the looper deliver pending database events,
 * so an assertion made after a write checks that the screen followed the write.
 */
package rhl.sankha.fakegirlvideocalllivetalkrandomvideocall;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static rhl.sankha.fakegirlvideocalllivetalkrandomvideocall.HomeTest.home;
import static rhl.sankha.fakegirlvideocalllivetalkrandomvideocall.HomeTest.next;
import static rhl.sankha.fakegirlvideocalllivetalkrandomvideocall.HomeTest.tap;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The screens behind Home's tiles. Each test has users of its own in the shared database. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static DatabaseReference db(String path) {
        return FirebaseDatabase.getInstance().getReference().child(path);
    }

    /**
     * Arguments alternate key and value: node("name", "Bea", "status", "Busy") gives {name=Bea,
     * status=Busy}. An odd count reads past the end of the array, and a key that is not a String
     * fails its cast.
     */
    private static Map<String, Object> node(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static void user(String id, String name, String status) {
        // Every user gets a thumb_image of "default"; the screens tested here read only name and
        // status.
        db("allusers/" + id).setValue(node("name", name, "status", status, "thumb_image", "default"));
    }

    /** The texts that the view and those in it show, in order. */
    private static List<String> texts(View view) {
        // Idling the main looper first delivers pending database callbacks and layout, so the
        // texts reflect writes made just before the call.
        shadowOf(getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        // Empty text is skipped, so a cleared field or an empty view adds no entry.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        // The walk is depth-first with the parent before its children, which gives the screen
        // order for simple lists.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    @Test
    public void fakeChatListsSentMessages() {
        Activity chat = tap(home("c1"), R.id.chat);
        TextView message = chat.findViewById(R.id.message);
        // The empty text comes last to check that a blank send adds no row and still leaves the
        // field empty.
        for (String text : new String[]{"Hello", "Again", ""}) {
            message.setText(text);
            chat.findViewById(R.id.send).performClick();
            assertEquals("", message.getText().toString());
        }
        List<String> rows = texts(chat.findViewById(R.id.recycler));
        // Two sent messages, each with a text and a time, give four texts; the blank send added
        // none.
        assertEquals(4, rows.size());
        assertEquals(Arrays.asList("Hello", "Again"), Arrays.asList(rows.get(0), rows.get(2)));
        // The time shows as, for example, "Dec,16  14:07": a capitalised three-letter month, a
        // comma, the day, two spaces, then hours and minutes.
        assertTrue(rows.get(1), rows.get(1).matches("[A-Z][a-z]{2},\\d{2}  \\d{2}:\\d{2}"));
    }

    @Test
    public void profileShowsTheUser() {
        Activity profile = tap(home("p1"), R.id.profile);
        assertEquals(Arrays.asList("Ann", "ann@example.com"), texts(profile.findViewById(android.R.id.content)));
    }

    @Test
    public void historyFollowsTheDatabase() {
        db("history/h1/a").setValue(node("username", "Bea", "date", "16-12-2026__14:07"));
        db("history/h1/b").setValue(node("username", "Cid", "date", "15-12-2026__09:30"));
        Activity history = tap(home("h1"), R.id.history);
        View list = history.findViewById(R.id.recycler);
        // The stored date "16-12-2026__14:07" is shown as "16-12-2026   14:07", with the double
        // underscore replaced by three spaces.
        assertEquals(Arrays.asList("Bea", "16-12-2026   14:07", "Cid", "15-12-2026   09:30"), texts(list));

        db("history/h1/a").setValue(null);
        assertEquals(Arrays.asList("Cid", "15-12-2026   09:30"), texts(list));
        // A user with no history node gets an empty list, not an error.
        assertEquals(0, texts(tap(home("h2"), R.id.history).findViewById(R.id.recycler)).size());
    }

    @Test
    public void myChatShowsMessagesWithSenderNames() {
        user("m2", "Bea", "Busy");
        user("m3", "Cid", "Away");
        // The second message is 60000 ms later, so its shown time is one minute on from the first.
        long time = 1765893600000L;
        db("messages/m1/a").setValue(node("message", "Hello", "type", "text", "time", time, "from", "m2"));
        db("messages/m1/b").setValue(node("message", "Hi", "type", "text", "time", time + 60000, "from", "m3"));
        View list = tap(home("m1"), R.id.mychat).findViewById(R.id.recycler);
        SimpleDateFormat shown = new SimpleDateFormat("MMM,dd  HH:mm", Locale.US);
        assertEquals(Arrays.asList("Bea", "Hello", shown.format(time), "Cid", "Hi", shown.format(time + 60000)), texts(list));

        user("m3", "Cy", "Away");
        // Renaming the sender changes the shown name with no new message, so the names follow
        // allusers live.
        assertEquals("Cy", texts(list).get(3));
        // The first row now shows a message from Cid; Bea's changes no longer reach it.
        db("messages/m1/a/from").setValue("m3");
        assertEquals("Cy", texts(list).get(0));
        user("m2", "Bee", "Busy");
        // After the switch, renaming m2 to Bee changes neither row, since no message comes from m2
        // any more.
        assertEquals(Arrays.asList("Cy", "Cy"), Arrays.asList(texts(list).get(0), texts(list).get(3)));
    }

    @Test
    public void requestsAndFriendsListUsersThatOpenTheirProfiles() {
        user("r2", "Bea", "Busy");
        user("r3", "Cid", "Away");
        // The request_type values play no part; only the keys r2 and r3 become rows, shown by name
        // in key order.
        db("friend_req/r1").setValue(node("r2", node("request_type", "received"), "r3", node("request_type", "received")));
        db("friends/r1/r3").setValue(node("date", "15-12-2026"));
        Activity home = home("r1");
        View requests = tap(home, R.id.friendrequest).findViewById(R.id.recycler);
        assertEquals(Arrays.asList("Bea", "Cid"), texts(requests));
        View friends = tap(home, R.id.friends).findViewById(R.id.recycler);
        assertEquals(Arrays.asList("Cid"), texts(friends));

        db("friends/r1/r2").setValue(node("date", "16-12-2026"));
        // Adding r2 under friends/r1 adds Bea ahead of Cid, because rows follow key order.
        assertEquals(Arrays.asList("Bea", "Cid"), texts(friends));
        user("r3", "Cy", "Away");
        assertEquals(Arrays.asList("Bea", "Cy"), texts(friends));
        ((ViewGroup) requests).getChildAt(1).performClick();
        // next() needs the activity that started the profile, which is taken from the list's
        // context.
        Activity profile = next((Activity) requests.getContext());
        // Row 1 is r3 because rows follow key order.
        assertEquals("r3", profile.getIntent().getStringExtra("user_id"));
    }

    @Test
    public void userProfileFollowsTheDatabase() {
        user("v2", "Bea", "Busy");
        db("friends/v1/v2").setValue(node("date", "16-12-2026"));
        ViewGroup friends = tap(home("v1"), R.id.friends).findViewById(R.id.recycler);
        friends.getChildAt(0).performClick();
        View profile = next((Activity) friends.getContext()).findViewById(android.R.id.content);
        assertEquals(Arrays.asList("Bea", "Busy"), texts(profile));
        user("v2", "Bea", "Online");
        // The status change shows on the open profile without reopening it.
        assertEquals(Arrays.asList("Bea", "Online"), texts(profile));
    }
}
