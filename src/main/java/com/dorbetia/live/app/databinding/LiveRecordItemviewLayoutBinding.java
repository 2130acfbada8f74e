/*
 * Wraps the live_record_itemview_layout layout, a ConstraintLayout root with six RecordItemView
 * children, in a holder whose fields give typed access to each. inflate creates the tree and
 * passes it to bind. bind resolves the six ids in a fixed order, then either builds the holder
 * through the private constructor or throws naming the first missing id.
 */
package com.dorbetia.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.app.R;
import com.dorbetia.live.home.view.RecordItemView;

public final class LiveRecordItemviewLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming view to ConstraintLayout before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecordItemView itemAudience;

  @NonNull
  public final RecordItemView itemDuration;

  @NonNull
  public final RecordItemView itemExp;

  @NonNull
  public final RecordItemView itemGemstone;

  @NonNull
  public final RecordItemView itemLove;

  @NonNull
  public final RecordItemView itemNewFans;

  /**
   * Private, so instances come only from bind and no field can be null.
   */
  private LiveRecordItemviewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecordItemView itemAudience, @NonNull RecordItemView itemDuration,
      @NonNull RecordItemView itemExp, @NonNull RecordItemView itemGemstone,
      @NonNull RecordItemView itemLove, @NonNull RecordItemView itemNewFans) {
    this.rootView = rootView;
    this.itemAudience = itemAudience;
    this.itemDuration = itemDuration;
    this.itemExp = itemExp;
    this.itemGemstone = itemGemstone;
    this.itemLove = itemLove;
    this.itemNewFans = itemNewFans;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRecordItemviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRecordItemviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching happens in the branch below
    // through addView, which fails if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.live_record_itemview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRecordItemviewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so breaking out leaves it on the missing view. If item_exp
    // were absent, item_audience and item_duration would already be found and item_exp would be
    // reported.
    missingId: {
      id = R.id.item_audience;
      RecordItemView itemAudience = ViewBindings.findChildViewById(rootView, id);
      if (itemAudience == null) {
        break missingId;
      }

      id = R.id.item_duration;
      RecordItemView itemDuration = ViewBindings.findChildViewById(rootView, id);
      if (itemDuration == null) {
        break missingId;
      }

      id = R.id.item_exp;
      RecordItemView itemExp = ViewBindings.findChildViewById(rootView, id);
      if (itemExp == null) {
        break missingId;
      }

      id = R.id.item_gemstone;
      RecordItemView itemGemstone = ViewBindings.findChildViewById(rootView, id);
      if (itemGemstone == null) {
        break missingId;
      }

      id = R.id.item_love;
      RecordItemView itemLove = ViewBindings.findChildViewById(rootView, id);
      if (itemLove == null) {
        break missingId;
      }

      id = R.id.item_new_fans;
      RecordItemView itemNewFans = ViewBindings.findChildViewById(rootView, id);
      if (itemNewFans == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; a root other than ConstraintLayout still fails
      // on this cast.
      return new LiveRecordItemviewLayoutBinding((ConstraintLayout) rootView, itemAudience,
          itemDuration, itemExp, itemGemstone, itemLove, itemNewFans);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
