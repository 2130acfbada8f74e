/*
 * Binds the adapter variable into the list and shows either the list or the empty-state image,
 * depending on the adapter's item count. setAdapter and invalidateAll set bits in mDirtyFlags and
 * request a rebind. executeBindings then reads and clears those bits under the lock, and it
 * applies the views only when the adapter bit (0x1) or the invalidate-all bit (0x2) is set. The
 * constructor calls invalidateAll, so the first pass always binds.
 */
package com.dorbetia.live.push.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorbetia.live.push.BR;
import com.dorbetia.live.push.R;

public class DialogAudienceCallableListBindingImpl extends DialogAudienceCallableListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // mapBindings fills slots 0 to 2 from the tagged root, list and empty image. This table
        // places the views that have no expressions at slots 3 to 5, which matches the indices
        // read in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.layout_refresh, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogAudienceCallableListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogAudienceCallableListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.dorbetia.live.base.widget.refresh.PullRefreshLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.dorbetia.live.base.widget.FontTextView) bindings[4]
            );
        this.ivEmpty.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvCallableList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning here replaces any pending bits, which is enough because 0x2 alone
                // makes executeBindings rebind every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.adapter == variableId) {
            setAdapter((com.dorbetia.live.push.dialog.AudienceCallableListDialog.AudienceCallableAdapter) variable);
        }
        else {
            variableSet = false;
        }
            // This returns false for any id other than BR.adapter, which tells the caller the
            // variable does not belong to this layout.
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable com.dorbetia.live.push.dialog.AudienceCallableListDialog.AudienceCallableAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x1 marks the adapter as changed, and it is set under the same lock that
            // executeBindings uses to read and clear the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then zeroing under the lock keeps any bits another thread sets during
        // binding for the next pass, instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dorbetia.live.push.dialog.AudienceCallableListDialog.AudienceCallableAdapter adapter = mAdapter;
        int AdapterItemCountInt0 = 0;
        int ivEmptyViewGONEViewVISIBLE = 0;
        int rvCallableListViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null adapter counts as zero items, so the empty image is shown and the list is
                // hidden. For example, an adapter with 3 items gives GONE for the image and
                // VISIBLE for the list.
                if (adapter != null) {
                    // read adapter.getItemCount()
                    AdapterItemCountInt0 = adapter.getItemCount();
                }

                // read adapter.getItemCount() > 0
                boolean AdapterItemCountInt0JavaLangObjectNull = (AdapterItemCountInt0) > (0);
            if((dirtyFlags & 0x3L) != 0) {
                if(AdapterItemCountInt0JavaLangObjectNull) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }

                // read adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE
                ivEmptyViewGONEViewVISIBLE = ((AdapterItemCountInt0JavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE
                rvCallableListViewVISIBLEViewGONE = ((AdapterItemCountInt0JavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivEmpty.setVisibility(ivEmptyViewGONEViewVISIBLE);
            // The item count is read only during this pass, so later changes inside the adapter do
            // not switch these views until setAdapter or invalidateAll runs again.
            this.rvCallableList.setAdapter(adapter);
            this.rvCallableList.setVisibility(rvCallableListViewVISIBLEViewGONE);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is tracked and a field change never
        // triggers a rebind.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
