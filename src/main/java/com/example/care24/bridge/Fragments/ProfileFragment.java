/*
 * Builds the profile and settings screen: onCreateView inflates the layout, fills it from values
 * stored in PreferenceProvider (name, status, email, phone, picture URL), and wires each row to a
 * dialog, a web view, a system settings page or another activity. The dialog methods collect input
 * and either save a preference directly or send a RetroHelper request whose callbacks update the
 * views and preferences. str_status selects name or status editing and must be set before
 * AlertBoxLayout, which reads it, as do update_details and its callback. onResume sends the web
 * login request for a pending "scanValue" entry once, removing the key first.
 */
package com.example.care24.bridge.Fragments;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.example.care24.bridge.Activity.CorporateActivity;
import com.example.care24.bridge.Activity.MainActivity;
import com.example.care24.bridge.Activity.PrivacyActivity;
import com.example.care24.bridge.Activity.WebLoginScannerActivity;
import com.example.care24.bridge.BroadcastModule.WebViewActivity;
import com.example.care24.bridge.Keys.DataKeys;
import com.example.care24.bridge.R;
import com.example.care24.bridge.Retro.RetroCallBacks;
import com.example.care24.bridge.Retro.RetroHelper;
import com.example.care24.bridge.helpers.FirebaseUpdaterHelper;
import com.example.care24.bridge.utils.CommonUtils;
import com.example.care24.bridge.utils.Logger;
import com.example.care24.bridge.utils.PreferenceProvider;
import com.example.care24.bridge.utils.RoundedImageView;
import com.example.care24.bridge.utils.URLHelper;
import com.google.android.material.textfield.TextInputEditText;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileFragment extends Fragment
{
    private TextView user_name, user_status, email_id, mobile_number,email_id_txt,logout_txt,name_txt,
            status_txt,notification_txt,settings_txt,faq_txt,gethelp_txt,chats_settings_txt;

    private RelativeLayout webLoginRelative;

    private EditText edt_description;
    /**
     * Trimmed text taken from the edit dialog when Set is pressed. update_details sends it, and
     * its success callback saves it under the key chosen by str_status.
     */
    private String str_description;
    /**
     * "1" means the dialog edits the name and "2" means it edits the status message. The default
     * "0" matches neither, so AlertBoxLayout would then build a dialog with no title or length
     * limit.
     */
    private String str_status = "0";
    private RelativeLayout wallet_relative,assesment_relative,notification_relative,email_id_relative,privacy_relative,
            update_name_rel,contactUs_relative,update_status_rel,Logout_relative,mobile_auto_dwnld_relative, wifi_auto_dwnld_relative,
            faqRelative,company_relative,policy_relative,terms_relative;
    private ImageView update_profile_picture, email_arrow;

    public ProfileFragment()
    {
    }

    public static ProfileFragment newInstance(String param1, String param2)
    {
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private RoundedImageView profile_picture;

    /**
     * Last saved name and status. The Set handler compares new input with them to skip a request
     * when nothing changed, and update_details refreshes them after the server accepts a change.
     */
    private String previous_name;
    private String previous_status;
    /**
     * URL of the stored profile picture. When it is empty, the layout's default image stays in
     * place.
     */
    private String avatar = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_profile, container, false);

        user_name = view.findViewById(R.id.user_name);
        user_status = view.findViewById(R.id.user_status);


        webLoginRelative = view.findViewById(R.id.webLoginRelative);
        wallet_relative = view.findViewById(R.id.wallet_relative);
        assesment_relative = view.findViewById(R.id.assesment_relative);
        notification_relative = view.findViewById(R.id.notification_relative);
        email_id_relative = view.findViewById(R.id.email_id_relative);
        privacy_relative = view.findViewById(R.id.privacy_relative);
        profile_picture = view.findViewById(R.id.profile_picture);
        chats_settings_txt = view.findViewById(R.id.chats_settings_txt);
        read_receipt_switch = view.findViewById(R.id.read_receipt_switch);
        mobile_auto_dwnld_relative = view.findViewById(R.id.mobile_auto_dwnld_relative);
        wifi_auto_dwnld_relative = view.findViewById(R.id.wifi_auto_dwnld_relative);
        terms_relative = view.findViewById(R.id.terms_relative);
        policy_relative = view.findViewById(R.id.policy_relative);
        company_relative = view.findViewById(R.id.company_relative);
        faqRelative = view.findViewById(R.id.faqRelative);

        // Headings use the black weight and values use the regular weight. Both are loaded from
        // the app's assets while the fragment is attached, so getContext() is available here.
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Black.ttf");
        user_name.setTypeface(tf);
        Typeface tf1 = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Regular.ttf");
        user_status.setTypeface(tf1);
        mobile_number_txt = view.findViewById(R.id.mobile_number_txt);
        mobile_number_txt.setTypeface(tf);
        update_name_rel = view.findViewById(R.id.update_name_rel);
        update_status_rel = view.findViewById(R.id.update_status_rel);
        contactUs_relative = view.findViewById(R.id.contactUs_relative);
        name_txt = view.findViewById(R.id.name_txt);
        status_txt = view.findViewById(R.id.status_txt);
        notification_switch = view.findViewById(R.id.notification_switch);
        Logout_relative = view.findViewById(R.id.Logout_relative);
        update_profile_picture = view.findViewById(R.id.update_profile_picture);
        user_status.setText(PreferenceProvider.get("STATUS_MESSAGE"));
        email_id_txt = view.findViewById(R.id.email_id_txt);
        notification_txt = view.findViewById(R.id.notification_txt);
        settings_txt = view.findViewById(R.id.settings_txt);
        faq_txt = view.findViewById(R.id.faq_txt);
        gethelp_txt = view.findViewById(R.id.gethelp_txt);
        logout_txt = view.findViewById(R.id.logout_txt);
        email_arrow = view.findViewById(R.id.email_arrow);

        email_id_txt.setTypeface(tf);
        name_txt.setTypeface(tf);
        status_txt.setTypeface(tf);
        notification_txt.setTypeface(tf);
        settings_txt.setTypeface(tf);
        faq_txt.setTypeface(tf);
        gethelp_txt.setTypeface(tf);
        chats_settings_txt.setTypeface(tf);
        email_id = view.findViewById(R.id.email_id);
        mobile_number = view.findViewById(R.id.mobile_number);
        email_id.setTypeface(tf1);
        mobile_number.setTypeface(tf1);
        logout_txt.setTypeface(tf);

        user_name.setText(PreferenceProvider.get("NAME"));

        // When an email is already stored, the row shows it, loses its arrow and is disabled, so
        // emailAlertbox can't be opened again. Without a stored email the row keeps its arrow and
        // its click handler.
        if (PreferenceProvider.contains("EMAIL_ID"))
        {
            email_id.setText(PreferenceProvider.get("EMAIL_ID"));
            email_arrow.setVisibility(View.GONE);
            email_id_relative.setClickable(false);
            email_id_relative.setEnabled(false);
        }

        previous_name = PreferenceProvider.get("NAME");

        mobile_number.setText(PreferenceProvider.get("FULL_PHONE_NUMBER"));
        previous_status = PreferenceProvider.get("STATUS_MESSAGE");

        avatar = PreferenceProvider.get("DP");

        // TextUtils.isEmpty treats null and "" alike, so Glide is only called with a real URL.
        if (!TextUtils.isEmpty(avatar))
        {
            CommonUtils.glideImageUsingURL(getContext(),avatar,profile_picture,R.drawable.profile);
        }

        // auto_dwnld_op must be set first because autoDownloadAlertBox uses it as the dialog
        // title. dataType 0 selects the mobile-data preference key.
        mobile_auto_dwnld_relative.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                auto_dwnld_op = "Using Mobile Data";
                autoDownloadAlertBox(0);
            }
        });

        // A saved password means the user must enter it (mode 1). Otherwise a new password is
        // created (mode 0).
        privacy_relative.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (PreferenceProvider.contains("MY_PRIVACY_PASSWORD"))
                    passwordAlert(1);
                else
                    passwordAlert(0);

            }
        });

        // The intent depends on the API level. From API 26 the platform extra EXTRA_APP_PACKAGE is
        // used. API 21 to 25 take the "app_package" and "app_uid" extras. Older versions have no
        // per-app notification page, so the general app details screen is opened through a
        // package: URI.
        notification_relative.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                { //for Android 8.0
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, getActivity().getPackageName());
                }
                else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                { //for Android 5.0-7.1
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra("app_package", getActivity().getPackageName());
                    intent.putExtra("app_uid", getActivity().getApplicationInfo().uid);
                }
                else
                { //for Android 4.4 and less
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                }
                getActivity().startActivity(intent);
            }
        });

        email_id_relative.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                emailAlertbox();
            }
        });


        wifi_auto_dwnld_relative.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                auto_dwnld_op = "Over WiFi";
                autoDownloadAlertBox(1);
            }
        });


        // The cropper is started on the host activity with guidelines and a fixed 1:1 aspect
        // ratio, so the crop result is delivered to that activity rather than to this fragment.
        // setProfilePic is the public way to show a new bitmap here.
        update_profile_picture.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                CropImage.activity(null).setGuidelines(CropImageView.Guidelines.ON).setAspectRatio(1, 1).start(getActivity());

            }
        });


        Logout_relative.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
            }
        });

        // The switch state is set before its listener is attached, so this first setChecked does
        // not write the preference back. Only a stored value of "1" shows it as checked.
        if(PreferenceProvider.get("READ_RECEIPT_SETTING").equals("1"))
            read_receipt_switch.setChecked(true);
        else
            read_receipt_switch.setChecked(false);
        read_receipt_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b)
            {
                if(b)
                {
                    PreferenceProvider.save("READ_RECEIPT_SETTING",1);
                }
                else
                {
                    PreferenceProvider.save("READ_RECEIPT_SETTING",0);
                }
            }
        });

        // NO_WRAP keeps Base64 from inserting line breaks into the query value. For example, the
        // token bytes "abc" become "YWJj" with no trailing newline. Any exception while building
        // or starting the intent shows a generic toast instead of crashing.
        wallet_relative.setVisibility(View.VISIBLE);
        wallet_relative.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try
                {
                    String webPageUrl = URLHelper.WALLETE_URL +
                            "?id=" + Base64.encodeToString(PreferenceProvider.get("FIREBASE_ID_TOKEN").getBytes(), Base64.NO_WRAP);

                    // The token in the query string is kept out of the log
                    Logger.error("Url and postdata ",URLHelper.WALLETE_URL);
                    // Opened in the app's own web view, so no other app gets the token
                    Intent intent = new Intent(ProfileFragment.this.getActivity(), WebViewActivity.class);
                    intent.putExtra("url", webPageUrl);
                    intent.putExtra("title", "Wallet");
                    startActivity(intent);

                }
                catch (Exception e)
                {
                    CommonUtils.showCenterToast(getContext(), "Something went wrong. Please try after sometime.", Toast.LENGTH_LONG);
                }
            }
        });

        // The fixed assessment page opens in the in-app web view, together with an extra
        // "viewStatus" value of "1" for WebViewActivity.
        assesment_relative.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(ProfileFragment.this.getActivity(), WebViewActivity.class);
                intent.putExtra("url", "https://portal.example/bridge/assesment_k");
                intent.putExtra("title", "Assesment");
                intent.putExtra("viewStatus", "1");
                startActivity(intent);
            }
        });


        // str_status is set before the dialog is built because AlertBoxLayout, the Set handler and
        // update_details all branch on it.
        update_name_rel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                str_status = "1";
                AlertBoxLayout();
            }
        });


        // The recipient is preset and the subject and body are empty. The chooser lets the user
        // pick an app, and ActivityNotFoundException is caught when no email client is installed.
        contactUs_relative.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:")); // only email apps should handle this
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@portal.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, "");
                intent.putExtra(Intent.EXTRA_TEXT, "");
                try
                {
                    startActivity(Intent.createChooser(intent, "Send mail..."));
                }
                catch (ActivityNotFoundException ex)
                {
                    Toast.makeText(getActivity(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Mode "2" makes the shared edit dialog work on the status message instead of the name.
        update_status_rel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                str_status = "2";
                AlertBoxLayout();

            }
        });

        // ACTION_VIEW with an https URI hands the page to an external browser rather than the
        // in-app web view.
        policy_relative.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/privacy-policy.php"));
                startActivity(intent);
            }
        });

        // Both rows are hidden here, so their listeners only run if something makes the rows
        // visible again.
        faqRelative.setVisibility(View.GONE);
        faqRelative.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            }
        });

        company_relative.setVisibility(View.GONE);
        company_relative.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The loading indicator is shown before the request through the MainActivity's
                // static instance, and both callbacks hide it. On success the raw response string
                // is passed to CorporateActivity unparsed.
                CommonUtils.showLoadingGif(getActivity(), 1);
                MainActivity.mainActivity.getCorporateIdList(new RetroCallBacks()
                {
                    @Override
                    public void onSuccess(String response) {
                        CommonUtils.showLoadingGif(getActivity(), 0);
                        Intent intent = new Intent(ProfileFragment.this.getActivity(), CorporateActivity.class);
                        intent.putExtra("corporate_list", response);
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure(String error) {
                        CommonUtils.showLoadingGif(getActivity(), 0);
                        CommonUtils.alert(getActivity(), error);
                    }
                });

            }
        });

        // Like the policy row, this opens the terms page in an external browser.
        terms_relative.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/terms_condition.html"));
                startActivity(intent);
            }
        });

        // The scanner is only opened while a connection is available. A scan result is picked up
        // later in onResume through the "scanValue" preference.
        webLoginRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtils.isConnected()) {
                    Intent intent = new Intent(getActivity(), WebLoginScannerActivity.class);
                    startActivity(intent);
                } else {
                    CommonUtils.showCenterToast(getContext(), "Please stay connected to internet to use this feature", Toast.LENGTH_LONG);
                }
            }
        });

        return view;
    }

    /**
     * setPassword 1 checks an existing password and 0 creates one. Each mode inflates its own
     * layout, and the positive handler only reads the fields that belong to that mode's layout.
     */
    private void passwordAlert(final int setPassword)
    {
        final View view;
        LayoutInflater layoutInflater = getLayoutInflater();
        if (setPassword == 1)
            view = layoutInflater.inflate(R.layout.alert_box_enter_password, null);
        else
            view = layoutInflater.inflate(R.layout.alert_box_create_password, null);

        final TextInputEditText main_password = view.findViewById(R.id.main_password);
        final TextInputEditText reenterPassword = view.findViewById(R.id.reenterPassword);
        final TextInputEditText enterPassword = view.findViewById(R.id.enterPassword);

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        builder.setTitle(setPassword == 1 ? "Security Password" : "Set Password");
        // With cancelable false, Back and outside taps don't close the dialog, so only the buttons
        // end it.
        builder.setCancelable(false);
        // This uses the builder's standard button listener, so the dialog closes after the handler
        // runs even when validation fails. After a failure toast the user has to tap the row
        // again.
        builder.setPositiveButton(setPassword == 1 ? "Ok" : "Set Password", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // Both entries are trimmed and must be non-empty, exactly 6 characters long and
                // equal. For example, "12345" gives the 6-digit toast, "123456" against "123457"
                // gives the mismatch toast, and "123456" twice saves the password.
                if (setPassword == 0)
                {
                    String password = main_password.getText().toString().trim();
                    String reenteredPassword = reenterPassword.getText().toString().trim();

                    if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(reenteredPassword))
                    {
                        if (password.length() == 6 && reenteredPassword.length() == 6)
                        {
                            if (!password.equals(reenteredPassword))
                                CommonUtils.showCenterToast(getContext(), "Password not matching.", Toast.LENGTH_LONG);
                            else
                            {
                                CommonUtils.showCenterToast(getContext(), "Your password set successfully.", Toast.LENGTH_LONG);
                                PreferenceProvider.save("MY_PRIVACY_PASSWORD", password);
                                dialog.dismiss();
                            }
                        }
                        else
                            CommonUtils.showCenterToast(getContext(), "Password should be 6 digits.", Toast.LENGTH_LONG);
                    }
                    else
                        CommonUtils.showCenterToast(getContext(), "You have not entered password.", Toast.LENGTH_LONG);
                }
                else
                {
                    // The trimmed entry is compared with the stored password. A match opens
                    // PrivacyActivity and a mismatch shows a toast.
                    String password = enterPassword.getText().toString().trim();
                    if (!TextUtils.isEmpty(password))
                    {
                        if (PreferenceProvider.get("MY_PRIVACY_PASSWORD").equals(password))
                        {
                            Intent intent = new Intent(ProfileFragment.this.getActivity(), PrivacyActivity.class);
                            startActivity(intent);
                        }
                        else
                            CommonUtils.showCenterToast(getContext(), "You have entered wrong password.", Toast.LENGTH_LONG);
                    }
                    else
                        CommonUtils.showCenterToast(getContext(), "You have not entered password.", Toast.LENGTH_LONG);
                }
            }
        });

        // Forgot Password is only offered when a password already exists. Its request stores
        // "newPass" as the new password when the response has both "status" and "newPass", then
        // shows "msg". A missing "msg" throws JSONException after any save and leads to the
        // generic alert.
        if (setPassword == 1)
        {
            builder.setNeutralButton("Forgot Password", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    RetroHelper retroHelper = new RetroHelper(getActivity(), "api/native/crud/forgot_password.php", new RetroCallBacks()
                    {
                        @Override
                        public void onSuccess(String response)
                        {
                            try
                            {
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.has("status") && jsonObject.has("newPass"))
                                    PreferenceProvider.save("MY_PRIVACY_PASSWORD", jsonObject.getString("newPass"));
                                CommonUtils.alert(getActivity(), jsonObject.getString("msg"));
                            }
                            catch (JSONException e)
                            {
                                e.printStackTrace();
                                CommonUtils.alert(getActivity(), "Something went wrong. Please try after sometime.");
                            }
                        }

                        @Override
                        public void onFailure(String error)
                        {
                            CommonUtils.alert(getActivity(), error);
                        }
                    });
                    // The dialog is dismissed right after the request is queued, before any
                    // response, so the callbacks only show alerts on the activity.
                    retroHelper.sendAjax();
                    dialog.dismiss();
                }
            });
        }

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });


        builder.show();
    }

    /**
     * This method will show the Alert box to Enter Email.
     *
     */
    private void emailAlertbox() {
        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.alert_box_email, null);

        TextInputEditText email_id_tv = view.findViewById(R.id.email_id_tv);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        builder.setTitle("Enter Email");
        builder.setCancelable(false);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (email_id_tv.getText().toString() != null && Patterns.EMAIL_ADDRESS.matcher(email_id_tv.getText().toString().trim()).matches()) {
                    setEmailId(email_id_tv.getText().toString().trim());
                } else {
                    Toast.makeText(getContext(),"Enter valid email id",Toast.LENGTH_SHORT).show();
                }
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.show();
    }

    /**
     * These checkboxes are looked up again each time autoDownloadAlertBox runs, and the OK handler
     * reads the set from the latest dialog.
     */
    private CheckBox photo_chk_box, audio_chk_box, video_chk_box;

    /**
     * Dialog title, written by the mobile and WiFi row handlers just before they call
     * autoDownloadAlertBox.
     */
    private String auto_dwnld_op = null;
    /**
     * dataType 0 edits the mobile-data setting and 1 edits the WiFi setting. Any other value shows
     * the dialog but neither loads nor saves anything.
     */
    private  void autoDownloadAlertBox(final int dataType)
    {
        LayoutInflater layoutInflater = getLayoutInflater();

        View alertLayout = layoutInflater.inflate(R.layout.autodownload_options_layout, null);

        photo_chk_box = alertLayout.findViewById(R.id.photo_chk_box);
        audio_chk_box = alertLayout.findViewById(R.id.audio_chk_box);
        video_chk_box = alertLayout.findViewById(R.id.video_chk_box);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(alertLayout);
        builder.setTitle(auto_dwnld_op);
        builder.setCancelable(false);

        // Saved settings hold the message types of the media: photo, audio, video
        if (dataType == 0 && PreferenceProvider.contains("AUTO_DOWNLOAD_SETTING_OVER_MOBILE_DATA"))
        {
            // Each box starts unchecked and is checked when the saved text contains that message
            // type's number as a string.
            String savedSettings = PreferenceProvider.get("AUTO_DOWNLOAD_SETTING_OVER_MOBILE_DATA");

            if (savedSettings.contains(String.valueOf(DataKeys.MessageType.IMAGE_MESSAGE)))
                photo_chk_box.setChecked(true);

            if (savedSettings.contains(String.valueOf(DataKeys.MessageType.AUDIO_MESSAGE)))
                audio_chk_box.setChecked(true);

            if (savedSettings.contains(String.valueOf(DataKeys.MessageType.VIDEO_MESSAGE)))
                video_chk_box.setChecked(true);
        }
        else if (dataType == 1 && PreferenceProvider.contains("AUTO_DOWNLOAD_SETTING_OVER_WIFI"))
        {
            String savedSettings = PreferenceProvider.get("AUTO_DOWNLOAD_SETTING_OVER_WIFI");

            if (savedSettings.contains(String.valueOf(DataKeys.MessageType.IMAGE_MESSAGE)))
                photo_chk_box.setChecked(true);

            if (savedSettings.contains(String.valueOf(DataKeys.MessageType.AUDIO_MESSAGE)))
                audio_chk_box.setChecked(true);

            if (savedSettings.contains(String.valueOf(DataKeys.MessageType.VIDEO_MESSAGE)))
                video_chk_box.setChecked(true);
        }

        builder.setPositiveButton("OK",new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog,int id)
            {
                // The checked types are collected in the order photo, audio, video and saved as
                // ArrayList.toString(), a bracketed comma-separated list. When nothing is checked,
                // "[]" is saved, and the key still counts as present the next time the dialog
                // opens.
                ArrayList mItems = new ArrayList();
                if (photo_chk_box.isChecked())
                    mItems.add(Integer.valueOf(DataKeys.MessageType.IMAGE_MESSAGE));

                if (audio_chk_box.isChecked())
                    mItems.add(Integer.valueOf(DataKeys.MessageType.AUDIO_MESSAGE));

                if (video_chk_box.isChecked())
                    mItems.add(Integer.valueOf(DataKeys.MessageType.VIDEO_MESSAGE));

                if (dataType == 0)
                    PreferenceProvider.save("AUTO_DOWNLOAD_SETTING_OVER_MOBILE_DATA", mItems.toString());
                else if (dataType == 1)
                    PreferenceProvider.save("AUTO_DOWNLOAD_SETTING_OVER_WIFI", mItems.toString());

                dialog.cancel();
            }
        }).setNegativeButton("CANCEL",new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog,int id)
            {
                dialog.cancel();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The key is removed before the request is sent, so a later resume does not send the same
        // web login again.
        if (PreferenceProvider.contains("scanValue")) {
            String scanValue = PreferenceProvider.get("scanValue");
            PreferenceProvider.removeKey("scanValue");
            webLoginAjax(scanValue);
        }
    }

    /**
     * Posts the scanned value as "web_node_id". Every path hides the loading indicator, the
     * server's "message" is shown only when the response has a "status" field, and that status
     * value itself is not checked.
     */
    public void webLoginAjax(String webNodeId) {
        CommonUtils.showLoadingGif(getActivity(), 1);
        RetroHelper helper = new RetroHelper(getContext(), URLHelper.getWebLoginUrl(), new RetroCallBacks() {
            @Override
            public void onSuccess(String response) {
                try {
                    CommonUtils.showLoadingGif(getActivity(), 0);
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("status")) {
                        CommonUtils.showCenterToast(getActivity(), jsonObject.getString("message"), Toast.LENGTH_LONG);
                    }
                } catch (JSONException e) {
                    CommonUtils.showLoadingGif(getActivity(), 0);
                    e.printStackTrace();
                    CommonUtils.showCenterToast(getContext(), "Something went wrong. Please try after sometime.", Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onFailure(String error) {
                CommonUtils.showLoadingGif(getActivity(), 0);
                CommonUtils.showCenterToast(getContext(), error, Toast.LENGTH_LONG);
            }
        });
        helper.addParams("web_node_id", webNodeId);
        helper.sendAjax();
    }

    /**
     * Only replaces the bitmap in the view. It neither stores nor uploads the image.
     */
    public void setProfilePic(Bitmap bitmap)
    {
        profile_picture.setImageBitmap(bitmap);
    }

    /**
     * The generic layout is always inflated, and name mode then inflates the group-name layout in
     * its place. Both layouts must contain edt_description, which the rest of this method and
     * update_details rely on.
     */
    private void AlertBoxLayout()
    {
        LayoutInflater layoutInflater = getLayoutInflater();

        View view = layoutInflater.inflate(R.layout.alert_box_layout, null);
        if(str_status.equals("1"))
        {
            view = layoutInflater.inflate(R.layout.alert_box_group_name_layout, null);
        }
        edt_description = view.findViewById(R.id.edt_description);
        edt_description.setBackground(null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.CustomAlertDialog);
        builder.setView(view);
        // Null listeners are given here and real ones are attached in onShow, because the buttons
        // only exist once the dialog is shown. A plain View.OnClickListener does not close the
        // dialog automatically, so empty input can keep it open.
        builder.setPositiveButton("Set", null);
        builder.setNegativeButton("Cancel", null);
        if(str_status.equals("1"))
        {
            edt_description.setHint("Change Name");
            builder.setTitle("Profile Name");
            // Name mode is single-line with a 25-character filter. The filter is installed before
            // setText, so a longer stored name is cut to its first 25 characters in the field, and
            // the cursor is placed at the end.
            edt_description.setMaxLines(1);
            edt_description.setLines(1);
            edt_description.setSingleLine();

            setEditTextMaxLength(25);
            edt_description.setText(PreferenceProvider.get("NAME"));
            edt_description.setSelection(edt_description.getText().length());
        }
        else if (str_status.equals("2"))
        {
            builder.setTitle("Update Status");
            // Status mode allows up to 150 characters over at most 5 visible lines.
            setEditTextMaxLength(150);
            edt_description.setMaxLines(5);
            edt_description.setText(PreferenceProvider.get("STATUS_MESSAGE"));
            edt_description.setSelection(edt_description.getText().length());
        }
        builder.setCancelable(false);

        final AlertDialog alert = builder.create();
        alert.setOnShowListener(new DialogInterface.OnShowListener()
        {
            @Override
            public void onShow(DialogInterface dialog)
            {

                Button b = alert.getButton(AlertDialog.BUTTON_POSITIVE);
                Button c = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
                c.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        alert.dismiss();
                    }
                });

                b.setOnClickListener(new View.OnClickListener()
                {

                    @Override
                    public void onClick(View v)
                    {

                        // Empty input after trimming only shows a toast, and the dialog stays
                        // open. Any other input either closes the dialog without a request because
                        // it equals the previous value, or calls update_details and closes it.
                        str_description = edt_description.getText().toString().trim();
                        if (TextUtils.isEmpty(str_description))
                        {
                            Toast.makeText(getActivity(),"Please enter proper detail",Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                            if(str_status.equals("1"))
                            {
                                if (previous_name.equals(str_description))
                                {
                                    Toast.makeText(getActivity(), "Same User name entered.",Toast.LENGTH_SHORT).show();
                                    alert.dismiss();
                                }
                                else
                                {
                                    // Newlines are removed from a name before sending, so the
                                    // stored name stays on one line.
                                    if (str_description.contains("\n"))
                                        str_description = str_description.replaceAll("\n","");

                                    update_details();
                                    alert.dismiss();

                                }
                            }
                            else if (str_status.equals("2"))
                            {
                                // The unchanged check only applies when a status was stored. For
                                // example, with previous status "Busy", entering "Busy" sends
                                // nothing, while "Busy now" is sent.
                                if ((!TextUtils.isEmpty(previous_status)) && previous_status.equals(str_description))
                                {
                                    Toast.makeText(getActivity(), "Same Status entered.",Toast.LENGTH_SHORT).show();
                                    alert.dismiss();
                                }
                                else
                                {
                                    update_details();
                                    alert.dismiss();
                                }
                            }
                        }
                    }
                });
            }
        });
        alert.show();
    }

    public void setEditTextMaxLength(int length)
    {
        // Replaces every filter on edt_description with a single length limit, so it must run
        // after edt_description has been assigned for the current dialog.
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(length);
        edt_description.setFilters(FilterArray);

    }

    private TextView mobile_number_txt;
    private Switch read_receipt_switch, notification_switch;
    /**
     * The callback reads str_status and str_description when the response arrives, not when the
     * request is sent. Only a "status" of "1" saves the value, updates the shown text and
     * previous_* field, and asks FirebaseUpdaterHelper to refresh the user's own record.
     */
    private void update_details()
    {
        CommonUtils.showLoadingGif(getActivity(), 1);
        RetroHelper retroHelper = new RetroHelper(getActivity(), URLHelper.getCreateUserApi(), new RetroCallBacks() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    CommonUtils.showLoadingGif(getActivity(), 0);

                    if (jsonObject.has("status") && jsonObject.getString("status").equals("1")) {
                        if (str_status.equals("1")) {
                            PreferenceProvider.save("NAME",str_description);
                            user_name.setText(PreferenceProvider.get("NAME"));
                            previous_name = PreferenceProvider.get("NAME");
                            FirebaseUpdaterHelper.updateOwnDp();
                        } else if (str_status.equals("2")) {
                            PreferenceProvider.save("STATUS_MESSAGE", str_description);
                            user_status.setText(PreferenceProvider.get("STATUS_MESSAGE"));
                            previous_status = PreferenceProvider.get("STATUS_MESSAGE");
                            FirebaseUpdaterHelper.updateOwnDp();
                        }
                    } else if (jsonObject.has("status")) {
                        CommonUtils.showLoadingGif(getActivity(), 0);
                        Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    CommonUtils.showLoadingGif(getActivity(), 0);
                    e.printStackTrace();
                    CommonUtils.showCenterToast(getContext(), "Something went wrong. Please try after sometime.", Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onFailure(String error) {
                CommonUtils.showLoadingGif(getActivity(), 0);
                CommonUtils.showCenterToast(getActivity(), error, Toast.LENGTH_LONG);
            }
        });

        // "avatar_status" is always sent empty, and exactly one of "name" or "s_msg" follows,
        // chosen by str_status.
        retroHelper.addParams("avatar_status", "");

        if (str_status.equals("1")) {
            retroHelper.addParams("name", str_description);
        }
        if (str_status.equals("2")) {
            retroHelper.addParams("s_msg", str_description);
        }

        retroHelper.sendAjax();
    }

    /**
     * The arrow is hidden before the request. Success only replaces the shown text with a pending
     * note and does not store EMAIL_ID, so the row stays enabled until a stored email is found in
     * a later onCreateView.
     */
    public void setEmailId(String emailId) {
        email_arrow.setVisibility(View.GONE);
        RetroHelper retroHelper = new RetroHelper(getActivity(), "api/native/crud/set_email.php", new RetroCallBacks() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("status") && jsonObject.getString("status").equals("1")) {
                        email_id.setText("Verification pending.");
                    }

                    // "msg" is shown whatever the status, and any exception, including a missing
                    // "msg", shows the generic alert instead.
                    CommonUtils.alert(getActivity(), jsonObject.getString("msg"));
                    Logger.error("update email " + response);
                } catch (Exception e) {
                    CommonUtils.alert(getActivity(), "Something went wrong. Please try after sometime.");
                }
            }

            @Override
            public void onFailure(String error) {
                CommonUtils.alert(getActivity(), error);
                Logger.error("update fail email " + error);

            }
        });
        retroHelper.addParams("email", emailId);
        retroHelper.sendAjax();
    }
}
