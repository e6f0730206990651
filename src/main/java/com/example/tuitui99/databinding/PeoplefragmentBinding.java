/*
 * Binds the peoplefragment layout: a LinearLayout root holding the erroinfo TextView, the
 * lin_login LinearLayout, a login Button and a WebView of the imported SDK type. inflate creates
 * the tree, optionally adds it to a parent, and hands it to bind. bind checks all four ids in a
 * fixed order before it builds the object, so callers get either every field or an exception
 * naming the first missing id.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;
import com.tencent.smtt.sdk.WebView;

public final class PeoplefragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView erroinfo;

  @NonNull
  public final LinearLayout linLogin;

  @NonNull
  public final Button loginButton;

  /**
   * This field's type is the imported SDK WebView, not android.webkit.WebView, so the layout must
   * declare that same class for the assignment in bind to type-check at runtime.
   */
  @NonNull
  public final WebView speakwebview;

  private PeoplefragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView erroinfo,
      @NonNull LinearLayout linLogin, @NonNull Button loginButton,
      @NonNull WebView speakwebview) {
    this.rootView = rootView;
    this.erroinfo = erroinfo;
    this.linLogin = linLogin;
    this.loginButton = loginButton;
    this.speakwebview = speakwebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PeoplefragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PeoplefragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, so the inflater returns the layout
    // root itself rather than the parent. That root is what bind needs.
    View root = inflater.inflate(R.layout.peoplefragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeoplefragmentBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any failed lookup jumps past the return to the throw below, with id still
    // holding the id that failed.
    missingId: {
      id = R.id.erroinfo;
      TextView erroinfo = rootView.findViewById(id);
      if (erroinfo == null) {
        break missingId;
      }

      id = R.id.lin_login;
      LinearLayout linLogin = rootView.findViewById(id);
      if (linLogin == null) {
        break missingId;
      }

      id = R.id.login_button;
      Button loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.speakwebview;
      WebView speakwebview = rootView.findViewById(id);
      if (speakwebview == null) {
        break missingId;
      }

      // Casting to LinearLayout assumes the layout's root element is a LinearLayout.
      return new PeoplefragmentBinding((LinearLayout) rootView, erroinfo, linLogin, loginButton,
          speakwebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
