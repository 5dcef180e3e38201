/*
 * Menu screen that opens one of three time books; each handler takes the tapped View, as a
 * layout's onClick needs, and starts WeekDays, Months or Seasons above this screen.
 */
package com.mivilia.abcdkidsfirstbook;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;

/**
 * Menu of the books about time: week days, months and seasons.
 */
public class Days extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_days);
	}

	public void weekDays(View v) {
		startActivity(new Intent(this, WeekDays.class));
	}

	public void months(View v) {
		startActivity(new Intent(this, Months.class));
	}

	public void seasons(View v) {
		startActivity(new Intent(this, Seasons.class));
	}
}
