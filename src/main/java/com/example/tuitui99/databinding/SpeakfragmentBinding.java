/*
 * Binds the speakfragment layout: an error text view, a login container with its button, and a
 * WebView from the com.tencent.smtt.sdk package rather than android.webkit. inflate creates the
 * tree and passes it to bind. bind resolves the four children in a fixed order and stops at the
 * first one that is absent. The resulting fields are final, so one binding serves one inflated
 * tree.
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

public final class SpeakfragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView erroinfo;

  @NonNull
  public final LinearLayout linLogin;

  @NonNull
  public final Button loginButton;

  /**
   * Typed as the com.tencent.smtt.sdk WebView; a platform android.webkit.WebView under this ID in
   * the layout would fail the assignment in bind with ClassCastException.
   */
  @NonNull
  public final WebView speakwebview;

  private SpeakfragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView erroinfo,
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
  public static SpeakfragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeakfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches only on request, so a true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.speakfragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeakfragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is erroinfo, lin_login, login_button, speakwebview. If both lin_login and
    // speakwebview are missing, only lin_login is reported, because the block is left at the first
    // failure.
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

      // The root must be a LinearLayout for this cast to succeed.
      return new SpeakfragmentBinding((LinearLayout) rootView, erroinfo, linLogin, loginButton,
          speakwebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
