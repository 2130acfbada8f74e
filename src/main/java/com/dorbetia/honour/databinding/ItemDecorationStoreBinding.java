/*
 * Binds the item_decoration_store layout to typed final fields: a store item with cover, preview,
 * price, diamond and tag areas plus a buy button. The inflate overloads inflate that layout and
 * pass its root to bind. bind finds eighteen children under the root and builds the binding only
 * when all of them are present. One child, layout_preview, is the root of an included layout; it
 * is wrapped in a nested ItemNoblePreviewBinding instead of being kept as a plain view, so its
 * inner views are reached through layoutPreview.
 */
package com.dorbetia.honour.databinding;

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
import androidx.viewbinding.ViewBindings;

import com.dorbetia.honour.R;
import com.dorbetia.honour.noble.widget.DecorationTagBgView;
import com.dorbetia.live.base.design.widget.LiveButton;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.animview.BzAnimView;

public final class ItemDecorationStoreBinding implements ViewBinding {
  /**
   * The outer root is returned by getRoot and is a ConstraintLayout, like layoutContent,
   * layoutOriginalDiamonds and layoutTag. It is a separate view from those three fields.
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
   * Unlike the other fields, this holds a binding object rather than a View. bind creates it from
   * the view found under layout_preview.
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

  private ItemDecorationStoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull BzAnimView animView, @NonNull DecorationTagBgView bgTag,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivCover, @NonNull ImageView ivDiamond,
      @NonNull ImageView ivPreview, @NonNull ConstraintLayout layoutContent,
      @NonNull FrameLayout layoutCover, @NonNull LinearLayout layoutDiamond,
      @NonNull ConstraintLayout layoutOriginalDiamonds,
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

  @NonNull
  public static ItemDecorationStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not applied as layout params.
    // Pass a parent through the three-argument form to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDecorationStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater and attachment is done by hand, so a given parent
    // still supplies the root's layout params. attachToParent true with a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_decoration_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDecorationStoreBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Lookups follow the constructor's argument order, and the first null breaks out with id
    // naming that view. For example, if layout_cover is missing after the first seven lookups
    // succeed, id stays R.id.layout_cover and the later ten children are never searched.
    missingId: {
      id = R.id.anim_view;
      BzAnimView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.bg_tag;
      DecorationTagBgView bgTag = ViewBindings.findChildViewById(rootView, id);
      if (bgTag == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_diamond;
      ImageView ivDiamond = ViewBindings.findChildViewById(rootView, id);
      if (ivDiamond == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_cover;
      FrameLayout layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.layout_diamond;
      LinearLayout layoutDiamond = ViewBindings.findChildViewById(rootView, id);
      if (layoutDiamond == null) {
        break missingId;
      }

      id = R.id.layout_original_diamonds;
      ConstraintLayout layoutOriginalDiamonds = ViewBindings.findChildViewById(rootView, id);
      if (layoutOriginalDiamonds == null) {
        break missingId;
      }

      id = R.id.layout_preview;
      // Fetched as a plain View because it is the root of an included layout. This null check
      // reports layout_preview itself when the include is absent.
      View layoutPreview = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreview == null) {
        break missingId;
      }
      // Once the include is found, its inner views are resolved by ItemNoblePreviewBinding.bind.
      // Any exception from that call leaves this method directly, without passing through the
      // error path below, so id plays no part in it.
      ItemNoblePreviewBinding binding_layoutPreview = ItemNoblePreviewBinding.bind(layoutPreview);

      // Lookups resume after the nested binding. The remaining six children are only searched if
      // the included layout was bound without throwing.
      id = R.id.layout_tag;
      ConstraintLayout layoutTag = ViewBindings.findChildViewById(rootView, id);
      if (layoutTag == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      LiveButton tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_effective_time;
      FontTextView tvEffectiveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectiveTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_original_diamond_value;
      FontTextView tvOriginalDiamondValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalDiamondValue == null) {
        break missingId;
      }

      id = R.id.tv_price;
      FontTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      FontTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all lookups succeed. A root of another
      // class therefore fails here with ClassCastException instead of through the missing-view
      // message.
      return new ItemDecorationStoreBinding((ConstraintLayout) rootView, animView, bgTag, ivAvatar,
          ivCover, ivDiamond, ivPreview, layoutContent, layoutCover, layoutDiamond,
          layoutOriginalDiamonds, binding_layoutPreview, layoutTag, tvBuy, tvEffectiveTime, tvName,
          tvOriginalDiamondValue, tvPrice, tvTag);
    }
    // getResourceName turns the failing int id into its package:type/entry form. For example, when
    // the price text is missing, the message ends in id/tv_price; it is thrown as
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
