/*
 * Binds a web page screen to its WebView, a custom no-network view and a progress bar, with the
 * RelativeLayout root also exposed as a container. inflate produces the tree and passes it to
 * bind. bind resolves the three children in order and throws naming the first one missing.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;
import com.example.tuitui99.dialog.H5NoNetView;

public final class WebViewH5ActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView detailWebview;

  @NonNull
  public final H5NoNetView nonetview;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The same object as the root, not a separate child; bind casts the root instead of finding an
   * id.
   */
  @NonNull
  public final RelativeLayout webviewcontainer;

  private WebViewH5ActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull WebView detailWebview, @NonNull H5NoNetView nonetview,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout webviewcontainer) {
    this.rootView = rootView;
    this.detailWebview = detailWebview;
    this.nonetview = nonetview;
    this.progressBar = progressBar;
    this.webviewcontainer = webviewcontainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewH5ActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewH5ActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the root is added below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.web_view_h5_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewH5ActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.detail_webview;
      WebView detailWebview = rootView.findViewById(R.id.detail_webview);
      if (detailWebview == null) {
        break missingId;
      }

      id = R.id.nonetview;
      // The lookup is typed as the custom no-network view, so the layout must declare that class
      // under this id for the cast to succeed.
      H5NoNetView nonetview = rootView.findViewById(R.id.nonetview);
      if (nonetview == null) {
        break missingId;
      }

      // The last id checked; if it alone is missing, the exception names progressBar.
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      // Assigned after all lookups succeed, so a root of the wrong type fails only once the
      // children are known to exist.
      RelativeLayout webviewcontainer = (RelativeLayout) rootView;

      return new WebViewH5ActivityBinding((RelativeLayout) rootView, detailWebview, nonetview,
          progressBar, webviewcontainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
