/*
 * Tests the profile screen of MainActivity in Robolectric against the shared test server: each
 * test saves preferences, launches the activity, clicks profile rows, fills and confirms the
 * dialogs they open, then checks toasts, alerts, saved preferences, forms the server recorded,
 * Firebase values and the intents the activity started. The helpers idle the main looper after
 * every click so dialogs and toasts exist before they are read. After each test the server address
 * is pointed back at the shared server, since one test redirects it.
 */
package com.example.care24.bridge;

import static com.example.care24.bridge.AppTestSupport.idleUntil;
import static com.example.care24.bridge.AppTestSupport.server;
import static com.example.care24.bridge.AppTestSupport.serverAnswering;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.care24.bridge.Activity.MainActivity;
import com.example.care24.bridge.Activity.PrivacyActivity;
import com.example.care24.bridge.Activity.WebLoginScannerActivity;
import com.example.care24.bridge.BroadcastModule.WebViewActivity;
import com.example.care24.bridge.utils.PreferenceProvider;
import com.example.care24.bridge.utils.URLHelper;
import com.google.firebase.database.FirebaseDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {
    /**
     * Set by launch; every view, click and intent helper reads the activity through it, so launch
     * comes first in each test.
     */
    private ActivityController<MainActivity> controller;

    private void launch() {
        // Points the app at the shared server before MainActivity starts and reads any address.
        server();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs the work MainActivity posted while starting before the test reads the screen.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View view(int id) {
        return controller.get().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void click(int id) {
        view(id).performClick();
        idle();
    }

    private static AlertDialog dialog() {
        // The most recent dialog of any kind, cast to the AppCompat AlertDialog the rows are
        // expected to open; fill and press act on it.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void fill(int id, String text) {
        ((EditText) dialog().findViewById(id)).setText(text);
    }

    private static void press(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static String alertOnceShown() throws InterruptedException {
        // Waits only for an alert to exist, not for it to be showing, as these alerts follow
        // server answers.
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private Intent nextStarted() {
        // Each call takes the next started intent off the shadow's queue, so consecutive calls see
        // the intents in click order.
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    @After
    public void pointBackAtServer() {
        server();
    }

    @Test
    public void showsTheSavedProfile() {
        // Every profile field is expected to show these saved values; with an email set, its row
        // is disabled and the arrow gone.
        PreferenceProvider.save("NAME", "Asha");
        PreferenceProvider.save("STATUS_MESSAGE", "Busy");
        PreferenceProvider.save("FULL_PHONE_NUMBER", "+91 9000000001");
        PreferenceProvider.save("EMAIL_ID", "asha@example.org");
        // Even with this picture address, the image view is expected to hold a drawable.
        PreferenceProvider.save("DP", "http://127.0.0.1:9/dp.png");
        launch();
        assertEquals("Asha", text(R.id.user_name));
        assertEquals("Busy", text(R.id.user_status));
        assertEquals("+91 9000000001", text(R.id.mobile_number));
        assertEquals("asha@example.org", text(R.id.email_id));
        assertFalse(view(R.id.email_id_relative).isEnabled());
        assertEquals(View.GONE, view(R.id.email_arrow).getVisibility());
        assertNotNull(((ImageView) view(R.id.profile_picture)).getDrawable());
    }

    @Test
    public void changesTheName() throws Exception {
        PreferenceProvider.save("NAME", "Asha");
        PreferenceProvider.save("FIREBASE_USERID", "me-name");
        launch();
        click(R.id.update_name_rel);
        // The name dialog opens filled with the saved name.
        assertEquals("Asha", ((EditText) dialog().findViewById(R.id.edt_description)).getText().toString());
        // An entry of only a space is refused, and so is the unchanged name.
        fill(R.id.edt_description, " ");
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Please enter proper detail", toast());
        fill(R.id.edt_description, "Asha");
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Same User name entered.", toast());

        click(R.id.update_name_rel);
        fill(R.id.edt_description, "Asha K");
        press(DialogInterface.BUTTON_POSITIVE);
        // The wait covers the server round trip; then the new name is expected in the create_user
        // form, in NAME and under users/me-name in Firebase.
        idleUntil(() -> text(R.id.user_name).equals("Asha K"));
        assertEquals("Asha K", server().lastForm("/api/native/crud/create_user.php").get("name"));
        assertEquals("Asha K", PreferenceProvider.get("NAME"));
        Map<?, ?> user = (Map<?, ?>) FirebaseDatabase.getInstance().getReference("users").child("me-name").getValue();
        assertEquals("Asha K", user.get("name"));

        // From here every request gets status 0 with a message; that message is expected as a
        // toast, with the shown name left as it was.
        serverAnswering("{\"status\":\"0\",\"message\":\"That name is taken.\"}");
        click(R.id.update_name_rel);
        fill(R.id.edt_description, "Ravi");
        press(DialogInterface.BUTTON_POSITIVE);
        idleUntil(() -> "That name is taken.".equals(toast()));
        assertEquals("Asha K", text(R.id.user_name));
    }

    @Test
    public void changesTheStatus() throws Exception {
        PreferenceProvider.save("STATUS_MESSAGE", "Busy");
        launch();
        click(R.id.update_status_rel);
        // Confirming without typing keeps the saved status, which is refused as unchanged.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Same Status entered.", toast());

        click(R.id.update_status_rel);
        fill(R.id.edt_description, "Free now");
        press(DialogInterface.BUTTON_POSITIVE);
        idleUntil(() -> text(R.id.user_status).equals("Free now"));
        // The status is sent as the s_msg field of the same create_user form.
        assertEquals("Free now", server().lastForm("/api/native/crud/create_user.php").get("s_msg"));
        assertEquals("Free now", PreferenceProvider.get("STATUS_MESSAGE"));
    }

    @Test
    public void setsTheEmail() throws Exception {
        // No email is saved here, so the email row is expected active, with its arrow laid out to
        // the right of the email text.
        launch();
        assertNotNull(((ImageView) view(R.id.profile_picture)).getDrawable());
        assertTrue(view(R.id.email_arrow).getWidth() > 0);
        assertTrue(view(R.id.email_arrow).getLeft() >= view(R.id.email_id).getRight());
        click(R.id.email_id_relative);
        // An address the app's check refuses gives a toast and reaches no server.
        fill(R.id.email_id_tv, "asha at example");
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Enter valid email id", toast());

        click(R.id.email_id_relative);
        fill(R.id.email_id_tv, "asha@example.org");
        press(DialogInterface.BUTTON_POSITIVE);
        // A valid address is posted to set_email, the alert names it and the row shows the pending
        // text.
        assertEquals("A verification mail has been sent to asha@example.org.", alertOnceShown());
        assertEquals("Verification pending.", text(R.id.email_id));
        assertEquals("asha@example.org", server().lastForm("/api/native/crud/set_email.php").get("email"));
    }

    /**
     * Used only before a password is saved, while the privacy row opens the set-password fields;
     * enterPassword is used only after.
     */
    private void setPassword(String password, String again) {
        click(R.id.privacy_relative);
        fill(R.id.main_password, password);
        fill(R.id.reenterPassword, again);
        press(DialogInterface.BUTTON_POSITIVE);
    }

    private void enterPassword(String password) {
        click(R.id.privacy_relative);
        fill(R.id.enterPassword, password);
        press(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void privacyPasswordGuardsPrivacySettings() throws Exception {
        launch();
        // Tried in turn: empty, five digits, two different six-digit values, then a matching pair,
        // which is saved as text under MY_PRIVACY_PASSWORD.
        setPassword("", "");
        assertEquals("You have not entered password.", toast());
        setPassword("12345", "12345");
        assertEquals("Password should be 6 digits.", toast());
        setPassword("123456", "654321");
        assertEquals("Password not matching.", toast());
        setPassword("123456", "123456");
        assertEquals("123456", PreferenceProvider.get("MY_PRIVACY_PASSWORD"));

        enterPassword("000000");
        assertEquals("You have entered wrong password.", toast());
        // The right password opens PrivacyActivity.
        enterPassword("123456");
        assertEquals(PrivacyActivity.class.getName(), nextStarted().getComponent().getClassName());

        click(R.id.privacy_relative);
        // The neutral button replaces the password with a new six-digit one, shown in the alert.
        press(DialogInterface.BUTTON_NEUTRAL);
        String message = alertOnceShown();
        String newPassword = PreferenceProvider.get("MY_PRIVACY_PASSWORD");
        assertTrue(newPassword.matches("\\d{6}"));
        assertTrue(message, message.contains(newPassword));
    }

    /**
     * Opens a row's dialog, sets the photo, audio and video boxes to the wanted states and
     * confirms.
     */
    private void autoDownload(int row, boolean photo, boolean audio, boolean video) {
        click(row);
        CheckBox[] boxes = {dialog().findViewById(R.id.photo_chk_box), dialog().findViewById(R.id.audio_chk_box), dialog().findViewById(R.id.video_chk_box)};
        boolean[] wanted = {photo, audio, video};
        for (int i = 0; i < 3; i++) {
            boxes[i].setChecked(wanted[i]);
        }
        press(DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * Reopens a row's dialog to read its saved ticks, then cancels.
     */
    private void assertTicks(int row, boolean photo, boolean audio, boolean video) {
        click(row);
        assertEquals(photo, ((CheckBox) dialog().findViewById(R.id.photo_chk_box)).isChecked());
        assertEquals(audio, ((CheckBox) dialog().findViewById(R.id.audio_chk_box)).isChecked());
        assertEquals(video, ((CheckBox) dialog().findViewById(R.id.video_chk_box)).isChecked());
        press(DialogInterface.BUTTON_NEGATIVE);
    }

    @Test
    public void savesAutoDownloadChoicesPerNetwork() {
        launch();
        autoDownload(R.id.mobile_auto_dwnld_relative, true, true, false);
        // Photo plus audio over mobile data is expected as the text [2, 4], while the wifi dialog
        // still opens with nothing ticked.
        assertEquals("[2, 4]", PreferenceProvider.get("AUTO_DOWNLOAD_SETTING_OVER_MOBILE_DATA"));
        assertTicks(R.id.wifi_auto_dwnld_relative, false, false, false);
        autoDownload(R.id.wifi_auto_dwnld_relative, false, false, true);
        // Saving wifi leaves the mobile choice as it was, since each network keeps its own key.
        assertEquals("[3]", PreferenceProvider.get("AUTO_DOWNLOAD_SETTING_OVER_WIFI"));
        assertTicks(R.id.mobile_auto_dwnld_relative, true, true, false);
        assertTicks(R.id.wifi_auto_dwnld_relative, false, false, true);
    }

    @Test
    public void readReceiptsSwitchSavesItsState() {
        // A saved 1 shows the switch on, and each click flips the saved text between 0 and 1.
        PreferenceProvider.save("READ_RECEIPT_SETTING", 1);
        launch();
        assertTrue(((Switch) view(R.id.read_receipt_switch)).isChecked());
        click(R.id.read_receipt_switch);
        assertEquals("0", PreferenceProvider.get("READ_RECEIPT_SETTING"));
        click(R.id.read_receipt_switch);
        assertEquals("1", PreferenceProvider.get("READ_RECEIPT_SETTING"));
    }

    @Test
    public void rowsStartTheirScreens() {
        // Rows are clicked in turn, each expected intent taken off the queue right after its
        // click.
        PreferenceProvider.save("FIREBASE_ID_TOKEN", "tok");
        launch();
        click(R.id.notification_relative);
        Intent intent = nextStarted();
        // Notification settings are opened for this app's package.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, intent.getAction());
        assertEquals("com.example.care24.bridge", intent.getStringExtra(Settings.EXTRA_APP_PACKAGE));

        // The wallet opens in the app's own web view: the token goes to no other app.
        click(R.id.wallet_relative);
        intent = nextStarted();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(URLHelper.WALLETE_URL + "?id=dG9r", intent.getStringExtra("url"));

        click(R.id.assesment_relative);
        intent = nextStarted();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://portal.example/bridge/assesment_k", intent.getStringExtra("url"));
        assertEquals("Assesment", intent.getStringExtra("title"));

        click(R.id.contactUs_relative);
        intent = nextStarted();
        // Contact us wraps a mailto intent in a chooser.
        assertEquals(Intent.ACTION_CHOOSER, intent.getAction());
        assertEquals(Uri.parse("mailto:"), ((Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT)).getData());

        click(R.id.policy_relative);
        // Policy and terms open their pages by address.
        assertEquals(Uri.parse("https://portal.example/privacy-policy.php"), nextStarted().getData());
        click(R.id.terms_relative);
        assertEquals(Uri.parse("https://portal.example/terms_condition.html"), nextStarted().getData());
    }

    @Test
    public void webLoginSendsTheScannedSessionOnce() throws Exception {
        launch();
        // With the network up, the first click starts the scanner.
        click(R.id.webLoginRelative);
        assertEquals(WebLoginScannerActivity.class.getName(), nextStarted().getComponent().getClassName());
        ConnectivityManager connectivity = (ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the same row shows a toast.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(R.id.webLoginRelative);
        assertEquals("Please stay connected to internet to use this feature", toast());

        // A separate scanner activity is answered with a scan result for the request it started,
        // and finishes.
        WebLoginScannerActivity scanner = Robolectric.buildActivity(WebLoginScannerActivity.class).setup().get();
        ShadowActivity.IntentForResult scan = shadowOf(scanner).getNextStartedActivityForResult();
        shadowOf(scanner).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "web-42"));
        assertTrue(scanner.isFinishing());

        // The scanned id is expected to be posted as web_node_id once MainActivity resumes, with a
        // toast naming it.
        controller.pause().resume();
        idleUntil(() -> "Logged in to web session web-42.".equals(toast()));
        Map<String, String> form = server().lastForm("/api/native/web_login.php");
        assertEquals("web-42", form.get("web_node_id"));
        // A second resume posts nothing new: the last recorded form is the same object.
        controller.pause().resume();
        idle();
        assertSame(form, server().lastForm("/api/native/web_login.php"));
    }

    @Test
    public void showsThePickedProfilePicture() throws Exception {
        launch();
        click(R.id.update_profile_picture);
        ShadowActivity.IntentForResult pick = shadowOf(controller.get()).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());

        // A 40 by 30 PNG is written to a temp file and returned as the picked content.
        File picture = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(controller.get()).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The image view is expected to show the picture at its own 40 by 30 size.
        Bitmap shown = ((BitmapDrawable) ((ImageView) view(R.id.profile_picture)).getDrawable()).getBitmap();
        assertEquals(40, shown.getWidth());
        assertEquals(30, shown.getHeight());
    }
}
