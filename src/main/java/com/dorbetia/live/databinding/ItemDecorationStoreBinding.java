/*
 * Holds typed references to the views of the item_decoration_store layout. Both inflate overloads
 * build the view tree and pass its root to bind. bind finds each required view by id, wraps the
 * layout_preview subtree in an ItemNoblePreviewBinding, and only then calls the private
 * constructor. Any instance therefore has every public field set. A layout missing a view makes
 * bind throw instead of returning a partly filled binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.R;
import com.dorbetia.live.base.design.widget.LiveButton;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.animview.BzAnimView;
import com.dorbetia.honour.noble.widget.DecorationTagBgView;

public final class ItemDecorationStoreBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the passed root to that class; a root of any
   * other type fails with ClassCastException before an instance exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BzAnimView animView;

  @NonNull
  public final DecorationTagBgView bgTag;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivDiamond;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final FrameLayout layoutCover;

  @NonNull
  public final LinearLayout layoutDiamond;

  @NonNull
  public final ConstraintLayout layoutOriginalDiamonds;

  /**
   * This is a nested binding, not a view: bind finds layout_preview as a plain View and hands it
   * to ItemNoblePreviewBinding.bind, so the views inside that subtree are reached through this
   * object.
   */
  @NonNull
  public final ItemNoblePreviewBinding layoutPreview;

  @NonNull
  public final ConstraintLayout layoutTag;

  @NonNull
  public final LiveButton tvBuy;

  @NonNull
  public final FontTextView tvEffectiveTime;

  @NonNull
  public final FontTextView tvName;

  @NonNull
  public final FontTextView tvOriginalDiamondValue;

  @NonNull
  public final FontTextView tvPrice;

  @NonNull
  public final FontTextView tvTag;

  /**
   * Private, so instances come only from bind, which has already rejected every null; the
   * constructor stores its arguments without checking them again.
   */
  private ItemDecorationStoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull BzAnimView animView, @NonNull DecorationTagBgView bgTag, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivCover, @NonNull ImageView ivDiamond, @NonNull ImageView ivPreview,
      @NonNull ConstraintLayout layoutContent, @NonNull FrameLayout layoutCover,
      @NonNull LinearLayout layoutDiamond, @NonNull ConstraintLayout layoutOriginalDiamonds,
      @NonNull ItemNoblePreviewBinding layoutPreview, @NonNull ConstraintLayout layoutTag,
      @NonNull LiveButton tvBuy, @NonNull FontTextView tvEffectiveTime,
      @NonNull FontTextView tvName, @NonNull FontTextView tvOriginalDiamondValue,
      @NonNull FontTextView tvPrice, @NonNull FontTextView tvTag) {
    this.rootView = rootView;
    this.animView = animView;
    this.bgTag = bgTag;
    this.ivAvatar = ivAvatar;
    this.ivCover = ivCover;
    this.ivDiamond = ivDiamond;
    this.ivPreview = ivPreview;
    this.layoutContent = layoutContent;
    this.layoutCover = layoutCover;
    this.layoutDiamond = layoutDiamond;
    this.layoutOriginalDiamonds = layoutOriginalDiamonds;
    this.layoutPreview = layoutPreview;
    this.layoutTag = layoutTag;
    this.tvBuy = tvBuy;
    this.tvEffectiveTime = tvEffectiveTime;
    this.tvName = tvName;
    this.tvOriginalDiamondValue = tvOriginalDiamondValue;
    this.tvPrice = tvPrice;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root comes back detached, and the inflater has no container to
   * build layout params from; the root's layout_ attributes in the XML are therefore dropped.
   */
  @NonNull
  public static ItemDecorationStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDecorationStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than the
    // parent. Passing the parent still gives the root layout params that suit it. Attaching then
    // happens by hand, and a true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_decoration_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the views one at a time in a fixed order and stops at the first one missing. id always
   * holds the id tried last. Example: anim_view and bg_tag are found but iv_avatar is not, so the
   * block is left with id equal to R.id.iv_avatar and the message names iv_avatar. Later missing
   * views go unreported.
   */
  @NonNull
  public static ItemDecorationStoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.anim_view;
      BzAnimView animView = (BzAnimView) rootView.findViewById(id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.bg_tag;
      DecorationTagBgView bgTag = (DecorationTagBgView) rootView.findViewById(id);
      if (bgTag == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = (ImageView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = (ImageView) rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_diamond;
      ImageView ivDiamond = (ImageView) rootView.findViewById(id);
      if (ivDiamond == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = (ImageView) rootView.findViewById(id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = (ConstraintLayout) rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_cover;
      FrameLayout layoutCover = (FrameLayout) rootView.findViewById(id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.layout_diamond;
      LinearLayout layoutDiamond = (LinearLayout) rootView.findViewById(id);
      if (layoutDiamond == null) {
        break missingId;
      }

      id = R.id.layout_original_diamonds;
      ConstraintLayout layoutOriginalDiamonds = (ConstraintLayout) rootView.findViewById(id);
      if (layoutOriginalDiamonds == null) {
        break missingId;
      }

      id = R.id.layout_preview;
      View layoutPreview = rootView.findViewById(id);
      if (layoutPreview == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always gets a non-null view;
      // anything it throws leaves this bind unchanged.
      ItemNoblePreviewBinding binding_layoutPreview = ItemNoblePreviewBinding.bind(layoutPreview);

      id = R.id.layout_tag;
      ConstraintLayout layoutTag = (ConstraintLayout) rootView.findViewById(id);
      if (layoutTag == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      LiveButton tvBuy = (LiveButton) rootView.findViewById(id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_effective_time;
      FontTextView tvEffectiveTime = (FontTextView) rootView.findViewById(id);
      if (tvEffectiveTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = (FontTextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_original_diamond_value;
      FontTextView tvOriginalDiamondValue = (FontTextView) rootView.findViewById(id);
      if (tvOriginalDiamondValue == null) {
        break missingId;
      }

      id = R.id.tv_price;
      FontTextView tvPrice = (FontTextView) rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      FontTextView tvTag = (FontTextView) rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      return new ItemDecorationStoreBinding((ConstraintLayout) rootView, animView, bgTag, ivAvatar,
          ivCover, ivDiamond, ivPreview, layoutContent, layoutCover, layoutDiamond,
          layoutOriginalDiamonds, binding_layoutPreview, layoutTag, tvBuy, tvEffectiveTime, tvName,
          tvOriginalDiamondValue, tvPrice, tvTag);
    }
    // getResourceName turns the numeric id into its package:type/entry text, so the message shows
    // a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
