/*
 * Robolectric tests of Home, driven the way a user would drive it. home() puts a user into the
 * "PREF" preferences, builds the launcher and taps start. tap() clicks a view, and next() runs the
 * main looper and opens whatever screen was started, or returns null when none was. offline()
 * marks both Wi-Fi and mobile as disconnected. ScreensTest and Start reuse these helpers, so a
 * change here changes how they behave too.
 */
package rhl.sankha.fakegirlvideocalllivetalkrandomvideocall;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import rhl.sankha.fakegirlvideocalllivetalkrandomvideocall.Utils.SHNAKHA_UserData;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** Home as Start opens it, with the user in PREF; its interstitial and native ad have loaded. */
    static Activity home(String userId) {
        // commit, not apply, writes synchronously, so Home sees these values when it is built a
        // few lines later.
        RuntimeEnvironment.getApplication().getSharedPreferences("PREF", Context.MODE_PRIVATE).edit()
                .putString("user_name", "Ann").putString("userid", userId).putString("email", "ann@example.com").commit();
        // setup() runs create, start and resume, which puts the screen in the state a user would
        // see.
        Activity main = Robolectric.buildActivity(SHNAKHA_MainActivity.class).setup().get();
        // Tapping start finishes Main and starts Home, and that started Home is what this returns.
        return tap(main, R.id.start);
    }

    /** Taps the view, lets the main looper run, and returns the screen that opened, or null. */
    static Activity tap(Activity from, int id) {
        from.findViewById(id).performClick();
        return next(from);
    }

    static Activity next(Activity from) {
        // Idling first lets posted work, such as an ad closing, start its activity before the
        // shadow is asked for it.
        shadowOf(getMainLooper()).idle();
        // getNextStartedActivity consumes the intent it returns, so asking twice for one tap gives
        // null the second time.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : open(intent);
    }

    /** Builds, starts and resumes the screen that the intent names, as the phone does. */
    static Activity open(Intent intent) {
        try {
            // The intent only names the class, so the class is loaded by name and built with the
            // intent, which lets the screen read its extras.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            shadowOf(getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            // A class name that does not load fails the test instead of surfacing a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    static void offline() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Both types are marked disconnected; connectionTilesOpenOnWifiWithNoMobileNetwork shows
        // that Wi-Fi alone, when connected, counts as online.
        for (int type : new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
    }

    @Test
    public void startOpensHomeWhichReadsTheUser() {
        Activity home = home("u1");
        assertTrue(home instanceof SHNAKHA_HomeActivity);
        assertEquals("Ann", SHNAKHA_UserData.user_name);
        assertEquals("u1", SHNAKHA_UserData.user_id);
        assertEquals("ann@example.com", SHNAKHA_UserData.email);

        // With the preferences cleared, a newly built Home sets user_id to the empty string rather
        // than null.
        RuntimeEnvironment.getApplication().getSharedPreferences("PREF", Context.MODE_PRIVATE).edit().clear().commit();
        Robolectric.buildActivity(SHNAKHA_HomeActivity.class).setup();
        assertEquals("", SHNAKHA_UserData.user_id);
    }

    @Test
    public void connectionTilesOpenTheirScreens() {
        Activity home = home("u1");
        // Reset first, so the assertion below shows that this tap set the flag and not an earlier
        // test.
        SHNAKHA_FakeVideoCallActivity.fromHome = false;
        Activity video = tap(home, R.id.videocall);
        assertTrue(video instanceof SHNAKHA_FakeVideoCallActivity);
        assertTrue(SHNAKHA_FakeVideoCallActivity.fromHome);
        // The title "Video call" is set by the screen itself, as is "Voice call" below.
        assertEquals("Video call", ((AppCompatActivity) video).getSupportActionBar().getTitle());
        assertTrue(tap(home, R.id.chat) instanceof SHNAKHA_FakeChatActivity);
        Activity voice = tap(home, R.id.voicecall);
        assertEquals("Voice call", ((AppCompatActivity) voice).getSupportActionBar().getTitle());
        assertTrue(tap(home, R.id.profile) instanceof SHNAKHA_ProfileActivity);
    }

    @Test
    public void connectionTilesOpenOnWifiWithNoMobileNetwork() {
        Activity home = home("u1");
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Mobile has no network info at all here, not merely disconnected, and Wi-Fi is connected;
        // every tile must still open a screen.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        for (int tile : new int[]{R.id.videocall, R.id.chat, R.id.voicecall, R.id.profile}) {
            assertNotNull(tap(home, tile));
        }
    }

    @Test
    public void offlineConnectionTilesOnlyToast() {
        Activity home = home("u1");
        offline();
        // The first tap shows the interstitial and checks when it closes; the next has no ad.
        for (int tile : new int[]{R.id.videocall, R.id.chat, R.id.voicecall, R.id.profile}) {
            // Reset before each tap, so the assertion reads this tile's toast and not one left
            // over from the tile before.
            ShadowToast.reset();
            // null means no screen was started; the toast is the only effect of the tap.
            assertNull(tap(home, tile));
            assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void otherTilesOpenOffline() {
        Activity home = home("u1");
        offline();
        // These four tiles open their screens even with no network.
        assertTrue(tap(home, R.id.history) instanceof SHNAKHA_HistoryActivity);
        assertTrue(tap(home, R.id.friendrequest) instanceof SHNAKHA_FriendRequestActivity);
        assertTrue(tap(home, R.id.friends) instanceof SHNAKHA_FriendsActivity);
        assertTrue(tap(home, R.id.mychat) instanceof SHNAKHA_MyChatActivity);
    }

    @Test
    public void interstitialShowsOnceThenTilesOpenDirectly() {
        Activity home = home("u1");
        home.findViewById(R.id.history).performClick();
        // The first click shows the interstitial, so nothing starts until the looper runs and the
        // ad closes.
        assertNull(shadowOf(home).getNextStartedActivity());
        shadowOf(getMainLooper()).idle();
        assertEquals(SHNAKHA_HistoryActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.friends).performClick();
        // The interstitial has already been shown, so this click starts its screen at once,
        // without idling.
        assertEquals(SHNAKHA_FriendsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nativeAdShowsInPlaceholder() {
        // Built only through create, with no start tap, so the placeholder can be seen hidden
        // before the native ad's load is delivered on the looper.
        Activity home = Robolectric.buildActivity(SHNAKHA_HomeActivity.class).create().get();
        assertEquals(View.GONE, home.findViewById(R.id.fl_adplaceholder).getVisibility());
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.fl_adplaceholder).getVisibility());
        assertEquals("Test ad", ((TextView) home.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals("A plain test ad.", ((TextView) home.findViewById(R.id.ad_body)).getText().toString());
        assertEquals("Open", ((TextView) home.findViewById(R.id.ad_call_to_action)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ad_icon).getVisibility());
    }

    @Test
    public void backOpensMainAndFinishesHome() {
        Activity home = home("u1");
        assertTrue(tap(home, R.id.back) instanceof SHNAKHA_MainActivity);
        // isFinishing shows that Home removed itself rather than staying beneath Main.
        assertTrue(home.isFinishing());

        home = home("u1");
        // The system back press takes the same route as the back view.
        home.onBackPressed();
        assertTrue(next(home) instanceof SHNAKHA_MainActivity);
        assertTrue(home.isFinishing());
    }
}
