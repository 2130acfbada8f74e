/*
 * Binds one item_streamer_fans row to typed fields for its root and seven child views. Both
 * inflate overloads lead into bind. bind looks up each child by id in a fixed order and calls the
 * private constructor only when all of them are found, so every field of an instance is non-null.
 * A layout that lacks any required id fails at once with a NullPointerException naming the first
 * missing id, instead of failing later when a field is used.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.BZAvatarView;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.fansclub.view.FansClubLevelView;
import com.dorbetia.live.widget.UserLevelView;

public final class ItemStreamerFansBinding implements ViewBinding {
  /**
   * Top view of the row and the value getRoot returns; bind casts the passed view to
   * ConstraintLayout, so the layout's root element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UserLevelView accountLevelView;

  @NonNull
  public final ImageView btnAction;

  @NonNull
  public final BZAvatarView ivAvatar;

  @NonNull
  public final FontTextView tvName;

  @NonNull
  public final FontTextView tvTotalCount;

  @NonNull
  public final FontTextView tvTotalIntimacy;

  @NonNull
  public final FansClubLevelView viewFansLevel;

  private ItemStreamerFansBinding(@NonNull ConstraintLayout rootView,
      @NonNull UserLevelView accountLevelView, @NonNull ImageView btnAction,
      @NonNull BZAvatarView ivAvatar, @NonNull FontTextView tvName,
      @NonNull FontTextView tvTotalCount, @NonNull FontTextView tvTotalIntimacy,
      @NonNull FansClubLevelView viewFansLevel) {
    this.rootView = rootView;
    this.accountLevelView = accountLevelView;
    this.btnAction = btnAction;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvTotalCount = tvTotalCount;
    this.tvTotalIntimacy = tvTotalIntimacy;
    this.viewFansLevel = viewFansLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters from XML are not resolved against any
   * container; use the three-argument form when the parent is known.
   */
  @NonNull
  public static ItemStreamerFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStreamerFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build the root's layout params
    // from that parent, while attaching stays with the explicit addView below; attachToParent true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_streamer_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStreamerFansBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // id is reassigned right before each lookup, so after a break it still holds the id that
    // failed; if tv_name is absent, the first three lookups succeed, id equals R.id.tv_name and
    // the exception names that entry.
    missingId: {
      id = R.id.accountLevelView;
      UserLevelView accountLevelView = ViewBindings.findChildViewById(rootView, id);
      if (accountLevelView == null) {
        break missingId;
      }

      id = R.id.btn_action;
      ImageView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      BZAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_total_count;
      FontTextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      id = R.id.tv_total_intimacy;
      FontTextView tvTotalIntimacy = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalIntimacy == null) {
        break missingId;
      }

      id = R.id.view_fans_level;
      FansClubLevelView viewFansLevel = ViewBindings.findChildViewById(rootView, id);
      if (viewFansLevel == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned views, which is what justifies @NonNull on
      // every field.
      return new ItemStreamerFansBinding((ConstraintLayout) rootView, accountLevelView, btnAction,
          ivAvatar, tvName, tvTotalCount, tvTotalIntimacy, viewFansLevel);
    }
    // getResourceName turns the integer id into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
