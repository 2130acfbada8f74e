/*
 * Wraps the item_record_detail layout, rooted in a MaterialCardView, in a holder with final
 * references to its eight FontTextView children. The inflate overloads create the tree and pass it
 * to bind. bind resolves the eight ids in order and builds the holder, or throws a
 * NullPointerException naming the first id it can't find. The constructor is private, so every
 * instance comes from bind with all fields non-null.
 */
package com.dorbetia.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.app.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.google.android.material.card.MaterialCardView;

public final class ItemRecordDetailBinding implements ViewBinding {
  /**
   * Typed as MaterialCardView because bind casts the root to that class; getRoot returns it with
   * the same type.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final FontTextView tvAudience;

  @NonNull
  public final FontTextView tvDuration;

  @NonNull
  public final FontTextView tvExp;

  @NonNull
  public final FontTextView tvFans;

  @NonNull
  public final FontTextView tvFreeGift;

  @NonNull
  public final FontTextView tvIncome;

  @NonNull
  public final FontTextView tvName;

  @NonNull
  public final FontTextView tvTime;

  private ItemRecordDetailBinding(@NonNull MaterialCardView rootView,
      @NonNull FontTextView tvAudience, @NonNull FontTextView tvDuration,
      @NonNull FontTextView tvExp, @NonNull FontTextView tvFans, @NonNull FontTextView tvFreeGift,
      @NonNull FontTextView tvIncome, @NonNull FontTextView tvName, @NonNull FontTextView tvTime) {
    this.rootView = rootView;
    this.tvAudience = tvAudience;
    this.tvDuration = tvDuration;
    this.tvExp = tvExp;
    this.tvFans = tvFans;
    this.tvFreeGift = tvFreeGift;
    this.tvIncome = tvIncome;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for the root's layout params. Adding the root to it is done by
    // the branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_record_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id set to the view that was
    // missing and the code after the block reports it.
    missingId: {
      id = R.id.tv_audience;
      FontTextView tvAudience = ViewBindings.findChildViewById(rootView, id);
      if (tvAudience == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      FontTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_exp;
      FontTextView tvExp = ViewBindings.findChildViewById(rootView, id);
      if (tvExp == null) {
        break missingId;
      }

      id = R.id.tv_fans;
      FontTextView tvFans = ViewBindings.findChildViewById(rootView, id);
      if (tvFans == null) {
        break missingId;
      }

      // This id is tv_freeGift as written in the layout, unlike the underscore style of the other
      // ids, while the field is still named tvFreeGift.
      id = R.id.tv_freeGift;
      FontTextView tvFreeGift = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeGift == null) {
        break missingId;
      }

      id = R.id.tv_income;
      FontTextView tvIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvIncome == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      FontTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a MaterialCardView; a different root type passes every lookup and then
      // fails on this cast.
      return new ItemRecordDetailBinding((MaterialCardView) rootView, tvAudience, tvDuration,
          tvExp, tvFans, tvFreeGift, tvIncome, tvName, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
