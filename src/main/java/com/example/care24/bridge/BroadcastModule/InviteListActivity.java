/*
 * Lets the user pick contacts for a broadcast event and sends them to the server either as
 * invitees or as speakers, depending on the "list_konti" extra ("1" for invites, "2" for
 * speakers). onCreate reads the event details from the launching intent. populateList then parses
 * the contact JSON from the "my_register_list" extra, filters and sorts it, and hands it to
 * InviteListAdpater, which owns the selection state. The floating button calls invitation, which
 * reads the selected ids back from that adapter and posts them through RetroHelper. For invites,
 * once the server reports success, it also sends a chat invitation to each newly added user. The
 * toolbar search box filters the same adapter as the user types.
 */
package com.example.care24.bridge.BroadcastModule;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.care24.bridge.Database.Buddy;
import com.example.care24.bridge.Database.DatabaseInitializer;
import com.example.care24.bridge.Keys.DataKeys;
import com.example.care24.bridge.R;
import com.example.care24.bridge.Retro.RetroCallBacks;
import com.example.care24.bridge.Retro.RetroHelper;
import com.example.care24.bridge.helpers.FirebaseUpdaterHelper;
import com.example.care24.bridge.utils.CommonUtils;
import com.example.care24.bridge.utils.Logger;
import com.example.care24.bridge.utils.PreferenceProvider;
import com.example.care24.bridge.utils.URLHelper;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own search-text listener and is registered on the SearchView in
 * onCreateOptionsMenu.
 */
public class InviteListActivity extends AppCompatActivity  implements SearchView.OnQueryTextListener{

