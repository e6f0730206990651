/*
 * Collects the twenty-six widgets of the html_addhouse_publicitem layout into one object of typed
 * final fields, including two ToggleButtons and several LinearLayout containers. The inflate
 * overloads create the view tree and delegate to bind. bind looks up every id in a fixed order and
 * builds the instance only if none is missing. Otherwise it reports the first absent id through a
 * NullPointerException. The layout's root element must be a LinearLayout.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

/**
 * Every field is final and assigned once by the private constructor, which only bind in this class
 * calls.
 */
public final class HtmlAddhousePublicitemBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same view bind received, after being cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * All public fields are guaranteed non-null once an instance exists, because bind refuses to
     * construct one when any lookup fails.
     */
    @NonNull
    public final EditText CheckInTime;

    /**
     * Typed as ToggleButton, so callers can read or change the checked state directly without
     * casting.
     */
    @NonNull
    public final ToggleButton Devide;

    @NonNull
    public final ImageView ImageView04;

    @NonNull
    public final ToggleButton Profee;

    @NonNull
    public final TextView d;

    @NonNull
    public final TextView d2;

    @NonNull
    public final EditText evFees;

    @NonNull
    public final EditText evYearMin;

    @NonNull
    public final TextView ll;

    /**
     * Typed as LinearLayout, so callers can work with the container as a whole, for example
     * changing its visibility to affect all of its children at once.
     */
    @NonNull
    public final LinearLayout llCheckintime;

    @NonNull
    public final LinearLayout llDevide;

    @NonNull
    public final LinearLayout llFee;

    @NonNull
    public final LinearLayout llPlantHidden;

    @NonNull
    public final LinearLayout llProfee;

    @NonNull
    public final LinearLayout llSeetime;

    @NonNull
    public final LinearLayout llYearmin;

    @NonNull
    public final TextView t9;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView7;

    @NonNull
    public final TextView textView8;

    @NonNull
    public final TextView textView9;

    @NonNull
    public final TextView tvDevideNo;

    @NonNull
    public final TextView tvDevideYes;

    @NonNull
    public final TextView tvProfeeNo;

    @NonNull
    public final TextView tvProfeeYes;

    @NonNull
    public final TextView tvSeeTime;

    /**
     * Parameter order must match both the field list and the constructor call at the end of bind.
     * Most arguments are TextView or LinearLayout, so a swapped pair would compile and bind views
     * to the wrong fields without any error.
     */
    private HtmlAddhousePublicitemBinding(@NonNull LinearLayout rootView,
                                          @NonNull EditText CheckInTime, @NonNull ToggleButton Devide,
                                          @NonNull ImageView ImageView04, @NonNull ToggleButton Profee,
                                          @NonNull TextView d, @NonNull TextView d2, @NonNull EditText evFees,
                                          @NonNull EditText evYearMin, @NonNull TextView ll,
                                          @NonNull LinearLayout llCheckintime, @NonNull LinearLayout llDevide,
                                          @NonNull LinearLayout llFee, @NonNull LinearLayout llPlantHidden,
                                          @NonNull LinearLayout llProfee, @NonNull LinearLayout llSeetime,
                                          @NonNull LinearLayout llYearmin, @NonNull TextView t9,
                                          @NonNull TextView textView2, @NonNull TextView textView7,
                                          @NonNull TextView textView8, @NonNull TextView textView9,
                                          @NonNull TextView tvDevideNo, @NonNull TextView tvDevideYes,
                                          @NonNull TextView tvProfeeNo, @NonNull TextView tvProfeeYes,
                                          @NonNull TextView tvSeeTime) {
        this.rootView = rootView;
        this.CheckInTime = CheckInTime;
        this.Devide = Devide;
        this.ImageView04 = ImageView04;
        this.Profee = Profee;
        this.d = d;
        this.d2 = d2;
        this.evFees = evFees;
        this.evYearMin = evYearMin;
        this.ll = ll;
        this.llCheckintime = llCheckintime;
        this.llDevide = llDevide;
        this.llFee = llFee;
        this.llPlantHidden = llPlantHidden;
        this.llProfee = llProfee;
        this.llSeetime = llSeetime;
        this.llYearmin = llYearmin;
        this.t9 = t9;
        this.textView2 = textView2;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.tvDevideNo = tvDevideNo;
        this.tvDevideYes = tvDevideYes;
        this.tvProfeeNo = tvProfeeNo;
        this.tvProfeeYes = tvProfeeYes;
        this.tvSeeTime = tvSeeTime;
    }

    /**
     * The covariant LinearLayout return type satisfies ViewBinding and spares callers a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout attributes are not resolved against any container, and the
     * returned root is not attached anywhere.
     */
    @NonNull
    public static HtmlAddhousePublicitemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always asks the inflater not to attach, then calls addView itself when attachToParent is
     * true. parent must be non-null in that case.
     */
    @NonNull
    public static HtmlAddhousePublicitemBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent here still lets the inflater create matching layout params for the root,
        // even though attachment happens afterwards.
        View root = inflater.inflate(R.layout.html_addhouse_publicitem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches rootView and its descendants in a fixed order, writing each id into id before the
     * lookup so the failure path can name it.
     */
    @NonNull
    public static HtmlAddhousePublicitemBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup breaks out of this block, skipping the return and falling through to the
        // throw.
        missingId: {
            id = R.id.CheckInTime;
            EditText CheckInTime = rootView.findViewById(id);
            if (CheckInTime == null) {
                break missingId;
            }

            id = R.id.Devide;
            ToggleButton Devide = rootView.findViewById(id);
            if (Devide == null) {
                break missingId;
            }

            id = R.id.ImageView04;
            ImageView ImageView04 = rootView.findViewById(id);
            if (ImageView04 == null) {
                break missingId;
            }

            id = R.id.Profee;
            ToggleButton Profee = rootView.findViewById(id);
            if (Profee == null) {
                break missingId;
            }

            id = R.id.d;
            TextView d = rootView.findViewById(id);
            if (d == null) {
                break missingId;
            }

            id = R.id.d2;
            TextView d2 = rootView.findViewById(id);
            if (d2 == null) {
                break missingId;
            }

            id = R.id.evFees;
            EditText evFees = rootView.findViewById(id);
            if (evFees == null) {
                break missingId;
            }

            id = R.id.evYearMin;
            EditText evYearMin = rootView.findViewById(id);
            if (evYearMin == null) {
                break missingId;
            }

            id = R.id.ll;
            TextView ll = rootView.findViewById(id);
            if (ll == null) {
                break missingId;
            }

            // The resource id uses underscores, such as ll_checkintime, while the field drops
            // them, such as llCheckintime. Renaming the id in the layout requires updating both
            // this line and the matching R.id reference.
            id = R.id.ll_checkintime;
            LinearLayout llCheckintime = rootView.findViewById(id);
            if (llCheckintime == null) {
                break missingId;
            }

            id = R.id.ll_devide;
            LinearLayout llDevide = rootView.findViewById(id);
            if (llDevide == null) {
                break missingId;
            }

            id = R.id.ll_fee;
            LinearLayout llFee = rootView.findViewById(id);
            if (llFee == null) {
                break missingId;
            }

            id = R.id.ll_plant_hidden;
            LinearLayout llPlantHidden = rootView.findViewById(id);
            if (llPlantHidden == null) {
                break missingId;
            }

            id = R.id.ll_profee;
            LinearLayout llProfee = rootView.findViewById(id);
            if (llProfee == null) {
                break missingId;
            }

            id = R.id.ll_seetime;
            LinearLayout llSeetime = rootView.findViewById(id);
            if (llSeetime == null) {
                break missingId;
            }

            id = R.id.ll_yearmin;
            LinearLayout llYearmin = rootView.findViewById(id);
            if (llYearmin == null) {
                break missingId;
            }

            id = R.id.t9;
            TextView t9 = rootView.findViewById(id);
            if (t9 == null) {
                break missingId;
            }

            id = R.id.textView2;
            TextView textView2 = rootView.findViewById(id);
            if (textView2 == null) {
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

            id = R.id.textView9;
            TextView textView9 = rootView.findViewById(id);
            if (textView9 == null) {
                break missingId;
            }

            // Example: if tvDevideNo and the four ids after it are all absent, the break happens
            // here. Only tvDevideNo appears in the message, even though five views are missing.
            id = R.id.tvDevideNo;
            TextView tvDevideNo = rootView.findViewById(id);
            if (tvDevideNo == null) {
                break missingId;
            }

            id = R.id.tvDevideYes;
            TextView tvDevideYes = rootView.findViewById(id);
            if (tvDevideYes == null) {
                break missingId;
            }

            id = R.id.tvProfeeNo;
            TextView tvProfeeNo = rootView.findViewById(id);
            if (tvProfeeNo == null) {
                break missingId;
            }

            id = R.id.tvProfeeYes;
            TextView tvProfeeYes = rootView.findViewById(id);
            if (tvProfeeYes == null) {
                break missingId;
            }

            id = R.id.tvSeeTime;
            TextView tvSeeTime = rootView.findViewById(id);
            if (tvSeeTime == null) {
                break missingId;
            }

            // Even with every child present, this cast throws ClassCastException if the layout's
            // root element is not a LinearLayout.
            return new HtmlAddhousePublicitemBinding((LinearLayout) rootView, CheckInTime, Devide,
                    ImageView04, Profee, d, d2, evFees, evYearMin, ll, llCheckintime, llDevide, llFee,
                    llPlantHidden, llProfee, llSeetime, llYearmin, t9, textView2, textView7, textView8,
                    textView9, tvDevideNo, tvDevideYes, tvProfeeNo, tvProfeeYes, tvSeeTime);
        }
        // Runs only after a break, with id holding the first failed lookup; getResourceName
        // renders it in package:type/name form.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here keeps bind's NonNull return honest, so callers never receive a partly
        // filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
