/*
 * Binds the activity_pindao layout and exposes its eleven child views as final typed fields,
 * including two RecyclerViews, a RadioGroup and a HorizontalScrollView. An instance comes either
 * from inflate, which builds the tree and calls bind, or from bind on a tree the caller already
 * has. bind resolves every ID in a fixed order and returns a new instance only when none is
 * missing. Otherwise it throws a NullPointerException carrying the name of the first ID that was
 * not found.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class ActivityPindaoBinding implements ViewBinding {
  /**
   * This is the private root, returned by getRoot as a LinearLayout; bind also requires the root
   * to be that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addListIcon;

  @NonNull
  public final LinearLayout backLeft;

  @NonNull
  public final HorizontalScrollView horizonLScrollView;

  @NonNull
  public final TextView leftbtn;

  @NonNull
  public final ImageView leftimg;

  /**
   * The binding only holds this list; it sets no adapter or layout manager, so the caller must set
   * both before any items appear.
   */
  @NonNull
  public final RecyclerView recyclerViewAll;

  /**
   * This second RecyclerView is a separate widget from recyclerViewAll, and it too starts with no
   * adapter from the binding.
   */
  @NonNull
  public final RecyclerView recyclerViewExist;

  @NonNull
  public final RadioGroup rgTab;

  @NonNull
  public final TextView submit;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView titletext;

  /**
   * The constructor only stores references, and it is private so that bind is the only way in.
   */
  private ActivityPindaoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addListIcon, @NonNull LinearLayout backLeft,
      @NonNull HorizontalScrollView horizonLScrollView, @NonNull TextView leftbtn,
      @NonNull ImageView leftimg, @NonNull RecyclerView recyclerViewAll,
      @NonNull RecyclerView recyclerViewExist, @NonNull RadioGroup rgTab, @NonNull TextView submit,
      @NonNull RelativeLayout title, @NonNull TextView titletext) {
    this.rootView = rootView;
    this.addListIcon = addListIcon;
    this.backLeft = backLeft;
    this.horizonLScrollView = horizonLScrollView;
    this.leftbtn = leftbtn;
    this.leftimg = leftimg;
    this.recyclerViewAll = recyclerViewAll;
    this.recyclerViewExist = recyclerViewExist;
    this.rgTab = rgTab;
    this.submit = submit;
    this.title = title;
    this.titletext = titletext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPindaoBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload is shorthand for inflating with no parent and no attach, so the caller must
    // place getRoot() in a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPindaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching happens below, only when requested.
    View root = inflater.inflate(R.layout.activity_pindao, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPindaoBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its ID set for the error below.
    int id;
    missingId: {
      id = R.id.addList_icon;
      // findViewById is generic, so its result is assigned straight to LinearLayout; a view of
      // another class under this ID throws a ClassCastException at this assignment, not the
      // NullPointerException below.
      LinearLayout addListIcon = rootView.findViewById(id);
      if (addListIcon == null) {
        break missingId;
      }

      id = R.id.back_left;
      LinearLayout backLeft = rootView.findViewById(id);
      if (backLeft == null) {
        break missingId;
      }

      id = R.id.horizonLScrollView;
      HorizontalScrollView horizonLScrollView = rootView.findViewById(id);
      if (horizonLScrollView == null) {
        break missingId;
      }

      id = R.id.leftbtn;
      TextView leftbtn = rootView.findViewById(id);
      if (leftbtn == null) {
        break missingId;
      }

      id = R.id.leftimg;
      ImageView leftimg = rootView.findViewById(id);
      if (leftimg == null) {
        break missingId;
      }

      id = R.id.recyclerViewAll;
      RecyclerView recyclerViewAll = rootView.findViewById(id);
      if (recyclerViewAll == null) {
        break missingId;
      }

      id = R.id.recyclerViewExist;
      RecyclerView recyclerViewExist = rootView.findViewById(id);
      if (recyclerViewExist == null) {
        break missingId;
      }

      id = R.id.rg_tab;
      RadioGroup rgTab = rootView.findViewById(id);
      if (rgTab == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titletext;
      TextView titletext = rootView.findViewById(id);
      if (titletext == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a LinearLayout, after all eleven
      // lookups have passed.
      return new ActivityPindaoBinding((LinearLayout) rootView, addListIcon, backLeft,
          horizonLScrollView, leftbtn, leftimg, recyclerViewAll, recyclerViewExist, rgTab, submit,
          title, titletext);
    }
    // The int ID is turned into its full resource name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
