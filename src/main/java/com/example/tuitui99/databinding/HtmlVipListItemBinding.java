/*
 * Binds the list-item layout html_vip_list_item, a LinearLayout root exposed both as getRoot() and
 * as llVip, holding two TextViews. The inflate overloads inflate the layout and call bind, which
 * can also be handed a view directly. bind needs both t_tv_name and t_tv_num and throws with the
 * first missing id's resource name, so a returned binding has only non-null, final fields.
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

public final class HtmlVipListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llVip;

  @NonNull
  public final TextView tTvName;

  @NonNull
  public final TextView tTvNum;

  private HtmlVipListItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llVip,
      @NonNull TextView tTvName, @NonNull TextView tTvNum) {
    this.rootView = rootView;
    this.llVip = llVip;
    this.tTvName = tTvName;
    this.tTvNum = tTvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HtmlVipListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HtmlVipListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied for layout parameters only; attaching happens in the next step, and
    // only when requested. A null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.html_vip_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HtmlVipListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // llVip is taken from the root before any lookup, so a root that is not a LinearLayout
      // throws ClassCastException ahead of any missing-view check. id is assigned before each
      // break, so the error path always has a value.
      LinearLayout llVip = (LinearLayout) rootView;

      // With both TextViews missing, the lookups stop here and the message names t_tv_name.
      id = R.id.t_tv_name;
      TextView tTvName = rootView.findViewById(id);
      if (tTvName == null) {
        break missingId;
      }

      id = R.id.t_tv_num;
      TextView tTvNum = rootView.findViewById(id);
      if (tTvNum == null) {
        break missingId;
      }

      return new HtmlVipListItemBinding((LinearLayout) rootView, llVip, tTvName, tTvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
