// Stand-in for the androidx data-binding runtime: the base of the binding classes (view lookup, includes, rebind).
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewDataBinding {
    private static final Map<View, WeakReference<ViewDataBinding>> BINDINGS = new WeakHashMap<>();
    private static Handler mainHandler;

    protected final DataBindingComponent mBindingComponent;
    private final View mRoot;
    private ViewDataBinding mContainingBinding;
    private LifecycleOwner mLifecycleOwner;
    private boolean mPendingRebind;
    /**
     * This runs the bindings even while the root is not attached to a window, where the androidx
     * runnable waits for attach.
     */
    private final Runnable mRebindRunnable = () -> {
        synchronized (this) { mPendingRebind = false; }
        executePendingBindings();
    };

    /**
     * localFieldCount is ignored: androidx sizes its observed-field listeners by it, while this
     * stub registers none, so nothing here calls onFieldChange.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mBindingComponent = (DataBindingComponent) bindingComponent;
        mRoot = root;
    }

    public View getRoot() { return mRoot; }

    public LifecycleOwner getLifecycleOwner() { return mLifecycleOwner; }

    /**
     * Only stores the owner; androidx also hands it to the LiveData listeners and delays rebinds
     * until it is started.
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) { mLifecycleOwner = lifecycleOwner; }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    /** Runs the pending bindings now; a contained (included) binding runs through the one that holds it. */
    public void executePendingBindings() {
        if (mContainingBinding != null) mContainingBinding.executePendingBindings();
        else if (hasPendingBindings()) executeBindings();
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        if (other.hasPendingBindings()) other.executeBindings();
    }

    /** Schedules executePendingBindings on the main thread, once until it has run. */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        synchronized (this) {
            if (mPendingRebind) return;
            mPendingRebind = true;
        }
        // Posts through a main-looper Handler whatever the owner's state; androidx returns early
        // while the lifecycle owner is below STARTED and uses a Choreographer frame callback where
        // available.
        if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(mRebindRunnable);
    }

    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) included.mContainingBinding = this;
    }

    protected void setRootTag(View root) {
        synchronized (BINDINGS) { BINDINGS.put(root, new WeakReference<>(this)); }
    }

    static ViewDataBinding getBinding(View view) {
        synchronized (BINDINGS) {
            WeakReference<ViewDataBinding> ref = BINDINGS.get(view);
            return ref == null ? null : ref.get();
        }
    }

    /** The layout named by a root tag "layout/NAME_0" (as in data-binding layouts), or 0. */
    static int layoutIdOf(View root) {
        Object tag = root.getTag();
        if (!(tag instanceof String) || !((String) tag).startsWith("layout/")) return 0;
        String name = ((String) tag).substring(7).replaceFirst("_\\d+$", "");
        return root.getResources().getIdentifier(name, "layout", root.getContext().getPackageName());
    }

    /**
     * Slot 0 is the root; each view whose id is in viewsWithIds goes to its slot; each include listed
     * for a slot is found under that slot's view (by its "layout/NAME_" tag, else as the view of the
     * included layout's root class that holds all of that layout's ids) and bound into its own slot.
     */
    protected static Object[] mapBindings(Object component, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        List<View> all = descendants(root);
        if (viewsWithIds != null) {
            for (View v : all) {
                int slot = v.getId() == View.NO_ID ? -1 : viewsWithIds.get(v.getId(), -1);
                // Views are placed by id only; the androidx mapBindings also places views by their
                // binding_N tags.
                if (slot > 0 && bindings[slot] == null) bindings[slot] = v;
            }
        }
        if (includes == null) return bindings;
        List<View> used = new ArrayList<>();
        for (int parent = 0; parent < numBindings; parent++) {
            String[] layouts = includes.layouts[parent];
            if (layouts == null || !(bindings[parent] instanceof View)) continue;
            for (int k = 0; k < layouts.length; k++) {
                int layoutId = includes.layoutIds[parent][k];
                View found = findInclude((View) bindings[parent], layouts[k], layoutId, used);
                if (found == null) continue;
                used.add(found);
                bindings[includes.indexes[parent][k]] =
                        DataBindingUtil.bind((DataBindingComponent) component, found, layoutId);
            }
        }
        return bindings;
    }

    private static View findInclude(View parent, String layout, int layoutId, List<View> used) {
        List<View> candidates = descendants(parent);
        candidates.remove(0);
        for (View v : candidates) {
            if (!used.contains(v) && v.getTag() instanceof String && ((String) v.getTag()).startsWith("layout/" + layout + "_")) return v;
        }
        View template = LayoutInflater.from(parent.getContext()).inflate(layoutId, null, false);
        List<Integer> ids = new ArrayList<>();
        for (View t : descendants(template)) if (t != template && t.getId() != View.NO_ID) ids.add(t.getId());
        for (View v : candidates) {
            if (used.contains(v) || v.getClass() != template.getClass()) continue;
            boolean holdsAll = true;
            for (int id : ids) holdsAll &= v.findViewById(id) != null;
            if (holdsAll) return v;
        }
        return null;
    }

    private static List<View> descendants(View root) {
        List<View> out = new ArrayList<>();
        ArrayDeque<View> queue = new ArrayDeque<>();
        queue.add(root);
        while (!queue.isEmpty()) {
            View v = queue.poll();
            out.add(v);
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) queue.add(g.getChildAt(i));
            }
        }
        return out;
    }

    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
