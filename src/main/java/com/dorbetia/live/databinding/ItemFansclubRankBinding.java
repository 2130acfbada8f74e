/*
 * Gives typed access to the nine child views of the item_fansclub_rank layout, whose root is a
 * ConstraintLayout. inflate loads the layout and passes the root to bind. bind searches the root's
 * descendants for each required id in turn and creates the holder only once all nine are present.
 * The first absent id aborts the search and becomes part of the thrown message, so fields are
 * never left null.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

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

public final class ItemFansclubRankBinding implements ViewBinding {
  /**
   * Outermost element of the layout; bind casts to ConstraintLayout, so changing the layout's root
   * type breaks bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnConfirm;

  @NonNull
  public final BZAvatarView ivAvatar;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final FontTextView tvCompany;

  @NonNull
  public final FontTextView tvIntimacy;

  @NonNull
  public final FontTextView tvNick;

  /**
   * Held as a plain View because the lookup asks for no more specific type.
   */
  @NonNull
  public final View viewAvatarBg;

  @NonNull
  public final FansClubLevelView viewFansLevel;

  @NonNull
  public final UserLevelView viewUserLevel;

  /**
   * Private, so the only path in is bind, after every lookup has succeeded.
   */
  private ItemFansclubRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnConfirm, @NonNull BZAvatarView ivAvatar,
      @NonNull LinearLayout llContent, @NonNull FontTextView tvCompany,
      @NonNull FontTextView tvIntimacy, @NonNull FontTextView tvNick, @NonNull View viewAvatarBg,
      @NonNull FansClubLevelView viewFansLevel, @NonNull UserLevelView viewUserLevel) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivAvatar = ivAvatar;
    this.llContent = llContent;
    this.tvCompany = tvCompany;
    this.tvIntimacy = tvIntimacy;
    this.tvNick = tvNick;
    this.viewAvatarBg = viewAvatarBg;
    this.viewFansLevel = viewFansLevel;
    this.viewUserLevel = viewUserLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFansclubRankBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes are not turned into LayoutParams until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFansclubRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build LayoutParams; attachment is done by
    // addView below, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_fansclub_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFansclubRankBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    // Order matters only for the error: if both tv_nick and view_user_level are absent, the
    // message names tv_nick because the lookup breaks there first.
    missingId: {
      id = R.id.btn_confirm;
      // findChildViewById searches the descendants of rootView, so btn_confirm may sit inside
      // nested containers such as ll_content.
      ImageView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      BZAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_company;
      FontTextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_intimacy;
      FontTextView tvIntimacy = ViewBindings.findChildViewById(rootView, id);
      if (tvIntimacy == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      FontTextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.view_avatar_bg;
      View viewAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (viewAvatarBg == null) {
        break missingId;
      }

      id = R.id.view_fans_level;
      FansClubLevelView viewFansLevel = ViewBindings.findChildViewById(rootView, id);
      if (viewFansLevel == null) {
        break missingId;
      }

      id = R.id.view_user_level;
      UserLevelView viewUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (viewUserLevel == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views.
      return new ItemFansclubRankBinding((ConstraintLayout) rootView, btnConfirm, ivAvatar,
          llContent, tvCompany, tvIntimacy, tvNick, viewAvatarBg, viewFansLevel, viewUserLevel);
    }
    // Turns the failing id into its full resource name so the exception identifies the missing
    // view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
