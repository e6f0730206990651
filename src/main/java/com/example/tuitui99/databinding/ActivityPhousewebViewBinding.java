/*
 * Gives typed access to the five views of the activity_phouseweb_view layout. The inflate
 * overloads create the tree and pass it to bind, which resolves checkcall, erroinfo, nonetview,
 * progressBar and webview by ID. It builds the object only when all five are present, and
 * otherwise throws a NullPointerException that names the first missing ID.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;
import com.example.tuitui99.dialog.H5NoNetView;
import com.tencent.smtt.sdk.WebView;

public final class ActivityPhousewebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView checkcall;

  @NonNull
  public final TextView erroinfo;

  @NonNull
  public final H5NoNetView nonetview;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * This is the SDK WebView type that is imported above, not android.webkit.WebView, so code using
   * this field must use that SDK's API.
   */
  @NonNull
  public final WebView webview;

  /**
   * Being private, the constructor can only be reached from bind, after all five lookups have
   * succeeded.
   */
  private ActivityPhousewebViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView checkcall, @NonNull TextView erroinfo, @NonNull H5NoNetView nonetview,
      @NonNull ProgressBar progressBar, @NonNull WebView webview) {
    this.rootView = rootView;
    this.checkcall = checkcall;
    this.erroinfo = erroinfo;
    this.nonetview = nonetview;
    this.progressBar = progressBar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhousewebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhousewebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, while the parent is still used here to shape the root's
    // layout parameters.
    View root = inflater.inflate(R.layout.activity_phouseweb_view, parent, false);
    // Passing true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhousewebViewBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its ID set for the error below.
    int id;
    missingId: {
      id = R.id.checkcall;
      TextView checkcall = rootView.findViewById(id);
      if (checkcall == null) {
        break missingId;
      }

      id = R.id.erroinfo;
      TextView erroinfo = rootView.findViewById(id);
      if (erroinfo == null) {
        break missingId;
      }

      id = R.id.nonetview;
      H5NoNetView nonetview = rootView.findViewById(id);
      if (nonetview == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws a ClassCastException even
      // though all lookups succeeded.
      return new ActivityPhousewebViewBinding((LinearLayout) rootView, checkcall, erroinfo,
          nonetview, progressBar, webview);
    }
    // This line is reached only after a break, when id still holds the ID whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
