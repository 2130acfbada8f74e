/*
 * View-binding holder for the fragment_gift_wall_class layout, rooted at a FrameLayout with a top
 * frame, a NestedScrollView, a RecyclerView, two count text views and a GiftWallAwardView. The
 * inflate overloads create the view tree and hand it to bind. bind resolves all six children by id
 * before the private constructor runs, so every public field is set and non-null. The first child
 * that cannot be found aborts binding with a NullPointerException carrying its resource name.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.widget.GiftWallAwardView;

public final class FragmentGiftWallClassBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flTopView;

  @NonNull
  public final RecyclerView rvGiftWall;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FontTextView tvGiftWallCount;

  @NonNull
  public final FontTextView tvGiftWallCount2;

  @NonNull
  public final GiftWallAwardView viewAward;

  private FragmentGiftWallClassBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flTopView, @NonNull RecyclerView rvGiftWall,
      @NonNull NestedScrollView scrollView, @NonNull FontTextView tvGiftWallCount,
      @NonNull FontTextView tvGiftWallCount2, @NonNull GiftWallAwardView viewAward) {
    this.rootView = rootView;
    this.flTopView = flTopView;
    this.rvGiftWall = rvGiftWall;
    this.scrollView = scrollView;
    this.tvGiftWallCount = tvGiftWallCount;
    this.tvGiftWallCount2 = tvGiftWallCount2;
    this.viewAward = viewAward;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftWallClassBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftWallClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_gift_wall_class, parent, false);
    // Only parent is nullable, so attachToParent true with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftWallClassBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // findChildViewById searches the root's descendants, so these views can sit at any depth,
      // for example inside scrollView, and still be found.
      id = R.id.fl_top_view;
      FrameLayout flTopView = ViewBindings.findChildViewById(rootView, id);
      if (flTopView == null) {
        break missingId;
      }

      id = R.id.rv_gift_wall;
      RecyclerView rvGiftWall = ViewBindings.findChildViewById(rootView, id);
      if (rvGiftWall == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_gift_wall_count;
      FontTextView tvGiftWallCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftWallCount == null) {
        break missingId;
      }

      id = R.id.tv_gift_wall_count_2;
      FontTextView tvGiftWallCount2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftWallCount2 == null) {
        break missingId;
      }

      id = R.id.view_award;
      GiftWallAwardView viewAward = ViewBindings.findChildViewById(rootView, id);
      if (viewAward == null) {
        break missingId;
      }

      // The root itself is cast, not looked up, so a root that is not a FrameLayout throws
      // ClassCastException only after all six lookups have succeeded.
      return new FragmentGiftWallClassBinding((FrameLayout) rootView, flTopView, rvGiftWall,
          scrollView, tvGiftWallCount, tvGiftWallCount2, viewAward);
    }
    // id still holds the value set just before the failing lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
