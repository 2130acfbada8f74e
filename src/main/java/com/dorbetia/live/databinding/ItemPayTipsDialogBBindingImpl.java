package com.dorbetia.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorbetia.live.BR;
import com.dorbetia.live.R;

public class ItemPayTipsDialogBBindingImpl extends ItemPayTipsDialogBBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_view, 1);
    }
    @NonNull
    private final com.dorbetia.live.base.widget.FontTextView mboundView2;
    @NonNull
    private final com.dorbetia.live.base.widget.FontTextView mboundView3;

    private long mDirtyFlags = -1L;

    public ItemPayTipsDialogBBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemPayTipsDialogBBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.llRoot.setTag(null);
        this.mboundView2 = (com.dorbetia.live.base.widget.FontTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.dorbetia.live.base.widget.FontTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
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
            setItem((com.dorbetia.live.bean.payNoticeDialog.GiftPackageInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.dorbetia.live.bean.payNoticeDialog.GiftPackageInfo Item) {
        this.mItem = Item;
        synchronized(this) {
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
            mDirtyFlags = 0;
        }
        com.dorbetia.live.bean.payNoticeDialog.GiftPackageInfo item = mItem;
        java.lang.String itemText = null;
        java.lang.String itemText1 = null;
        int itemTextColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    itemText = item.getText();
                    itemText1 = item.getText1();
                    itemTextColor = item.getTextColor();
                }

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemText);
                this.mboundView2.setTextColor(itemTextColor);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemText1);
                this.mboundView3.setTextColor(itemTextColor);
        }
    }
}
