/*
 * Binds a layout through the data binding framework without declaring any variables, so a binding
 * pass does nothing beyond clearing the dirty state. The static table maps three view IDs to slots
 * 1 to 3 of the array that mapBindings fills, with slot 0 holding the root, and the private
 * constructor unpacks those slots into the superclass fields.
 */
package com.dorbetia.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.CircleIndicator;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.HeightWrapContentViewPager;

public class DialogAwardDetailBindingImpl extends DialogAwardDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view IDs and values are indexes into the bindings array; the 4 passed to
        // mapBindings covers the root at index 0 plus these three.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gift_wall_award_title, 1);
        sViewsWithIds.put(R.id.award_view_pager, 2);
        sViewsWithIds.put(R.id.award_indicator, 3);
    }

    public DialogAwardDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogAwardDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (CircleIndicator) bindings[3]
            , (HeightWrapContentViewPager) bindings[2]
            , (FontTextView) bindings[1]
            );
        // Clears the root's tag once mapBindings has walked the tree, then setRootTag ties this
        // binding to the root view.
        this.awardGiftRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the only dirty bit this class uses; requestRebind then schedules
                // executeBindings, which resets it to 0.
                mDirtyFlags = 0x1L;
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
        // Returns true for any variableId and ignores the value, since no variables are declared.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
