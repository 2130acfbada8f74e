/*
 * Holds typed references to the views of the item_live_room_online_view layout, whose root is a
 * LinearLayout. Both inflate overloads build the layout and hand it to bind. bind looks up six
 * child views by id in a fixed order and reaches the private constructor only when every one is
 * found. The first id that cannot be found stops binding with a NullPointerException naming that
 * id.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.design.view.CountNumberView;
import com.dorbetia.live.base.widget.MarqueeLayout;
import com.dorbetia.live.home.LiveRoomTextView;

public final class ItemLiveRoomOnlineViewBinding implements ViewBinding {
  /**
   * Kept private, so callers reach the root only through getRoot, which returns it typed as
   * LinearLayout rather than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final MarqueeLayout layoutMarquee;

  @NonNull
  public final LinearLayout layoutText;

  @NonNull
  public final LiveRoomTextView tvPersonText;

  @NonNull
  public final LiveRoomTextView tvText;

  @NonNull
  public final CountNumberView tvTextCount;

  private ItemLiveRoomOnlineViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull MarqueeLayout layoutMarquee, @NonNull LinearLayout layoutText,
      @NonNull LiveRoomTextView tvPersonText, @NonNull LiveRoomTextView tvText,
      @NonNull CountNumberView tvTextCount) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.layoutMarquee = layoutMarquee;
    this.layoutText = layoutText;
    this.tvPersonText = tvPersonText;
    this.tvText = tvText;
    this.tvTextCount = tvTextCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveRoomOnlineViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRoomOnlineViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always false here and done below instead, so bind sees the same tree either way.
    View root = inflater.inflate(R.layout.item_live_room_online_view, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws a NullPointerException before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveRoomOnlineViewBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the first view that was
    // not found. If iv_icon exists but layout_marquee does not, the message names layout_marquee
    // and the four later ids are never checked.
    int id;
    missingId: {
      id = R.id.iv_icon;
      // findChildViewById searches the root's descendants, not the root itself.
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layout_marquee;
      MarqueeLayout layoutMarquee = ViewBindings.findChildViewById(rootView, id);
      if (layoutMarquee == null) {
        break missingId;
      }

      id = R.id.layout_text;
      LinearLayout layoutText = ViewBindings.findChildViewById(rootView, id);
      if (layoutText == null) {
        break missingId;
      }

      id = R.id.tv_person_text;
      LiveRoomTextView tvPersonText = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonText == null) {
        break missingId;
      }

      id = R.id.tv_text;
      LiveRoomTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_text_count;
      CountNumberView tvTextCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTextCount == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed. A root that is not a LinearLayout
      // fails here with ClassCastException rather than the missing-id error.
      return new ItemLiveRoomOnlineViewBinding((LinearLayout) rootView, ivIcon, layoutMarquee,
          layoutText, tvPersonText, tvText, tvTextCount);
    }
    // Reached only through a break. The recorded id is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
