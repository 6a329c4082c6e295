/*
 * Robolectric tests that drive LoginActivity through its fields and buttons and check what it
 * launches, shows and stores. open sets the SIM country before setup so that the prefilled dial
 * code can follow it. click renders the next started intent as its action, a space and its data,
 * or null when nothing started, so tests compare plain strings.
 */
package www.memo_s.com.Fast_WhatsApp;

import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Expected chat launch: dial code 20 joined to phone 1001234567 gives phone=201001234567 in
     * the send link.
     */
    private static final String CHAT = Intent.ACTION_VIEW + " https://api.whatsapp.com/send?phone=201001234567";

    private LoginActivity open(String simCountry) {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setSimCountryIso(simCountry);
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private String click(LoginActivity activity, int button) {
        activity.findViewById(button).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so a later call sees
        // only newer launches.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getAction() + " " + intent.getData();
    }

    private String startChat(LoginActivity activity, String country, String phone) {
        ((EditText) activity.findViewById(R.id.et_login_country)).setText(country);
        ((EditText) activity.findViewById(R.id.et_login_phone)).setText(phone);
        return click(activity, R.id.start_chat);
    }

    @Test
    public void openShowsTheSimCountrysDialCode() {
        LoginActivity activity = open("sa");
        assertFalse(activity.getSupportActionBar().isShowing());
        assertEquals("966", "" + ((EditText) activity.findViewById(R.id.et_login_country)).getText());
        // An unknown SIM country such as zz leaves the country field empty.
        assertEquals("", "" + ((EditText) open("zz").findViewById(R.id.et_login_country)).getText());
    }

    @Test
    public void startChatRefusesBadInputAndFocusesIt() {
        LoginActivity activity = open("");
        View country = activity.findViewById(R.id.et_login_country);
        View phone = activity.findViewById(R.id.et_login_phone);
        // Each refusal returns null and focuses the field at fault: an empty or unknown dial code
        // focuses the country field, and an empty or non-numeric number focuses the phone field.
        assertTrue(startChat(activity, "", "1001234567") == null && country.isFocused());
        assertTrue(startChat(activity, "999", "") == null && phone.isFocused());
        assertTrue(startChat(activity, "999", "1001234567") == null && country.isFocused());
        assertTrue(startChat(activity, "20", "abcdefg") == null && phone.isFocused());
        assertNull(ShadowToast.getLatestToast());
        // Only a number that passes the field checks but is still refused, here 12345 after 20,
        // raises the toast.
        assertNull(startChat(activity, "20", "12345"));
        assertEquals("Not Valid Number", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startChatOpensTheChatOnceAndCountsToTheAd() {
        // Built without open because startChat types the dial code, so the SIM country plays no
        // part.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();
        for (int i = 1; i <= 4; i++) {
            assertEquals(CHAT, startChat(activity, "20", "1001234567"));
            // The stored count goes 1, 2, 3 and the fourth chat writes 0, so the counter wraps
            // every four chats.
            assertEquals(i == 4 ? "0" : "" + i, activity.getSharedPreferences("ADD_COUNT", 0).getString("count", ""));
        }
        // Pausing and resuming must not relaunch the chat, so each click starts it exactly once.
        controller.pause().resume().visible();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void developerButtonOpensTheSite() {
        assertEquals(Intent.ACTION_VIEW + " http://www.studio.example", click(open(""), R.id.diwan));
    }

    @Test
    public void infoButtonOpensTheInfoScreen() {
        LoginActivity activity = open("");
        activity.findViewById(R.id.setting).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(InfoActivity.class.getName(), intent.getComponent().getClassName());
        // Builds InfoActivity from the launched intent and expects the first child of its content
        // root to be a TextView showing the info string.
        ViewGroup content = Robolectric.buildActivity(InfoActivity.class, intent).setup().get().findViewById(android.R.id.content);
        assertEquals(activity.getString(R.string.info), ((TextView) content.getChildAt(0)).getText());
    }
}
