/*
 * Binds the homefragment layout, whose root is a LinearLayout, to 31 final typed fields for child
 * views found by id. The children mix platform widgets, RecyclerView, library views such as
 * FlyBanner and SmartRefreshLayout, and the app's DragGridView, RoundImageView and ScrollTextView.
 * Instances are built only through bind, reached either directly with an existing view or via the
 * inflate overloads, which load R.layout.homefragment first. bind resolves every id in one fixed
 * order and either returns an instance whose every field refers to a found view or throws on the
 * first absent id, so callers never get a partly filled binding.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.example.tuitui99.customView.DragGridView;
import com.example.tuitui99.customView.RoundImageView;
import com.example.tuitui99.utils.ScrollTextView;
import com.recker.flybanner.FlyBanner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class HomefragmentBinding implements ViewBinding {
  /**
   * The layout's top view. Every field below is found by searching from it, and getRoot hands this
   * view back.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView TextView01;

  @NonNull
  public final TextView TextView03;

  @NonNull
  public final LinearLayout allMes;

  /**
   * bangongDraggridview, kuaijie2Draggridview, kuaijieDraggridview and renwuDraggridview are
   * RecyclerViews despite their names, while moreDraggridview and newhouseDraggridview are
   * DragGridView. Go by the declared type when wiring them.
   */
  @NonNull
  public final RecyclerView bangongDraggridview;

  @NonNull
  public final FlyBanner banner;

  @NonNull
  public final LinearLayout dataShow;

  @NonNull
  public final RecyclerView kuaijie2Draggridview;

  @NonNull
  public final RecyclerView kuaijieDraggridview;

  @NonNull
  public final DragGridView moreDraggridview;

  @NonNull
  public final FrameLayout networkOk;

  @NonNull
  public final DragGridView newhouseDraggridview;

  @NonNull
  public final ImageView nonetview;

  @NonNull
  public final RoundImageView photo;

  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final RecyclerView renwuDraggridview;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final RecyclerView scvList;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tipnum;

  /**
   * tiptext is a ScrollTextView, whereas tiptext1 through tiptext6 are LinearLayouts, so the
   * shared prefix does not mean a shared type.
   */
  @NonNull
  public final ScrollTextView tiptext;

  @NonNull
  public final LinearLayout tiptext1;

  @NonNull
  public final LinearLayout tiptext2;

  @NonNull
  public final LinearLayout tiptext3;

  @NonNull
  public final LinearLayout tiptext4;

  @NonNull
  public final LinearLayout tiptext5;

  @NonNull
  public final LinearLayout tiptext6;

  @NonNull
  public final TextView tryAgain;

  @NonNull
  public final TextView username;

  /**
   * view1, view2 and view7 are typed only as View, so bind accepts any widget under those ids, and
   * callers must cast to reach subclass methods.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view7;

  /**
   * Private so that every instance comes from bind, which has already checked all 32 arguments.
   * The parameter order must match the call in bind exactly, because many neighbouring parameters
   * share a type and a swap would still compile.
   */
  private HomefragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView TextView01,
      @NonNull TextView TextView03, @NonNull LinearLayout allMes,
      @NonNull RecyclerView bangongDraggridview, @NonNull FlyBanner banner,
      @NonNull LinearLayout dataShow, @NonNull RecyclerView kuaijie2Draggridview,
      @NonNull RecyclerView kuaijieDraggridview, @NonNull DragGridView moreDraggridview,
      @NonNull FrameLayout networkOk, @NonNull DragGridView newhouseDraggridview,
      @NonNull ImageView nonetview, @NonNull RoundImageView photo,
      @NonNull SmartRefreshLayout refreshView, @NonNull RecyclerView renwuDraggridview,
      @NonNull ScrollView scrollView1, @NonNull RecyclerView scvList, @NonNull TextView textView2,
      @NonNull TextView tipnum, @NonNull ScrollTextView tiptext, @NonNull LinearLayout tiptext1,
      @NonNull LinearLayout tiptext2, @NonNull LinearLayout tiptext3,
      @NonNull LinearLayout tiptext4, @NonNull LinearLayout tiptext5,
      @NonNull LinearLayout tiptext6, @NonNull TextView tryAgain, @NonNull TextView username,
      @NonNull View view1, @NonNull View view2, @NonNull View view7) {
    this.rootView = rootView;
    this.TextView01 = TextView01;
    this.TextView03 = TextView03;
    this.allMes = allMes;
    this.bangongDraggridview = bangongDraggridview;
    this.banner = banner;
    this.dataShow = dataShow;
    this.kuaijie2Draggridview = kuaijie2Draggridview;
    this.kuaijieDraggridview = kuaijieDraggridview;
    this.moreDraggridview = moreDraggridview;
    this.networkOk = networkOk;
    this.newhouseDraggridview = newhouseDraggridview;
    this.nonetview = nonetview;
    this.photo = photo;
    this.refreshView = refreshView;
    this.renwuDraggridview = renwuDraggridview;
    this.scrollView1 = scrollView1;
    this.scvList = scvList;
    this.textView2 = textView2;
    this.tipnum = tipnum;
    this.tiptext = tiptext;
    this.tiptext1 = tiptext1;
    this.tiptext2 = tiptext2;
    this.tiptext3 = tiptext3;
    this.tiptext4 = tiptext4;
    this.tiptext5 = tiptext5;
    this.tiptext6 = tiptext6;
    this.tryAgain = tryAgain;
    this.username = username;
    this.view1 = view1;
    this.view2 = view2;
    this.view7 = view7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout given to bind, not a new inflation, so changes made through
    // any field show up under this root.
    return rootView;
  }

  @NonNull
  public static HomefragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes get no container to resolve against and
    // nothing is attached. The caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomefragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToParent false gives the root layout parameters from
    // that parent, while the flag below decides whether to call addView.
    View root = inflater.inflate(R.layout.homefragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when the flag is true. Otherwise addView throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomefragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: each lookup stores its id first and breaks out on null, so control reaches
    // the exception with id set to the first missing view in this order. For example, a layout
    // without scv_list passes the sixteen lookups before it and fails there, reporting scv_list
    // even if later ids such as tipnum are also gone.
    missingId: {
      id = R.id.TextView01;
      // findViewById searches rootView and its descendants. Each assignment to a specific widget
      // type casts the result, so a view of another type under the id throws ClassCastException
      // instead of breaking.
      TextView TextView01 = rootView.findViewById(id);
      if (TextView01 == null) {
        break missingId;
      }

      id = R.id.TextView03;
      TextView TextView03 = rootView.findViewById(id);
      if (TextView03 == null) {
        break missingId;
      }

      id = R.id.all_mes;
      LinearLayout allMes = rootView.findViewById(id);
      if (allMes == null) {
        break missingId;
      }

      id = R.id.bangong_draggridview;
      RecyclerView bangongDraggridview = rootView.findViewById(id);
      if (bangongDraggridview == null) {
        break missingId;
      }

      id = R.id.banner;
      FlyBanner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.data_show;
      LinearLayout dataShow = rootView.findViewById(id);
      if (dataShow == null) {
        break missingId;
      }

      id = R.id.kuaijie2_draggridview;
      RecyclerView kuaijie2Draggridview = rootView.findViewById(id);
      if (kuaijie2Draggridview == null) {
        break missingId;
      }

      id = R.id.kuaijie_draggridview;
      RecyclerView kuaijieDraggridview = rootView.findViewById(id);
      if (kuaijieDraggridview == null) {
        break missingId;
      }

      id = R.id.more_draggridview;
      DragGridView moreDraggridview = rootView.findViewById(id);
      if (moreDraggridview == null) {
        break missingId;
      }

      id = R.id.network_ok;
      FrameLayout networkOk = rootView.findViewById(id);
      if (networkOk == null) {
        break missingId;
      }

      id = R.id.newhouse_draggridview;
      DragGridView newhouseDraggridview = rootView.findViewById(id);
      if (newhouseDraggridview == null) {
        break missingId;
      }

      id = R.id.nonetview;
      ImageView nonetview = rootView.findViewById(id);
      if (nonetview == null) {
        break missingId;
      }

      id = R.id.photo;
      RoundImageView photo = rootView.findViewById(id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      SmartRefreshLayout refreshView = rootView.findViewById(id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.renwu_draggridview;
      RecyclerView renwuDraggridview = rootView.findViewById(id);
      if (renwuDraggridview == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = rootView.findViewById(id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.scv_list;
      RecyclerView scvList = rootView.findViewById(id);
      if (scvList == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tipnum;
      TextView tipnum = rootView.findViewById(id);
      if (tipnum == null) {
        break missingId;
      }

      id = R.id.tiptext;
      ScrollTextView tiptext = rootView.findViewById(id);
      if (tiptext == null) {
        break missingId;
      }

      id = R.id.tiptext1;
      LinearLayout tiptext1 = rootView.findViewById(id);
      if (tiptext1 == null) {
        break missingId;
      }

      id = R.id.tiptext2;
      LinearLayout tiptext2 = rootView.findViewById(id);
      if (tiptext2 == null) {
        break missingId;
      }

      id = R.id.tiptext3;
      LinearLayout tiptext3 = rootView.findViewById(id);
      if (tiptext3 == null) {
        break missingId;
      }

      id = R.id.tiptext4;
      LinearLayout tiptext4 = rootView.findViewById(id);
      if (tiptext4 == null) {
        break missingId;
      }

      id = R.id.tiptext5;
      LinearLayout tiptext5 = rootView.findViewById(id);
      if (tiptext5 == null) {
        break missingId;
      }

      id = R.id.tiptext6;
      LinearLayout tiptext6 = rootView.findViewById(id);
      if (tiptext6 == null) {
        break missingId;
      }

      id = R.id.tryAgain;
      TextView tryAgain = rootView.findViewById(id);
      if (tryAgain == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = rootView.findViewById(id);
      if (username == null) {
        break missingId;
      }

      id = R.id.view1;
      // Plain View targets accept any widget with these ids, so only absence, never type, makes
      // these three lookups fail.
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = rootView.findViewById(id);
      if (view7 == null) {
        break missingId;
      }

      // All 31 lookups succeeded. The root is then cast to LinearLayout, which throws if bind was
      // handed a view of another type, even though every child was found.
      return new HomefragmentBinding((LinearLayout) rootView, TextView01, TextView03, allMes,
          bangongDraggridview, banner, dataShow, kuaijie2Draggridview, kuaijieDraggridview,
          moreDraggridview, networkOk, newhouseDraggridview, nonetview, photo, refreshView,
          renwuDraggridview, scrollView1, scvList, textView2, tipnum, tiptext, tiptext1, tiptext2,
          tiptext3, tiptext4, tiptext5, tiptext6, tryAgain, username, view1, view2, view7);
    }
    // getResourceName turns the numeric id back into its resource name, so the message identifies
    // the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
