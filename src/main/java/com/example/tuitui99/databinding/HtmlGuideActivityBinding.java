/*
 * Binds the html_guide_activity layout, whose root is a RelativeLayout, to three required
 * children: an ImageView, a LinearLayout and a ViewPager. inflate builds the tree and passes its
 * root to bind. bind checks the three ids in order and either returns the binding or throws,
 * naming the first one not found.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.example.tuitui99.R;

public final class HtmlGuideActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView gomain;

  @NonNull
  public final LinearLayout ll;

  /**
   * androidx ViewPager. bind's assignment casts the found view to this type, so a view of another
   * class under R.id.viewpager throws ClassCastException.
   */
  @NonNull
  public final ViewPager viewpager;

  private HtmlGuideActivityBinding(@NonNull RelativeLayout rootView, @NonNull ImageView gomain,
      @NonNull LinearLayout ll, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.gomain = gomain;
    this.ll = ll;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HtmlGuideActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HtmlGuideActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only; the view is attached on the next line, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.html_guide_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HtmlGuideActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.gomain;
      ImageView gomain = rootView.findViewById(id);
      if (gomain == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The root cast here is to RelativeLayout, matching getRoot's return type; a layout whose
      // root is another class fails at this cast.
      return new HtmlGuideActivityBinding((RelativeLayout) rootView, gomain, ll, viewpager);
    }
    // With gomain present but ll missing, id is R.id.ll, the message names that id, and viewpager
    // is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
