/*
 * Writes a CallTargetItem into the item_audience_callable views. setAccount stores the item and
 * marks a dirty flag. executeBindings later reads nickname, gender, ttl and reason text and writes
 * them to the name text, the sex icon and the call button. Dirty flags live in mDirtyFlags under
 * the instance lock, so setters can mark changes while executeBindings takes and clears them as
 * one step. The constructor maps the layout's views into slots, clears their binding tags and
 * calls invalidateAll, so the first pass writes every bound view.
 */
package com.dorbetia.live.push.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorbetia.live.push.BR;
import com.dorbetia.live.push.R;

public class ItemAudienceCallableBindingImpl extends ItemAudienceCallableBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without binding expressions are found by id. The avatar goes to slot 4, after the
        // root at 0 and the expression-bound button, name and sex icon at 1 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bziv_avatar, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemAudienceCallableBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array from the root, using layout tags for bound views and
        // sViewsWithIds for the avatar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemAudienceCallableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.dorbetia.live.base.widget.FontButton) bindings[1]
            , (com.dorbetia.live.base.widget.BZAvatarView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (com.dorbetia.live.base.widget.FontTextView) bindings[2]
            );
        // Clears the tags that mapBindings read to find each bound view.
        this.btnCall.setTag(null);
        this.ivSex.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2 forces a full pass. executeBindings tests the mask 0x3, so it treats
                // this flag the same as an account change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including ones left from a setter whose rebind has not run yet, counts as
        // pending.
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
        // Only BR.account is handled; any other id changes nothing and returns false.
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
        this.mAccount = Account;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding, then schedules a rebind rather than writing views
        // right away.
        notifyPropertyChanged(BR.account);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, since the local field count is 0, so a field change
        // never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a setAccount arriving after the swap marks
        // fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int accountTtl = 0;
        boolean accountMale = false;
        boolean ttlIsExpired = false;
        com.dorbetia.live.bean.call.CallTargetItem account = mAccount;
        android.graphics.drawable.Drawable callIvSexAndroidDrawableIvSexDrawable = null;
        java.lang.String accountNickname = null;
        java.lang.String stringValue = null;
        android.graphics.drawable.Drawable callBtnCallAndroidDrawableBtnCallDrawable = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null account keeps the defaults: ttl 0, male false, and null nickname and
                // reason text. The view then gets the female icon and the
                // selector_live_button_corner_bg background.
                if (account != null) {
                    // read account.ttl
                    accountTtl = account.getTtl();
                    // read account.male
                    accountMale = account.isMale();
                    // read account.audienceReasonDes
                    stringValue = account.getAudienceReasonDes();
                    // read account.nickname
                    accountNickname = account.getNickname();
                }
            if((dirtyFlags & 0x3L) != 0) {
                // Records which branch of the gender choice was taken: 0x20 for male and 0x10 for
                // female, as the flag mapping below lists.
                if(accountMale) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read account.male ? @drawable/ic_live_male : @drawable/ic_live_female
                callIvSexAndroidDrawableIvSexDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivSex.getContext(), accountMale ? R.drawable.ic_live_male : R.drawable.ic_live_female);
                // read account.ttl <= 0
                ttlIsExpired = (accountTtl) <= (0);
            // Example: ttl 30 gives ttlIsExpired false, bit 0x4 and the shape_btn_cancel
            // background. A ttl of 0 or below gives bit 0x8 and selector_live_button_corner_bg.
            if((dirtyFlags & 0x3L) != 0) {
                if(ttlIsExpired) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read account.ttl <= 0 ? @drawable/selector_live_button_corner_bg : @drawable/shape_btn_cancel
                callBtnCallAndroidDrawableBtnCallDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(btnCall.getContext(), ttlIsExpired ? R.drawable.selector_live_button_corner_bg : R.drawable.shape_btn_cancel);
        }
        // Views are written only when an account change or a full invalidate is pending. The call
        // button shows audienceReasonDes as its text.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.btnCall, callBtnCallAndroidDrawableBtnCallDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnCall, stringValue);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivSex, callIvSexAndroidDrawableIvSexDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, accountNickname);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): account
        flag 1 (0x2L): null
        flag 2 (0x4L): account.ttl <= 0 ? @drawable/selector_live_button_corner_bg : @drawable/shape_btn_cancel
        flag 3 (0x8L): account.ttl <= 0 ? @drawable/selector_live_button_corner_bg : @drawable/shape_btn_cancel
        flag 4 (0x10L): account.male ? @drawable/ic_live_male : @drawable/ic_live_female
        flag 5 (0x20L): account.male ? @drawable/ic_live_male : @drawable/ic_live_female
    flag mapping end*/
}
