/*
 * Fills the title, message and button text of a pay-success dialog from a PayNotice item, the only
 * variable this binding accepts. setItem and invalidateAll set bits in a shared dirty mask under
 * the object lock and request a rebind. executeBindings later swaps the mask for zero and, if
 * either bit was set, reads three strings and writes them to their views. Three more views (a
 * content layout, a gift list and a close frame) are only located by id so callers can reach them;
 * no expression touches them.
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

public class DialogPayDialogPaySuccessBBindingImpl extends DialogPayDialogPaySuccessBBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These ids fill slots 4 to 6 of the bindings array, after the root (0) and the three
        // tagged text views (1 to 3).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_content, 4);
        sViewsWithIds.put(R.id.rv_gifts, 5);
        sViewsWithIds.put(R.id.layout_close, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    /**
     * -1L sets all 64 bits, so hasPendingBindings reports true until the first executeBindings
     * runs.
     */
    private long mDirtyFlags = -1L;

    public DialogPayDialogPaySuccessBBindingImpl(@Nullable DataBindingComponent bindable, @NonNull View root) {
        // Seven slots, one per captured view. Indices 0 to 3 are found through binding tags and 4
        // to 6 through the id table above.
        this(bindable, root, mapBindings(bindable, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogPayDialogPaySuccessBBindingImpl(DataBindingComponent bindable, View root, Object[] bindings) {
        // A count of zero means no observable fields are watched, which fits onFieldChange always
        // returning false.
        super(bindable, root, 0
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (FontTextView) bindings[2]
            , (LiveButton) bindings[3]
            , (FontTextView) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvMessage.setTag(null);
        this.tvOk.setTag(null);
        this.tvTitle.setTag(null);
        // Stores this binding on the root so the library can find it again from that view.
        setRootTag(root);
        // Comes last so every view field it relies on is assigned before the first rebind is
        // scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.item == variableId) {
            setItem((com.dorbetia.live.bean.payNoticeDialog.PayNotice) variable);
        }
        else {
            // Unknown ids return false, which tells the caller this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.dorbetia.live.bean.payNoticeDialog.PayNotice Item) {
        this.mItem = Item;
        synchronized(this) {
            // OR keeps a pending 0x2, so a full refresh is not replaced by the item bit alone.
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
            // Reading and clearing in one locked step stops two passes from both acting on the
            // same bits.
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringItemPayNoticeGetButtonText = null;
        com.dorbetia.live.bean.payNoticeDialog.PayNotice item = mItem;
        java.lang.String itemPayNoticeGetContent = null;
        java.lang.String itemPayNoticeGetTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // When the item is null, all three strings stay null and null is written to each
                // view.
                if (item != null) {
                    // read item.getButtonText()
                    javaLangStringItemPayNoticeGetButtonText = item.getButtonText();
                    // read item.content
                    itemPayNoticeGetContent = item.getContent();
                    // read item.title
                    itemPayNoticeGetTitle = item.getTitle();
                }


                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMessage, itemPayNoticeGetContent);
                // tvOk is a LiveButton passed to a TextView adapter, so that type must extend
                // TextView.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOk, javaLangStringItemPayNoticeGetButtonText);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemPayNoticeGetTitle);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
