/*
 * Wraps the html_port_activity_item layout and exposes 47 of its child views, plus the root, as
 * final fields. The inflate overloads create the view tree and hand the root to bind. bind looks
 * up every child by id in a fixed order and builds the holder only once all 47 are found. The
 * first child that is absent ends binding with a NullPointerException naming that child's resource
 * id. Fields are assigned once in the private constructor and never change, so a binding always
 * points at the views of the tree it was built from.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class HtmlPortActivityItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Seven TextViews bound under their layout ids, kept as written, including the capital letter at
   * the start.
   */
  @NonNull
  public final TextView TextView02;

  @NonNull
  public final TextView TextView05;

  @NonNull
  public final TextView TextView07;

  @NonNull
  public final TextView TextView11;

  @NonNull
  public final TextView TextView13;

  @NonNull
  public final TextView TextView17;

  @NonNull
  public final TextView TextView19;

  /**
   * Typed as plain View, so bind applies no cast. Any view class with these ids is accepted.
   */
  @NonNull
  public final View View01;

  @NonNull
  public final View View02;

  @NonNull
  public final View View03;

  @NonNull
  public final View View04;

  @NonNull
  public final View View05;

  @NonNull
  public final View View06;

  /**
   * Cast to Button in bind. A view with id button1 of another class throws ClassCastException.
   */
  @NonNull
  public final Button button1;

  /**
   * Containers come in pairs: ll1 with ll1Item through ll4 with ll4Item. From ll5Item to ll8Item
   * only the item layouts are bound; no ll5 to ll8 fields exist.
   */
  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll1Item;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout ll2Item;

  @NonNull
  public final LinearLayout ll3;

  @NonNull
  public final LinearLayout ll3Item;

  @NonNull
  public final LinearLayout ll4;

  @NonNull
  public final LinearLayout ll4Item;

  @NonNull
  public final LinearLayout ll5Item;

  @NonNull
  public final LinearLayout ll6Item;

  @NonNull
  public final LinearLayout ll7Item;

  @NonNull
  public final LinearLayout ll8Item;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tvAccount;

  /**
   * Eight TextViews from tvN1 to tvN8, matched by index with the tvV1 to tvV8 group below only
   * through their names.
   */
  @NonNull
  public final TextView tvN1;

  @NonNull
  public final TextView tvN2;

  @NonNull
  public final TextView tvN3;

  @NonNull
  public final TextView tvN4;

  @NonNull
  public final TextView tvN5;

  @NonNull
  public final TextView tvN6;

  @NonNull
  public final TextView tvN7;

  @NonNull
  public final TextView tvN8;

  @NonNull
  public final TextView tvSiteName;

  @NonNull
  public final TextView tvUpdata;

  /**
   * Eight TextViews from tvV1 to tvV8, looked up last in bind, so a layout missing several views
   * reports whichever is reached first, never one of these.
   */
  @NonNull
  public final TextView tvV1;

  @NonNull
  public final TextView tvV2;

  @NonNull
  public final TextView tvV3;

  @NonNull
  public final TextView tvV4;

  @NonNull
  public final TextView tvV5;

  @NonNull
  public final TextView tvV6;

  @NonNull
  public final TextView tvV7;

  @NonNull
  public final TextView tvV8;

  /**
   * Parameters are positional and mostly share the type TextView or LinearLayout. The order here
   * must match the argument list in bind, because a swap between two same-typed parameters still
   * compiles but wires the wrong view to a field.
   */
  private HtmlPortActivityItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView TextView02, @NonNull TextView TextView05, @NonNull TextView TextView07,
      @NonNull TextView TextView11, @NonNull TextView TextView13, @NonNull TextView TextView17,
      @NonNull TextView TextView19, @NonNull View View01, @NonNull View View02,
      @NonNull View View03, @NonNull View View04, @NonNull View View05, @NonNull View View06,
      @NonNull Button button1, @NonNull LinearLayout ll1, @NonNull LinearLayout ll1Item,
      @NonNull LinearLayout ll2, @NonNull LinearLayout ll2Item, @NonNull LinearLayout ll3,
      @NonNull LinearLayout ll3Item, @NonNull LinearLayout ll4, @NonNull LinearLayout ll4Item,
      @NonNull LinearLayout ll5Item, @NonNull LinearLayout ll6Item, @NonNull LinearLayout ll7Item,
      @NonNull LinearLayout ll8Item, @NonNull TextView textView1, @NonNull TextView textView4,
      @NonNull TextView tvAccount, @NonNull TextView tvN1, @NonNull TextView tvN2,
      @NonNull TextView tvN3, @NonNull TextView tvN4, @NonNull TextView tvN5,
      @NonNull TextView tvN6, @NonNull TextView tvN7, @NonNull TextView tvN8,
      @NonNull TextView tvSiteName, @NonNull TextView tvUpdata, @NonNull TextView tvV1,
      @NonNull TextView tvV2, @NonNull TextView tvV3, @NonNull TextView tvV4,
      @NonNull TextView tvV5, @NonNull TextView tvV6, @NonNull TextView tvV7,
      @NonNull TextView tvV8) {
    // Each parameter is stored unchanged in the field of the same name, and rootView keeps the
    // inflated root.
    this.rootView = rootView;
    this.TextView02 = TextView02;
    this.TextView05 = TextView05;
    this.TextView07 = TextView07;
    this.TextView11 = TextView11;
    this.TextView13 = TextView13;
    this.TextView17 = TextView17;
    this.TextView19 = TextView19;
    this.View01 = View01;
    this.View02 = View02;
    this.View03 = View03;
    this.View04 = View04;
    this.View05 = View05;
    this.View06 = View06;
    this.button1 = button1;
    this.ll1 = ll1;
    this.ll1Item = ll1Item;
    this.ll2 = ll2;
    this.ll2Item = ll2Item;
    this.ll3 = ll3;
    this.ll3Item = ll3Item;
    this.ll4 = ll4;
    this.ll4Item = ll4Item;
    this.ll5Item = ll5Item;
    this.ll6Item = ll6Item;
    this.ll7Item = ll7Item;
    this.ll8Item = ll8Item;
    this.textView1 = textView1;
    this.textView4 = textView4;
    this.tvAccount = tvAccount;
    this.tvN1 = tvN1;
    this.tvN2 = tvN2;
    this.tvN3 = tvN3;
    this.tvN4 = tvN4;
    this.tvN5 = tvN5;
    this.tvN6 = tvN6;
    this.tvN7 = tvN7;
    this.tvN8 = tvN8;
    this.tvSiteName = tvSiteName;
    this.tvUpdata = tvUpdata;
    this.tvV1 = tvV1;
    this.tvV2 = tvV2;
    this.tvV3 = tvV3;
    this.tvV4 = tvV4;
    this.tvV5 = tvV5;
    this.tvV6 = tvV6;
    this.tvV7 = tvV7;
    this.tvV8 = tvV8;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HtmlPortActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is neither attached nor given a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HtmlPortActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left out of inflation so this method controls the add itself. The root is added
    // to the parent after inflation and before bind, so binding sees the same tree either way.
    View root = inflater.inflate(R.layout.html_port_activity_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HtmlPortActivityItemBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every step stores id first, then searches, then breaks on null. After a
    // break, id names the first view in this order that could not be found.
    missingId: {
      id = R.id.TextView02;
      TextView TextView02 = (TextView) rootView.findViewById(id);
      if (TextView02 == null) {
        break missingId;
      }

      id = R.id.TextView05;
      TextView TextView05 = (TextView) rootView.findViewById(id);
      if (TextView05 == null) {
        break missingId;
      }

      id = R.id.TextView07;
      TextView TextView07 = (TextView) rootView.findViewById(id);
      if (TextView07 == null) {
        break missingId;
      }

      id = R.id.TextView11;
      TextView TextView11 = (TextView) rootView.findViewById(id);
      if (TextView11 == null) {
        break missingId;
      }

      id = R.id.TextView13;
      TextView TextView13 = (TextView) rootView.findViewById(id);
      if (TextView13 == null) {
        break missingId;
      }

      id = R.id.TextView17;
      TextView TextView17 = (TextView) rootView.findViewById(id);
      if (TextView17 == null) {
        break missingId;
      }

      id = R.id.TextView19;
      TextView TextView19 = (TextView) rootView.findViewById(id);
      if (TextView19 == null) {
        break missingId;
      }

      // These six lookups skip the cast because the fields are typed View. They can fail only by
      // being null, never with ClassCastException.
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

      id = R.id.View04;
      View View04 = rootView.findViewById(id);
      if (View04 == null) {
        break missingId;
      }

      id = R.id.View05;
      View View05 = rootView.findViewById(id);
      if (View05 == null) {
        break missingId;
      }

      id = R.id.View06;
      View View06 = rootView.findViewById(id);
      if (View06 == null) {
        break missingId;
      }

      // From here on each result is cast to its field type. A view found under the right id but
      // with the wrong class throws ClassCastException at that cast instead of reaching the
      // missing-view path.
      id = R.id.button1;
      Button button1 = (Button) rootView.findViewById(id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.ll_1;
      LinearLayout ll1 = (LinearLayout) rootView.findViewById(id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll_1_item;
      LinearLayout ll1Item = (LinearLayout) rootView.findViewById(id);
      if (ll1Item == null) {
        break missingId;
      }

      id = R.id.ll_2;
      LinearLayout ll2 = (LinearLayout) rootView.findViewById(id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.ll_2_item;
      LinearLayout ll2Item = (LinearLayout) rootView.findViewById(id);
      if (ll2Item == null) {
        break missingId;
      }

      id = R.id.ll_3;
      LinearLayout ll3 = (LinearLayout) rootView.findViewById(id);
      if (ll3 == null) {
        break missingId;
      }

      id = R.id.ll_3_item;
      LinearLayout ll3Item = (LinearLayout) rootView.findViewById(id);
      if (ll3Item == null) {
        break missingId;
      }

      id = R.id.ll_4;
      LinearLayout ll4 = (LinearLayout) rootView.findViewById(id);
      if (ll4 == null) {
        break missingId;
      }

      id = R.id.ll_4_item;
      LinearLayout ll4Item = (LinearLayout) rootView.findViewById(id);
      if (ll4Item == null) {
        break missingId;
      }

      // ll5Item to ll8Item are checked one after another with no container lookup between them,
      // unlike the ll1 to ll4 pairs just above.
      id = R.id.ll_5_item;
      LinearLayout ll5Item = (LinearLayout) rootView.findViewById(id);
      if (ll5Item == null) {
        break missingId;
      }

      id = R.id.ll_6_item;
      LinearLayout ll6Item = (LinearLayout) rootView.findViewById(id);
      if (ll6Item == null) {
        break missingId;
      }

      id = R.id.ll_7_item;
      LinearLayout ll7Item = (LinearLayout) rootView.findViewById(id);
      if (ll7Item == null) {
        break missingId;
      }

      id = R.id.ll_8_item;
      LinearLayout ll8Item = (LinearLayout) rootView.findViewById(id);
      if (ll8Item == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = (TextView) rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = (TextView) rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = (TextView) rootView.findViewById(id);
      if (tvAccount == null) {
        break missingId;
      }

      // tvN1 to tvN8 are looked up in ascending order. With tvN3 and tvN6 both absent, the break
      // happens at tvN3 and the exception names tv_n3.
      id = R.id.tv_n1;
      TextView tvN1 = (TextView) rootView.findViewById(id);
      if (tvN1 == null) {
        break missingId;
      }

      id = R.id.tv_n2;
      TextView tvN2 = (TextView) rootView.findViewById(id);
      if (tvN2 == null) {
        break missingId;
      }

      id = R.id.tv_n3;
      TextView tvN3 = (TextView) rootView.findViewById(id);
      if (tvN3 == null) {
        break missingId;
      }

      id = R.id.tv_n4;
      TextView tvN4 = (TextView) rootView.findViewById(id);
      if (tvN4 == null) {
        break missingId;
      }

      id = R.id.tv_n5;
      TextView tvN5 = (TextView) rootView.findViewById(id);
      if (tvN5 == null) {
        break missingId;
      }

      id = R.id.tv_n6;
      TextView tvN6 = (TextView) rootView.findViewById(id);
      if (tvN6 == null) {
        break missingId;
      }

      id = R.id.tv_n7;
      TextView tvN7 = (TextView) rootView.findViewById(id);
      if (tvN7 == null) {
        break missingId;
      }

      id = R.id.tv_n8;
      TextView tvN8 = (TextView) rootView.findViewById(id);
      if (tvN8 == null) {
        break missingId;
      }

      id = R.id.tv_site_name;
      TextView tvSiteName = (TextView) rootView.findViewById(id);
      if (tvSiteName == null) {
        break missingId;
      }

      id = R.id.tv_updata;
      TextView tvUpdata = (TextView) rootView.findViewById(id);
      if (tvUpdata == null) {
        break missingId;
      }

      // Last group of lookups. Reaching the constructor needs all 47 findViewById calls to
      // succeed, and each call searches the root's subtree again. Keeping the returned binding
      // avoids repeating these searches.
      id = R.id.tv_v1;
      TextView tvV1 = (TextView) rootView.findViewById(id);
      if (tvV1 == null) {
        break missingId;
      }

      id = R.id.tv_v2;
      TextView tvV2 = (TextView) rootView.findViewById(id);
      if (tvV2 == null) {
        break missingId;
      }

      id = R.id.tv_v3;
      TextView tvV3 = (TextView) rootView.findViewById(id);
      if (tvV3 == null) {
        break missingId;
      }

      id = R.id.tv_v4;
      TextView tvV4 = (TextView) rootView.findViewById(id);
      if (tvV4 == null) {
        break missingId;
      }

      id = R.id.tv_v5;
      TextView tvV5 = (TextView) rootView.findViewById(id);
      if (tvV5 == null) {
        break missingId;
      }

      id = R.id.tv_v6;
      TextView tvV6 = (TextView) rootView.findViewById(id);
      if (tvV6 == null) {
        break missingId;
      }

      id = R.id.tv_v7;
      TextView tvV7 = (TextView) rootView.findViewById(id);
      if (tvV7 == null) {
        break missingId;
      }

      id = R.id.tv_v8;
      TextView tvV8 = (TextView) rootView.findViewById(id);
      if (tvV8 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, after all child lookups. A root of another type
      // therefore fails only once every child has been found, and a missing child is reported
      // first.
      return new HtmlPortActivityItemBinding((LinearLayout) rootView, TextView02, TextView05,
          TextView07, TextView11, TextView13, TextView17, TextView19, View01, View02, View03, View04,
          View05, View06, button1, ll1, ll1Item, ll2, ll2Item, ll3, ll3Item, ll4, ll4Item, ll5Item,
          ll6Item, ll7Item, ll8Item, textView1, textView4, tvAccount, tvN1, tvN2, tvN3, tvN4, tvN5,
          tvN6, tvN7, tvN8, tvSiteName, tvUpdata, tvV1, tvV2, tvV3, tvV4, tvV5, tvV6, tvV7, tvV8);
    }
    // Reached only through a break with id holding the missing view. getResourceName supplies a
    // readable package:type/entry name, for example ending in id/tv_site_name, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
