/*
 * Holds one final reference for each identified view of activity_create_broadcast_test, each set
 * once through the constructor, plus the nullable createmodel variable. inflate is the entry
 * point: it inflates the layout without a parent and hands the root to
 * ActivityCreateBroadcastTestBindingImpl, which passes the views up here. It has the same views as
 * ActivityCreateBroadcastBinding, plus durationContainer and the isOpenMeeting switch. Screens
 * read typed text, radio choices and the switch state straight from these fields.
 */
package com.example.care24.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;

import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.care24.bridge.R;
import com.example.care24.bridge.viewmodel.CreateBroadcastModel;

/**
 * The binding that data binding generates for layout activity_create_broadcast_test:
 * one field a view that has an id, and the createmodel variable. ActivityCreateBroadcastTestBindingImpl fills it.
 */
public abstract class ActivityCreateBroadcastTestBinding extends ViewDataBinding {
    /**
     * An EditText, read with getText(); descTxt, tvDuration, tvSessionCharge and tvSpeakercount
     * take typed input too, unlike the TextViews tvDate, tvNote and tvTime.
     */
    @NonNull public final EditText broadcastTitle;
    /**
     * getCheckedRadioButtonId on a RadioGroup returns the checked button's id, or -1 when none is
     * checked.
     */
    @NonNull public final RadioGroup broadcastTypeGroup;
    @NonNull public final RadioButton btnLiveVideo;
    @NonNull public final RadioButton btnrecordedVideo;
    /**
     * The only Button among the fields.
     */
    @NonNull public final Button createBtn;
    @NonNull public final EditText descTxt;
    /**
     * A ConstraintLayout, and so a ViewGroup: its visibility applies to everything inside it.
     */
    @NonNull public final ConstraintLayout durationContainer;
    /**
     * A Switch holds an on or off state, read with isChecked() and reported through
     * setOnCheckedChangeListener.
     */
    @NonNull public final Switch isOpenMeeting;
    @NonNull public final RadioButton payByAttendee;
    @NonNull public final RadioButton payByMe;
    @NonNull public final TextView payType;
    /**
     * Another ViewGroup; hiding it hides all views inside it.
     */
    @NonNull public final ConstraintLayout paymentTypeContainer;
    @NonNull public final RadioGroup paymentTypeRadioGroup;
    @NonNull public final RadioButton privateRadio;
    @NonNull public final RadioButton publicRadio;
    @NonNull public final TextView textView11;
    @NonNull public final TextView textView12;
    @NonNull public final TextView textView3;
    @NonNull public final TextView textView4;
    @NonNull public final TextView textView7;
    @NonNull public final TextView textView8;
    @NonNull public final TextView tvDate;
    @NonNull public final EditText tvDuration;
    @NonNull public final TextView tvNote;
    @NonNull public final EditText tvSessionCharge;
    @NonNull public final EditText tvSpeakercount;
    @NonNull public final TextView tvTime;
    /**
     * The third RadioGroup, next to broadcastTypeGroup and paymentTypeRadioGroup; which buttons
     * each holds is set by the layout.
     */
    @NonNull public final RadioGroup videoTypeRadioGroup;
    /**
     * Declared only as View, so it needs a cast for anything beyond View methods.
     */
    @NonNull public final View view2;
    /**
     * Null until setCreatemodel stores a model; it is protected so the subclass can read it.
     */
    @Nullable
    protected CreateBroadcastModel mCreatemodel;

    /**
     * The parameters follow the field order, and the subclass must keep that order.
     * durationContainer and paymentTypeContainer share a type, as do the textView fields, so a
     * swap would not be caught by type checking. _root and _localFieldCount go to ViewDataBinding
     * unchanged.
     */
    protected ActivityCreateBroadcastTestBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            EditText broadcastTitle,
            RadioGroup broadcastTypeGroup,
            RadioButton btnLiveVideo,
            RadioButton btnrecordedVideo,
            Button createBtn,
            EditText descTxt,
            ConstraintLayout durationContainer,
            Switch isOpenMeeting,
            RadioButton payByAttendee,
            RadioButton payByMe,
            TextView payType,
            ConstraintLayout paymentTypeContainer,
            RadioGroup paymentTypeRadioGroup,
            RadioButton privateRadio,
            RadioButton publicRadio,
            TextView textView11,
            TextView textView12,
            TextView textView3,
            TextView textView4,
            TextView textView7,
            TextView textView8,
            TextView tvDate,
            EditText tvDuration,
            TextView tvNote,
            EditText tvSessionCharge,
            EditText tvSpeakercount,
            TextView tvTime,
            RadioGroup videoTypeRadioGroup,
            View view2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.broadcastTitle = broadcastTitle;
        this.broadcastTypeGroup = broadcastTypeGroup;
        this.btnLiveVideo = btnLiveVideo;
        this.btnrecordedVideo = btnrecordedVideo;
        this.createBtn = createBtn;
        this.descTxt = descTxt;
        this.durationContainer = durationContainer;
        this.isOpenMeeting = isOpenMeeting;
        this.payByAttendee = payByAttendee;
        this.payByMe = payByMe;
        this.payType = payType;
        this.paymentTypeContainer = paymentTypeContainer;
        this.paymentTypeRadioGroup = paymentTypeRadioGroup;
        this.privateRadio = privateRadio;
        this.publicRadio = publicRadio;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.tvDate = tvDate;
        this.tvDuration = tvDuration;
        this.tvNote = tvNote;
        this.tvSessionCharge = tvSessionCharge;
        this.tvSpeakercount = tvSpeakercount;
        this.tvTime = tvTime;
        this.videoTypeRadioGroup = videoTypeRadioGroup;
        this.view2 = view2;
    }

    /**
     * The subclass implements it; the annotation allows null.
     */
    public abstract void setCreatemodel(@Nullable CreateBroadcastModel createmodel);

    @NonNull
    public static ActivityCreateBroadcastTestBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated with a null parent and attachToParent false, so the root's
        // layout_ attributes apply only after it is added to a parent, as through
        // setContentView(getRoot()). The binding component is null.
        return new ActivityCreateBroadcastTestBindingImpl(null, inflater.inflate(R.layout.activity_create_broadcast_test, null, false));
    }
}
