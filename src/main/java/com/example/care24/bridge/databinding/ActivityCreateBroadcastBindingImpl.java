/*
 * Binds a layout whose root is a ScrollView, plus 27 child views found by ID and passed to the
 * superclass constructor, each cast to its widget type. The static table maps each view ID to its
 * slot in the array that mapBindings fills, and the private constructor reads those slots. The
 * dirty-flag methods track whether a binding pass is due. A model given through setVariable or
 * setCreatemodel is only stored, and executeBindings clears the flags without writing to any view.
 */
package com.example.care24.bridge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.care24.bridge.R;

public class ActivityCreateBroadcastBindingImpl extends ActivityCreateBroadcastBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Key is a view ID, value its index in the bindings array. Index 0 is kept for the root
        // ScrollView, so the mapped slots run 1 to 27. IDs are drawn from two resource classes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view2, 1);
        sViewsWithIds.put(com.thetokapp.chat.R.id.tvNote, 2);
        sViewsWithIds.put(com.thetokapp.chat.R.id.broadcastTitle, 3);
        sViewsWithIds.put(com.thetokapp.chat.R.id.descTxt, 4);
        sViewsWithIds.put(R.id.textView3, 5);
        sViewsWithIds.put(R.id.textView4, 6);
        sViewsWithIds.put(com.thetokapp.chat.R.id.tvDate, 7);
        sViewsWithIds.put(com.thetokapp.chat.R.id.tvTime, 8);
        sViewsWithIds.put(R.id.textView7, 9);
        sViewsWithIds.put(R.id.textView8, 10);
        sViewsWithIds.put(com.thetokapp.chat.R.id.tvDuration, 11);
        sViewsWithIds.put(com.thetokapp.chat.R.id.tvSpeakercount, 12);
        sViewsWithIds.put(R.id.textView11, 13);
        sViewsWithIds.put(com.thetokapp.chat.R.id.broadcastTypeGroup, 14);
        sViewsWithIds.put(com.thetokapp.chat.R.id.publicRadio, 15);
        sViewsWithIds.put(com.thetokapp.chat.R.id.privateRadio, 16);
        sViewsWithIds.put(com.thetokapp.chat.R.id.tvSessionCharge, 17);
        sViewsWithIds.put(com.thetokapp.chat.R.id.createBtn, 18);
        sViewsWithIds.put(R.id.textView12, 19);
        sViewsWithIds.put(com.thetokapp.chat.R.id.videoTypeRadioGroup, 20);
        sViewsWithIds.put(com.thetokapp.chat.R.id.btnrecordedVideo, 21);
        sViewsWithIds.put(com.thetokapp.chat.R.id.btnLiveVideo, 22);
        sViewsWithIds.put(com.thetokapp.chat.R.id.paymentTypeContainer, 23);
        sViewsWithIds.put(R.id.payType, 24);
        sViewsWithIds.put(com.thetokapp.chat.R.id.paymentTypeRadioGroup, 25);
        sViewsWithIds.put(com.thetokapp.chat.R.id.payByAttendee, 26);
        sViewsWithIds.put(com.thetokapp.chat.R.id.payByMe, 27);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityCreateBroadcastBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the array length: root slot 0 plus the 27 mapped views. It must stay above the
        // highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityCreateBroadcastBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields, matching the empty switch in
        // onFieldChange. The argument order must follow the superclass constructor's parameters. A
        // cast throws ClassCastException if the layout holds a different widget type in that slot.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[3]
            , (android.widget.RadioGroup) bindings[14]
            , (android.widget.RadioButton) bindings[22]
            , (android.widget.RadioButton) bindings[21]
            , (android.widget.Button) bindings[18]
            , (android.widget.EditText) bindings[4]
            , (android.widget.RadioButton) bindings[26]
            , (android.widget.RadioButton) bindings[27]
            , (android.widget.TextView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.RadioGroup) bindings[25]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[17]
            , (android.widget.EditText) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RadioGroup) bindings[20]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clearing the root's tag, then tagging the root with this binding, lets the binding be
        // found again from that view. invalidateAll comes last so the first pass is scheduled only
        // after every field is set.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The flag field starts with all bits set, so a pass counts as pending from construction. This
     * method replaces it with 0x2 and asks for a rebind.
     */
    @Override
    public void invalidateAll() {
        // Any non-zero value means a pass is pending. The lock on this object is the same monitor
        // hasPendingBindings and executeBindings use, so the three see consistent flags.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // No included layouts exist, so this binding's own flags alone decide the answer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable ID 5 is accepted; any other ID returns false and stores nothing. A value
        // of another class throws ClassCastException at the cast, while null passes and clears the
        // model.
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
        // Stores the reference only: no flag is set and no rebind is requested, and
        // executeBindings reads nothing from it.
        this.mCreatemodel = Createmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields, so every change notification returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Zeroing the flags under the lock makes hasPendingBindings report false after this
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
