/*
 * Binds the item_live_buy layout: a FrameLayout root whose seven child views are found by id and
 * kept in final fields. Callers either inflate through one of the overloads or call bind on a view
 * that already exists. Both paths end in bind, which builds the binding only after every lookup
 * has succeeded.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.RobotoMediumTextView;

public final class ItemLiveBuyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by the id fl_root and kept apart from rootView. findViewById also checks the view it is
   * called on, so the two fields point to the same object only if the root itself has that id.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ImageView ivJewel;

  @NonNull
  public final ImageView ivJewelBg;

  @NonNull
  public final LinearLayout llExtra;

  @NonNull
  public final FontTextView tvAmount;

  @NonNull
  public final RobotoMediumTextView tvCount;

  @NonNull
  public final RobotoMediumTextView tvExtra;

  private ItemLiveBuyBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRoot,
      @NonNull ImageView ivJewel, @NonNull ImageView ivJewelBg, @NonNull LinearLayout llExtra,
      @NonNull FontTextView tvAmount, @NonNull RobotoMediumTextView tvCount,
      @NonNull RobotoMediumTextView tvExtra) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.ivJewel = ivJewel;
    this.ivJewelBg = ivJewelBg;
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

  @NonNull
  public static ItemLiveBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always left to the caller's flag rather than the inflater, so root is the
    // layout's own top view, which is what bind expects.
    View root = inflater.inflate(R.layout.item_live_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first id not found, and id still holds it for the message. Example: if tv_count
   * is missing, the message names tv_count, even when tv_extra is missing as well.
   */
  @NonNull
  public static ItemLiveBuyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_root;
      FrameLayout flRoot = (FrameLayout) rootView.findViewById(id);
      if (flRoot == null) {
        break missingId;
      }

      id = R.id.iv_jewel;
      ImageView ivJewel = (ImageView) rootView.findViewById(id);
      if (ivJewel == null) {
        break missingId;
      }

      id = R.id.iv_jewel_bg;
      ImageView ivJewelBg = (ImageView) rootView.findViewById(id);
      if (ivJewelBg == null) {
        break missingId;
      }

      id = R.id.ll_extra;
      LinearLayout llExtra = (LinearLayout) rootView.findViewById(id);
      if (llExtra == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      FontTextView tvAmount = (FontTextView) rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_count;
      RobotoMediumTextView tvCount = (RobotoMediumTextView) rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_extra;
      RobotoMediumTextView tvExtra = (RobotoMediumTextView) rootView.findViewById(id);
      if (tvExtra == null) {
        break missingId;
      }

      // The cast to FrameLayout comes after every lookup, so a missing child is reported before a
      // wrong root type.
      return new ItemLiveBuyBinding((FrameLayout) rootView, flRoot, ivJewel, ivJewelBg, llExtra,
          tvAmount, tvCount, tvExtra);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
