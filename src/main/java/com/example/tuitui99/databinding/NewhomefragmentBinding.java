/*
 * Binds the newhomefragment layout, gathering fourteen views under its LinearLayout root. They are
 * a FlyBanner, a SmartRefreshLayout, a ScrollView, three RecyclerViews, three LinearLayouts, a
 * Button, a FrameLayout, an ImageView and two TextViews. inflate builds the view tree and passes
 * it to bind, which searches the tree for each id in the order the fields are declared. Callers
 * read the views through the public fields after one successful bind. There is no partial result,
 * because any missing id ends in an exception.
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

public final class NewhomefragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout appCourse;

  @NonNull
  public final LinearLayout appNotice;

  /**
   * The view under banner must be a FlyBanner from the flybanner library; any other class makes
   * the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final FlyBanner banner;

  @NonNull
  public final Button btnDebug;

  @NonNull
  public final LinearLayout goNewEdit;

  @NonNull
  public final FrameLayout networkOk;

  @NonNull
  public final ImageView nonetview;

  @NonNull
  public final TextView qinbaoTx;

  @NonNull
  public final RecyclerView qingbaoRcy;

  /**
   * The view under refresh_view must be a SmartRefreshLayout, or bind throws ClassCastException
   * when assigning it.
   */
  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final RecyclerView siyuRcy;

  @NonNull
  public final TextView tryAgain;

  @NonNull
  public final RecyclerView tuijiuRcy;

  /**
   * Private, so instances come only from bind once all fourteen lookups have succeeded.
   */
  private NewhomefragmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout appCourse,
      @NonNull LinearLayout appNotice, @NonNull FlyBanner banner, @NonNull Button btnDebug,
      @NonNull LinearLayout goNewEdit, @NonNull FrameLayout networkOk, @NonNull ImageView nonetview,
      @NonNull TextView qinbaoTx, @NonNull RecyclerView qingbaoRcy,
      @NonNull SmartRefreshLayout refreshView, @NonNull ScrollView scrollView1,
      @NonNull RecyclerView siyuRcy, @NonNull TextView tryAgain,
      @NonNull RecyclerView tuijiuRcy) {
    this.rootView = rootView;
    this.appCourse = appCourse;
    this.appNotice = appNotice;
    this.banner = banner;
    this.btnDebug = btnDebug;
    this.goNewEdit = goNewEdit;
    this.networkOk = networkOk;
    this.nonetview = nonetview;
    this.qinbaoTx = qinbaoTx;
    this.qingbaoRcy = qingbaoRcy;
    this.refreshView = refreshView;
    this.scrollView1 = scrollView1;
    this.siyuRcy = siyuRcy;
    this.tryAgain = tryAgain;
    this.tuijiuRcy = tuijiuRcy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewhomefragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither given container layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewhomefragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns this layout's root for bind. The parent, when given,
    // still shapes the layout params.
    View root = inflater.inflate(R.layout.newhomefragment, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewhomefragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // findViewById searches the root and all its descendants, so nested views are found from the
    // root. The first null result breaks to the throw with id naming that view, and the later ids
    // are not checked.
    missingId: {
      id = R.id.app_course;
      LinearLayout appCourse = rootView.findViewById(id);
      if (appCourse == null) {
        break missingId;
      }

      id = R.id.app_notice;
      LinearLayout appNotice = rootView.findViewById(id);
      if (appNotice == null) {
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

      id = R.id.go_new_edit;
      LinearLayout goNewEdit = rootView.findViewById(id);
      if (goNewEdit == null) {
        break missingId;
      }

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

      id = R.id.qinbao_tx;
      TextView qinbaoTx = rootView.findViewById(id);
      if (qinbaoTx == null) {
        break missingId;
      }

      id = R.id.qingbao_rcy;
      RecyclerView qingbaoRcy = rootView.findViewById(id);
      if (qingbaoRcy == null) {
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

      id = R.id.siyu_rcy;
      RecyclerView siyuRcy = rootView.findViewById(id);
      if (siyuRcy == null) {
        break missingId;
      }

      // R.id.tryAgain is also used by network_load_fail. The lookup only searches this root's
      // tree, so it matches only a view inside this layout.
      id = R.id.tryAgain;
      TextView tryAgain = rootView.findViewById(id);
      if (tryAgain == null) {
        break missingId;
      }

      id = R.id.tuijiu_rcy;
      RecyclerView tuijiuRcy = rootView.findViewById(id);
      if (tuijiuRcy == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new NewhomefragmentBinding((LinearLayout) rootView, appCourse, appNotice, banner,
          btnDebug, goNewEdit, networkOk, nonetview, qinbaoTx, qingbaoRcy, refreshView, scrollView1,
          siyuRcy, tryAgain, tuijiuRcy);
    }
    // Gives the failed id's package:id/name resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
