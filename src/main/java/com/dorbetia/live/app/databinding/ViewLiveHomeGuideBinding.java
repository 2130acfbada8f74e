/*
 * Binds the view_live_home_guide layout: a ConstraintLayout root holding a FrameLayout, a
 * LinearLayout and a FontTextView. inflate creates the tree detached, adds it to a parent only
 * when asked, and passes it to bind. bind finds the three children in order and either returns a
 * binding or throws with the name of the first missing id.
 */
package com.dorbetia.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.app.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ViewLiveHomeGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout layoutLiveEntrance;

  @NonNull
  public final LinearLayout layoutLiveTips;

  @NonNull
  public final FontTextView tvIKnow2;

  private ViewLiveHomeGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout layoutLiveEntrance, @NonNull LinearLayout layoutLiveTips,
      @NonNull FontTextView tvIKnow2) {
    this.rootView = rootView;
    this.layoutLiveEntrance = layoutLiveEntrance;
    this.layoutLiveTips = layoutLiveTips;
    this.tvIKnow2 = tvIKnow2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveHomeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveHomeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a given parent only supplies LayoutParams. If attachToParent is
    // true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_live_home_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveHomeGuideBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The order matters only for the error: if both layout_live_tips and tv_i_know_2 are absent,
      // the block exits at layout_live_tips, and tv_i_know_2 is never looked up.
      id = R.id.layout_live_entrance;
      FrameLayout layoutLiveEntrance = ViewBindings.findChildViewById(rootView, id);
      if (layoutLiveEntrance == null) {
        break missingId;
      }

      id = R.id.layout_live_tips;
      LinearLayout layoutLiveTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutLiveTips == null) {
        break missingId;
      }

      id = R.id.tv_i_know_2;
      FontTextView tvIKnow2 = ViewBindings.findChildViewById(rootView, id);
      if (tvIKnow2 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new ViewLiveHomeGuideBinding((ConstraintLayout) rootView, layoutLiveEntrance,
          layoutLiveTips, tvIKnow2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
