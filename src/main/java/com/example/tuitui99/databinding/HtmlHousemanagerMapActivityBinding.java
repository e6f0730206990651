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

import com.baidu.mapapi.map.MapView;
import com.example.tuitui99.R;

/**
 * A view binding class for the layout {@code html_housemanager_map_activity.xml}.
 */
public final class HtmlHousemanagerMapActivityBinding implements ViewBinding {
  /**
   * rootView is the layout root; bind casts it to RelativeLayout only after every lookup succeeds.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Views referenced by ID {@code ditie}.
   *
   * <p>Use the field instead of calling {@code rootView.findViewById(R.id.ditie)}, which
   * incurs an expensive view-tree search and may return a cast-incompatible view.
   */
  @NonNull
  public final TextView ditie;

  /**
   * Views referenced by ID {@code gongjiao}.
   *
   * <p>Use the field instead of calling {@code rootView.findViewById(R.id.gongjiao)}, which
   * incurs an expensive view-tree search and may return a cast-incompatible view.
   */
  @NonNull
  public final TextView gongjiao;

  /**
   * Views referenced by ID {@code gouwu}.
   *
   * <p>Use the field instead of calling {@code rootView.findViewById(R.id.gouwu)}, which
   * incurs an expensive view-tree search and may return a cast-incompatible view.
   */
  @NonNull
  public final TextView gouwu;

  /**
   * Views referenced by ID {@code jiaoyu}.
   *
   * <p>Use the field instead of calling {@code rootView.findViewById(R.id.jiaoyu)}, which
   * incurs an expensive view-tree search and may return a cast-incompatible view.
   */
  @NonNull
  public final TextView jiaoyu;

  /**
   * Views referenced by ID {@code layout}.
   *
   * <p>Use the field instead of calling {@code rootView.findViewById(R.id.layout)}, which
   * incurs an expensive view-tree search and may return a cast-incompatible view.
   */
  @NonNull
  public final TitlebarBinding layout;

  /**
   * Views referenced by ID {@code map}.
   *
   * <p>Use the field instead of calling {@code rootView.findViewById(R.id.map)}, which
   * incurs an expensive view-tree search and may return a cast-incompatible view.
   */
  @NonNull
  public final MapView map;

  /**
   * Views referenced by ID {@code meishi}.
   *
   * <p>Use the field instead of calling {@code rootView.findViewById(R.id.meishi)}, which
   * incurs an expensive view-tree search and may return a cast-incompatible view.
   */
  @NonNull
  public final TextView meishi;

  /**
   * Views referenced by ID {@code service_content}.
   *
   * <p>Use the field instead of calling {@code rootView.findViewById(R.id.service_content)}, which
   * incurs an expensive view-tree search and may return a cast-incompatible view.
   */
  @NonNull
  public final LinearLayout serviceContent;

  /**
   * Views referenced by ID {@code yiliao}.
   *
   * <p>Use the field instead of calling {@code rootView.findViewById(R.id.yiliao)}, which
   * incurs an expensive view-tree search and may return a cast-incompatible view.
   */
  @NonNull
  public final TextView yiliao;

  /**
   * Views referenced by ID {@code yinhang}.
   *
   * <p>Use the field instead of calling {@code rootView.findViewById(R.id.yinhang)}, which
   * incurs an expensive view-tree search and may return a cast-incompatible view.
   */
  @NonNull
  public final TextView yinhang;

  /**
   * Views referenced by ID {@code yule}.
   *
   * <p>Use the field instead of calling {@code rootView.findViewById(R.id.yule)}, which
   * incurs an expensive view-tree search and may return a cast-incompatible view.
   */
  @NonNull
  public final TextView yule;

  /**
   * Private; bind is the only caller and passes views already checked for null.
   */
  private HtmlHousemanagerMapActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView ditie, @NonNull TextView gongjiao, @NonNull TextView gouwu,
      @NonNull TextView jiaoyu, @NonNull TitlebarBinding layout, @NonNull MapView map,
      @NonNull TextView meishi, @NonNull LinearLayout serviceContent, @NonNull TextView yiliao,
      @NonNull TextView yinhang, @NonNull TextView yule) {
    this.rootView = rootView;
    this.ditie = ditie;
    this.gongjiao = gongjiao;
    this.gouwu = gouwu;
    this.jiaoyu = jiaoyu;
    this.layout = layout;
    this.map = map;
    this.meishi = meishi;
    this.serviceContent = serviceContent;
    this.yiliao = yiliao;
    this.yinhang = yinhang;
    this.yule = yule;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HtmlHousemanagerMapActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HtmlHousemanagerMapActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root rather than parent, so bind searches and casts
    // the right view.
    View root = inflater.inflate(R.layout.html_housemanager_map_activity, parent, false);
    // A null parent here throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HtmlHousemanagerMapActivityBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so after a break it names the first missing view.
    missingId: {
      // Lookups follow alphabetical ID order; with several views absent, only the earliest is
      // reported.
      id = R.id.ditie;
      TextView ditie = rootView.findViewById(R.id.ditie);
      if (ditie == null) {
        break missingId;
      }

      id = R.id.gongjiao;
      TextView gongjiao = rootView.findViewById(R.id.gongjiao);
      if (gongjiao == null) {
        break missingId;
      }

      id = R.id.gouwu;
      TextView gouwu = rootView.findViewById(R.id.gouwu);
      if (gouwu == null) {
        break missingId;
      }

      id = R.id.jiaoyu;
      TextView jiaoyu = rootView.findViewById(R.id.jiaoyu);
      if (jiaoyu == null) {
        break missingId;
      }

      // layout is stored as a TitlebarBinding, not a View, so callers reach its children through
      // that binding.
      id = R.id.layout;
      View layout = rootView.findViewById(R.id.layout);
      if (layout == null) {
        break missingId;
      }
      // Runs before map is looked up, so anything TitlebarBinding.bind throws comes ahead of a
      // missing-view error for later IDs.
      TitlebarBinding binding_layout = TitlebarBinding.bind(layout);

      id = R.id.map;
      // The binding only looks the MapView up; it forwards no lifecycle events to it.
      MapView map = rootView.findViewById(R.id.map);
      if (map == null) {
        break missingId;
      }

      id = R.id.meishi;
      TextView meishi = rootView.findViewById(R.id.meishi);
      if (meishi == null) {
        break missingId;
      }

      id = R.id.service_content;
      LinearLayout serviceContent = rootView.findViewById(R.id.service_content);
      if (serviceContent == null) {
        break missingId;
      }

      id = R.id.yiliao;
      TextView yiliao = rootView.findViewById(R.id.yiliao);
      if (yiliao == null) {
        break missingId;
      }

      id = R.id.yinhang;
      TextView yinhang = rootView.findViewById(R.id.yinhang);
      if (yinhang == null) {
        break missingId;
      }

      id = R.id.yule;
      TextView yule = rootView.findViewById(R.id.yule);
      if (yule == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only here, so a wrong root type surfaces only when every
      // ID is present.
      return new HtmlHousemanagerMapActivityBinding((RelativeLayout) rootView, ditie, gongjiao,
          gouwu, jiaoyu, binding_layout, map, meishi, serviceContent, yiliao, yinhang, yule);
    }
    // getResourceName throws Resources.NotFoundException for an ID unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
