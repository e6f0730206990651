/*
 * Binds the newhousefragment layout, holding twelve views under a LinearLayout root. They are a
 * FlyBanner, a SmartRefreshLayout, a ScrollView, two RecyclerViews, two LinearLayouts, a
 * FrameLayout, an ImageView, a Button and two TextViews. inflate creates the tree and calls bind,
 * which looks up each id in field order and throws for the first one it cannot find. Several ids
 * are shared with newhomefragment; each binding searches only its own root, so a shared id yields
 * a different view object in each.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;
import com.recker.flybanner.FlyBanner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class NewhousefragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allXinfang;

  /**
   * The view under banner must be a FlyBanner, or the assignment in bind throws
   * ClassCastException; the same holds for refreshView and SmartRefreshLayout.
   */
  @NonNull
  public final FlyBanner banner;

  @NonNull
  public final Button btnDebug;

  @NonNull
  public final LinearLayout fangMsg;

  @NonNull
  public final LinearLayout goNewHouse;

  @NonNull
  public final FrameLayout networkOk;

  @NonNull
  public final ImageView nonetview;

  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final TextView tryAgain;

  @NonNull
  public final RecyclerView utilRcy;

  @NonNull
  public final RecyclerView xinfangRcy;

  /**
   * Private, so instances come only from bind with every one of the twelve children found.
   */
  private NewhousefragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView allXinfang,
      @NonNull FlyBanner banner, @NonNull Button btnDebug, @NonNull LinearLayout fangMsg,
      @NonNull LinearLayout goNewHouse, @NonNull FrameLayout networkOk,
      @NonNull ImageView nonetview, @NonNull SmartRefreshLayout refreshView,
      @NonNull ScrollView scrollView1, @NonNull TextView tryAgain, @NonNull RecyclerView utilRcy,
      @NonNull RecyclerView xinfangRcy) {
    this.rootView = rootView;
    this.allXinfang = allXinfang;
    this.banner = banner;
    this.btnDebug = btnDebug;
    this.fangMsg = fangMsg;
    this.goNewHouse = goNewHouse;
    this.networkOk = networkOk;
    this.nonetview = nonetview;
    this.refreshView = refreshView;
    this.scrollView1 = scrollView1;
    this.tryAgain = tryAgain;
    this.utilRcy = utilRcy;
    this.xinfangRcy = xinfangRcy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewhousefragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewhousefragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so inflate returns this layout's root, not the parent, and bind can
    // cast it. The parent only supplies layout params.
    View root = inflater.inflate(R.layout.newhousefragment, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewhousefragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each null lookup breaks out of this block, skipping the return, so the throw sees the id of
    // the first missing view. For example, if go_new_house is absent, network_ok and the ids after
    // it are never checked.
    missingId: {
      id = R.id.all_xinfang;
      TextView allXinfang = rootView.findViewById(id);
      if (allXinfang == null) {
        break missingId;
      }

      id = R.id.banner;
      FlyBanner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_debug;
      Button btnDebug = rootView.findViewById(id);
      if (btnDebug == null) {
        break missingId;
      }

      id = R.id.fang_msg;
      LinearLayout fangMsg = rootView.findViewById(id);
      if (fangMsg == null) {
        break missingId;
      }

      id = R.id.go_new_house;
      LinearLayout goNewHouse = rootView.findViewById(id);
      if (goNewHouse == null) {
        break missingId;
      }

      // network_ok, nonetview, refresh_view, scrollView1 and tryAgain are the same ids used by
      // newhomefragment. The lookup only searches this root's subtree, so it finds this layout's
      // view.
      id = R.id.network_ok;
      FrameLayout networkOk = rootView.findViewById(id);
      if (networkOk == null) {
        break missingId;
      }

      id = R.id.nonetview;
      ImageView nonetview = rootView.findViewById(id);
      if (nonetview == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      SmartRefreshLayout refreshView = rootView.findViewById(id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = rootView.findViewById(id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.tryAgain;
      TextView tryAgain = rootView.findViewById(id);
      if (tryAgain == null) {
        break missingId;
      }

      id = R.id.util_rcy;
      RecyclerView utilRcy = rootView.findViewById(id);
      if (utilRcy == null) {
        break missingId;
      }

      id = R.id.xinfang_rcy;
      RecyclerView xinfangRcy = rootView.findViewById(id);
      if (xinfangRcy == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new NewhousefragmentBinding((LinearLayout) rootView, allXinfang, banner, btnDebug,
          fangMsg, goNewHouse, networkOk, nonetview, refreshView, scrollView1, tryAgain, utilRcy,
          xinfangRcy);
    }
    // Converts the failed id into its package:id/name resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
