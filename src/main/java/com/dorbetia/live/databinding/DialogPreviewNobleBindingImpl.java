/*
 * Concrete binding for dialog_preview_noble that fills the abstract class's view fields from one
 * scan of the tree and tracks rebind state in mDirtyFlags. The constructor maps the tree, marks
 * the binding dirty and requests a rebind. executeBindings only clears the flag and binds no
 * values.
 */
package com.dorbetia.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.animview.BzAnimView;

public class DialogPreviewNobleBindingImpl extends DialogPreviewNobleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view that has an id to its slot in the bindings array. Slot 0 is reserved for
        // the root, so mapBindings below asks for 8 slots for seven ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.noble_preview, 1);
        sViewsWithIds.put(R.id.enter_animate_layout, 2);
        sViewsWithIds.put(R.id.cl_channel, 3);
        sViewsWithIds.put(R.id.iv_bg, 4);
        sViewsWithIds.put(R.id.iv_icon, 5);
        sViewsWithIds.put(R.id.buy_btn, 6);
        sViewsWithIds.put(R.id.close_btn, 7);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public DialogPreviewNobleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast relies on the view in that slot having the cast type. For example, slot 6
     * (buy_btn) must be a FontTextView, and slot 0 must be a FrameLayout.
     */
    private DialogPreviewNobleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FontTextView) bindings[6]
            , (ConstraintLayout) bindings[3]
            , (ImageView) bindings[7]
            , (FrameLayout) bindings[2]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (BzAnimView) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag records this binding on the root so that a later bind of the same view can
        // find it.
        setRootTag(root);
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

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll resets it to 1.
     * hasPendingBindings reports true while it is nonzero, and executeBindings sets it to 0, both
     * under the binding's lock.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
