/*
 * Fills the fields of DialogPayNoticeABinding from an inflated view tree. It also copies four
 * strings from the PayNoticeA item into the title, the two message views and the OK button text. A
 * long of dirty flags, guarded by synchronized(this), records what needs redrawing: setItem adds
 * bit 0x1, invalidateAll sets bit 0x2, and executeBindings takes and clears the flags, then writes
 * the texts if either bit was set. The order of calls is setItem or invalidateAll, then
 * requestRebind, then the executeBindings pass that the library schedules.
 */
package com.dorbetia.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dorbetia.live.BR;
import com.dorbetia.live.R;
import com.dorbetia.live.bean.payNoticeDialog.PayNoticeA;

public class DialogPayNoticeABindingImpl extends DialogPayNoticeABinding {

    /**
     * There are no included layouts, so mapBindings has no nested bindings to build.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to a slot in the bindings array. Slots 0 to 4 are taken by the root
        // and the four bound text views, so the views found by id fill slots 5 to 22.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline_left, 5);
        sViewsWithIds.put(R.id.guideline_right, 6);
        sViewsWithIds.put(R.id.iv_header, 7);
        sViewsWithIds.put(R.id.layout_bg, 8);
        sViewsWithIds.put(R.id.layout_pk, 9);
        sViewsWithIds.put(R.id.layout_pk_red, 10);
        sViewsWithIds.put(R.id.iv_pk_red, 11);
        sViewsWithIds.put(R.id.layout_pk_blue, 12);
        sViewsWithIds.put(R.id.iv_pk_blue, 13);
        sViewsWithIds.put(R.id.iv_pk_divider, 14);
        sViewsWithIds.put(R.id.tv_pk_left, 15);
        sViewsWithIds.put(R.id.tv_pk_right, 16);
        sViewsWithIds.put(R.id.layout_content, 17);
        sViewsWithIds.put(R.id.rv_audience, 18);
        sViewsWithIds.put(R.id.iv_no_one_help, 19);
        sViewsWithIds.put(R.id.rv_recharge_items, 20);
        sViewsWithIds.put(R.id.layout_ok, 21);
        sViewsWithIds.put(R.id.layout_close, 22);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public DialogPayNoticeABindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the size of the bindings array: slot 0 holds the root, slots 1 to 4 the bound text
        // views, and slots 5 to 22 the views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private DialogPayNoticeABindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's type in the layout. For example, slot 1 becomes tvTitle,
        // slot 2 tvMessage1, slot 3 tvMessage, slot 4 tvOk and slot 19 ivNoOneHelp. Passing 0 for
        // the local field count means no observable fields are watched.
        super(bindingComponent, root, 0
            , (View) bindings[5]
            , (View) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[19]
            , (ImageView) bindings[13]
            , (ImageView) bindings[14]
            , (ImageView) bindings[11]
            , (View) bindings[8]
            , (FrameLayout) bindings[22]
            , (LinearLayout) bindings[17]
            , (FrameLayout) bindings[21]
            , (RelativeLayout) bindings[9]
            , (FrameLayout) bindings[12]
            , (FrameLayout) bindings[10]
            , (RecyclerView) bindings[18]
            , (RecyclerView) bindings[20]
            , (com.dorbetia.live.base.widget.FontTextView) bindings[3]
            , (com.dorbetia.live.base.widget.FontTextView) bindings[2]
            , (com.dorbetia.live.base.widget.FontTextView) bindings[4]
            , (com.dorbetia.live.base.widget.FontTextView) bindings[15]
            , (com.dorbetia.live.base.widget.FontTextView) bindings[16]
            , (com.dorbetia.live.base.widget.FontTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The tags on these views were needed only so mapBindings could find them, and clearing
        // them leaves each view's tag free.
        this.mboundView0.setTag(null);
        this.tvMessage.setTag(null);
        this.tvMessage1.setTag(null);
        this.tvOk.setTag(null);
        this.tvTitle.setTag(null);
        // Stores this binding on the root view so that a later bind on the same view can return
        // it.
        setRootTag(root);
        // Sets flag 0x2 so that the first executeBindings writes the texts even if setItem is
        // never called. With a null item, all four texts are set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so earlier bits are dropped. That is harmless,
                // because 0x2 alone still passes the 0x3 test in executeBindings and every text is
                // written again.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from a setItem or invalidateAll call until the next executeBindings resets the
            // flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.item is recognised, and any other id returns false with the value ignored. A
        // non-null value that is not a PayNoticeA throws ClassCastException at the cast.
        if (BR.item == variableId) {
            setItem((PayNoticeA) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable PayNoticeA Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners registered for BR.item are told first, and the view update follows whenever
        // the rebind runs.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so edits made inside an item are not noticed. They
        // show only after another setItem or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A setItem that arrives while the
            // views are being written therefore sets a fresh bit and triggers its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemButtonText = null;
        java.lang.String itemTitle = null;
        java.lang.String itemContent = null;
        java.lang.String itemContent1 = null;
        com.dorbetia.live.bean.payNoticeDialog.PayNoticeA item = mItem;

        // 0x3 covers both bits. For example, after only setItem the flags are 0x1, and 0x1 & 0x3 =
        // 0x1, so the getters are read.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves all four strings null, and the block below writes those nulls
                // into the views.
                if (item != null) {
                    // read item.buttonText
                    itemButtonText = item.getButtonText();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.content1
                    itemContent1 = item.getContent1();
                    // read item.content
                    itemContent = item.getContent();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs under the same 0x3 test, so each text view receives exactly the value read
            // above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMessage, itemContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMessage1, itemContent1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOk, itemButtonText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
