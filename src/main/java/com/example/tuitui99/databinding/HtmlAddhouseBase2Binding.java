/*
 * Gives typed, non-null access to the views of the html_addhouse_base2 layout. Either inflate
 * overload builds the view tree from that layout and passes its root to bind. bind resolves eleven
 * child views by id and, only when every one is present, stores them with the root in a new
 * instance; otherwise it throws. Callers then reach the views through the public final fields and
 * getRoot.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;
import com.example.tuitui99.customView.MyGridView;

public final class HtmlAddhouseBase2Binding implements ViewBinding {
  /**
   * Holds the root exactly as bind received it. bind casts it to LinearLayout, so a root of any
   * other class fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView TextView01;

  @NonNull
  public final View View01;

  @NonNull
  public final View View02;

  @NonNull
  public final View View03;

  @NonNull
  public final MyGridView gvHouseDt;

  @NonNull
  public final MyGridView gvHousePt;

  @NonNull
  public final MyGridView gvHouseSn;

  @NonNull
  public final LinearLayout llHousePt;

  @NonNull
  public final LinearLayout llHouseSn;

  @NonNull
  public final LinearLayout llHousesnSn;

  @NonNull
  public final LinearLayout llHousetdTd;

  private HtmlAddhouseBase2Binding(@NonNull LinearLayout rootView, @NonNull TextView TextView01,
      @NonNull View View01, @NonNull View View02, @NonNull View View03,
      @NonNull MyGridView gvHouseDt, @NonNull MyGridView gvHousePt, @NonNull MyGridView gvHouseSn,
      @NonNull LinearLayout llHousePt, @NonNull LinearLayout llHouseSn,
      @NonNull LinearLayout llHousesnSn, @NonNull LinearLayout llHousetdTd) {
    this.rootView = rootView;
    this.TextView01 = TextView01;
    this.View01 = View01;
    this.View02 = View02;
    this.View03 = View03;
    this.gvHouseDt = gvHouseDt;
    this.gvHousePt = gvHousePt;
    this.gvHouseSn = gvHouseSn;
    this.llHousePt = llHousePt;
    this.llHouseSn = llHouseSn;
    this.llHousesnSn = llHousesnSn;
    this.llHousetdTd = llHousetdTd;
  }

  /**
   * Returns the LinearLayout that inflate produced or bind received. This is the view to add to a
   * parent when inflate was called without attaching.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HtmlAddhouseBase2Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the layout root's own layout_ attributes have no parent
    // to turn them into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HtmlAddhouseBase2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply LayoutParams; with false, the returned view stays the
    // layout's root, and any attaching is done by hand below. If attachToParent is true, parent
    // must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.html_addhouse_base2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HtmlAddhouseBase2Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves its id behind.
    int id;
    // A break from this labeled block skips the return and reaches the throw below, with id still
    // naming the view that was not found.
    missingId: {
      id = R.id.TextView01;
      TextView TextView01 = rootView.findViewById(id);
      if (TextView01 == null) {
        break missingId;
      }

      id = R.id.View01;
      View View01 = rootView.findViewById(id);
      if (View01 == null) {
        break missingId;
      }

      id = R.id.View02;
      View View02 = rootView.findViewById(id);
      if (View02 == null) {
        break missingId;
      }

      id = R.id.View03;
      View View03 = rootView.findViewById(id);
      if (View03 == null) {
        break missingId;
      }

      id = R.id.gv_house_dt;
      MyGridView gvHouseDt = rootView.findViewById(id);
      if (gvHouseDt == null) {
        break missingId;
      }

      id = R.id.gv_house_pt;
      MyGridView gvHousePt = rootView.findViewById(id);
      if (gvHousePt == null) {
        break missingId;
      }

      id = R.id.gv_house_sn;
      MyGridView gvHouseSn = rootView.findViewById(id);
      if (gvHouseSn == null) {
        break missingId;
      }

      id = R.id.ll_house_pt;
      LinearLayout llHousePt = rootView.findViewById(id);
      if (llHousePt == null) {
        break missingId;
      }

      id = R.id.ll_house_sn;
      LinearLayout llHouseSn = rootView.findViewById(id);
      if (llHouseSn == null) {
        break missingId;
      }

      id = R.id.ll_housesn_sn;
      LinearLayout llHousesnSn = rootView.findViewById(id);
      if (llHousesnSn == null) {
        break missingId;
      }

      id = R.id.ll_housetd_td;
      LinearLayout llHousetdTd = rootView.findViewById(id);
      if (llHousetdTd == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast assumes the layout's root is a
      // LinearLayout.
      return new HtmlAddhouseBase2Binding((LinearLayout) rootView, TextView01, View01, View02,
          View03, gvHouseDt, gvHousePt, gvHouseSn, llHousePt, llHouseSn, llHousesnSn, llHousetdTd);
    }
    // getResourceName gives a package:type/entry string, so a missing gv_house_sn yields a message
    // ending in id/gv_house_sn. Failure is an exception rather than a null return, so no
    // half-bound instance escapes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
