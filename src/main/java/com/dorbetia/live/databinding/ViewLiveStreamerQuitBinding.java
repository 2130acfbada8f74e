/*
 * Binds the view_live_streamer_quit layout to typed fields, so callers reach its slide-down
 * button, card, stub and quit text without repeated lookups. inflate builds the view tree and
 * hands its root to bind. bind finds each child by ID in a fixed order, and it either returns a
 * fully populated binding or throws on the first view it cannot find. The root is also the
 * layoutStreamerQuit field, so rootView and that field hold the same LinearLayout.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.widget.OfflineCardView;

public final class ViewLiveStreamerQuitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView btnSlideDown;

  @NonNull
  public final OfflineCardView cardView;

  /**
   * Refers to the stub as found at bind time; once the stub is inflated it leaves the hierarchy,
   * so later code must use the view that inflation returns.
   */
  @NonNull
  public final ViewStub layoutDistribute;

  @NonNull
  public final LinearLayout layoutSlideDown;

  @NonNull
  public final LinearLayout layoutStreamerQuit;

  @NonNull
  public final FontTextView tvStreamerQuit;

  private ViewLiveStreamerQuitBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView btnSlideDown, @NonNull OfflineCardView cardView,
      @NonNull ViewStub layoutDistribute, @NonNull LinearLayout layoutSlideDown,
      @NonNull LinearLayout layoutStreamerQuit, @NonNull FontTextView tvStreamerQuit) {
    this.rootView = rootView;
    this.btnSlideDown = btnSlideDown;
    this.cardView = cardView;
    this.layoutDistribute = layoutDistribute;
    this.layoutSlideDown = layoutSlideDown;
    this.layoutStreamerQuit = layoutStreamerQuit;
    this.tvStreamerQuit = tvStreamerQuit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveStreamerQuitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveStreamerQuitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself, and attaching is done by hand below, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_live_streamer_quit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveStreamerQuitBinding bind(@NonNull View rootView) {
    // id always holds the ID most recently looked up, so after a break it names the first required
    // view that was not found, and the message below reports that one.
    int id;
    missingId: {
      id = R.id.btn_slide_down;
      FontTextView btnSlideDown = ViewBindings.findChildViewById(rootView, id);
      if (btnSlideDown == null) {
        break missingId;
      }

      id = R.id.card_view;
      OfflineCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.layout_distribute;
      ViewStub layoutDistribute = ViewBindings.findChildViewById(rootView, id);
      if (layoutDistribute == null) {
        break missingId;
      }

      id = R.id.layout_slide_down;
      LinearLayout layoutSlideDown = ViewBindings.findChildViewById(rootView, id);
      if (layoutSlideDown == null) {
        break missingId;
      }

      // The root stands in for this field directly instead of being searched for, because
      // findChildViewById looks only among the children of rootView. This step cannot break out,
      // but the cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout layoutStreamerQuit = (LinearLayout) rootView;

      id = R.id.tv_streamer_quit;
      FontTextView tvStreamerQuit = ViewBindings.findChildViewById(rootView, id);
      if (tvStreamerQuit == null) {
        break missingId;
      }

      return new ViewLiveStreamerQuitBinding((LinearLayout) rootView, btnSlideDown, cardView,
          layoutDistribute, layoutSlideDown, layoutStreamerQuit, tvStreamerQuit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
