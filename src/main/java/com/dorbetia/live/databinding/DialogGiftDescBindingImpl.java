/*
 * Concrete binding for dialog_gift_desc that maps the layout's views into fixed slots and passes
 * them to the abstract parent. It declares no variables or observable fields, so its only state is
 * a dirty flag. invalidateAll sets that flag and requests a rebind, hasPendingBindings reports
 * whether it is set, and executeBindings clears it without changing any view.
 */
package com.dorbetia.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorbetia.live.R;

public class DialogGiftDescBindingImpl extends DialogGiftDescBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each child ID to a slot in the bindings array. Slot 0 is kept for the root, so the
        // seven children take slots 1 through 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gift_icon, 1);
        sViewsWithIds.put(R.id.gift_name_tv, 2);
        sViewsWithIds.put(R.id.gift_desc_tv, 3);
        sViewsWithIds.put(R.id.gift_time_layout, 4);
        sViewsWithIds.put(R.id.gift_time_tv, 5);
        sViewsWithIds.put(R.id.time_tv, 6);
        sViewsWithIds.put(R.id.preview_btn, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundView0;

    private long mDirtyFlags = -1L;
    public DialogGiftDescBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 8 covers the root plus the seven mapped children. With sIncludes null, no
        // included layouts are resolved.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogGiftDescBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, gift_desc_tv
        // is stored in slot 3 and is passed first as giftDescTv, while time_tv in slot 6 is passed
        // last. The 0 declares that no observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.dorbetia.live.base.widget.FontTextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (com.dorbetia.live.base.widget.FontTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (com.dorbetia.live.base.widget.FontTextView) bindings[5]
            , (com.dorbetia.live.base.widget.FontTextView) bindings[7]
            , (com.dorbetia.live.base.widget.FontTextView) bindings[6]
            );
        this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag on the root ConstraintLayout, then setRootTag attaches this binding to
        // the root view.
        this.boundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so a first binding pass is scheduled as
        // soon as the binding is constructed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, so the initial -1 and the 0x1 set by
            // invalidateAll both report true until executeBindings resets the flag to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The layout has no bound expressions, so executing bindings only clears the flag under the
     * same lock that invalidateAll uses.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
