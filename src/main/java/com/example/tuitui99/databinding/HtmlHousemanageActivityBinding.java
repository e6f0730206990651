/*
 * Binds the html_housemanage_activity layout, a LinearLayout root, to 18 required child views.
 * Among them are two Buttons, a PullToRefreshMenuView and three plain Views. Callers get an
 * instance from inflate, which inflates the layout and then calls bind, or from bind on an
 * existing root. bind fetches each id in field order. If any lookup returns null it stops and
 * throws, naming that id; otherwise the private constructor stores every view in a final field.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.pulltorefreshscrollview.refresh.PullToRefreshMenuView;
import com.example.tuitui99.R;

public final class HtmlHousemanageActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView Community;

  @NonNull
  public final Button DelButton;

  @NonNull
  public final Button ExeButton;

  /**
   * ImageView01, ImageView2 and imageView1 are three distinct ids, told apart only by case and
   * digits. Each field keeps its id's exact spelling.
   */
  @NonNull
  public final ImageView ImageView01;

  @NonNull
  public final ImageView ImageView2;

  @NonNull
  public final TextView houseType;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final TextView isexehouse;

  /**
   * Its type comes from the com.example.pulltorefreshscrollview.refresh package. The view under
   * R.id.listView must be of that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PullToRefreshMenuView listView;

  @NonNull
  public final LinearLayout llCommunity;

  @NonNull
  public final LinearLayout llHousetype;

  @NonNull
  public final LinearLayout llIsexehouse;

  @NonNull
  public final LinearLayout llListview;

  @NonNull
  public final LinearLayout llManagebuttom;

  @NonNull
  public final LinearLayout llTopchange;

  /**
   * view1, view2 and view3 are held only as View, so any view class under those ids binds without
   * a type check.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * Private; instances come only from bind, after each of the 18 views has been checked for null.
   */
  private HtmlHousemanageActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView Community, @NonNull Button DelButton, @NonNull Button ExeButton,
      @NonNull ImageView ImageView01, @NonNull ImageView ImageView2, @NonNull TextView houseType,
      @NonNull ImageView imageView1, @NonNull TextView isexehouse,
      @NonNull PullToRefreshMenuView listView, @NonNull LinearLayout llCommunity,
      @NonNull LinearLayout llHousetype, @NonNull LinearLayout llIsexehouse,
      @NonNull LinearLayout llListview, @NonNull LinearLayout llManagebuttom,
      @NonNull LinearLayout llTopchange, @NonNull View view1, @NonNull View view2,
      @NonNull View view3) {
    this.rootView = rootView;
    this.Community = Community;
    this.DelButton = DelButton;
    this.ExeButton = ExeButton;
    this.ImageView01 = ImageView01;
    this.ImageView2 = ImageView2;
    this.houseType = houseType;
    this.imageView1 = imageView1;
    this.isexehouse = isexehouse;
    this.listView = listView;
    this.llCommunity = llCommunity;
    this.llHousetype = llHousetype;
    this.llIsexehouse = llIsexehouse;
    this.llListview = llListview;
    this.llManagebuttom = llManagebuttom;
    this.llTopchange = llTopchange;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HtmlHousemanageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes yield no LayoutParams until a caller
    // adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HtmlHousemanageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can build LayoutParams for it, with attachToRoot
    // false so the result is the layout root. Attaching is left to the next line, where
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.html_housemanage_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HtmlHousemanageActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each lookup below either succeeds and falls through to the next, or breaks out with id set
    // to the id that failed. Only when all succeed is the return at the end reached.
    missingId: {
      id = R.id.Community;
      TextView Community = rootView.findViewById(id);
      if (Community == null) {
        break missingId;
      }

      id = R.id.DelButton;
      Button DelButton = rootView.findViewById(id);
      if (DelButton == null) {
        break missingId;
      }

      id = R.id.ExeButton;
      Button ExeButton = rootView.findViewById(id);
      if (ExeButton == null) {
        break missingId;
      }

      id = R.id.ImageView01;
      ImageView ImageView01 = rootView.findViewById(id);
      if (ImageView01 == null) {
        break missingId;
      }

      id = R.id.ImageView2;
      ImageView ImageView2 = rootView.findViewById(id);
      if (ImageView2 == null) {
        break missingId;
      }

      id = R.id.houseType;
      TextView houseType = rootView.findViewById(id);
      if (houseType == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.isexehouse;
      TextView isexehouse = rootView.findViewById(id);
      if (isexehouse == null) {
        break missingId;
      }

      id = R.id.listView;
      // The assignment casts to PullToRefreshMenuView, so a mismatched class under this id throws
      // ClassCastException rather than breaking out.
      PullToRefreshMenuView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.ll_community;
      LinearLayout llCommunity = rootView.findViewById(id);
      if (llCommunity == null) {
        break missingId;
      }

      id = R.id.ll_housetype;
      LinearLayout llHousetype = rootView.findViewById(id);
      if (llHousetype == null) {
        break missingId;
      }

      id = R.id.ll_isexehouse;
      LinearLayout llIsexehouse = rootView.findViewById(id);
      if (llIsexehouse == null) {
        break missingId;
      }

      id = R.id.ll_listview;
      LinearLayout llListview = rootView.findViewById(id);
      if (llListview == null) {
        break missingId;
      }

      id = R.id.ll_managebuttom;
      LinearLayout llManagebuttom = rootView.findViewById(id);
      if (llManagebuttom == null) {
        break missingId;
      }

      id = R.id.ll_topchange;
      LinearLayout llTopchange = rootView.findViewById(id);
      if (llTopchange == null) {
        break missingId;
      }

      id = R.id.view1;
      // Because the variable is a plain View, any view under R.id.view1 satisfies this lookup;
      // only a missing id breaks out.
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      // Reached only when all 18 lookups were non-null. The root cast requires a LinearLayout.
      return new HtmlHousemanageActivityBinding((LinearLayout) rootView, Community, DelButton,
          ExeButton, ImageView01, ImageView2, houseType, imageView1, isexehouse, listView,
          llCommunity, llHousetype, llIsexehouse, llListview, llManagebuttom, llTopchange, view1,
          view2, view3);
    }
    // id is the first id whose lookup was null. For example, a missing ll_topchange gives a
    // message ending in com.example.tuitui99:id/ll_topchange, and view1 through view3 are not
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
