/*
 * Shows the copy_house_tips layout as a full-width panel pinned to the bottom of the screen, and
 * finishes the activity when its hide button is tapped.
 */
package com.example.hb;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import androidx.fragment.app.FragmentActivity;

public class DialogActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.copy_house_tips);
		
		findViewById(R.id.hideCHbtn).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		
		// Set after setContentView so the window spans the full width but is only as tall as the
		// tips layout, letting the bottom gravity place it as a sheet.
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		getWindow().setGravity(Gravity.BOTTOM);
	}

}
