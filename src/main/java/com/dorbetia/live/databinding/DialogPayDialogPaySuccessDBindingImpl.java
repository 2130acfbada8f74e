/*
 * Writes a PayNotice item's title, confirm-button text and negative-button text into three views
 * of a pay-success dialog. A dirty mask shared under the object lock links the steps: setItem sets
 * 0x1 and invalidateAll sets 0x2. Each then requests a rebind, and executeBindings takes and
 * zeroes the mask before reading the item. The image, content layout and close frame are captured
 * only through the id table, so callers can use them, and no expression changes them.
 */
package com.dorbetia.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorbetia.live.BR;
import com.dorbetia.live.R;
import com.dorbetia.live.base.design.widget.LiveButton;
import com.dorbetia.live.base.widget.FontTextView;

public class DialogPayDialogPaySuccessDBindingImpl extends DialogPayDialogPaySuccessDBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without binding expressions are placed by id into slots 4 (content layout), 5
        // (gift image) and 6 (close frame).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_content, 4);
        sViewsWithIds.put(R.id.iv_gift, 5);
        sViewsWithIds.put(R.id.layout_close, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    /**
     * All bits set means the binding reports pending work even before invalidateAll replaces the
     * value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public DialogPayDialogPaySuccessDBindingImpl(@Nullable DataBindingComponent bindable, @NonNull View root) {
        // Seven slots: the root at 0, the tagged title, OK and cancel views at 1 to 3, and the
        // id-table views at 4 to 6.
        this(bindable, root, mapBindings(bindable, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogPayDialogPaySuccessDBindingImpl(DataBindingComponent bindable, View root, Object[] bindings) {
        // The slot order differs from the parameter order. For example, bindings[3] is the cancel
        // label while bindings[1] is the title.
        super(bindable, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (FontTextView) bindings[3]
            , (LiveButton) bindings[2]
            , (FontTextView) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvCancel.setTag(null);
        this.tvOk.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Scheduling the first rebind last ensures tvCancel, tvOk and tvTitle are already assigned
        // when executeBindings reads them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone is enough to make executeBindings refresh all three texts.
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
        // Only the item variable is accepted; any other id returns false and changes nothing.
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
            // OR-ing keeps a pending 0x2, so a full refresh is still done after an item change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock lets a setItem that arrives during binding set a new bit for
            // a later pass.
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringItemPayNoticeGetButtonText = null;
        com.dorbetia.live.bean.payNoticeDialog.PayNotice item = mItem;
        java.lang.String itemPayNoticeGetNegtiveButtonText = null;
        java.lang.String itemPayNoticeGetTitle = null;

        // Passes when either bit is set. For example, 0x1, 0x2 and 0x3 all update the views, while
        // 0x0 does nothing.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item all three strings remain null and are written to the views as
                // null.
                if (item != null) {
                    // read item.getButtonText()
                    javaLangStringItemPayNoticeGetButtonText = item.getButtonText();
                    // read item.negtiveButtonText
                    itemPayNoticeGetNegtiveButtonText = item.getNegtiveButtonText();
                    // read item.title
                    itemPayNoticeGetTitle = item.getTitle();
                }


                // The negative-button text goes to tvCancel, whose slot is index 3.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCancel, itemPayNoticeGetNegtiveButtonText);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOk, javaLangStringItemPayNoticeGetButtonText);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemPayNoticeGetTitle);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
