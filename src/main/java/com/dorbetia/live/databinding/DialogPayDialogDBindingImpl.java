/*
 * Data binding for the pay dialog layout, which shows a PayNotice's title and content in two text
 * views. A dirty-flag long records what changed: setItem sets bit 0x1, invalidateAll sets 0x2, and
 * both request a rebind. executeBindings later takes and clears the flags under the object's lock
 * and, if either bit is set, copies item.getTitle() and item.getContent() into tvTitle and
 * tvMessage. The static id table tells mapBindings which slot of its view array each id-bearing
 * view fills, and the private constructor hands those slots to the superclass.
 */
package com.dorbetia.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorbetia.live.BR;
import com.dorbetia.live.R;

public class DialogPayDialogDBindingImpl extends DialogPayDialogDBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills; slots 3 to 17 come
        // from here, slot 0 is the root, and slots 1 and 2 have no entry in this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_dealine, 3);
        sViewsWithIds.put(R.id.iv_header, 4);
        sViewsWithIds.put(R.id.layout_content, 5);
        sViewsWithIds.put(R.id.layout_reward, 6);
        sViewsWithIds.put(R.id.iv_gift, 7);
        sViewsWithIds.put(R.id.tv_original_price, 8);
        sViewsWithIds.put(R.id.tv_price, 9);
        sViewsWithIds.put(R.id.layout_pay_wechat_wrapper, 10);
        sViewsWithIds.put(R.id.layout_pay_wechat, 11);
        sViewsWithIds.put(R.id.tv_wechat_pay, 12);
        sViewsWithIds.put(R.id.layout_pay_alipay_wrapper, 13);
        sViewsWithIds.put(R.id.layout_pay_alipay, 14);
        sViewsWithIds.put(R.id.tv_alipay, 15);
        sViewsWithIds.put(R.id.tv_count_down, 16);
        sViewsWithIds.put(R.id.iv_close, 17);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public DialogPayDialogDBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the size of that array, one more than the highest slot index, 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private DialogPayDialogDBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, which matches onFieldChange never watching an
        // observable, so changes inside a PayNotice reach the views only through setItem or
        // invalidateAll.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (com.dorbetia.live.base.widget.FontTextView) bindings[15]
            , (com.dorbetia.live.base.widget.FontTextView) bindings[16]
            , (com.dorbetia.live.base.widget.FontTextView) bindings[2]
            , (com.dorbetia.live.base.widget.FontTextView) bindings[8]
            , (com.dorbetia.live.base.widget.FontTextView) bindings[9]
            , (com.dorbetia.live.base.widget.FontTextView) bindings[1]
            , (com.dorbetia.live.base.widget.FontTextView) bindings[12]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tags these bound views carried in the layout, now that mapBindings has used
        // them to find the views.
        this.mboundView0.setTag(null);
        this.tvMessage.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first rebind fills the texts even before any item is set;
        // with item still null, both views then get null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR drops any earlier 0x1 bit, which loses nothing
                // because 0x2 alone already triggers the full update in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any flag bit is set, including the all-ones start value before the
            // constructor's invalidateAll replaces it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.item is accepted; any other id returns false, and an object of another type
        // passed for BR.item fails the PayNotice cast.
        if (BR.item == variableId) {
            setItem((com.dorbetia.live.bean.payNoticeDialog.PayNotice) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.dorbetia.live.bean.payNoticeDialog.PayNotice Item) {
        // The item is stored before its flag is set, so a rebind triggered by that flag reads this
        // item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding that the item property changed, then schedules
        // executeBindings.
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
            // Flags are copied and reset together under the lock, so a setItem arriving during the
            // bind sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringTvTitleAndroidStringDebugPayTextSkinTitlePager = null;
        com.dorbetia.live.bean.payNoticeDialog.PayNotice item = mItem;
        java.lang.String contentItemContent = null;

        // 0x3 covers both the item bit and the invalidate-all bit; e.g. after setItem alone
        // dirtyFlags is 0x1, and 0x1 & 0x3 is 1, so the texts are refreshed.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves both strings null, so both views are set to null text rather
                // than skipped.
                if (item != null) {
                    // read item.content
                    contentItemContent = item.getContent();
                    // read item.title
                    javaLangStringTvTitleAndroidStringDebugPayTextSkinTitlePager = item.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMessage, contentItemContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, javaLangStringTvTitleAndroidStringDebugPayTextSkinTitlePager);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
