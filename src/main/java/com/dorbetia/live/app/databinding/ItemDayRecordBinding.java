/*
 * Binds the item_day_record layout, a LinearLayout root with seven FontTextViews, into final
 * fields. inflate builds the view tree and hands its root to bind. bind resolves each child by id
 * in field order and throws a NullPointerException naming the first id it cannot find, so every
 * field of a returned binding is set. getRoot gives back the root view that bind received.
 */
package com.dorbetia.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.app.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ItemDayRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView tvAudiences;

  @NonNull
  public final FontTextView tvDate;

  @NonNull
  public final FontTextView tvDuration;

  @NonNull
  public final FontTextView tvExp;

  @NonNull
  public final FontTextView tvFans;

  @NonNull
  public final FontTextView tvFreeGift;

  @NonNull
  public final FontTextView tvGem;

  /**
   * Only bind calls this, after all seven lookups have returned non-null views.
   */
  private ItemDayRecordBinding(@NonNull LinearLayout rootView, @NonNull FontTextView tvAudiences,
      @NonNull FontTextView tvDate, @NonNull FontTextView tvDuration, @NonNull FontTextView tvExp,
      @NonNull FontTextView tvFans, @NonNull FontTextView tvFreeGift, @NonNull FontTextView tvGem) {
    this.rootView = rootView;
    this.tvAudiences = tvAudiences;
    this.tvDate = tvDate;
    this.tvDuration = tvDuration;
    this.tvExp = tvExp;
    this.tvFans = tvFans;
    this.tvFreeGift = tvFreeGift;
    this.tvGem = tvGem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDayRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDayRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself; with a non-null parent
    // the root still picks up that parent's layout params.
    View root = inflater.inflate(R.layout.item_day_record, parent, false);
    // A non-null parent is required whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDayRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order tv_audiences, tv_date, tv_duration, tv_exp, tv_fans, tv_freeGift,
    // tv_gem; if two are missing, only the earlier one is reported.
    missingId: {
      id = R.id.tv_audiences;
      FontTextView tvAudiences = ViewBindings.findChildViewById(rootView, id);
      if (tvAudiences == null) {
        break missingId;
      }

      id = R.id.tv_date;
      FontTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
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

      id = R.id.tv_freeGift;
      FontTextView tvFreeGift = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeGift == null) {
        break missingId;
      }

      id = R.id.tv_gem;
      FontTextView tvGem = ViewBindings.findChildViewById(rootView, id);
      if (tvGem == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the root view passed to bind is not a
      // LinearLayout.
      return new ItemDayRecordBinding((LinearLayout) rootView, tvAudiences, tvDate, tvDuration,
          tvExp, tvFans, tvFreeGift, tvGem);
    }
    // Only reached by a break, with id holding the first missing view; that id is turned into its
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
