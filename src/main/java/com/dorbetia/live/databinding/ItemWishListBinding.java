/*
 * Binds the item_wish_list layout: ten required child views under a ConstraintLayout root are
 * resolved once in bind and held in final fields for the caller to fill. Both inflate overloads
 * end in bind, so whether the tree is inflated here or elsewhere, an instance exists only when
 * every id was found with the expected class.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.akexorcist.roundcornerprogressbar.BZRoundCornerProgressBar;
import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontButton;
import com.dorbetia.live.base.widget.FontTextView;

public final class ItemWishListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as android.widget.Space, so the layout's bottom_space element must be that class rather
   * than another Space implementation.
   */
  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final FontButton btSendGift;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llDiamond;

  /**
   * Its class comes from the imported progress bar library; bind accepts only a view of this class
   * under progress_bar.
   */
  @NonNull
  public final BZRoundCornerProgressBar progressBar;

  @NonNull
  public final FontTextView tvDiamond;

  @NonNull
  public final FontTextView tvNum;

  @NonNull
  public final FontTextView tvProgress;

  /**
   * Declared as plain View, so any view class under view_bg satisfies the lookup.
   */
  @NonNull
  public final View viewBg;

  /**
   * Private, reached only from bind after every lookup has returned non-null.
   */
  private ItemWishListBinding(@NonNull ConstraintLayout rootView, @NonNull Space bottomSpace,
      @NonNull FontButton btSendGift, @NonNull ImageView ivIcon, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llDiamond, @NonNull BZRoundCornerProgressBar progressBar,
      @NonNull FontTextView tvDiamond, @NonNull FontTextView tvNum, @NonNull FontTextView tvProgress,
      @NonNull View viewBg) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.btSendGift = btSendGift;
    this.ivIcon = ivIcon;
    this.llContent = llContent;
    this.llDiamond = llDiamond;
    this.progressBar = progressBar;
    this.tvDiamond = tvDiamond;
    this.tvNum = tvNum;
    this.tvProgress = tvProgress;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWishListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWishListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent contributes LayoutParams only; the root is attached afterwards by addView when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_wish_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWishListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null lookup jumps to the code after this block, skipping the constructor; id then holds
    // the id of that lookup.
    missingId: {
      id = R.id.bottom_space;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.bt_send_gift;
      FontButton btSendGift = ViewBindings.findChildViewById(rootView, id);
      if (btSendGift == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_diamond;
      LinearLayout llDiamond = ViewBindings.findChildViewById(rootView, id);
      if (llDiamond == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      BZRoundCornerProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_diamond;
      FontTextView tvDiamond = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamond == null) {
        break missingId;
      }

      id = R.id.tv_num;
      FontTextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      FontTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // tvDiamond, tvNum and tvProgress share a type, as do llContent and llDiamond, so this
      // argument order must track the constructor exactly; a swap compiles and silently mislabels
      // fields.
      return new ItemWishListBinding((ConstraintLayout) rootView, bottomSpace, btSendGift, ivIcon,
          llContent, llDiamond, progressBar, tvDiamond, tvNum, tvProgress, viewBg);
    }
    // If, say, progress_bar is absent, five earlier lookups succeed, id is R.id.progress_bar, and
    // the message ends with package:id/progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
