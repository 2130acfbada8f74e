/*
 * Binds the fragment_fansclub_rank layout, whose root is itself a PullRefreshLayout, exposing that
 * root both through getRoot and as pullRefreshLayout, plus one required RecyclerView. inflate
 * creates the tree and bind casts the root and looks up rv_rank, throwing when rv_rank is absent.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.refresh.PullRefreshLayout;

public final class FragmentFansclubRankBinding implements ViewBinding {
  @NonNull
  private final PullRefreshLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root without an ID search.
   */
  @NonNull
  public final PullRefreshLayout pullRefreshLayout;

  @NonNull
  public final RecyclerView rvRank;

  private FragmentFansclubRankBinding(@NonNull PullRefreshLayout rootView,
      @NonNull PullRefreshLayout pullRefreshLayout, @NonNull RecyclerView rvRank) {
    this.rootView = rootView;
    this.pullRefreshLayout = pullRefreshLayout;
    this.rvRank = rvRank;
  }

  @Override
  @NonNull
  public PullRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFansclubRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFansclubRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the PullRefreshLayout root that bind casts; a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_fansclub_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFansclubRankBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast comes before the single lookup, so a root that is not a PullRefreshLayout fails
      // with ClassCastException, not with the missing-view message.
      PullRefreshLayout pullRefreshLayout = (PullRefreshLayout) rootView;

      id = R.id.rv_rank;
      RecyclerView rvRank = ViewBindings.findChildViewById(rootView, id);
      if (rvRank == null) {
        break missingId;
      }

      return new FragmentFansclubRankBinding((PullRefreshLayout) rootView, pullRefreshLayout,
          rvRank);
    }
    // Only rv_rank can reach this point, so the message always names rv_rank.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
