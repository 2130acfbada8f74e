/*
 * Holds typed references to the views of the item_noble_preview layout, whose root must be a
 * CardView. Both inflate overloads end in bind, which looks up each child by id in a fixed order
 * and builds the instance only if every one is found. The references are final and set once in the
 * private constructor, so a binding always refers to the tree it was created from. Callers either
 * inflate a fresh tree or call bind on a tree they already hold.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.R;
import com.dorbetia.live.base.design.widget.LiveButton;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.honour.noble.widget.DecorationTagBgView;
import com.dorbetia.honour.noble.widget.NoblePreviewView;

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
   * This is not a looked-up child: bind fills it with the root view itself, so it is the same
   * object that getRoot returns.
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
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoblePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while false keeps the view
    // detached until the explicit addView below. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_noble_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoblePreviewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in `id`.
    int id;
    // Checks run in a fixed order, so when several views are absent only the first is reported.
    // For example, if iv_preview and tv_tag are both missing, bg_tag passes and the exception
    // names iv_preview.
    missingId: {
      id = R.id.bg_tag;
      DecorationTagBgView bgTag = rootView.findViewById(id);
      if (bgTag == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = rootView.findViewById(id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.layout_tag;
      ConstraintLayout layoutTag = rootView.findViewById(id);
      if (layoutTag == null) {
        break missingId;
      }

      // No lookup happens here. The root must itself be a CardView, or this cast throws
      // ClassCastException before the remaining ids are checked.
      CardView previewView = (CardView) rootView;

      id = R.id.tv_preview_buy;
      LiveButton tvPreviewBuy = rootView.findViewById(id);
      if (tvPreviewBuy == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      FontTextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.view_noble_preview;
      NoblePreviewView viewNoblePreview = rootView.findViewById(id);
      if (viewNoblePreview == null) {
        break missingId;
      }

      return new ItemNoblePreviewBinding((CardView) rootView, bgTag, ivPreview, layoutTag,
          previewView, tvPreviewBuy, tvTag, viewNoblePreview);
    }
    // This is reached only through a break, and it turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
