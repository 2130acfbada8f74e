/*
 * Inflates fragment_home_film_music and binds its FrameLayout root, a MagicIndicator, a
 * HomeFilmMusicTopBar, a ViewPager2 and an included layout wrapped in its own
 * LayoutMusicTagBinding. inflate() leads to bind(), which resolves each id in order and either
 * builds the binding through the private constructor or throws, naming the first id it could not
 * find.
 */
package com.dorbetia.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dorbetia.live.app.R;
import com.dorbetia.live.home.filmMusic.ui.HomeFilmMusicTopBar;
import com.dorbetia.music.impl.databinding.LayoutMusicTagBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentHomeFilmMusicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MagicIndicator indicator;

  /**
   * A nested binding rather than a raw view, so the included layout's children are reached as
   * fields of this object.
   */
  @NonNull
  public final LayoutMusicTagBinding layoutMusicTag;

  @NonNull
  public final HomeFilmMusicTopBar topBar;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentHomeFilmMusicBinding(@NonNull FrameLayout rootView,
      @NonNull MagicIndicator indicator, @NonNull LayoutMusicTagBinding layoutMusicTag,
      @NonNull HomeFilmMusicTopBar topBar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.layoutMusicTag = layoutMusicTag;
    this.topBar = topBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeFilmMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeFilmMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only supplies layout params; attaching, when requested, happens
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_film_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeFilmMusicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.layout_music_tag;
      // Held as a plain View because only its children matter here; it is passed straight to
      // LayoutMusicTagBinding.bind, which resolves the include's own views.
      View layoutMusicTag = ViewBindings.findChildViewById(rootView, id);
      if (layoutMusicTag == null) {
        break missingId;
      }
      // Runs before topBar and viewPager are looked up, so any failure raised while binding the
      // include surfaces ahead of a missing id later in this method.
      LayoutMusicTagBinding binding_layoutMusicTag = LayoutMusicTagBinding.bind(layoutMusicTag);

      id = R.id.topBar;
      HomeFilmMusicTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentHomeFilmMusicBinding((FrameLayout) rootView, indicator,
          binding_layoutMusicTag, topBar, viewPager);
    }
    // Reached only by break; id still holds the value assigned just before the lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
