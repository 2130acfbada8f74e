/*
 * Binds the view_fans_icon layout to typed public fields. The layout is a RelativeLayout root
 * containing two nested RelativeLayout containers, an ImageView, two plain TextView children and
 * one FontTextView. Both inflate overloads finish in bind, which looks up the six children in a
 * fixed order and refuses to build the object when any one is missing. Every field of a
 * constructed binding is therefore non-null.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ViewFansIconBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIco;

  @NonNull
  public final RelativeLayout layoutClubName;

  @NonNull
  public final RelativeLayout layoutIcon;

  /**
   * This field and tvFansLevel are typed as plain TextView, so the layout may declare these two
   * ids as TextView or any subclass of it.
   */
  @NonNull
  public final TextView tvFansClubName;

  @NonNull
  public final TextView tvFansLevel;

  @NonNull
  public final FontTextView tvStub;

  private ViewFansIconBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIco,
      @NonNull RelativeLayout layoutClubName, @NonNull RelativeLayout layoutIcon,
      @NonNull TextView tvFansClubName, @NonNull TextView tvFansLevel,
      @NonNull FontTextView tvStub) {
    this.rootView = rootView;
    this.ivIco = ivIco;
    this.layoutClubName = layoutClubName;
    this.layoutIcon = layoutIcon;
    this.tvFansClubName = tvFansClubName;
    this.tvFansLevel = tvFansLevel;
    this.tvStub = tvStub;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFansIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must place getRoot() into a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFansIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only; attaching happens afterwards through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_fans_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFansIconBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Worked case: if iv_ico and layout_club_name are found but layout_icon is not, id still holds
    // layout_icon at the break. The exception names it, and tv_fans_club_name onward are never
    // looked up.
    missingId: {
      id = R.id.iv_ico;
      ImageView ivIco = ViewBindings.findChildViewById(rootView, id);
      if (ivIco == null) {
        break missingId;
      }

      id = R.id.layout_club_name;
      RelativeLayout layoutClubName = ViewBindings.findChildViewById(rootView, id);
      if (layoutClubName == null) {
        break missingId;
      }

      id = R.id.layout_icon;
      RelativeLayout layoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutIcon == null) {
        break missingId;
      }

      id = R.id.tv_fans_club_name;
      TextView tvFansClubName = ViewBindings.findChildViewById(rootView, id);
      if (tvFansClubName == null) {
        break missingId;
      }

      id = R.id.tv_fans_level;
      TextView tvFansLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvFansLevel == null) {
        break missingId;
      }

      id = R.id.tv_stub;
      FontTextView tvStub = ViewBindings.findChildViewById(rootView, id);
      if (tvStub == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ViewFansIconBinding((RelativeLayout) rootView, ivIco, layoutClubName, layoutIcon,
          tvFansClubName, tvFansLevel, tvStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
