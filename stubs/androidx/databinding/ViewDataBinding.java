// Stand-in for the data binding runtime's ViewDataBinding (androidx.databinding:databinding-runtime is
// not served): what the generated bindings in com.example.care24.bridge.databinding use of it.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {
    /** The layouts that a binding's layout includes; these layouts include none. */
    protected static class IncludedLayouts {
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean pendingRebind;

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
    }

    /**
     * Puts the root in slot 0 and every view of its tree whose id viewsWithIds maps into that slot.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        mapViews(root, bindings, viewsWithIds);
        return bindings;
    }

    private static void mapViews(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        int slot = viewsWithIds == null ? -1 : viewsWithIds.get(view.getId(), -1);
        if (slot > 0) {
            bindings[slot] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapViews(group.getChildAt(i), bindings, viewsWithIds);
            }
        }
    }

    protected void setRootTag(View view) {
        view.setTag(this);
    }

    /** Runs the pending bindings on the main thread's next turn, once however often it is asked. */
    protected void requestRebind() {
        if (!pendingRebind) {
            pendingRebind = true;
            mainHandler.post(() -> {
                pendingRebind = false;
                executeBindings();
            });
        }
    }

    public abstract boolean setVariable(int variableId, Object value);

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();
}
