/*
 * Wraps the fragment_top_bottom_content_state layout, whose ConstraintLayout root holds a
 * CommonStateLayout and two TextView children, and exposes each child as a final field. inflate
 * builds the tree and delegates to bind. bind resolves the three ids in order and throws with the
 * name of the first absent id instead of returning a partial holder.
 */
package com.dorbetia.live.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.base.R;
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout;

public final class FragmentTopBottomContentStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonStateLayout layoutState;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  private FragmentTopBottomContentStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonStateLayout layoutState, @NonNull TextView tvTitle,
      @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.layoutState = layoutState;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopBottomContentStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null as parent means the root's layout attributes are not turned into
    // container-specific params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopBottomContentStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false so that the returned view is the layout root.
    // Attachment, when requested, happens through addView and requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_top_bottom_content_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopBottomContentStateBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.layout_state;
      CommonStateLayout layoutState = (CommonStateLayout) rootView.findViewById(id);
      if (layoutState == null) {
        break missingId;
      }

      // Both title views are required. A layout that lacks tv_title fails here before tv_title_2
      // is checked.
      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_2;
      TextView tvTitle2 = (TextView) rootView.findViewById(id);
      if (tvTitle2 == null) {
        break missingId;
      }

      return new FragmentTopBottomContentStateBinding((ConstraintLayout) rootView, layoutState,
          tvTitle, tvTitle2);
    }
    // Reached only through a break, with id holding the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
