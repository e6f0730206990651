package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

/*
* Binding class for item_house_setting_layout:
* one button and one text view inside a relative layout.
* */

public final class ItemHouseSettingLayoutBinding implements ViewBinding {

    // References for Relative layout
    @NonNull
    private final RelativeLayout rootView;
    // References for elements (which are created in xml file)
    @NonNull
    public final Button settingDelete;
    @NonNull
    public final TextView settingTopic;

    /**
     * Only bind calls this constructor, after both child views were found.
     */
    private ItemHouseSettingLayoutBinding(@NonNull RelativeLayout rootView,
                                          @NonNull Button settingDelete, @NonNull TextView settingTopic) {
        this.rootView = rootView;
        this.settingDelete = settingDelete;
        this.settingTopic = settingTopic;
    }
    // getting the outermost view of settings menu
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHouseSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // There is no parent, so the root's layout attributes are dropped when inflated.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHouseSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflated root is what gets bound; attaching, if asked
        // for, happens below.
        View root = inflater.inflate(R.layout.item_house_setting_layout, parent, false);
        if (attachToParent) {
            // Requires a non-null parent; a null one throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHouseSettingLayoutBinding bind(@NonNull View rootView) {
        // a missing view jumps to the error below, naming the id that was looked up last
        int id = R.id.setting_delete;
        missingId: {
            // A view with this id that is not a Button makes this assignment throw
            // ClassCastException.
            Button settingDelete = rootView.findViewById(id);
            if (settingDelete == null) {
                break missingId;
            }

            id = R.id.setting_topic;
            TextView settingTopic = rootView.findViewById(id);
            if (settingTopic == null) {
                break missingId;
            }

            // The root must be a RelativeLayout or this cast throws.
            return new ItemHouseSettingLayoutBinding((RelativeLayout) rootView, settingDelete,
                    settingTopic);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
