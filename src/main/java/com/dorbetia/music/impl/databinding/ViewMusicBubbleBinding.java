/*
 * Holds typed references to the views of the view_music_bubble layout: a FrameLayout root, two
 * ImageViews and a FontTextView. Callers either inflate the layout through one of the inflate
 * overloads, which both end in bind, or call bind on a view tree that already exists. bind looks
 * up each child by ID once and stores it in a final field, so later code reads the fields instead
 * of searching the tree again.
 */
package com.dorbetia.music.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.music.impl.R;

public final class ViewMusicBubbleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivTriangle;

  @NonNull
  public final FontTextView tvText;

  private ViewMusicBubbleBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCheck,
      @NonNull ImageView ivTriangle, @NonNull FontTextView tvText) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivTriangle = ivTriangle;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMusicBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMusicBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes false for attachment so the root can be bound before it is added anywhere.
    // When a parent is given, it only supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.view_music_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMusicBubbleBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends every failed lookup to one error path. id still holds the ID that
    // was not found when control arrives there.
    missingId: {
      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivTriangle;
      ImageView ivTriangle = ViewBindings.findChildViewById(rootView, id);
      if (ivTriangle == null) {
        break missingId;
      }

      id = R.id.tvText;
      FontTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ViewMusicBubbleBinding((FrameLayout) rootView, ivCheck, ivTriangle, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
