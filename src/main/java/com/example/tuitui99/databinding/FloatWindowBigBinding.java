/*
 * Binds the float_window_big tree to thirteen typed fields under a LinearLayout root: five
 * TextViews, three ImageViews and five LinearLayouts, among them ll_close and three ll_share_ ids.
 * Both inflate paths pass the new root to bind. Bind looks up every id in declaration order and
 * calls the private constructor only when all thirteen are present. A missing id stops the search
 * and surfaces as a NullPointerException naming that id's resource.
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

public final class FloatWindowBigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView TextView01;

  @NonNull
  public final TextView TextView02;

  /**
   * big_window_layout is resolved with findViewById, which also tests the view it is called on, so
   * this id may match the root itself as well as a descendant.
   */
  @NonNull
  public final LinearLayout bigWindowLayout;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  /**
   * llClose and tvClose are separate views with separate ids, and bind requires both.
   */
  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final LinearLayout llShareFriends;

  @NonNull
  public final LinearLayout llShareQqzone;

  /**
   * Field names mirror the ids as spelled, including ll_share_wechet.
   */
  @NonNull
  public final LinearLayout llShareWechet;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvClose;

  /**
   * Private, so instances come only from bind once all thirteen views were found.
   */
  private FloatWindowBigBinding(@NonNull LinearLayout rootView, @NonNull TextView TextView01,
      @NonNull TextView TextView02, @NonNull LinearLayout bigWindowLayout,
      @NonNull ImageView imageView1, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull LinearLayout llClose, @NonNull LinearLayout llShareFriends,
      @NonNull LinearLayout llShareQqzone, @NonNull LinearLayout llShareWechet,
      @NonNull TextView textView1, @NonNull TextView textView3, @NonNull TextView tvClose) {
    this.rootView = rootView;
    this.TextView01 = TextView01;
    this.TextView02 = TextView02;
    this.bigWindowLayout = bigWindowLayout;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.llClose = llClose;
    this.llShareFriends = llShareFriends;
    this.llShareQqzone = llShareQqzone;
    this.llShareWechet = llShareWechet;
    this.textView1 = textView1;
    this.textView3 = textView3;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatWindowBigBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatWindowBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because the inflater would otherwise return the parent, and bind
    // must search the inflated tree.
    View root = inflater.inflate(R.layout.float_window_big, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatWindowBigBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The order matters only for the error. With TextView01 present and ll_share_qqzone absent, id
    // holds R.id.ll_share_qqzone at the break, and the four later ids (ll_share_wechet, textView1,
    // textView3, tv_close) are never searched.
    missingId: {
      id = R.id.TextView01;
      TextView TextView01 = rootView.findViewById(id);
      if (TextView01 == null) {
        break missingId;
      }

      id = R.id.TextView02;
      TextView TextView02 = rootView.findViewById(id);
      if (TextView02 == null) {
        break missingId;
      }

      id = R.id.big_window_layout;
      LinearLayout bigWindowLayout = rootView.findViewById(id);
      if (bigWindowLayout == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.ll_close;
      LinearLayout llClose = rootView.findViewById(id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.ll_share_friends;
      LinearLayout llShareFriends = rootView.findViewById(id);
      if (llShareFriends == null) {
        break missingId;
      }

      id = R.id.ll_share_qqzone;
      LinearLayout llShareQqzone = rootView.findViewById(id);
      if (llShareQqzone == null) {
        break missingId;
      }

      id = R.id.ll_share_wechet;
      LinearLayout llShareWechet = rootView.findViewById(id);
      if (llShareWechet == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The cast requires the passed root to be a
      // LinearLayout.
      return new FloatWindowBigBinding((LinearLayout) rootView, TextView01, TextView02,
          bigWindowLayout, imageView1, imageView2, imageView3, llClose, llShareFriends,
          llShareQqzone, llShareWechet, textView1, textView3, tvClose);
    }
    // Converts the id of the failed lookup into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
