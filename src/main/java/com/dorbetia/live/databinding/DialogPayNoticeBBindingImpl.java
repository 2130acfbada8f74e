/*
 * Fills the fields of DialogPayNoticeBBinding from an inflated view tree and copies the PayNotice
 * item's title and content into tvTitle and tvMessage. Changes are tracked in a long of dirty
 * flags guarded by synchronized(this): setItem adds 0x1, invalidateAll sets 0x2, and
 * executeBindings takes and clears the flags, then writes both texts if either bit was set. The
 * other views are only looked up here and are never written by this binding.
 */
package com.dorbetia.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorbetia.live.BR;
import com.dorbetia.live.R;
import com.dorbetia.live.bean.payNoticeDialog.PayNotice;

public class DialogPayNoticeBBindingImpl extends DialogPayNoticeBBinding {

    /**
     * There are no included layouts, so no nested bindings are created.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 2 hold the root, tvTitle and tvMessage, so the id-mapped views take slots 3
        // to 19.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_dealine, 3);
        sViewsWithIds.put(R.id.iv_header, 4);
        sViewsWithIds.put(R.id.iv_close, 5);
        sViewsWithIds.put(R.id.layout_content, 6);
        sViewsWithIds.put(R.id.iv_readme_back, 7);
        sViewsWithIds.put(R.id.layout_content_child, 8);
        sViewsWithIds.put(R.id.rv_gifts, 9);
        sViewsWithIds.put(R.id.tv_gift_package_readme, 10);
        sViewsWithIds.put(R.id.layout_pay_wechat_wrapper, 11);
        sViewsWithIds.put(R.id.layout_pay_wechat, 12);
        sViewsWithIds.put(R.id.tv_wechat_pay, 13);
        sViewsWithIds.put(R.id.layout_pay_alipay_wrapper, 14);
        sViewsWithIds.put(R.id.layout_pay_alipay, 15);
        sViewsWithIds.put(R.id.tv_alipay, 16);
        sViewsWithIds.put(R.id.tv_count_down, 17);
        sViewsWithIds.put(R.id.layout_readme, 18);
        sViewsWithIds.put(R.id.iv_notice_readme, 19);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public DialogPayNoticeBBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the size of the bindings array: slots 0 to 2 plus the seventeen ids in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private DialogPayNoticeBBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout. For example, slot 5 becomes ivClose,
        // slot 18 the NestedScrollView layoutReadme, slot 1 tvTitle and slot 2 tvMessage.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[11]
            , (androidx.core.widget.NestedScrollView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.dorbetia.live.base.widget.FontTextView) bindings[16]
            , (com.dorbetia.live.base.widget.FontTextView) bindings[17]
            , (com.dorbetia.live.base.widget.FontTextView) bindings[10]
            , (com.dorbetia.live.base.widget.FontTextView) bindings[2]
            , (com.dorbetia.live.base.widget.FontTextView) bindings[1]
            , (com.dorbetia.live.base.widget.FontTextView) bindings[13]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // These tags were used only by mapBindings to find the bound views, and clearing them
        // leaves the views' tags free.
        this.mboundView0.setTag(null);
        this.tvMessage.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Flag 0x2 makes the first executeBindings write both texts, which are null if no item has
        // been set by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 drops any earlier bits, but 0x2 alone still passes the 0x3 test,
                // so both texts are rewritten.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from a setItem or invalidateAll call until executeBindings resets the flags to
            // 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.item is accepted, and other ids return false. A non-null value of another type
        // throws ClassCastException at the cast.
        if (BR.item == variableId) {
            setItem((PayNotice) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable PayNotice Item) {
        // The item is stored before the flag is set, so the rebind requested below reads the new
        // value.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so changes inside a PayNotice show only after another setItem or
        // invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setItem that arrives during the
            // writes below sets a new bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        java.lang.String itemContent = null;
        com.dorbetia.live.bean.payNoticeDialog.PayNotice item = mItem;

        // Either bit triggers a read. For example, 0x2 from invalidateAll gives 0x2 & 0x3 = 0x2,
        // which is non-zero.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item, title and content stay null, and those nulls are written to
                // the views.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.content
                    itemContent = item.getContent();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both writes share the same test, so tvTitle and tvMessage are always updated
            // together.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMessage, itemContent);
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
