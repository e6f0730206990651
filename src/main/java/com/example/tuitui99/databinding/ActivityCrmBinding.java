/*
 * Binds the activity_crm layout, exposing four required children as final fields beside a
 * LinearLayout root: the TextView erroinfo, an H5NoNetView, a ProgressBar and the imported
 * WebView. Callers inflate through either overload, which delegates to bind. bind resolves the ids
 * in declaration order and throws on the first one the tree lacks.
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

public final class ActivityCrmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView erroinfo;

  @NonNull
  public final H5NoNetView nonetview;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final WebView webview;

  private ActivityCrmBinding(@NonNull LinearLayout rootView, @NonNull TextView erroinfo,
      @NonNull H5NoNetView nonetview, @NonNull ProgressBar progressbar, @NonNull WebView webview) {
    this.rootView = rootView;
    this.erroinfo = erroinfo;
    this.nonetview = nonetview;
    this.progressbar = progressbar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCrmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCrmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation builds every view in the layout, including the H5NoNetView and the WebView, before
    // bind checks any of them.
    View root = inflater.inflate(R.layout.activity_crm, parent, false);
    if (attachToParent) {
      // Attaching happens here rather than in the inflater, so bind always receives the layout
      // root; a true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCrmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.erroinfo;
      TextView erroinfo = rootView.findViewById(id);
      if (erroinfo == null) {
        break missingId;
      }

      id = R.id.nonetview;
      // The generic findViewById takes its target type from this variable. A view with this id
      // that is not an H5NoNetView therefore fails with a ClassCastException instead of reaching
      // the missing-id branch.
      H5NoNetView nonetview = rootView.findViewById(id);
      if (nonetview == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null, which is what lets the
      // constructor's @NonNull fields hold.
      return new ActivityCrmBinding((LinearLayout) rootView, erroinfo, nonetview, progressbar,
          webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
