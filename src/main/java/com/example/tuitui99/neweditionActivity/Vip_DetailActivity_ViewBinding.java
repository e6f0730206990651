/*
 * Links each @BindView field of Vip_DetailActivity to its view in the inflated layout, and clears
 * all of them again on unbind. The constructor resolves each id in the view tree and assigns it to
 * the field, and unbind then sets the same fields back to null. The field list here must match the
 * annotated fields in the activity.
 */
package com.example.tuitui99.neweditionActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.tuitui99.R;

public class Vip_DetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is null once unbind has run, and unbind checks for that.
   */
  private Vip_DetailActivity target;

  /**
   * Searches the window's decor view, so the content view must already be set; onCreate calls
   * setContentView before ButterKnife.bind.
   */
  public Vip_DetailActivity_ViewBinding(Vip_DetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType fails with an exception that names the field when the id is not in the
   * tree or the view is of another type. Every field is required, so the layout must contain all
   * of these ids.
   */
  public Vip_DetailActivity_ViewBinding(Vip_DetailActivity target, View source) {
    this.target = target;

    target.leftimg = Utils.findRequiredViewAsType(source, R.id.leftimg, "field 'leftimg'", ImageView.class);
    target.leftbtn = Utils.findRequiredViewAsType(source, R.id.leftbtn, "field 'leftbtn'", TextView.class);
    target.leftLl = Utils.findRequiredViewAsType(source, R.id.left_ll, "field 'leftLl'", LinearLayout.class);
    target.checkLeft = Utils.findRequiredViewAsType(source, R.id.check_left, "field 'checkLeft'", RadioButton.class);
    target.checkRight = Utils.findRequiredViewAsType(source, R.id.check_right, "field 'checkRight'", RadioButton.class);
    target.houseBtnGroup = Utils.findRequiredViewAsType(source, R.id.house_btnGroup, "field 'houseBtnGroup'", RadioGroup.class);
    target.centerText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'centerText'", TextView.class);
    target.centerTextContainer = Utils.findRequiredViewAsType(source, R.id.center_text_container, "field 'centerTextContainer'", LinearLayout.class);
    target.searchbtn = Utils.findRequiredViewAsType(source, R.id.searchbtn, "field 'searchbtn'", ImageView.class);
    target.rightbtn = Utils.findRequiredViewAsType(source, R.id.rightbtn, "field 'rightbtn'", TextView.class);
    target.rightimg = Utils.findRequiredViewAsType(source, R.id.rightimg, "field 'rightimg'", ImageView.class);
    target.rightLl = Utils.findRequiredViewAsType(source, R.id.right_ll, "field 'rightLl'", LinearLayout.class);
    target.searchbtnT = Utils.findRequiredViewAsType(source, R.id.searchbtn_t, "field 'searchbtnT'", ImageView.class);
    target.rightbtnT = Utils.findRequiredViewAsType(source, R.id.rightbtn_t, "field 'rightbtnT'", TextView.class);
    target.rightimgT = Utils.findRequiredViewAsType(source, R.id.rightimg_t, "field 'rightimgT'", ImageView.class);
    target.rightLlT = Utils.findRequiredViewAsType(source, R.id.right_ll_t, "field 'rightLlT'", LinearLayout.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", LinearLayout.class);
    target.vipList = Utils.findRequiredViewAsType(source, R.id.vip_list, "field 'vipList'", RecyclerView.class);
    target.vipTBan = Utils.findRequiredViewAsType(source, R.id.vip_t_ban, "field 'vipTBan'", RecyclerView.class);
    target.vipJiNum = Utils.findRequiredViewAsType(source, R.id.vip_ji_num, "field 'vipJiNum'", RecyclerView.class);
    target.vipByearNum = Utils.findRequiredViewAsType(source, R.id.vip_byear_num, "field 'vipByearNum'", RecyclerView.class);
    target.vipNNum = Utils.findRequiredViewAsType(source, R.id.vip_n_num, "field 'vipNNum'", RecyclerView.class);
    target.vipTBanTwo = Utils.findRequiredViewAsType(source, R.id.vip_t_ban_two, "field 'vipTBanTwo'", RecyclerView.class);
    target.vipPackage = Utils.findRequiredViewAsType(source, R.id.vip_package, "field 'vipPackage'", RecyclerView.class);
    target.scrollview1 = Utils.findRequiredViewAsType(source, R.id.scrollview1, "field 'scrollview1'", ScrollView.class);
  }

  @Override
  public void unbind() {
    Vip_DetailActivity target = this.target;
    // unbind may run only once; a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind hits the check above even though the fields
    // are nulled only afterwards.
    this.target = null;

    // Nulling every field drops the activity's references to its views, so any code that runs
    // after unbind sees null fields.
    target.leftimg = null;
    target.leftbtn = null;
    target.leftLl = null;
    target.checkLeft = null;
    target.checkRight = null;
    target.houseBtnGroup = null;
    target.centerText = null;
    target.centerTextContainer = null;
    target.searchbtn = null;
    target.rightbtn = null;
    target.rightimg = null;
    target.rightLl = null;
    target.searchbtnT = null;
    target.rightbtnT = null;
    target.rightimgT = null;
    target.rightLlT = null;
    target.titlebar = null;
    target.vipList = null;
    target.vipTBan = null;
    target.vipJiNum = null;
    target.vipByearNum = null;
    target.vipNNum = null;
    target.vipTBanTwo = null;
    target.vipPackage = null;
    target.scrollview1 = null;
  }
}
