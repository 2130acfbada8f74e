/*
 * Holds the views of the item_live_home_title layout: a RelativeLayout root, the spaceQaz view and
 * the tvTitle FontTextView. bind looks the two children up in a fixed order, reusing one id
 * variable, and builds the holder only after both are found. Otherwise it throws naming the first
 * id that was missing.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ItemLiveHomeTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as View, so a view of any type carrying this id satisfies the lookup.
   */
  @NonNull
  public final View spaceQaz;

  @NonNull
  public final FontTextView tvTitle;

  private ItemLiveHomeTitleBinding(@NonNull RelativeLayout rootView, @NonNull View spaceQaz,
      @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.spaceQaz = spaceQaz;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveHomeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveHomeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_home_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveHomeTitleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.space_qaz;
      View spaceQaz = ViewBindings.findChildViewById(rootView, id);
      if (spaceQaz == null) {
        break missingId;
      }

      // id is overwritten only after spaceQaz is found. If both children are missing, the message
      // names space_qaz; if only tv_title is missing, it names tv_title.
      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemLiveHomeTitleBinding((RelativeLayout) rootView, spaceQaz, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
