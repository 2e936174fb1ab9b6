/*
 * Binds each contact's name, and its country code and number joined by a space, to a row with a
 * tick box. Ticks live in a set of ids rather than in the rows, so recycled rows and filtering
 * keep them. The constructor seeds a start set from the flag chosen by mode and copies it into the
 * selected set. getSelectedUserIdsList walks the full list in order, and getNewAddedUserIdList
 * removes the start set from that result. The filter swaps only the shown list; the full list is
 * never changed here.
 */
package com.example.care24.bridge.BroadcastModule;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.care24.bridge.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/**
 * The contacts of InviteListActivity, one row each with a tick box. In mode "1" (invite) a contact
 * already invited starts ticked, in mode "2" (speakers) one already added. Ticks survive filtering.
 */
public class InviteListAdpater extends RecyclerView.Adapter<InviteListAdpater.MyViewHolder> implements Filterable {

    /**
     * The full list in its given order; filtering reads from it, and ids are returned in this
     * order.
     */
    private final ArrayList<InviatedContactPojo> contactList;
    /**
     * Starts as the same object as contactList and becomes the match list after each filter.
     */
    private List<InviatedContactPojo> shownList;
    /**
     * Edited by the tick listeners; it also keeps ids of contacts the filter currently hides.
     */
    private final HashSet<String> selectedIds = new HashSet<>();
    /**
     * Filled only in the constructor, then read by getNewAddedUserIdList.
     */
    private final HashSet<String> initialIds = new HashSet<>();

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView contactName, contactNumber;
        private final CheckBox contactCheck;

        public MyViewHolder(View view) {
            super(view);
            contactName = view.findViewById(R.id.contactName);
            contactNumber = view.findViewById(R.id.contactNumber);
            contactCheck = view.findViewById(R.id.contactCheck);
        }
    }

    public InviteListAdpater(Context context, ArrayList<InviatedContactPojo> list, Activity activity, String mode) {
        this.contactList = list;
        this.shownList = list;
        for (InviatedContactPojo pojo : list) {
            // Mode "1" reads is_invited and "2" reads is_added; any other mode gives null, so
            // nothing starts ticked. For example, mode "2" with is_added "1", "0", "1" starts the
            // first and third ticked.
            String flag = "1".equals(mode) ? pojo.getIs_invited() : "2".equals(mode) ? pojo.getIs_added() : null;
            if ("1".equals(flag)) {
                initialIds.add(pojo.getId());
            }
        }
        selectedIds.addAll(initialIds);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.invite_contact_single_view, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final InviatedContactPojo pojo = shownList.get(position);
        holder.contactName.setText(pojo.getName());
        holder.contactNumber.setText(pojo.getCountryCode() + " " + pojo.getContactNumber());
        // The old listener is removed first, so setChecked on a recycled row does not fire the
        // previous contact's listener and change that contact's tick.
        holder.contactCheck.setOnCheckedChangeListener(null);
        holder.contactCheck.setChecked(selectedIds.contains(pojo.getId()));
        holder.contactCheck.setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                selectedIds.add(pojo.getId());
            } else {
                selectedIds.remove(pojo.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return shownList.size();
    }

    /** The ids ticked now, in list order. */
    public ArrayList<String> getSelectedUserIdsList() {
        ArrayList<String> ids = new ArrayList<>();
        for (InviatedContactPojo pojo : contactList) {
            if (selectedIds.contains(pojo.getId())) {
                ids.add(pojo.getId());
            }
        }
        return ids;
    }

    /** The ids ticked now that were not ticked at the start. */
    public ArrayList<String> getNewAddedUserIdList() {
        // For example, start {a} and ticks now {a, c} give selected [a, c] and new [c]; unticking
        // a start contact drops it from both lists.
        ArrayList<String> ids = getSelectedUserIdsList();
        ids.removeAll(initialIds);
        return ids;
    }

    /**
     * Returns the live set, so changes made by the caller change the ticks.
     */
    public HashSet<String> getSelectedIds() {
        return selectedIds;
    }

    /** Keeps the contacts whose name holds the query, ignoring case. */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence query) {
                // An empty query matches every contact, since every name contains the empty
                // string; Locale.ROOT keeps case folding the same on every device locale.
                String lower = query.toString().toLowerCase(Locale.ROOT);
                ArrayList<InviatedContactPojo> matches = new ArrayList<>();
                for (InviatedContactPojo pojo : contactList) {
                    if (pojo.getName().toLowerCase(Locale.ROOT).contains(lower)) {
                        matches.add(pojo);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence query, FilterResults results) {
                // Filter calls publishResults on the main thread, so shownList changes there,
                // while performFiltering runs on a worker thread.
                shownList = (List<InviatedContactPojo>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
