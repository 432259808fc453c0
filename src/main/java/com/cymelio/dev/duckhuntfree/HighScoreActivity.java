/*
 * Keeps the top ten in private SharedPreferences as "count" plus the keys name0.. and score0..,
 * best first. addScore inserts into that array and onCreate lists it with ranks in R.id.scores.
 */
package com.cymelio.dev.duckhuntfree;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

public class HighScoreActivity extends Activity {
	public static final String PREFS_SCORES = "DUCK_CHICKEN_SCORE_PREF";
	static final int MAX_SCORES = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_high_score);
		SharedPreferences scores = getSharedPreferences(PREFS_SCORES, MODE_PRIVATE);
		ArrayList<String> lines = new ArrayList<String>();
		// Keys at or beyond "count" are never read.
		for (int i = 0; i < scores.getInt("count", 0); i++) {
			lines.add((i + 1) + ". " + scores.getString("name" + i, "") + "   "
					+ scores.getInt("score" + i, 0));
		}
		ListView list = findViewById(R.id.scores);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, lines));
	}

	// Enters a game's score; the ten best are kept, best first, a new one after equal ones.
	public static void addScore(Context context, String name, int score) {
		SharedPreferences scores = context.getSharedPreferences(PREFS_SCORES, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = scores.edit();
		int count = scores.getInt("count", 0);
		int i = count;
		// The loop walks up from the end and shifts each lower score one slot down. A shift into
		// slot 10 is dropped. For example, with scores [9, 5] and a new 7: slot 1 (5) moves to
		// slot 2, 9 stops the walk, and 7 goes into slot 1.
		for (; i > 0 && scores.getInt("score" + (i - 1), 0) < score; i--) {
			if (i < MAX_SCORES) {
				editor.putString("name" + i, scores.getString("name" + (i - 1), ""));
				editor.putInt("score" + i, scores.getInt("score" + (i - 1), 0));
			}
		}
		// With ten entries already stored, a score not above the tenth leaves i at 10, so nothing
		// is written and count stays the same.
		if (i < MAX_SCORES) {
			editor.putString("name" + i, name);
			editor.putInt("score" + i, score);
			editor.putInt("count", Math.min(count + 1, MAX_SCORES));
		}
		editor.commit();
	}
}
