/*
 * Binds a list-item layout whose root is a LinearLayout, giving typed access to three text views
 * and a background RelativeLayout. inflate builds the view tree and bind resolves each child,
 * failing fast with the resource name of the first absent id.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class VipListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llVip;

  @NonNull
  public final TextView vipBan;

  @NonNull
  public final RelativeLayout vipBg;

  @NonNull
  public final TextView vipDay;

  @NonNull
  public final TextView vipNum;

  private VipListItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llVip,
      @NonNull TextView vipBan, @NonNull RelativeLayout vipBg, @NonNull TextView vipDay,
      @NonNull TextView vipNum) {
    this.rootView = rootView;
    this.llVip = llVip;
    this.vipBan = vipBan;
    this.vipBg = vipBg;
    this.vipDay = vipDay;
    this.vipNum = vipNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are taken from a container, so the caller sizes the row
    // when it adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; attaching happens on the next line, and a true
    // attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.vip_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // llVip is the root cast, not a separate child, so getRoot() and llVip return the same
      // LinearLayout.
      LinearLayout llVip = (LinearLayout) rootView;

      id = R.id.vip_ban;
      TextView vipBan = rootView.findViewById(R.id.vip_ban);
      if (vipBan == null) {
        break missingId;
      }

      id = R.id.vip_bg;
      // The lookup is typed as RelativeLayout; a view of another class with this id would fail the
      // cast rather than return null.
      RelativeLayout vipBg = rootView.findViewById(R.id.vip_bg);
      if (vipBg == null) {
        break missingId;
      }

      id = R.id.vip_day;
      TextView vipDay = rootView.findViewById(R.id.vip_day);
      if (vipDay == null) {
        break missingId;
      }

      // The last required view: if vip_ban through vip_day were found but this one is missing, the
      // error names vip_num.
      id = R.id.vip_num;
      TextView vipNum = rootView.findViewById(R.id.vip_num);
      if (vipNum == null) {
        break missingId;
      }

      return new VipListItemBinding((LinearLayout) rootView, llVip, vipBan, vipBg, vipDay,
          vipNum);
    }
    // id holds the value set just before the failing lookup, which turns it into a readable name
    // for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
