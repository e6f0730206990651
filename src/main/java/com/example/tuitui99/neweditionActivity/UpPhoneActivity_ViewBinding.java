/*
 * Binds the activity's annotated view fields to views found by id, and clears them again. The
 * one-argument constructor searches under the activity window's decor view, while the two-argument
 * one takes any root view. Each lookup fails if the id is missing or the view has another type,
 * and the error names the field. unbind may run only once per binding.
 */
package com.example.tuitui99.neweditionActivity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.tuitui99.R;

public class UpPhoneActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are set; it is null once unbind has run, which marks the binding
     * as cleared.
     */
    private UpPhoneActivity target;

    public UpPhoneActivity_ViewBinding(UpPhoneActivity target) {
        // The decor view is the window's top view, so every view in the content layout lies under
        // it; setContentView must have run first or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each call finds the id under source, checks that the view is of the given class and stores
     * it in the matching field; the quoted string only labels the field in the error message.
     */
    public UpPhoneActivity_ViewBinding(UpPhoneActivity target, View source) {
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
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", LinearLayout.class);
        target.oldPhone = Utils.findRequiredViewAsType(source, R.id.old_phone, "field 'oldPhone'", TextView.class);
        target.newPhone = Utils.findRequiredViewAsType(source, R.id.new_phone, "field 'newPhone'", EditText.class);
        target.sendCode = Utils.findRequiredViewAsType(source, R.id.send_code, "field 'sendCode'", Button.class);
        target.forgetCode = Utils.findRequiredViewAsType(source, R.id.forget_code, "field 'forgetCode'", EditText.class);
        target.buttonCommit = Utils.findRequiredViewAsType(source, R.id.button_commit, "field 'buttonCommit'", Button.class);
        target.phoneCode = Utils.findRequiredViewAsType(source, R.id.phone_code, "field 'phoneCode'", TextView.class);
    }

    @Override
    public void unbind() {
        UpPhoneActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing anything.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding no longer holds the activity.
        this.target = null;

        // Nulling every field drops the activity's references to its views; any use of them
        // afterwards would raise NullPointerException.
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
        target.titlebar = null;
        target.oldPhone = null;
        target.newPhone = null;
        target.sendCode = null;
        target.forgetCode = null;
        target.buttonCommit = null;
        target.phoneCode = null;
    }
}
