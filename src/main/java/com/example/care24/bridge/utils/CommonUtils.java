/*
 * Static helpers used across screens: dialogs, toasts, a connectivity check, Glide image loading
 * and a Firebase message write. The loading indicator is one shared static Dialog. showLoadingGif
 * with 1 reuses or replaces it and fills it through loadingAlert, and any other value dismisses
 * it. isConnected reaches the system through BridgeApplication's context, so it needs the
 * application object already created. sendBroadcastInvitation pushes a new child under
 * messages/toId and stores the pushed key inside the message as its id.
 */
package com.example.care24.bridge.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.care24.bridge.BridgeApplication;
import com.example.care24.bridge.Keys.DataKeys;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;
import java.util.Map;

public class CommonUtils {
    /**
     * Stays set after dismissal, so the next show in the same activity reuses it.
     */
    private static Dialog loadingDialog;

    public static void alert(Activity activity, String msg) {
        // Passes close "0", so OK only dismisses the dialog.
        alert(activity, msg, "0");
    }

    /** A message with OK; with close "1", OK also closes the screen. */
    public static void alert(final Activity activity, String msg, final String close) {
        // Not cancelable, so Back and outside taps leave it open; OK is the only way to close it.
        new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("OK", (dialog, which) -> {
                    dialog.dismiss();
                    // Any other close value, including null, keeps the screen open.
                    if ("1".equals(close)) {
                        activity.finish();
                    }
                })
                .show();
    }

    /** Shows the dialog as a loading indicator with the message; the caller dismisses it. */
    public static void loadingAlert(String msg, Dialog dialog) {
        // The views are built in the dialog's own context.
        Context context = dialog.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // setPadding takes pixels, so the same numbers look smaller on denser screens.
        layout.setPadding(48, 48, 48, 48);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(msg);
        text.setPadding(32, 0, 0, 0);
        layout.addView(text);
        dialog.setContentView(layout);
        // Back cannot close it; only a dismiss call does.
        dialog.setCancelable(false);
        dialog.show();
    }

    /** Shows (1) or hides (0) the one loading indicator. */
    public static void showLoadingGif(Activity activity, int show) {
        if (show == 1) {
            // A new dialog is made when none exists yet or the stored one's owner activity is not
            // this one. Otherwise the same dialog gets fresh content, so two shows in one activity
            // refill one dialog, and a single hide closes it.
            if (loadingDialog == null || loadingDialog.getOwnerActivity() != activity) {
                loadingDialog = new Dialog(activity);
            }
            loadingAlert("Please wait...", loadingDialog);
        } else if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public static void showCenterToast(Context context, String msg, int duration) {
        Toast toast = Toast.makeText(context, msg, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /** Whether the device has an active network. */
    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) BridgeApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and that counts as not
        // connected.
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** Loads the picture at url into the view, with the placeholder while it loads and on error. */
    public static void glideImageUsingURL(Context context, String url, ImageView imageView, int placeholder) {
        // The placeholder resource shows while loading and again on failure; Glide.with(context)
        // ties the request to that context's lifecycle.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /** Writes one chat message from the user to toId into Firebase. */
    public static void sendBroadcastInvitation(String message, String mediaUrl, String isGroup, int messageType, String toId, String eventId) {
        // push() makes a new child with a unique, time-ordered key, so each call adds a message
        // and none overwrite another.
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference("messages").child(toId).push();
        Map<String, Object> data = new HashMap<>();
        data.put(DataKeys.MessagingData.MESSAGE, message);
        data.put(DataKeys.MessagingData.MEDIA_URL, mediaUrl);
        data.put(DataKeys.MessagingData.MESSAGE_TYPE, messageType);
        data.put(DataKeys.MessagingData.FROM_ID, PreferenceProvider.get("FIREBASE_USERID"));
        data.put(DataKeys.MessagingData.TO_ID, toId);
        data.put(DataKeys.MessagingData.IS_GROUP, isGroup);
        // The device clock in milliseconds since the epoch.
        data.put(DataKeys.MessagingData.SENT_TIMESTAMP, System.currentTimeMillis());
        // The pushed key is known before writing, so the message carries its own id.
        data.put(DataKeys.MessagingData.MSG_ID, reference.getKey());
        data.put("event_id", eventId);
        // The whole map is written in one setValue; its completion is not waited for.
        reference.setValue(data);
    }
}
