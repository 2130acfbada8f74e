/*
 * Implements the audience-calling dialog binding by tracking which inputs changed in a bit mask
 * and recomputing only the affected view states when the framework runs executeBindings. Each
 * setter stores its value, sets its own bit (isAnchor 0x1, account2 0x2, adapter 0x4, account1
 * 0x8, callingType 0x10, with 0x20 meaning a full refresh), notifies listeners and asks for a
 * rebind. executeBindings takes a copy of the mask and clears it under the instance lock, then
 * derives the button visibilities, the two name texts and the list's visibility and adapter from
 * the five values. Bits above 0x20 are set only on the local copy, to record which branch of each
 * condition was taken and so which later values must be computed.
 */
package com.dorbetia.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dorbetia.live.BR;
import com.dorbetia.live.R;
import com.dorbetia.live.base.bean.room.AccountItem;
import com.dorbetia.live.base.widget.BZAvatarView;
import com.dorbetia.live.base.widget.FontButton;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.refresh.PullRefreshLayout;
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout;
import com.dorbetia.live.widget.dialog.call.AudienceCallingDialog;

public class DialogAudienceCallingBindingImpl extends DialogAudienceCallingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no bound expression get fixed slots 10 to 13 in the bindings
        // array; slots 0 to 9 hold the root and the nine bound views whose tags the constructor
        // clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_calling_1, 10);
        sViewsWithIds.put(R.id.iv_calling_2, 11);
        sViewsWithIds.put(R.id.pullRefreshLayout, 12);
        sViewsWithIds.put(R.id.layout_state, 13);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public DialogAudienceCallingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated hierarchy and fills an array of 14 views, indexed as
        // sViewsWithIds and the layout's tags describe.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DialogAudienceCallingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because no observable objects are watched, which
        // matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (FontButton) bindings[7]
            , (FontButton) bindings[8]
            , (FontButton) bindings[6]
            , (FontButton) bindings[9]
            , (FontButton) bindings[1]
            , (FontButton) bindings[3]
            , (BZAvatarView) bindings[10]
            , (BZAvatarView) bindings[11]
            , (CommonStateLayout) bindings[13]
            , (PullRefreshLayout) bindings[12]
            , (RecyclerView) bindings[5]
            , (FontTextView) bindings[2]
            , (FontTextView) bindings[4]
            );
        // Clearing the tags removes the markers used to locate bound views, once each view has
        // been mapped to its slot.
        this.btCall.setTag(null);
        this.btCancelCall.setTag(null);
        this.btInvite.setTag(null);
        this.btQuit.setTag(null);
        this.btnCancel1.setTag(null);
        this.btnCancel2.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvCallingList.setTag(null);
        this.tvName1.setTag(null);
        this.tvName2.setTag(null);
        // Registers this binding on the root view so DataBindingUtil can look it up from that view
        // later.
        setRootTag(root);
        // Schedules the first full pass, so every view gets a state even if no setter is ever
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every guard mask in executeBindings (0x21, 0x22, 0x23, 0x24,
                // 0x28, 0x29, 0x31), so this recomputes and reapplies every view.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings clears the mask, so it turns false only once a pass
            // has consumed the pending changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.isAnchor == variableId) {
            setIsAnchor((Boolean) variable);
        }
        else if (BR.account2 == variableId) {
            setAccount2((AccountItem) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((AudienceCallingDialog.AudienceCallingAdapter) variable);
        }
        else if (BR.account1 == variableId) {
            setAccount1((AccountItem) variable);
        }
        else if (BR.callingType == variableId) {
            setCallingType((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows the same order: store the value, mark its bit under the lock, notify
     * property observers, then request a rebind. Passing the same value again still schedules a
     * pass.
     */
    public void setIsAnchor(@Nullable Boolean IsAnchor) {
        this.mIsAnchor = IsAnchor;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isAnchor);
        super.requestRebind();
    }
    public void setAccount2(@Nullable AccountItem Account2) {
        this.mAccount2 = Account2;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.account2);
        super.requestRebind();
    }
    public void setAdapter(@Nullable AudienceCallingDialog.AudienceCallingAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    public void setAccount1(@Nullable AccountItem Account1) {
        this.mAccount1 = Account1;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.account1);
        super.requestRebind();
    }
    public void setCallingType(@Nullable Integer CallingType) {
        this.mCallingType = CallingType;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.callingType);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the mask in one locked step means a setter running during this pass
        // marks its bit afresh and is picked up by the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once into locals, so the whole pass uses one consistent set of
        // values.
        Boolean isAnchor = mIsAnchor;
        AccountItem account2 = mAccount2;
        AudienceCallingDialog.AudienceCallingAdapter adapter = mAdapter;
        AccountItem account1 = mAccount1;
        Integer callingType = mCallingType;
        boolean safeUnboxIsAnchor = false;
        int isAnchorViewVISIBLEViewGONE = 0;
        boolean account2JavaLangObjectNull = false;
        int adapterGetItemCount = 0;
        boolean adapterGetItemCountGreaterThan0 = false;
        int adapterGetItemCountGreaterThan0ViewVISIBLEViewGONE = 0;
        boolean account1JavaLangObjectNull = false;
        String account2Nickname = null;
        String account1Nickname = null;
        int account1JavaLangObjectNullViewGONEIsAnchorViewVISIBLEViewGONE = 0;
        String account1JavaLangObjectNullLiveAudienceCallNoUseAccount1Nickname = null;
        int account2JavaLangObjectNullViewGONEIsAnchorViewVISIBLEViewGONE = 0;
        String account2JavaLangObjectNullLiveAudienceCallNoUseAccount2Nickname = null;
        int safeUnboxCallingType = 0;
        boolean callingTypeInt0 = false;
        boolean callingTypeInt1 = false;
        boolean callingTypeInt2 = false;
        int callingTypeInt0ViewVISIBLEViewGONE = 0;
        int callingTypeInt1ViewVISIBLEViewGONE = 0;
        int callingTypeInt2ViewVISIBLEViewGONE = 0;
        int isAnchorViewGONECallingTypeInt0ViewVISIBLEViewGONE = 0;
        int isAnchorViewGONECallingTypeInt1ViewVISIBLEViewGONE = 0;
        int isAnchorViewGONECallingTypeInt2ViewVISIBLEViewGONE = 0;

        // Runs when isAnchor, callingType or a full refresh is pending; a null isAnchor unboxes to
        // false. The anchor branch sets 0x80, 0x80000 and 0x2000000, the non-anchor branch sets
        // 0x40, 0x40000 and 0x1000000, and only the non-anchor bits later trigger the callingType
        // comparisons.
        if ((dirtyFlags & 0x31L) != 0) {

                // read safeUnbox(isAnchor)
                safeUnboxIsAnchor = ViewDataBinding.safeUnbox(isAnchor);
            if((dirtyFlags & 0x31L) != 0) {
                if(safeUnboxIsAnchor) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x1000000L;
                }
            }
            if((dirtyFlags & 0x4421L) != 0) {
                if(safeUnboxIsAnchor) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x21L) != 0) {
                // read isAnchor ? View.VISIBLE : View.GONE
                isAnchorViewVISIBLEViewGONE = ((safeUnboxIsAnchor) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // A null account2 sets 0x8000 and 0x200000, and a non-null one sets 0x4000 and 0x100000.
        // 0x4000 pulls in the isAnchor reread below, and 0x100000 triggers reading the nickname.
        if ((dirtyFlags & 0x23L) != 0) {

                // read account2 == null
                account2JavaLangObjectNull = (account2) == (null);
            if((dirtyFlags & 0x23L) != 0) {
                if(account2JavaLangObjectNull) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x22L) != 0) {
                if(account2JavaLangObjectNull) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
        }
        // A null adapter leaves the count at 0, so the list is GONE; an adapter with 3 items gives
        // 3 > 0 and VISIBLE.
        if ((dirtyFlags & 0x24L) != 0) {

                if (adapter != null) {
                    // read adapter.getItemCount()
                    adapterGetItemCount = adapter.getItemCount();
                }

                // read adapter.getItemCount() > 0
                adapterGetItemCountGreaterThan0 = (adapterGetItemCount) > (0);
            if((dirtyFlags & 0x24L) != 0) {
                if(adapterGetItemCountGreaterThan0) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }

                // read adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE
                adapterGetItemCountGreaterThan0ViewVISIBLEViewGONE = ((adapterGetItemCountGreaterThan0) ? (View.VISIBLE) : (View.GONE));
        }
        // Same pattern as account2: a non-null account1 sets 0x400, which needs the isAnchor
        // visibility, and 0x1000, which needs the nickname.
        if ((dirtyFlags & 0x29L) != 0) {

                // read account1 == null
                account1JavaLangObjectNull = (account1) == (null);
            if((dirtyFlags & 0x29L) != 0) {
                if(account1JavaLangObjectNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x28L) != 0) {
                if(account1JavaLangObjectNull) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
        }
        // The nickname is read only when account2 is part of this pass and is non-null.
        if ((dirtyFlags & 0x100000L) != 0) {

                if (account2 != null) {
                    // read account2.getNickname()
                    account2Nickname = account2.getNickname();
                }
        }
        // Covers an account that changed to non-null while isAnchor did not, so the first block
        // skipped the isAnchor visibility. Example: only account1 is set to a non-null value, so
        // the mask is 0x8. The 0x31 block is skipped, 0x400 gets set, and this block computes
        // VISIBLE or GONE for btnCancel1.
        if ((dirtyFlags & 0x4400L) != 0) {

                // read safeUnbox(isAnchor)
                safeUnboxIsAnchor = ViewDataBinding.safeUnbox(isAnchor);
            if((dirtyFlags & 0x31L) != 0) {
                if(safeUnboxIsAnchor) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x1000000L;
                }
            }
            if((dirtyFlags & 0x4421L) != 0) {
                if(safeUnboxIsAnchor) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                // read isAnchor ? View.VISIBLE : View.GONE
                isAnchorViewVISIBLEViewGONE = ((safeUnboxIsAnchor) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x1000L) != 0) {

                if (account1 != null) {
                    // read account1.getNickname()
                    account1Nickname = account1.getNickname();
                }
        }
        // A present account1 shows btnCancel1 only for the anchor, and an absent one hides it in
        // every case.
        if ((dirtyFlags & 0x29L) != 0) {
                // read account1 == null ? View.GONE : (isAnchor ? View.VISIBLE : View.GONE)
                account1JavaLangObjectNullViewGONEIsAnchorViewVISIBLEViewGONE = ((account1JavaLangObjectNull) ? (View.GONE) : (isAnchorViewVISIBLEViewGONE));
        }
        // A null account1 shows the live_audience_call_no_use string resource instead of a
        // nickname; a non-null account passes its nickname on as read, even if that is null.
        if ((dirtyFlags & 0x28L) != 0) {
                // read account1 == null ? @string/live_audience_call_no_use : account1.getNickname()
                account1JavaLangObjectNullLiveAudienceCallNoUseAccount1Nickname = ((account1JavaLangObjectNull) ? (tvName1.getResources().getString(R.string.live_audience_call_no_use)) : (account1Nickname));
        }
        // Same rule as for account1: btnCancel2 is hidden without account2 and otherwise follows
        // the anchor flag.
        if ((dirtyFlags & 0x23L) != 0) {
                // read account2 == null ? View.GONE : (isAnchor ? View.VISIBLE : View.GONE)
                account2JavaLangObjectNullViewGONEIsAnchorViewVISIBLEViewGONE = ((account2JavaLangObjectNull) ? (View.GONE) : (isAnchorViewVISIBLEViewGONE));
        }
        if ((dirtyFlags & 0x22L) != 0) {
                // read account2 == null ? @string/live_audience_call_no_use : account2.getNickname()
                account2JavaLangObjectNullLiveAudienceCallNoUseAccount2Nickname = ((account2JavaLangObjectNull) ? (tvName2.getResources().getString(R.string.live_audience_call_no_use)) : (account2Nickname));
        }

        // 0x1040040 gathers the non-anchor branch bits, so callingType is unboxed (null gives 0)
        // and compared only when isAnchor is false. For an anchor the comparisons are skipped,
        // because the combined result below is GONE regardless.
        if ((dirtyFlags & 0x1040040L) != 0) {

                // read safeUnbox(callingType)
                safeUnboxCallingType = ViewDataBinding.safeUnbox(callingType);
            if ((dirtyFlags & 0x1000000L) != 0) {

                    // read callingType == 1
                    callingTypeInt1 = (safeUnboxCallingType) == (1);
                if((dirtyFlags & 0x1000000L) != 0) {
                    if(callingTypeInt1) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }

                    // read callingType == 1 ? View.VISIBLE : View.GONE
                    callingTypeInt1ViewVISIBLEViewGONE = ((callingTypeInt1) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x40000L) != 0) {

                    // read callingType == 2
                    callingTypeInt2 = (safeUnboxCallingType) == (2);
                if((dirtyFlags & 0x40000L) != 0) {
                    if(callingTypeInt2) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }

                    // read callingType == 2 ? View.VISIBLE : View.GONE
                    callingTypeInt2ViewVISIBLEViewGONE = ((callingTypeInt2) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x40L) != 0) {

                    // read callingType == 0
                    callingTypeInt0 = (safeUnboxCallingType) == (0);
                if((dirtyFlags & 0x40L) != 0) {
                    if(callingTypeInt0) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }

                    // read callingType == 0 ? View.VISIBLE : View.GONE
                    callingTypeInt0ViewVISIBLEViewGONE = ((callingTypeInt0) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // An anchor hides btCall, btCancelCall and btQuit. Otherwise callingType 0, 1 or 2 shows
        // exactly one of them, and any other value hides all three. Example: isAnchor false and
        // callingType 2 give btQuit VISIBLE and the other two GONE; a null callingType counts as 0
        // and shows btCall.
        if ((dirtyFlags & 0x31L) != 0) {
                // read isAnchor ? View.GONE : (callingType == 0 ? View.VISIBLE : View.GONE)
                isAnchorViewGONECallingTypeInt0ViewVISIBLEViewGONE = ((safeUnboxIsAnchor) ? (View.GONE) : (callingTypeInt0ViewVISIBLEViewGONE));
                // read isAnchor ? View.GONE : (callingType == 2 ? View.VISIBLE : View.GONE)
                isAnchorViewGONECallingTypeInt2ViewVISIBLEViewGONE = ((safeUnboxIsAnchor) ? (View.GONE) : (callingTypeInt2ViewVISIBLEViewGONE));
                // read isAnchor ? View.GONE : (callingType == 1 ? View.VISIBLE : View.GONE)
                isAnchorViewGONECallingTypeInt1ViewVISIBLEViewGONE = ((safeUnboxIsAnchor) ? (View.GONE) : (callingTypeInt1ViewVISIBLEViewGONE));
        }

        // Each view is updated only under the same mask that produced its value, so views whose
        // inputs did not change are left untouched.
        if ((dirtyFlags & 0x31L) != 0) {

            this.btCall.setVisibility(isAnchorViewGONECallingTypeInt0ViewVISIBLEViewGONE);
            this.btCancelCall.setVisibility(isAnchorViewGONECallingTypeInt1ViewVISIBLEViewGONE);
            this.btQuit.setVisibility(isAnchorViewGONECallingTypeInt2ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // btInvite is the inverse of the three call buttons when it comes to the anchor: it
            // shows only when isAnchor is true.
            this.btInvite.setVisibility(isAnchorViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            this.btnCancel1.setVisibility(account1JavaLangObjectNullViewGONEIsAnchorViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            this.btnCancel2.setVisibility(account2JavaLangObjectNullViewGONEIsAnchorViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            this.rvCallingList.setVisibility(adapterGetItemCountGreaterThan0ViewVISIBLEViewGONE);
            // The adapter is installed even when null, which removes any previous one. Visibility
            // uses the item count read during this pass only, so later changes to the adapter's
            // contents do not change it until setAdapter or a full refresh runs another pass.
            this.rvCallingList.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            TextViewBindingAdapter.setText(this.tvName1, account1JavaLangObjectNullLiveAudienceCallNoUseAccount1Nickname);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            TextViewBindingAdapter.setText(this.tvName2, account2JavaLangObjectNullLiveAudienceCallNoUseAccount2Nickname);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
