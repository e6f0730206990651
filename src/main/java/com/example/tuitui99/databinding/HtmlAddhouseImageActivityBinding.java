/*
 * Gives typed, final access to the views of a tree built from the html_addhouse_image_activity
 * layout, so callers need no lookups of their own. Control runs from either inflate overload into
 * bind. bind looks up 36 required ids under the root in a fixed order and throws at the first one
 * that is absent; otherwise it hands every found view to the private constructor. An instance only
 * stores references, and getRoot gives back the RelativeLayout that bind received.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;
import com.example.tuitui99.customView.MyGridView;

/**
 * Instances come only from bind, since the constructor is private, so every instance has passed
 * its null checks.
 */
public final class HtmlAddhouseImageActivityBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, typed as RelativeLayout so callers get the concrete root type
   * without casting.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds the view that bind found by the id of matching base name, such as
   * huDraggridview from hu_draggridview; none is null once an instance exists.
   */
  @NonNull
  public final TextView CheckDated;

  @NonNull
  public final View View002;

  @NonNull
  public final View View0022;

  @NonNull
  public final View View003;

  @NonNull
  public final View View0033;

  @NonNull
  public final View View02;

  @NonNull
  public final View View03;

  @NonNull
  public final View View2;

  @NonNull
  public final View View3;

  @NonNull
  public final Button button2;

  /**
   * Declared as MyGridView, so the view with this id must be of that class or bind fails with
   * ClassCastException; the same holds for shiDraggridview and xiaoDraggridview.
   */
  @NonNull
  public final MyGridView huDraggridview;

  @NonNull
  public final LinearLayout llGetclouddatas;

  @NonNull
  public final LinearLayout llPicChange;

  @NonNull
  public final ScrollView scrollview1;

  @NonNull
  public final MyGridView shiDraggridview;

  @NonNull
  public final Button subButton;

  @NonNull
  public final TextView textView01;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final LinearLayout tvHuAdd;

  @NonNull
  public final LinearLayout tvHuCloud;

  @NonNull
  public final LinearLayout tvShiAdd;

  @NonNull
  public final LinearLayout tvShiCloud;

  @NonNull
  public final LinearLayout tvXiaoAdd;

  @NonNull
  public final LinearLayout tvXiaoCloud;

  @NonNull
  public final View view001;

  @NonNull
  public final View view0011;

  @NonNull
  public final View view01;

  @NonNull
  public final View view1;

  @NonNull
  public final MyGridView xiaoDraggridview;

  /**
   * Stores the references without checks; bind is its only caller and has already ruled out null
   * for all 36 views.
   */
  private HtmlAddhouseImageActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView CheckDated, @NonNull View View002, @NonNull View View0022,
      @NonNull View View003, @NonNull View View0033, @NonNull View View02, @NonNull View View03,
      @NonNull View View2, @NonNull View View3, @NonNull Button button2,
      @NonNull MyGridView huDraggridview, @NonNull LinearLayout llGetclouddatas,
      @NonNull LinearLayout llPicChange, @NonNull ScrollView scrollview1,
      @NonNull MyGridView shiDraggridview, @NonNull Button subButton, @NonNull TextView textView01,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull TextView textView7, @NonNull TextView textView8, @NonNull LinearLayout tvHuAdd,
      @NonNull LinearLayout tvHuCloud, @NonNull LinearLayout tvShiAdd,
      @NonNull LinearLayout tvShiCloud, @NonNull LinearLayout tvXiaoAdd,
      @NonNull LinearLayout tvXiaoCloud, @NonNull View view001, @NonNull View view0011,
      @NonNull View view01, @NonNull View view1, @NonNull MyGridView xiaoDraggridview) {
    // Parameters are positional and bind passes them in the same order; many share a type, such as
    // the View fields, so reordering one list without the other would silently swap views instead
    // of failing.
    this.rootView = rootView;
    this.CheckDated = CheckDated;
    this.View002 = View002;
    this.View0022 = View0022;
    this.View003 = View003;
    this.View0033 = View0033;
    this.View02 = View02;
    this.View03 = View03;
    this.View2 = View2;
    this.View3 = View3;
    this.button2 = button2;
    this.huDraggridview = huDraggridview;
    this.llGetclouddatas = llGetclouddatas;
    this.llPicChange = llPicChange;
    this.scrollview1 = scrollview1;
    this.shiDraggridview = shiDraggridview;
    this.subButton = subButton;
    this.textView01 = textView01;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.tvHuAdd = tvHuAdd;
    this.tvHuCloud = tvHuCloud;
    this.tvShiAdd = tvShiAdd;
    this.tvShiCloud = tvShiCloud;
    this.tvXiaoAdd = tvXiaoAdd;
    this.tvXiaoCloud = tvXiaoCloud;
    this.view001 = view001;
    this.view0011 = view0011;
    this.view01 = view01;
    this.view1 = view1;
    this.xiaoDraggridview = xiaoDraggridview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the object bind received, already cast there, rather than searching again.
    return rootView;
  }

  @NonNull
  public static HtmlAddhouseImageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the XML root's layout_* attributes have nothing to build LayoutParams
    // from and the result stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HtmlAddhouseImageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching: the parent still supplies
    // LayoutParams, and inflate returns the inflated root rather than the parent, which bind and
    // its RelativeLayout cast need.
    View root = inflater.inflate(R.layout.html_addhouse_image_activity, parent, false);
    // A true attachToParent requires a non-null parent; with null, addView throws
    // NullPointerException.
    if (attachToParent) {
      // Attaching happens after inflation, so the root keeps the LayoutParams that were built from
      // parent above.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HtmlAddhouseImageActivityBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, when the block is left by break, it still holds the id that
    // was not found.
    int id;
    // Labelled block: finding all views returns from inside it, so the code after the block only
    // runs after a break.
    missingId: {
      // findViewById checks the root and all its descendants, so a matching id anywhere in the
      // tree counts; lookups stop at the first absent id, so only that one is reported even when
      // several are missing.
      id = R.id.CheckDated;
      // The generic result is cast to the declared type at assignment, so an id on a view of
      // another class throws ClassCastException instead of the missing-view error.
      TextView CheckDated = rootView.findViewById(id);
      if (CheckDated == null) {
        break missingId;
      }

      id = R.id.View002;
      View View002 = rootView.findViewById(id);
      if (View002 == null) {
        break missingId;
      }

      id = R.id.View0022;
      View View0022 = rootView.findViewById(id);
      if (View0022 == null) {
        break missingId;
      }

      id = R.id.View003;
      View View003 = rootView.findViewById(id);
      if (View003 == null) {
        break missingId;
      }

      id = R.id.View0033;
      View View0033 = rootView.findViewById(id);
      if (View0033 == null) {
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

      id = R.id.View2;
      View View2 = rootView.findViewById(id);
      if (View2 == null) {
        break missingId;
      }

      id = R.id.View3;
      View View3 = rootView.findViewById(id);
      if (View3 == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = rootView.findViewById(id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.hu_draggridview;
      MyGridView huDraggridview = rootView.findViewById(id);
      if (huDraggridview == null) {
        break missingId;
      }

      id = R.id.ll_getclouddatas;
      LinearLayout llGetclouddatas = rootView.findViewById(id);
      if (llGetclouddatas == null) {
        break missingId;
      }

      id = R.id.ll_pic_change;
      LinearLayout llPicChange = rootView.findViewById(id);
      if (llPicChange == null) {
        break missingId;
      }

      id = R.id.scrollview1;
      ScrollView scrollview1 = rootView.findViewById(id);
      if (scrollview1 == null) {
        break missingId;
      }

      id = R.id.shi_draggridview;
      MyGridView shiDraggridview = rootView.findViewById(id);
      if (shiDraggridview == null) {
        break missingId;
      }

      id = R.id.sub_button;
      Button subButton = rootView.findViewById(id);
      if (subButton == null) {
        break missingId;
      }

      id = R.id.textView01;
      TextView textView01 = rootView.findViewById(id);
      if (textView01 == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.tv_hu_add;
      LinearLayout tvHuAdd = rootView.findViewById(id);
      if (tvHuAdd == null) {
        break missingId;
      }

      id = R.id.tv_hu_cloud;
      LinearLayout tvHuCloud = rootView.findViewById(id);
      if (tvHuCloud == null) {
        break missingId;
      }

      id = R.id.tv_shi_add;
      LinearLayout tvShiAdd = rootView.findViewById(id);
      if (tvShiAdd == null) {
        break missingId;
      }

      id = R.id.tv_shi_cloud;
      LinearLayout tvShiCloud = rootView.findViewById(id);
      if (tvShiCloud == null) {
        break missingId;
      }

      id = R.id.tv_xiao_add;
      LinearLayout tvXiaoAdd = rootView.findViewById(id);
      if (tvXiaoAdd == null) {
        break missingId;
      }

      id = R.id.tv_xiao_cloud;
      LinearLayout tvXiaoCloud = rootView.findViewById(id);
      if (tvXiaoCloud == null) {
        break missingId;
      }

      id = R.id.view001;
      View view001 = rootView.findViewById(id);
      if (view001 == null) {
        break missingId;
      }

      id = R.id.view0011;
      View view0011 = rootView.findViewById(id);
      if (view0011 == null) {
        break missingId;
      }

      id = R.id.view01;
      View view01 = rootView.findViewById(id);
      if (view01 == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      // Last lookup; getting past it means all 36 ids resolved.
      id = R.id.xiao_draggridview;
      MyGridView xiaoDraggridview = rootView.findViewById(id);
      if (xiaoDraggridview == null) {
        break missingId;
      }

      // Needs the root itself to be a RelativeLayout; any other root type throws
      // ClassCastException here, after every lookup has passed.
      return new HtmlAddhouseImageActivityBinding((RelativeLayout) rootView, CheckDated, View002,
          View0022, View003, View0033, View02, View03, View2, View3, button2, huDraggridview,
          llGetclouddatas, llPicChange, scrollview1, shiDraggridview, subButton, textView01,
          textView1, textView2, textView3, textView4, textView5, textView6, textView7, textView8,
          tvHuAdd, tvHuCloud, tvShiAdd, tvShiCloud, tvXiaoAdd, tvXiaoCloud, view001, view0011,
          view01, view1, xiaoDraggridview);
    }
    // Turns the int id into its package:type/entry resource name for the message; the local may
    // share the label's name because Java keeps labels and variables apart.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if only textView3 is absent, the 19 lookups before it pass, the break leaves id on
    // textView3, and the message ends with id/textView3.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
