/*
 * Binds the rank page layout, whose root is a PullRefreshLayout, to typed references for its
 * views. Two entries are not views but nested bindings: the subtrees under bottom_info and
 * top_three are handed to ItemNewRankBinding.bind and Live2RankTopThreeBinding.bind. bind checks
 * each id in turn and throws a NullPointerException naming the first one missing. The root is
 * exposed both through getRoot and through the refresh field.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.refresh.PullRefreshLayout;

public final class FragmentNewRankBinding implements ViewBinding {
  @NonNull
  private final PullRefreshLayout rootView;

  /**
   * A nested binding over the subtree found at bottom_info, not a view. Its own fields reach the
   * views inside that subtree.
   */
  @NonNull
  public final ItemNewRankBinding bottomInfo;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout flBottom;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final NestedScrollView nestScroll;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The same object as rootView: bind casts the root rather than looking it up.
   */
  @NonNull
  public final PullRefreshLayout refresh;

  @NonNull
  public final Live2RankTopThreeBinding topThree;

  private FragmentNewRankBinding(@NonNull PullRefreshLayout rootView,
      @NonNull ItemNewRankBinding bottomInfo, @NonNull LinearLayout content,
      @NonNull LinearLayout flBottom, @NonNull LinearLayout llRoot,
      @NonNull NestedScrollView nestScroll, @NonNull RecyclerView recyclerView,
      @NonNull PullRefreshLayout refresh, @NonNull Live2RankTopThreeBinding topThree) {
    this.rootView = rootView;
    this.bottomInfo = bottomInfo;
    this.content = content;
    this.flBottom = flBottom;
    this.llRoot = llRoot;
    this.nestScroll = nestScroll;
    this.recyclerView = recyclerView;
    this.refresh = refresh;
    this.topThree = topThree;
  }

  @Override
  @NonNull
  public PullRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_new_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewRankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_info;
      // Found as a plain View so its subtree can be passed to the nested bind. Only this outer id
      // is checked in this method.
      View bottomInfo = ViewBindings.findChildViewById(rootView, id);
      if (bottomInfo == null) {
        break missingId;
      }
      // The nested bind does its own lookups inside bottomInfo. If one of its children is missing,
      // that call throws with its own id, and this method's later lookups never run.
      ItemNewRankBinding bottomInfo_ = ItemNewRankBinding.bind(bottomInfo);

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.fl_bottom;
      LinearLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.nest_scroll;
      NestedScrollView nestScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestScroll == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast rather than found, so a layout whose top element is not a
      // PullRefreshLayout throws ClassCastException here.
      PullRefreshLayout refresh = (PullRefreshLayout) rootView;

      id = R.id.top_three;
      View topThree = ViewBindings.findChildViewById(rootView, id);
      if (topThree == null) {
        break missingId;
      }
      // Same pattern as bottom_info: a missing child inside top_three throws from the nested bind,
      // not from the throw at the end of this method.
      Live2RankTopThreeBinding topThree_ = Live2RankTopThreeBinding.bind(topThree);

      return new FragmentNewRankBinding((PullRefreshLayout) rootView, bottomInfo_, content,
          flBottom, llRoot, nestScroll, recyclerView, refresh, topThree_);
    }
    // Reached only through a break. For example, if content is missing, id equals R.id.content and
    // the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
