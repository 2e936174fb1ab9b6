/*
 * Drives InviteListActivity in Robolectric against the shared test server: each test opens the
 * screen with four prepared contacts, reads the rows the list shows, ticks boxes and presses send,
 * then checks the alert text, the form the server recorded and the chat messages written to the
 * Firebase database. List mode 1 invites contacts and mode 2 adds speakers, going by the alert
 * texts. The helpers idle the main looper until rows and answers arrive, and after each test the
 * server address is pointed back at the shared server.
 */
package com.example.care24.bridge;

import static com.example.care24.bridge.AppTestSupport.idleUntil;
import static com.example.care24.bridge.AppTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.example.care24.bridge.BroadcastModule.InviteListActivity;
import com.example.care24.bridge.helpers.FirebaseUpdaterHelper;
import com.example.care24.bridge.utils.PreferenceProvider;
import com.google.firebase.database.FirebaseDatabase;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InviteListActivityTest {
    /**
     * Same path as URLHelper.INVITE_TO_BROADCAST_API with a leading slash, as lastForm is given
     * it.
     */
    private static final String INVITE_API = "/api/broadcast/invite_users.php";
    private InviteListActivity activity;
    private RecyclerView list;

    /** Four contacts, their ids prefixed: a speaker, one already invited, one already added, and one whose name the buddy table holds. */
    private void open(String mode, String prefix, boolean withEvent) {
        // Starts or reuses the server and points the bridge.server property at it before the
        // activity reads any address.
        server();
        ContentValues buddy = new ContentValues();
        buddy.put("firebase_userid", prefix + "dev");
        buddy.put("name", "Dev");
        // The buddy row holds a name for the fourth contact's id, which the list is expected to
        // show in place of the name in the contact JSON.
        FirebaseUpdaterHelper.getDb().insert("buddy", null, buddy);
        // Contacts are keyed 1 to 4 and the three flags after the name are is_speaker, is_invited
        // and is_added, so contact 1 is a speaker, 2 invited, 3 added and 4 none of these.
        String contacts = "{" + contact(prefix, "1", "zed", "Zed", "1", "0", "1") + "," + contact(prefix, "2", "zoya", "Zoya", "0", "1", "0")
                + "," + contact(prefix, "3", "mira", "Mira", "0", "0", "1") + "," + contact(prefix, "4", "dev", "arun", "0", "0", "0") + "}";
        Intent intent = new Intent(Intent.ACTION_MAIN).setClassName("com.example.care24.bridge", InviteListActivity.class.getName())
                .putExtra("list_konti", mode).putExtra("my_register_list", contacts).putExtra("speaker_intent_count", "2");
        // Without the event extras a send with a ticked contact reaches the missing event id
        // alert, which sendingFailuresAreShown relies on.
        if (withEvent) {
            intent.putExtra("title", "Invite").putExtra("event_id", prefix + "event").putExtra("event_name", "Tea talk")
                    .putExtra("event_date", "2026-12-20").putExtra("event_time", "17:00").putExtra("event_desc", "Chai and code")
                    .putExtra("event_host", "Asha").putExtra("event_price", "0");
        }
        activity = Robolectric.buildActivity(InviteListActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.contactRecyler);
    }

    private static String contact(String prefix, String key, String id, String name, String speaker, String invited, String added) {
        return "\"" + key + "\":{\"firebase_userid\":\"" + prefix + id + "\",\"dp\":\"\",\"c_code\":\"+91\",\"p_no\":\"9000000" + key
                + "\",\"name\":\"" + name + "\",\"is_speaker\":\"" + speaker + "\",\"is_invited\":\"" + invited + "\",\"is_added\":\"" + added + "\"}";
    }

    private List<String> shownNames() throws InterruptedException {
        // Waits until every adapter item has a row view, so a read right after launch or a filter
        // sees the whole list.
        idleUntil(() -> list.getChildCount() == list.getAdapter().getItemCount());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.contactName)).getText().toString());
        }
        return names;
    }

    private CheckBox tickBox(String name) throws InterruptedException {
        // A name not shown gives index -1, getChildAt then returns null and the lookup throws.
        return list.getChildAt(shownNames().indexOf(name)).findViewById(R.id.contactCheck);
    }

    private String sendAndReadAlert() throws InterruptedException {
        activity.findViewById(R.id.send_invite).performClick();
        // Waits for an alert that is showing; any other dialog shown during the send must be
        // closed by then.
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertTrue("the loading dialog is dismissed", dialog instanceof AlertDialog || !dialog.isShowing());
        }
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        String message = org.robolectric.Shadows.shadowOf(alert).getMessage().toString();
        // The alert is closed because the wait above tests isShowing, so the next send waits for
        // its own new alert rather than this one.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> !alert.isShowing());
        return message;
    }

    private static Object messagesTo(String id) {
        // Reads the node messages/<id> from the Firebase database; null means nothing was written
        // for that user.
        return FirebaseDatabase.getInstance().getReference("messages").child(id).getValue();
    }

    @After
    public void pointBackAtServer() {
        server();
    }

    @Test
    public void invitesTickedContactsAndMessagesTheNewOnes() throws Exception {
        // The saved NAME is expected as the inviter in each message text.
        PreferenceProvider.save("NAME", "Asha");
        open("1", "inv-", true);
        // Mode 1 leaves the speaker out; the invited contact starts ticked and the two clicks tick
        // the other two.
        assertEquals(Arrays.asList("Zoya", "Dev", "Mira"), shownNames());
        assertTrue(tickBox("Zoya").isChecked());
        tickBox("Dev").performClick();
        tickBox("Mira").performClick();

        // Three ticked gives three invited, yet only the two newly ticked get messages; the one
        // already invited gets none.
        assertEquals("3 contact(s) invited to the broadcast.", sendAndReadAlert());
        assertTrue(activity.isFinishing());
        Map<String, String> form = server().lastForm(INVITE_API);
        assertEquals("invite_users", form.get("action"));
        // Ids are joined by commas in the order the rows are shown.
        assertEquals("inv-zoya,inv-dev,inv-mira", form.get("invite_list"));
        assertEquals("inv-event", form.get("event_id"));
        assertNull(messagesTo("inv-zoya"));
        for (String id : new String[]{"inv-dev", "inv-mira"}) {
            Map<?, ?> messages = (Map<?, ?>) messagesTo(id);
            assertEquals(1, messages.size());
            Map<?, ?> message = (Map<?, ?>) messages.values().iterator().next();
            // Each new invitee gets exactly one message of type 41 addressed to its id and naming
            // the event, its text carrying the event's title, host, description and schedule.
            assertEquals(41, message.get("m_type"));
            assertEquals(id, message.get("toid"));
            assertEquals("inv-event", message.get("event_id"));
            String text = (String) message.get("msg");
            for (String part : new String[]{"Asha is inviting", "Title: Tea talk", "Host Name: Asha", "Description: Chai and code", "Schedule: 2026-12-20 at 17:00"}) {
                assertTrue(text, text.contains(part));
            }
        }
    }

    @Test
    public void addsSpeakersWithoutMessages() throws Exception {
        open("2", "spk-", true);
        // Mode 2 shows all four contacts, the added one first and the invited one last; the one
        // click plus the two already ticked makes three speakers.
        assertEquals(Arrays.asList("Mira", "Zed", "Dev", "Zoya"), shownNames());
        tickBox("Dev").performClick();

        assertEquals("3 contact(s) added as speakers of the broadcast.", sendAndReadAlert());
        Map<String, String> form = server().lastForm("/api/broadcast/add_speakers.php");
        assertEquals("add_speakers", form.get("action"));
        assertEquals("spk-mira,spk-zed,spk-dev", form.get("speaker_list"));
        assertEquals("spk-event", form.get("event_id"));
        // Adding speakers writes no chat message, even to the newly ticked contact.
        assertNull(messagesTo("spk-dev"));
    }

    @Test
    public void searchNarrowsTheListAndKeepsTicks() throws Exception {
        open("1", "find-", true);
        tickBox("Dev").performClick();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.custom_action_search).getActionView();

        // The filter ignores case: the query MI keeps a single row.
        search.setQuery("MI", false);
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("Mira"), shownNames());
        search.setQuery("", false);
        // Clearing the query restores the three rows, and the tick made before filtering is still
        // set.
        idleUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("Zoya", "Dev", "Mira"), shownNames());
        assertTrue(tickBox("Dev").isChecked());
    }

    @Test
    public void sendingFailuresAreShown() throws Exception {
        open("1", "err-", false);
        // The invited contact starts ticked, so this click leaves nothing ticked.
        tickBox("Zoya").performClick();
        Map<String, String> before = server().lastForm(INVITE_API);
        assertEquals("Please select atleast one contact.", sendAndReadAlert());
        // The last recorded invite form is still the same object, so nothing was posted.
        assertSame(before, server().lastForm(INVITE_API));
        assertFalse(activity.isFinishing());

        tickBox("Dev").performClick();
        // One contact is ticked now, but open was called without event extras.
        assertEquals("The event id is missing.", sendAndReadAlert());
        assertFalse(activity.isFinishing());

        // Binding port 0 takes a free port and closing the socket leaves nothing listening there,
        // so the send finds no server.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("bridge.server", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        assertEquals("Could not reach the server. Please check your connection.", sendAndReadAlert());
    }
}
