/*
 * Concrete binding for item_s2s_callable that maps the inflated hierarchy into ten slots and
 * pushes one CallTargetItem into three views. setAccount and invalidateAll only set bits in
 * mDirtyFlags under the object lock and then request a rebind. executeBindings later takes and
 * clears those bits, reads reasonDes, nickName and isMale from the item, and writes them to
 * btnCall, tvName and ivSex. The invalidateAll call in the constructor ensures a first pass runs
 * even if no account is ever set.
 */
package com.dorbetia.live.push.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorbetia.live.push.BR;
import com.dorbetia.live.push.R;

public class ItemS2sCallableBindingImpl extends ItemS2sCallableBinding {

    /**
     * Null because the layout has no included sub-layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slot indexes in the bindings array. Slots 0 to 3 (root, tvName, ivSex,
        // btnCall) are absent because those views are found through their binding tags, which is
        // why the constructor clears their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_avatar, 4);
        sViewsWithIds.put(R.id.bziv_avatar, 5);
        sViewsWithIds.put(R.id.layout_name, 6);
        sViewsWithIds.put(R.id.pk_rank_level, 7);
        sViewsWithIds.put(R.id.layout_sex, 8);
        sViewsWithIds.put(R.id.id_tv, 9);
    }
    /**
     * The root ConstraintLayout from slot 0, kept so that its lookup tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemS2sCallableBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the slot count, covering indexes 0 to 9 from the tagged views and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemS2sCallableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable local fields and casts each slot to its declared view type; a layout
        // whose views do not match these types fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (com.dorbetia.live.base.design.widget.LiveButton) bindings[3]
            , (com.dorbetia.live.base.widget.BZAvatarView) bindings[5]
            , (com.dorbetia.live.base.widget.FontTextView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (com.dorbetia.live.pk.view.PkRankLevelView) bindings[7]
            , (com.dorbetia.live.base.widget.FontTextView) bindings[1]
            );
        // Clears the tags that were only needed to find these views during mapBindings.
        this.btnCall.setTag(null);
        this.ivSex.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        // Tags the root so the library can later return this binding for the same view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, which also replaces the initial all-ones value; 0x2
                // falls inside the 0x3 mask in executeBindings, so all three views are rebound.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x4 and 0x8 branch markers, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.account is accepted and any other id returns false; an object that is not a
        // CallTargetItem throws ClassCastException here.
        if (BR.account == variableId) {
            setAccount((com.dorbetia.live.bean.call.CallTargetItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAccount(@Nullable com.dorbetia.live.bean.call.CallTargetItem Account) {
        // The field is written outside the lock, and only the dirty bit is guarded.
        this.mAccount = Account;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the @Bindable account property before the rebind is scheduled.
        notifyPropertyChanged(BR.account);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes made inside an existing CallTargetItem
        // never trigger a rebind; only a new setAccount or invalidateAll does.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a setAccount that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String accountReasonDes = null;
        boolean accountIsMale = false;
        com.dorbetia.live.bean.call.CallTargetItem account = mAccount;
        java.lang.CharSequence accountNickName = null;
        android.graphics.drawable.Drawable accountIsMaleIvSexDrawable = null;

        // Example: after setAccount the flags are 0x1, and 0x1 & 0x3 = 1, so the item is read
        // again; after invalidateAll they are 0x2, and 0x2 & 0x3 = 2, with the same result.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null account both strings stay null and accountIsMale stays false, so the
                // texts are cleared and the female drawable is chosen.
                if (account != null) {
                    // read account.reasonDes
                    accountReasonDes = account.getReasonDes();
                    // read account.nickName
                    accountNickName = account.getNickName();
                    // read account.isMale
                    accountIsMale = account.isMale();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(accountIsMale) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


            // read account.isMale ? R.drawable.ic_live_male : R.drawable.ic_live_female
            accountIsMaleIvSexDrawable = ((accountIsMale) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(ivSex.getContext(), R.drawable.ic_live_male)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(ivSex.getContext(), R.drawable.ic_live_female)));
        }
        // The views are written only in this block, so a pass with no relevant dirty bit leaves
        // them untouched.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnCall, accountReasonDes);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivSex, accountIsMaleIvSexDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, accountNickName);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 before
     * any binding pass; it is read and written only while holding this object's lock.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): account
        flag 1 (0x2L): null
        flag 2 (0x4L): account.isMale is false
        flag 3 (0x8L): account.isMale is true
    flag mapping end*/
}
