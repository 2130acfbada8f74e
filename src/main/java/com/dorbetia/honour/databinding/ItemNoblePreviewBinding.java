/*
 * Binds the item_noble_preview layout, whose root is a CardView, to typed fields for its tag
 * background, preview image, tag container, buy button, tag text and nested NoblePreviewView.
 * inflate builds the view tree and calls bind. bind finds six children by id in a fixed order and
 * stops at the first absent one with a NullPointerException naming it. The root itself is exposed
 * twice: once through getRoot and once as the previewView field.
 */
package com.dorbetia.honour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.honour.R;
import com.dorbetia.honour.noble.widget.DecorationTagBgView;
import com.dorbetia.honour.noble.widget.NoblePreviewView;
import com.dorbetia.live.base.design.widget.LiveButton;
import com.dorbetia.live.base.widget.FontTextView;

public final class ItemNoblePreviewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final DecorationTagBgView bgTag;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ConstraintLayout layoutTag;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root rather than
   * by looking up a child id.
   */
  @NonNull
  public final CardView previewView;

  @NonNull
  public final LiveButton tvPreviewBuy;

  @NonNull
  public final FontTextView tvTag;

  @NonNull
  public final NoblePreviewView viewNoblePreview;

  private ItemNoblePreviewBinding(@NonNull CardView rootView, @NonNull DecorationTagBgView bgTag,
      @NonNull ImageView ivPreview, @NonNull ConstraintLayout layoutTag,
      @NonNull CardView previewView, @NonNull LiveButton tvPreviewBuy,
      @NonNull FontTextView tvTag, @NonNull NoblePreviewView viewNoblePreview) {
    this.rootView = rootView;
    this.bgTag = bgTag;
    this.ivPreview = ivPreview;
    this.layoutTag = layoutTag;
    this.previewView = previewView;
    this.tvPreviewBuy = tvPreviewBuy;
    this.tvTag = tvTag;
    this.viewNoblePreview = viewNoblePreview;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoblePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoblePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still applies the parent's layout params, while the
    // explicit addView does the attaching. A true attachToParent with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_noble_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoblePreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.bg_tag;
      DecorationTagBgView bgTag = ViewBindings.findChildViewById(rootView, id);
      if (bgTag == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.layout_tag;
      ConstraintLayout layoutTag = ViewBindings.findChildViewById(rootView, id);
      if (layoutTag == null) {
        break missingId;
      }

      // Taken from the root, not found by id, so this step cannot fail and leaves id unchanged.
      // The lookup order fixes which id is reported when several are missing: if both bg_tag and
      // tv_tag are absent, bg_tag is named.
      CardView previewView = (CardView) rootView;

      id = R.id.tv_preview_buy;
      LiveButton tvPreviewBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewBuy == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      FontTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.view_noble_preview;
      NoblePreviewView viewNoblePreview = ViewBindings.findChildViewById(rootView, id);
      if (viewNoblePreview == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and previewView end up referring to the
      // same CardView.
      return new ItemNoblePreviewBinding((CardView) rootView, bgTag, ivPreview, layoutTag,
          previewView, tvPreviewBuy, tvTag, viewNoblePreview);
    }
    // id still holds the lookup that failed, because every lookup sets id just before it runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
