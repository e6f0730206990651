/*
 * Gives typed access to four child views of one layout: a TextView, an H5NoNetView, a ProgressBar,
 * and a WebView from the com.tencent.smtt.sdk package rather than android.webkit. The inflate
 * overloads build the tree and pass its LinearLayout root to bind. bind checks each id in turn,
 * throws naming the first one absent, and otherwise stores all four in final fields.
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

public final class ActivityTxwebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView erroinfo;

  @NonNull
  public final H5NoNetView nonetview;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView txWebview;

  private ActivityTxwebViewBinding(@NonNull LinearLayout rootView, @NonNull TextView erroinfo,
      @NonNull H5NoNetView nonetview, @NonNull ProgressBar progressBar, @NonNull WebView txWebview) {
    this.rootView = rootView;
    this.erroinfo = erroinfo;
    this.nonetview = nonetview;
    this.progressBar = progressBar;
    this.txWebview = txWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTxwebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTxwebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps bind's argument as the layout root itself; a non-null parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.activity_txweb_view, parent, false);
    // A null parent with attachToParent set to true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTxwebViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id, which is then reported.
    int id;
    // Lookups run in a fixed order, so if nonetview and tx_webview are both absent, only nonetview
    // is named.
    missingId: {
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

      id = R.id.tx_webview;
      // The assignment casts to the imported SDK WebView, so a plain android.webkit.WebView under
      // this id would throw a ClassCastException rather than reach the null check.
      WebView txWebview = rootView.findViewById(id);
      if (txWebview == null) {
        break missingId;
      }

      // Casting the root requires the layout to have a LinearLayout at its top.
      return new ActivityTxwebViewBinding((LinearLayout) rootView, erroinfo, nonetview, progressBar,
          txWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
