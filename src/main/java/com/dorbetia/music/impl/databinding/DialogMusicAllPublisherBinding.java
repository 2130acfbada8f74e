/*
 * Binds the dialog_music_all_publisher layout, whose root is a RoundCornerLinearLayout, to three
 * typed child references: a NavigationBar, a RecyclerView and a CommonStateLayout. The inflate
 * overloads inflate the layout and pass its root to bind. bind checks the three IDs in order and
 * either builds the instance or throws, naming the first absent ID.
 */
package com.dorbetia.music.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout;
import com.dorbetia.live.base.zpbaseui.widget.NavigationBar;
import com.dorbetia.music.impl.R;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerLinearLayout;

public final class DialogMusicAllPublisherBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete RoundCornerLinearLayout type rather than View.
   */
  @NonNull
  private final RoundCornerLinearLayout rootView;

  @NonNull
  public final NavigationBar navigationBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonStateLayout state;

  private DialogMusicAllPublisherBinding(@NonNull RoundCornerLinearLayout rootView,
      @NonNull NavigationBar navigationBar, @NonNull RecyclerView recyclerView,
      @NonNull CommonStateLayout state) {
    this.rootView = rootView;
    this.navigationBar = navigationBar;
    this.recyclerView = recyclerView;
    this.state = state;
  }

  @Override
  @NonNull
  public RoundCornerLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMusicAllPublisherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent; the root is added with addView after
   * inflation, so bind still receives the layout root.
   */
  @NonNull
  public static DialogMusicAllPublisherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_music_all_publisher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMusicAllPublisherBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so on a break it holds the first of navigation_bar,
    // recycler_view and state that was not found under rootView.
    missingId: {
      id = R.id.navigation_bar;
      NavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The ID is named state, and the field is typed CommonStateLayout; a view of another type
      // under this ID fails the assignment's implied cast.
      id = R.id.state;
      CommonStateLayout state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a RoundCornerLinearLayout; the lookups only search
      // its descendants.
      return new DialogMusicAllPublisherBinding((RoundCornerLinearLayout) rootView, navigationBar,
          recyclerView, state);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
