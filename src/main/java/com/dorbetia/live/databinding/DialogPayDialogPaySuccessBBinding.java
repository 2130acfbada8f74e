/*
 * Declares the typed holder for the dialog_pay_dialog_pay_success_b layout: six non-null view
 * references plus a bindable PayNotice item that subclasses turn into view text. Every static
 * inflate and bind entry point ends in the data binding library with that layout id. The object
 * returned is therefore whichever implementation the library pairs with the layout. Callers
 * inflate or bind first and then call setItem; getItem only returns the last value stored.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorbetia.live.R;
import com.dorbetia.live.base.design.widget.LiveButton;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.bean.payNoticeDialog.PayNotice;

public abstract class DialogPayDialogPaySuccessBBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout layoutClose;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final RecyclerView rvGifts;

  @NonNull
  public final FontTextView tvMessage;

  @NonNull
  public final LiveButton tvOk;

  @NonNull
  public final FontTextView tvTitle;

  /**
   * Marked bindable so that notifyPropertyChanged with its id reaches registered listeners. In the
   * code shown, only a subclass's setItem writes it.
   */
  @Bindable
  protected PayNotice mItem;

  /**
   * The order of the view parameters must match the order in which the implementation passes
   * entries from its mapped bindings array.
   */
  protected DialogPayDialogPaySuccessBBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout layoutClose, LinearLayout layoutContent,
      RecyclerView rvGifts, FontTextView tvMessage, LiveButton tvOk, FontTextView tvTitle) {
    // _localFieldCount sizes the base class's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutClose = layoutClose;
    this.layoutContent = layoutContent;
    this.rvGifts = rvGifts;
    this.tvMessage = tvMessage;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations store the item, mark it dirty and request a rebind. A null item is accepted.
   */
  public abstract void setItem(@Nullable PayNotice item);

  @Nullable
  public PayNotice getItem() {
    return mItem;
  }

  @NonNull
  public static DialogPayDialogPaySuccessBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the app-wide default binding component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPayDialogPaySuccessBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflation and creation of the binding happen inside inflateInternal. The layout id
    // decides which binding class gets built.
    return ViewDataBinding.<DialogPayDialogPaySuccessBBinding>inflateInternal(inflater, R.layout.dialog_pay_dialog_pay_success_b, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPayDialogPaySuccessBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPayDialogPaySuccessBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into layout params
    // at this point.
    return ViewDataBinding.<DialogPayDialogPaySuccessBBinding>inflateInternal(inflater, R.layout.dialog_pay_dialog_pay_success_b, null, false, component);
  }

  @NonNull
  public static DialogPayDialogPaySuccessBBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPayDialogPaySuccessBBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from the dialog_pay_dialog_pay_success_b layout, because that layout id
    // picks the binding class the result is cast to.
    return (DialogPayDialogPaySuccessBBinding)bind(component, view, R.layout.dialog_pay_dialog_pay_success_b);
  }
}
