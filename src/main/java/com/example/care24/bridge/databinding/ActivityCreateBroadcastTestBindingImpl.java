/*
 * Binds a layout with a ScrollView root and 29 child views, among them a Switch and two
 * ConstraintLayout containers. A static table gives each view ID a slot in the array that
 * mapBindings fills, and the private constructor casts those slots into the superclass fields in
 * parameter order. Dirty flags, guarded by this object's lock, record whether a pass is due. The
 * model accepted through setVariable is held but never pushed into a view, because executeBindings
 * only clears the flags.
 */
package com.example.care24.bridge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.care24.bridge.R;

public class ActivityCreateBroadcastTestBindingImpl extends ActivityCreateBroadcastTestBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ID to array index. Slot 0 is the root ScrollView, found without an entry, so
        // these run 1 to 29. The indexes differ from the other broadcast layout's table; slot 10
        // here, for example, is broadcastTypeGroup, not a TextView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view2, 1);
        sViewsWithIds.put(com.thetokapp.chat.R.id.tvNote, 2);
        sViewsWithIds.put(com.thetokapp.chat.R.id.broadcastTitle, 3);
        sViewsWithIds.put(com.thetokapp.chat.R.id.descTxt, 4);
        sViewsWithIds.put(R.id.textView3, 5);
        sViewsWithIds.put(R.id.textView4, 6);
        sViewsWithIds.put(com.thetokapp.chat.R.id.tvDate, 7);
        sViewsWithIds.put(com.thetokapp.chat.R.id.tvTime, 8);
        sViewsWithIds.put(R.id.textView11, 9);
        sViewsWithIds.put(com.thetokapp.chat.R.id.broadcastTypeGroup, 10);
        sViewsWithIds.put(com.thetokapp.chat.R.id.publicRadio, 11);
        sViewsWithIds.put(com.thetokapp.chat.R.id.privateRadio, 12);
        sViewsWithIds.put(com.thetokapp.chat.R.id.paymentTypeContainer, 13);
        sViewsWithIds.put(R.id.payType, 14);
        sViewsWithIds.put(com.thetokapp.chat.R.id.paymentTypeRadioGroup, 15);
        sViewsWithIds.put(com.thetokapp.chat.R.id.payByAttendee, 16);
        sViewsWithIds.put(com.thetokapp.chat.R.id.payByMe, 17);
        sViewsWithIds.put(com.thetokapp.chat.R.id.durationContainer, 18);
        sViewsWithIds.put(R.id.textView7, 19);
        sViewsWithIds.put(R.id.textView8, 20);
        sViewsWithIds.put(com.thetokapp.chat.R.id.tvDuration, 21);
        sViewsWithIds.put(com.thetokapp.chat.R.id.tvSpeakercount, 22);
        sViewsWithIds.put(com.thetokapp.chat.R.id.tvSessionCharge, 23);
        sViewsWithIds.put(com.thetokapp.chat.R.id.createBtn, 24);
        sViewsWithIds.put(com.thetokapp.chat.R.id.isOpenMeeting, 25);
        sViewsWithIds.put(R.id.textView12, 26);
        sViewsWithIds.put(com.thetokapp.chat.R.id.videoTypeRadioGroup, 27);
        sViewsWithIds.put(com.thetokapp.chat.R.id.btnrecordedVideo, 28);
        sViewsWithIds.put(com.thetokapp.chat.R.id.btnLiveVideo, 29);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityCreateBroadcastTestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 slots: the root plus 29 mapped views. The count must exceed the largest index in the
        // table, 29.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityCreateBroadcastTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, 0, is the count of observable local fields, which is why
        // onFieldChange has no cases. Slot 25 must be a Switch and slots 13 and 18
        // ConstraintLayouts; any other widget there fails the cast with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[3]
            , (android.widget.RadioGroup) bindings[10]
            , (android.widget.RadioButton) bindings[29]
            , (android.widget.RadioButton) bindings[28]
            , (android.widget.Button) bindings[24]
            , (android.widget.EditText) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.Switch) bindings[25]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.RadioButton) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.RadioGroup) bindings[15]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[21]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[23]
            , (android.widget.EditText) bindings[22]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RadioGroup) bindings[27]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on it. invalidateAll
        // runs last, after every field is assigned, so the scheduled pass sees a complete binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Before this runs, the flag field already holds all ones from its initializer. This method
     * overwrites it with 0x2 and requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Non-zero means pending; writing under the same lock that hasPendingBindings and
                // executeBindings take keeps the value seen by each thread consistent.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no child bindings, this binding's own flag is the only source of a pending
            // pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ID 5 is the only one handled; others make the method return false with nothing
        // stored. A wrongly typed value throws ClassCastException, and null is stored as is.
        if (5 == variableId) {
            setCreatemodel((com.example.care24.bridge.viewmodel.CreateBroadcastModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCreatemodel(@Nullable com.example.care24.bridge.viewmodel.CreateBroadcastModel Createmodel) {
        // Assigning the field neither sets a dirty bit nor requests a rebind, so the views keep
        // whatever they showed before.
        this.mCreatemodel = Createmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so every notification is reported as not handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Zeroing inside the lock means a concurrent hasPendingBindings sees either the old
            // flags or zero, never a partial update.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
