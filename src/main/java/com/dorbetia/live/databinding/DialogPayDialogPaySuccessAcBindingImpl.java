/*
 * Writes the content string of a pay-notice item into a single text view under a RelativeLayout
 * root whenever the binding is rebound. A long bit mask records what changed: setItem sets bit 0x1
 * and invalidateAll sets 0x2. executeBindings reads and clears that mask under the object lock
 * before it touches any view. The constructor maps the views, clears their lookup tags, then calls
 * invalidateAll so the first rebind fills the text.
 */
package com.dorbetia.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorbetia.live.BR;
import com.dorbetia.live.base.widget.FontTextView;

public class DialogPayDialogPaySuccessAcBindingImpl extends DialogPayDialogPaySuccessAcBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    /**
     * Starts with all bits set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public DialogPayDialogPaySuccessAcBindingImpl(@Nullable DataBindingComponent bindable, @NonNull View root) {
        // Two slots: index 0 is the root layout and index 1 the content text view. With no id
        // table or includes, only views tagged for binding are found.
        this(bindable, root, mapBindings(bindable, root, 2, sIncludes, sViewsWithIds));
    }
    private DialogPayDialogPaySuccessAcBindingImpl(DataBindingComponent bindable, View root, Object[] bindings) {
        super(bindable, root, 0
            , (FontTextView) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tags that mapping relied on leaves the views' tag slot free once they are
        // captured.
        this.rootLayout.setTag(null);
        this.tvContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here, because bit 0x2 alone makes executeBindings
                // re-evaluate every expression.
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
        // Any other variable id is refused with false and the item is left unchanged.
        if (BR.item == variableId) {
            setItem((com.dorbetia.live.bean.payNoticeDialog.PayNotice) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.dorbetia.live.bean.payNoticeDialog.PayNotice Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so no field change ever triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and then zeroing under the lock means a setItem that arrives during binding
            // marks a new pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.dorbetia.live.bean.payNoticeDialog.PayNotice item = mItem;
        java.lang.String itemContent = null;

        // The mask 0x3 covers both bits. For example, 0x1 after setItem or 0x2 after invalidateAll
        // both pass, while 0x0 skips every view write.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves itemContent null, and that null is what gets passed to the
                // text view.
                if (item != null) {
                    // read item.content
                    itemContent = item.getContent();
                }


                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, itemContent);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
