/*
 * Runs one hunt: it creates a ChickenView, keeps the view's timer going only while the activity is
 * in the foreground, and when the view ends the game it records the score under the intent's
 * "name", then shows the top ten.
 */
package com.cymelio.dev.duckhuntfree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ChickenHuntActivity extends Activity {
	ChickenView game;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// "type" is "new" from the menu, the only kind of game: a fresh view starts it.
		game = new ChickenView(this);
		setContentView(game);
	}

	@Override
	protected void onResume() {
		super.onResume();
		game.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		game.stop();
	}

	void gameOver(int score) {
		HighScoreActivity.addScore(this, getIntent().getStringExtra("name"), score);
		startActivity(new Intent(this, HighScoreActivity.class));
		// Finishing means Back from the score list does not return to a hunt that has already
		// ended.
		finish();
	}
}
