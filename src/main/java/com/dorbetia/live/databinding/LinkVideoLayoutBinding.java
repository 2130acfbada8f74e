/*
 * Gives typed access to link_video_layout: a LinearLayout root with two LinkStreamView children
 * under linkview_layout0 and linkview_layout1. Both inflate overloads end in bind. bind finds both
 * children and builds the binding, or throws NullPointerException naming the first child it could
 * not find.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.widget.player.LinkStreamView;

public final class LinkVideoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinkStreamView linkviewLayout0;

  @NonNull
  public final LinkStreamView linkviewLayout1;

  private LinkVideoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinkStreamView linkviewLayout0, @NonNull LinkStreamView linkviewLayout1) {
    this.rootView = rootView;
    this.linkviewLayout0 = linkviewLayout0;
    this.linkviewLayout1 = linkviewLayout1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root receives no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is done by addView below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.link_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkVideoLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // linkview_layout0 is checked first, so if both children are missing only linkview_layout0 is
    // reported.
    missingId: {
      id = R.id.linkview_layout0;
      LinkStreamView linkviewLayout0 = ViewBindings.findChildViewById(rootView, id);
      if (linkviewLayout0 == null) {
        break missingId;
      }

      id = R.id.linkview_layout1;
      LinkStreamView linkviewLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linkviewLayout1 == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException before the binding
      // exists.
      return new LinkVideoLayoutBinding((LinearLayout) rootView, linkviewLayout0, linkviewLayout1);
    }
    // The failed id is turned into its resource name. For example, a missing second view gives a
    // name ending in "id/linkview_layout1".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
