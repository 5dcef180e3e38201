/*
 * Menu screen that opens one of three animal books; each handler takes the tapped View, the
 * signature a layout's onClick attribute needs, and starts WildAnimals, DomesticAnimals or
 * SeaAnimals above this screen.
 */
package com.mivilia.abcdkidsfirstbook;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;

/**
 * Menu of the animal books: wild, domestic and sea animals.
 */
public class Animals extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_animals);
	}

	/**
	 * Launched books are stacked on this menu, so their Home button, which finishes them, returns
	 * here.
	 */
	public void wildAnimals(View v) {
		startActivity(new Intent(this, WildAnimals.class));
	}

	public void domesticAnimals(View v) {
		startActivity(new Intent(this, DomesticAnimals.class));
	}

	public void seaAnimals(View v) {
		startActivity(new Intent(this, SeaAnimals.class));
	}
}
