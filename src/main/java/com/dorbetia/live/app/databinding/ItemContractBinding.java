/*
 * Binds the views of the item_contract layout into one object of final fields: a ShadowLayout root
 * holding a FrameLayout copy button and ten FontTextViews. Both inflate overloads end in bind.
 * bind looks up each child by id, stops at the first one it cannot find and throws with that id's
 * resource name, so a constructed binding never has a null field. The private constructor is
 * reached only from bind, after every lookup has succeeded, and getRoot returns the same root view
 * that was passed to bind.
 */
package com.dorbetia.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.app.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.shadow.ShadowLayout;

public final class ItemContractBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; it is typed ShadowLayout because bind casts the
   * root to that class.
   */
  @NonNull
  private final ShadowLayout rootView;

  /**
   * The one child held as a FrameLayout rather than a text view; bind requires it like all the
   * others.
   */
  @NonNull
  public final FrameLayout btCopy;

  @NonNull
  public final FontTextView tvContractEffectTime;

  @NonNull
  public final FontTextView tvContractGift;

  @NonNull
  public final FontTextView tvContractNo;

  @NonNull
  public final FontTextView tvContractOther;

  @NonNull
  public final FontTextView tvEffectTime;

  @NonNull
  public final FontTextView tvGift;

  @NonNull
  public final FontTextView tvNo;

  @NonNull
  public final FontTextView tvOther;

  @NonNull
  public final FontTextView tvStatus;

  @NonNull
  public final FontTextView tvTitle;

  /**
   * Takes only views that are already resolved; the null checks happen in bind before this runs.
   */
  private ItemContractBinding(@NonNull ShadowLayout rootView, @NonNull FrameLayout btCopy,
      @NonNull FontTextView tvContractEffectTime, @NonNull FontTextView tvContractGift,
      @NonNull FontTextView tvContractNo, @NonNull FontTextView tvContractOther,
      @NonNull FontTextView tvEffectTime, @NonNull FontTextView tvGift, @NonNull FontTextView tvNo,
      @NonNull FontTextView tvOther, @NonNull FontTextView tvStatus,
      @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.btCopy = btCopy;
    this.tvContractEffectTime = tvContractEffectTime;
    this.tvContractGift = tvContractGift;
    this.tvContractNo = tvContractNo;
    this.tvContractOther = tvContractOther;
    this.tvEffectTime = tvEffectTime;
    this.tvGift = tvGift;
    this.tvNo = tvNo;
    this.tvOther = tvOther;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContractBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because with true LayoutInflater would return the
    // parent rather than the inflated root, and bind needs the root; passing parent still lets the
    // root take its layout params from it.
    View root = inflater.inflate(R.layout.item_contract, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContractBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup sets id before searching, so after a break id still holds the view that failed.
    // For example, if bt_copy and tv_contract_effect_time are found but tv_contract_gift is not,
    // the block exits with id set to tv_contract_gift and the later ids are never looked up.
    missingId: {
      id = R.id.bt_copy;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no child has the id.
      FrameLayout btCopy = ViewBindings.findChildViewById(rootView, id);
      if (btCopy == null) {
        break missingId;
      }

      id = R.id.tv_contract_effect_time;
      FontTextView tvContractEffectTime = ViewBindings.findChildViewById(rootView, id);
      if (tvContractEffectTime == null) {
        break missingId;
      }

      id = R.id.tv_contract_gift;
      FontTextView tvContractGift = ViewBindings.findChildViewById(rootView, id);
      if (tvContractGift == null) {
        break missingId;
      }

      id = R.id.tv_contract_no;
      FontTextView tvContractNo = ViewBindings.findChildViewById(rootView, id);
      if (tvContractNo == null) {
        break missingId;
      }

      id = R.id.tv_contract_other;
      FontTextView tvContractOther = ViewBindings.findChildViewById(rootView, id);
      if (tvContractOther == null) {
        break missingId;
      }

      id = R.id.tv_effect_time;
      FontTextView tvEffectTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectTime == null) {
        break missingId;
      }

      id = R.id.tv_gift;
      FontTextView tvGift = ViewBindings.findChildViewById(rootView, id);
      if (tvGift == null) {
        break missingId;
      }

      id = R.id.tv_no;
      FontTextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_other;
      FontTextView tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      id = R.id.tv_status;
      FontTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes rootView is a ShadowLayout; a root of another class fails here with
      // ClassCastException, after all lookups have passed.
      return new ItemContractBinding((ShadowLayout) rootView, btCopy, tvContractEffectTime,
          tvContractGift, tvContractNo, tvContractOther, tvEffectTime, tvGift, tvNo, tvOther,
          tvStatus, tvTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
