/*
 * Binds the network_load_fail layout, holding an image, a try-again text view and the root
 * LinearLayout. inflate creates the layout and hands it to bind. bind finds the two children by id
 * and throws if either is missing.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class NetworkLoadFailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView htmlLoadFail;

  @NonNull
  public final LinearLayout reloadhtmlRootView;

  @NonNull
  public final TextView tryAgain;

  /**
   * bind passes the same object as both rootView and reloadhtmlRootView.
   */
  private NetworkLoadFailBinding(@NonNull LinearLayout rootView, @NonNull ImageView htmlLoadFail,
      @NonNull LinearLayout reloadhtmlRootView, @NonNull TextView tryAgain) {
    this.rootView = rootView;
    this.htmlLoadFail = htmlLoadFail;
    this.reloadhtmlRootView = reloadhtmlRootView;
    this.tryAgain = tryAgain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkLoadFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetworkLoadFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step so that the view passed to bind is this layout's root,
    // not the parent.
    View root = inflater.inflate(R.layout.network_load_fail, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkLoadFailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A null lookup breaks out to the throw below with id still naming the missing view.
    missingId: {
      id = R.id.html_load_fail;
      ImageView htmlLoadFail = rootView.findViewById(id);
      if (htmlLoadFail == null) {
        break missingId;
      }

      // The root itself fills this field without a lookup, so it can never be reported missing. A
      // root that is not a LinearLayout throws ClassCastException here.
      LinearLayout reloadhtmlRootView = (LinearLayout) rootView;

      id = R.id.tryAgain;
      TextView tryAgain = rootView.findViewById(id);
      if (tryAgain == null) {
        break missingId;
      }

      return new NetworkLoadFailBinding((LinearLayout) rootView, htmlLoadFail, reloadhtmlRootView,
          tryAgain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
