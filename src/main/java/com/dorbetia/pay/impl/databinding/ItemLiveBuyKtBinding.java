/*
 * Binds the item_live_buy_kt layout, a FrameLayout root, to typed fields for its jewel image, its
 * extra row and three text views. inflate builds the tree and hands the root to bind, which looks
 * up six children by id and throws a NullPointerException naming the first one that is absent.
 */
package com.dorbetia.pay.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.pay.impl.R;

public final class ItemLiveBuyKtBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Unlike the root-id fields in the dialog bindings, flRoot comes from a child lookup. The layout
   * must therefore hold a FrameLayout with id fl_root below the root, and it is a separate view
   * from rootView.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ImageView ivJewel;

  @NonNull
  public final LinearLayout llExtra;

  @NonNull
  public final FontTextView tvAmount;

  @NonNull
  public final FontTextView tvCount;

  @NonNull
  public final FontTextView tvExtra;

  private ItemLiveBuyKtBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRoot,
      @NonNull ImageView ivJewel, @NonNull LinearLayout llExtra,
      @NonNull FontTextView tvAmount, @NonNull FontTextView tvCount, @NonNull FontTextView tvExtra) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.ivJewel = ivJewel;
    this.llExtra = llExtra;
    this.tvAmount = tvAmount;
    this.tvCount = tvCount;
    this.tvExtra = tvExtra;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not applied. The three-argument form with
   * the real container keeps them.
   */
  @NonNull
  public static ItemLiveBuyKtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveBuyKtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_buy_kt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveBuyKtBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run from fl_root to tv_extra in the order below. If only tv_count and tv_extra are
    // missing, the message names tv_count.
    missingId: {
      id = R.id.fl_root;
      FrameLayout flRoot = ViewBindings.findChildViewById(rootView, id);
      if (flRoot == null) {
        break missingId;
      }

      id = R.id.iv_jewel;
      ImageView ivJewel = ViewBindings.findChildViewById(rootView, id);
      if (ivJewel == null) {
        break missingId;
      }

      id = R.id.ll_extra;
      LinearLayout llExtra = ViewBindings.findChildViewById(rootView, id);
      if (llExtra == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      FontTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_count;
      FontTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_extra;
      FontTextView tvExtra = ViewBindings.findChildViewById(rootView, id);
      if (tvExtra == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout; any other type throws
      // ClassCastException.
      return new ItemLiveBuyKtBinding((FrameLayout) rootView, flRoot, ivJewel, llExtra, tvAmount,
          tvCount, tvExtra);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
