/*
 * Binds view_pay_info, a LinearLayout root containing a text input, a nested LinearLayout, a
 * RecyclerView and four text views. The inflate overloads inflate the layout and pass it to bind.
 * bind resolves all seven children by id in field order and calls the private constructor only
 * when every one is found. A missing child ends bind with a NullPointerException carrying the full
 * resource name of the first id not found. The binding keeps references only and sets no text,
 * listeners or adapters.
 */
package com.dorbetia.pay.impl.databinding;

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

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.pay.impl.R;

public final class ViewPayInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain EditText, unlike the text fields below, which are FontTextView.
   */
  @NonNull
  public final EditText etCustomAmount;

  /**
   * A LinearLayout found under the root by its own id, held apart from rootView.
   */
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
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPayInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only provides layout params; addView below attaches once
    // when asked, and parent must be non-null then.
    View root = inflater.inflate(R.layout.view_pay_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPayInfoBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.et_custom_amount;
      // The seven lookups stop at the first miss, so if et_custom_amount is absent the later ids
      // are never searched.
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

      // rootView must be a LinearLayout; any other root type makes this cast throw.
      return new ViewPayInfoBinding((LinearLayout) rootView, etCustomAmount,
          llLiveBuyInputContainer, rvPayInfo, tvCustomAmountHint, tvCustomAmountLabel,
          tvCustomDiamonds, tvCustomExtra);
    }
    // id holds the id of the failed lookup, turned into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