    private RecyclerView recyclerView;
    private InviteListAdpater inviteListAdpater;
    private ArrayList<InviatedContactPojo> contactPojoArrayList;
    private int event_price = 0;
    private Dialog mainDialog ;
    private TextView title;
    private String event_id,event_name,event_date,event_time,event_host,event_desc,speakerCountIntent;
    private FloatingActionButton send_invite;
    private SearchView searchView;
    private LinearLayoutManager mLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       // Preferences are initialized first so that later PreferenceProvider.get calls, such as
       // reading the sender name in invitation, can use them.
       PreferenceProvider.initialize(this);
        setContentView(R.layout.activity_invite_list_broadcast);
        recyclerView = findViewById(R.id.contactRecyler);
        send_invite = findViewById(R.id.send_invite);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);



        title = findViewById(R.id.title);
        // All event fields are read only when a "title" extra exists; without it, event_id,
        // event_name and the rest stay null.
        if(getIntent().hasExtra("title")){
            title.setText(getIntent().getStringExtra("title"));
            event_id = getIntent().getStringExtra("event_id");
            event_name = getIntent().getStringExtra("event_name");
            event_date = getIntent().getStringExtra("event_date");
            event_time = getIntent().getStringExtra("event_time");
            event_desc = getIntent().getStringExtra("event_desc");
            event_host = getIntent().getStringExtra("event_host");

        }
        // This extra is optional; when it is present and non-empty, populateList copies it into
        // every contact it builds.
        if(getIntent().hasExtra("speaker_intent_count")){
            speakerCountIntent = getIntent().getStringExtra("speaker_intent_count");
        }
        if(getIntent().hasExtra("event_price")){
            // Integer.parseInt throws NumberFormatException if the extra is not a plain integer
            // string, for example "12.5".
            event_price = Integer.parseInt(getIntent().getStringExtra("event_price"));
        }

        // One dialog is reused as the loading indicator for every send: invitation shows it, and
        // both network callbacks dismiss it.
        mainDialog = new Dialog(InviteListActivity.this);
        contactPojoArrayList = new ArrayList<>();
         // The list must exist before populateList runs, because populateList appends into it and
         // then builds the adapter that the button handler reads.
         populateList();
        send_invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The server request is made only when the adapter reports at least one selected
                // id; a null or empty selection shows an alert instead.
                if(inviteListAdpater.getSelectedUserIdsList() != null && inviteListAdpater.getSelectedUserIdsList().size() > 0){
                    invitation();
                }else
                    CommonUtils.alert(InviteListActivity.this,"Please select atleast one contact.");
            }
        });
    }


    /**
     * Builds the contact rows from the "my_register_list" extra, a JSON object whose values are
     * per-contact objects; the keys themselves are ignored. If the extra is absent, nothing is
     * parsed and no adapter is set.
     */
    private void populateList(){
        if(getIntent().hasExtra("my_register_list")){
            try {
                JSONObject jsonObject = new JSONObject(getIntent().getStringExtra("my_register_list"));
                if(jsonObject.length() > 0){
                    Iterator<String> keys= jsonObject.keys();
                    while(keys.hasNext()) {
                        String key = keys.next();
                        JSONObject jsonObject1 = jsonObject.getJSONObject(key);
                        Logger.error("Conatct response "+jsonObject1.toString());
                        InviatedContactPojo pojo = new InviatedContactPojo();
                        pojo.setId(jsonObject1.getString("firebase_userid"));
                        pojo.setAvatar(jsonObject1.getString("dp"));
                        pojo.setCountryCode(jsonObject1.getString("c_code"));
                        pojo.setContactNumber(jsonObject1.getString("p_no"));
                        // The displayed name comes from the local buddy database when that user id
                        // is found there, and falls back to the "name" field in the JSON
                        // otherwise.
                        Buddy buddy = DatabaseInitializer.getBuddyDetailsFromID(FirebaseUpdaterHelper.getDb(), jsonObject1.getString("firebase_userid"));
                        pojo.setName(buddy != null ? buddy.getName() : jsonObject1.getString("name"));
                        // The four flag fields are optional and are copied as strings only when
                        // present; otherwise the pojo keeps whatever default it has.
                        if(jsonObject1.has("is_invited")){
                            pojo.setIs_invited(jsonObject1.getString("is_invited"));
                        }
                        if(jsonObject1.has("is_paid")){
                            pojo.setIsPaid(jsonObject1.getString("is_paid"));
                        }
                        if(jsonObject1.has("is_speaker")){
                            pojo.setIs_speaker(jsonObject1.getString("is_speaker"));
                        }
                        if(jsonObject1.has("is_added")){
                            pojo.setIs_added(jsonObject1.getString("is_added"));
                        }
                        if(speakerCountIntent != null && !TextUtils.isEmpty(speakerCountIntent)){
                            pojo.setSpeakerCount(speakerCountIntent);
                        }
                        // In mode "1", contacts already marked as speakers are left out, and
                        // optString treats a missing is_speaker as "0", so those contacts are
                        // kept. In mode "2" every contact is kept, and any other mode value keeps
                        // none.
                        if(getIntent().getStringExtra("list_konti").equals("1")) {
                            if (jsonObject1.optString("is_speaker", "0").equals("0")) {
                                contactPojoArrayList.add(pojo);
                            }
                        }else if(getIntent().getStringExtra("list_konti").equals("2")){
                            contactPojoArrayList.add(pojo);
                        }
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Sorting by name first and then by flag relies on Collections.sort being stable.
            // After the second pass, contacts with flag "1" come before those with "0", and each
            // group stays alphabetical. For example, Ben(0), ana(1), Cy(1) ends up as ana, Cy,
            // Ben.
            Collections.sort(contactPojoArrayList, new Comparator<InviatedContactPojo>() {
                @Override
                public int compare(final InviatedContactPojo object1, final InviatedContactPojo object2) {
                    return object1.getName().compareToIgnoreCase(object2.getName());
                }
            });
            if(getIntent().getStringExtra("list_konti").equals("1")) {
                Collections.sort(contactPojoArrayList, new Comparator<InviatedContactPojo>() {
                    @Override
                    public int compare(final InviatedContactPojo object1, final InviatedContactPojo object2) {
                        // The arguments are swapped (object2 before object1) so that the order is
                        // descending and "1" sorts ahead of "0".
                        return object2.getIs_invited().compareToIgnoreCase(object1.getIs_invited());
                    }
                });
            }
            else if(getIntent().getStringExtra("list_konti").equals("2")){
                Collections.sort(contactPojoArrayList, new Comparator<InviatedContactPojo>() {
                    @Override
                    public int compare(final InviatedContactPojo object1, final InviatedContactPojo object2) {
                        return object2.getIs_added().compareToIgnoreCase(object1.getIs_added());
                    }
                });
            }
            mLayoutManager = new LinearLayoutManager(InviteListActivity.this);
            recyclerView.setLayoutManager(mLayoutManager);
            // The mode string goes to the adapter as well, alongside the filtered and sorted list.
            inviteListAdpater = new InviteListAdpater(getApplicationContext(),contactPojoArrayList,InviteListActivity.this, getIntent().getStringExtra("list_konti"));
             recyclerView.setAdapter(inviteListAdpater);
            inviteListAdpater.notifyDataSetChanged();
        }
    }


    /**
     * Sends the adapter's selected ids to either the invite endpoint or the add-speaker endpoint
     * for event_id.
     */
    private void invitation(){
        CommonUtils.loadingAlert("Sending Invitation/s...",mainDialog);
        String inviteMessage = "Click here to join!!\nI have sent you an invitation for my Broadcast - '"+event_name+"', which is scheduled on "+event_date+" at "+event_time+". \n\nYou may please check the 'Invited Broadcast' section of the App and subscribe to it. Let's TOK!\n \nNote: This invite cannot be forwarded as it is. You need to subscribe to the Broadcast and then you can send invite to your contacts.\nhttps://app.example/broadcast" ;
        String inviteMsg = "Click here to join!!\n"+PreferenceProvider.get("NAME")+" is inviting you for a scheduled broadcast on TOK app.\n\nTitle: "+event_name+"\n\nHost Name: "+event_host+"\n\nDescription: "+event_desc+"\n\nSchedule: "+event_date+" at "+event_time+" IST\n\nLet's TOK!!";
        String inviteList = "";
        // Joins the trimmed ids with commas and then strips the trailing comma. For example, ["
        // a", "b "] gives "a,b," and then "a,b".
        for(int i = 0; inviteListAdpater.getSelectedUserIdsList().size() > i; i++){
            inviteList += inviteListAdpater.getSelectedUserIdsList().get(i).trim()+",";
        }
        Logger.error("before "+inviteList);
        if(inviteList.endsWith(",")) {
            inviteList = inviteList.substring(0,inviteList.length() - 1);
        }
        Logger.error("checkedId "+inviteListAdpater.getSelectedIds() + " \n after "+ inviteList);
        // Mode "1" uses the invite endpoint; every other value uses the add-speaker endpoint.
        String url = getIntent().getStringExtra("list_konti").equals("1") ? URLHelper.INVITE_TO_BROADCAST_API : URLHelper.ADD_SPEAKER_TO_BROADCAST_API;
        RetroHelper retroHelper = new RetroHelper(getApplicationContext(), url, new RetroCallBacks() {
            @Override
            public void onSuccess(String data) {
                Logger.error("Invite contact response "+data);
                mainDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // The reply is parsed as JSON. Status "1" means success, status "0" shows the
                    // server's message, and any other or missing status only dismisses the loader.
                    // A reply that cannot be parsed shows a generic alert.
                    if (jsonObject.has("status") && jsonObject.getString("status").equals("1")) {
                        if(getIntent().getStringExtra("list_konti").equals("1")) {
                            // Chat invitations go out only in invite mode and only after the
                            // server confirms success. Each user in getNewAddedUserIdList gets one
                            // message built from inviteMsg and tagged with event_id.
                            for(int i = 0; inviteListAdpater.getNewAddedUserIdList().size() > i; i++){
                                CommonUtils.sendBroadcastInvitation(inviteMsg,"","0",DataKeys.MessageType.BROADCAST_INVITATION_MSG, inviteListAdpater.getNewAddedUserIdList().get(i), event_id);
                            }
                        }
                        CommonUtils.alert(InviteListActivity.this,jsonObject.getString("message"),"1");
                    }else if(jsonObject.has("status") && jsonObject.getString("status").equals("0")){
                        CommonUtils.alert(InviteListActivity.this,jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    CommonUtils.alert(InviteListActivity.this,"Something went wrong.");
                }

            }

            @Override
            public void onFailure(String message) {
                // On a transport failure, the loader is dismissed and RetroHelper's message is
                // shown as it arrives.
                mainDialog.dismiss();
                CommonUtils.alert(InviteListActivity.this, message);
            }
        }
        );
        // The list parameter name and the action depend on the mode (invite_list with
        // invite_users, or speaker_list with add_speakers), while event_id is always sent. All
        // parameters are attached after the callback is built and before sendAjax is called.
        if(getIntent().getStringExtra("list_konti").equals("1")) {
            retroHelper.addParams("action", "invite_users");
            retroHelper.addParams("invite_list", inviteList);
        }else if(getIntent().getStringExtra("list_konti").equals("2")){
            retroHelper.addParams("action", "add_speakers");
            retroHelper.addParams("speaker_list", inviteList);
        }
        retroHelper.addParams("event_id", event_id);
        retroHelper.sendAjax();
    }


    private void confirmationAlert(String msg1,String msg2,String type,String msg){
        final Dialog dialog = new Dialog(InviteListActivity.this);
        dialog.setContentView(R.layout.alert_broadcast_action);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        //noinspection ConstantConditions
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        TextView confiramtionMessage = dialog.findViewById(R.id.confiramtionMessage);
        final Button proceedBtn = dialog.findViewById(R.id.proceedBtn);
        Button cancleBtn = dialog.findViewById(R.id.cancleBtn);
        confiramtionMessage.setText(msg);


    }

    /**
     * Inflates the search menu and wires its SearchView to this activity's query callbacks and to
     * the title's visibility.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.contact_search_menu, menu);

        MenuItem searchViewItem = menu.findItem(R.id.custom_action_search);

        searchView = (SearchView) MenuItemCompat.getActionView(searchViewItem);
        searchView.setOnQueryTextListener(this);
        searchView.setQueryHint(Html.fromHtml("<font color = #ffffff>" + "Search Users" + "</font>"));
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @SuppressLint("NewApi")
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus with an empty query collapses the search back to its icon and shows
                // the title again, while a non-empty query keeps the box open. Gaining focus while
                // the box is expanded hides the title.
                if (!hasFocus) {
                    if(TextUtils.isEmpty(searchView.getQuery())) {
                        searchView.setIconified(true);
                        title.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (!searchView.isIconified()) {
                        searchView.setIconified(false);
                        title.setVisibility(View.GONE);
                    }
                }
            }
        });


        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onQueryTextChange(String s) {
        //Filter the list as user enters the search text
        inviteListAdpater.getFilter().filter(s);
        // Returning true marks the text change as handled by this listener.
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false lets the SearchView run its default submit action, since filtering
        // already happens on each keystroke.
        return false;
    }
}
