/*
 * Shows broadcast chat messages as rows of sender name and message text. The adapter keeps the
 * very list passed to its constructor. onCreateViewHolder inflates message_single_view, and
 * MyViewHolder finds its two TextViews. onBindViewHolder fills them for a position and labels the
 * current user's own messages "Me :".
 */
package com.example.care24.bridge.BroadcastModule;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.care24.bridge.Pojo.BroadcastMessagePojo;
import com.example.care24.bridge.R;
import com.example.care24.bridge.utils.PreferenceProvider;

import java.util.ArrayList;

public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<BroadcastMessagePojo> messageList;
    private Activity activity;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText,messageText;

        public MyViewHolder(View view) {
            super(view);
            nameText = view.findViewById(com.thetokapp.chat.R.id.nameText);
            messageText = view.findViewById(R.id.messageText);

        }
    }

    public MessageListAdapter(Context mContext,ArrayList<BroadcastMessagePojo> list,Activity activity){
        this.context = mContext;
        this.messageList = list;
        this.activity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.message_single_view, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final BroadcastMessagePojo msg = messageList.get(position);
        // A message counts as the user's own when its sender name equals the stored "NAME"
        // preference, so any sender with that same name is also shown as "Me :". All other senders
        // get their name followed by " :".
        if(msg.getName().equals(PreferenceProvider.get("NAME"))){
            holder.nameText.setText("Me :");
        }else
            holder.nameText.setText(msg.getName()+" :");
        holder.messageText.setText(msg.getMessage());
    }

    @Override
    public int getItemCount() {
        // The count reads the caller's list directly, so whoever changes that list has to notify
        // the adapter for RecyclerView to redraw.
        return messageList.size();
    }
}
