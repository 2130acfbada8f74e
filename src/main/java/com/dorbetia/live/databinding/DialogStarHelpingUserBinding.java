/*
 * Binds the dialog_star_helping_user layout to typed fields: a LinearLayout root with two
 * ImageViews, a MagicIndicator, a FontTextView and a ViewPager2. The inflate overloads create the
 * tree, and bind resolves each child by id. bind returns a binding only when all five exist;
 * otherwise it throws NullPointerException with the missing id's resource name. Nothing here
 * connects the indicator to the pager; that is left to whatever uses the binding.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class DialogStarHelpingUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivQuestion;

  /**
   * Declared with the library's MagicIndicator type, so the view under tab_type must be that class
   * or a subclass. Otherwise the typed lookup in bind fails with ClassCastException rather than
   * the missing-view error.
   */
  @NonNull
  public final MagicIndicator tabType;

  @NonNull
  public final FontTextView tvTitle;

  @NonNull
  public final ViewPager2 vpUser;

  private DialogStarHelpingUserBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivQuestion, @NonNull MagicIndicator tabType,
      @NonNull FontTextView tvTitle, @NonNull ViewPager2 vpUser) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivQuestion = ivQuestion;
    this.tabType = tabType;
    this.tvTitle = tvTitle;
    this.vpUser = vpUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStarHelpingUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStarHelpingUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; only the addView call below does, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_star_helping_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStarHelpingUserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported below.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_question;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.tab_type;
      MagicIndicator tabType = ViewBindings.findChildViewById(rootView, id);
      if (tabType == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp_user;
      ViewPager2 vpUser = ViewBindings.findChildViewById(rootView, id);
      if (vpUser == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. ivBack and ivQuestion share a type, so
      // swapping them would still compile but bind the wrong views.
      return new DialogStarHelpingUserBinding((LinearLayout) rootView, ivBack, ivQuestion, tabType,
          tvTitle, vpUser);
    }
    // Example: a layout lacking vp_user leaves id at R.id.vp_user, and getResourceName turns that
    // into a package:id/vp_user style name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
