/*
 * Holds typed references to the views of the push_view_layout layout, whose root must be a
 * PushLinearLayout. Both inflate overloads inflate that layout and pass the root to bind. bind
 * looks up four child views in a fixed order and builds the holder only when every one is found.
 * The fields are final and set once in the constructor, so callers just read them and getRoot
 * afterwards.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.push.R;
import com.dorbetia.live.push.widget.PushLinearLayout;

public final class PushViewLayoutBinding implements ViewBinding {
  @NonNull
  private final PushLinearLayout rootView;

  @NonNull
  public final TextureView linkView;

  @NonNull
  public final FrameLayout linkViewGroup;

  @NonNull
  public final FrameLayout linkViewLayout;

  @NonNull
  public final TextureView previewView;

  private PushViewLayoutBinding(@NonNull PushLinearLayout rootView, @NonNull TextureView linkView,
      @NonNull FrameLayout linkViewGroup, @NonNull FrameLayout linkViewLayout,
      @NonNull TextureView previewView) {
    this.rootView = rootView;
    this.linkView = linkView;
    this.linkViewGroup = linkViewGroup;
    this.linkViewLayout = linkViewLayout;
    this.previewView = previewView;
  }

  @Override
  @NonNull
  public PushLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the inflated root gets no layout params generated from
    // any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the parent only supply layout params, so the root is added at most
    // once, by the check below; when attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.push_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out of this block leaves id naming the
    // first view that was not found, and the code after the block reports exactly that one.
    missingId: {
      id = R.id.linkView;
      TextureView linkView = ViewBindings.findChildViewById(rootView, id);
      if (linkView == null) {
        break missingId;
      }

      id = R.id.linkViewGroup;
      FrameLayout linkViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (linkViewGroup == null) {
        break missingId;
      }

      id = R.id.linkViewLayout;
      FrameLayout linkViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (linkViewLayout == null) {
        break missingId;
      }

      id = R.id.previewView;
      TextureView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a PushLinearLayout; any other root type throws
      // ClassCastException here.
      return new PushViewLayoutBinding((PushLinearLayout) rootView, linkView, linkViewGroup,
          linkViewLayout, previewView);
    }
    // Resolves the numeric id to its resource name, so the exception message names the missing
    // view rather than printing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
