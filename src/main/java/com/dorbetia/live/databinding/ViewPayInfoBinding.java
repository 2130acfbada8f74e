/*
 * Binds the view_pay_info layout, exposing a custom amount EditText, its input container, a
 * RecyclerView and four text views as final fields. inflate creates the view tree and passes its
 * root to bind. bind looks up the seven children in declaration order and constructs the binding
 * only when all of them resolve. Nothing in the binding reads or formats the amount; callers fill
 * and read these views themselves.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ViewPayInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup is generic, so the EditText type is checked only by the cast implied when the found
   * view is assigned. A view of another class with this ID fails with ClassCastException.
   */
  @NonNull
  public final EditText etCustomAmount;

  @NonNull
  public final LinearLayout llLiveBuyInputContainer;

  @NonNull
  public final RecyclerView rvPayInfo;

  @NonNull
  public final FontTextView tvCustomAmountHint;

  @NonNull
  public final FontTextView tvCustomAmountLabel;

  @NonNull
  public final FontTextView tvCustomDiamonds;

  @NonNull
  public final FontTextView tvCustomExtra;

  private ViewPayInfoBinding(@NonNull LinearLayout rootView, @NonNull EditText etCustomAmount,
      @NonNull LinearLayout llLiveBuyInputContainer, @NonNull RecyclerView rvPayInfo,
      @NonNull FontTextView tvCustomAmountHint, @NonNull FontTextView tvCustomAmountLabel,
      @NonNull FontTextView tvCustomDiamonds, @NonNull FontTextView tvCustomExtra) {
    this.rootView = rootView;
    this.etCustomAmount = etCustomAmount;
    this.llLiveBuyInputContainer = llLiveBuyInputContainer;
    this.rvPayInfo = rvPayInfo;
    this.tvCustomAmountHint = tvCustomAmountHint;
    this.tvCustomAmountLabel = tvCustomAmountLabel;
    this.tvCustomDiamonds = tvCustomDiamonds;
    this.tvCustomExtra = tvCustomExtra;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPayInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout_ attributes on the XML root are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPayInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so matching layout params are built. Attaching is done separately
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_pay_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPayInfoBinding bind(@NonNull View rootView) {
    // id tracks each lookup in turn, and the labeled block is left on the first null result. For
    // example, a missing tv_custom_diamonds stops the search before tv_custom_extra and is the ID
    // the exception reports.
    int id;
    missingId: {
      id = R.id.et_custom_amount;
      EditText etCustomAmount = ViewBindings.findChildViewById(rootView, id);
      if (etCustomAmount == null) {
        break missingId;
      }

      id = R.id.ll_live_buy_input_container;
      LinearLayout llLiveBuyInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (llLiveBuyInputContainer == null) {
        break missingId;
      }

      id = R.id.rv_pay_info;
      RecyclerView rvPayInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvPayInfo == null) {
        break missingId;
      }

      id = R.id.tv_custom_amount_hint;
      FontTextView tvCustomAmountHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomAmountHint == null) {
        break missingId;
      }

      id = R.id.tv_custom_amount_label;
      FontTextView tvCustomAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomAmountLabel == null) {
        break missingId;
      }

      id = R.id.tv_custom_diamonds;
      FontTextView tvCustomDiamonds = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomDiamonds == null) {
        break missingId;
      }

      id = R.id.tv_custom_extra;
      FontTextView tvCustomExtra = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomExtra == null) {
        break missingId;
      }

      return new ViewPayInfoBinding((LinearLayout) rootView, etCustomAmount,
          llLiveBuyInputContainer, rvPayInfo, tvCustomAmountHint, tvCustomAmountLabel,
          tvCustomDiamonds, tvCustomExtra);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
