/*
 * Robolectric tests drive the app from the launcher intent through the menu, a hunt, the top-ten
 * list, the store links and the exit dialog. Each test starts with launch. The helpers tap, play
 * and open click views, fill in the name dialog and build whichever activity was started last,
 * reading dialogs and intents through shadows. SharedPreferences last across launch calls within
 * one test, and musicAndSoundToggleAndAreReadBack relies on that to check that the flags are read
 * back.
 */
package com.cymelio.dev.duckhuntfree;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.startapp.android.publish.StartAppAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
	ActivityController<MenuActivity> controller;
	MenuActivity menu;

	// Starts the app as the launcher does, with the manifest's MAIN/LAUNCHER intent.
	void launch() {
		// ShadowMediaPlayer needs media info for each data source. A default MediaInfo for every
		// source lets the menu's players prepare.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(MenuActivity.class.getPackage().getName());
		// This checks that the manifest's launcher entry is MenuActivity.
		assertEquals(MenuActivity.class.getName(), intent.getComponent().getClassName());
		// setup takes the activity through create, start and resume, so its music is already
		// playing.
		controller = Robolectric.buildActivity(MenuActivity.class, intent).setup();
		menu = controller.get();
	}

	int icon(int id) {
		// Icons are compared by the drawable resource the image was created from.
		return shadowOf(((ImageView) menu.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	Dialog tap(int id) {
		menu.findViewById(id).performClick();
		// If the click shows no dialog, this returns an earlier one, or null. Callers that expect
		// none ignore it.
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void launcherOpensMenuWithSavedIconsAndMusic() {
		launch();
		assertEquals(R.drawable.music_1, icon(R.id.btn_music));
		assertEquals(R.drawable.sound_1, icon(R.id.btn_sound));
		// With no saved flags, music and sound are on, and the background tune plays at once.
		assertTrue(menu.ms_background.isPlaying());
		controller.pause();
		assertFalse(menu.ms_background.isPlaying());
		controller.stop().destroy();
		// Destroying the menu releases its player, which leaves it in the END state.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(menu.ms_background).getState());
	}

	@Test
	public void musicAndSoundToggleAndAreReadBack() {
		launch();
		tap(R.id.btn_music);
		assertEquals(R.drawable.music_2, icon(R.id.btn_music));
		assertFalse(menu.ms_background.isPlaying());
		tap(R.id.btn_sound);
		assertEquals(R.drawable.sound_2, icon(R.id.btn_sound));
		// the click sound follows the flag from before the tap: sound was on
		assertTrue(menu.sound_button.isPlaying());
		// A second launch builds a fresh menu that must read the saved flags back.
		launch();
		assertEquals(R.drawable.sound_2, icon(R.id.btn_sound));
		assertFalse(menu.ms_background.isPlaying());
		tap(R.id.btn_music);
		assertTrue(menu.ms_background.isPlaying());
		// With sound off, the tap on music makes no click sound.
		assertFalse(menu.sound_button.isPlaying());
	}

	// Taps play, checks the name offered, then types a name and taps OK, or taps Cancel for null.
	void play(String offered, String typed) {
		Dialog dialog = tap(R.id.play);
		EditText name = dialog.findViewById(R.id.name_edit);
		assertEquals(offered, name.getText().toString());
		name.setText(typed);
		// A null name picks Cancel. setText(null) leaves the field empty.
		dialog.findViewById(typed == null ? R.id.btn_cancel : R.id.btn_ok).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void playAsksTheNameAndStartsAFreshHunt() {
		launch();
		play(menu.getString(R.string.player), "Ann");
		Intent game = shadowOf(menu).getNextStartedActivity();
		assertEquals("Ann", game.getStringExtra("name"));
		assertEquals("new", game.getStringExtra("type"));
		// The dialog now offers the last name entered.
		play("Ann", "");
		assertEquals("", shadowOf(menu).getNextStartedActivity().getStringExtra("name"));
		play("", null);
		// Cancel starts nothing, so there is no next intent.
		assertNull(shadowOf(menu).getNextStartedActivity());
	}

	// Builds the activity that the given one started last, checking it is of the given class.
	<T extends Activity> T open(Activity from, Class<T> started) {
		// getNextStartedActivity consumes the intent, so each started activity is opened only
		// once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(started.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(started, intent).setup().get();
	}

	@Test
	public void huntTapsScoreEscapesCostLivesAndTheLastEntersTheTop10() {
		launch();
		play(menu.getString(R.string.player), "Ann");
		ChickenHuntActivity hunt = open(menu, ChickenHuntActivity.class);
		ChickenView game = hunt.game;
		// An idle second runs about 33 ticks, so the chicken is on its way in.
		ShadowLooper.idleMainLooper(1, SECONDS);
		// A tap at the top-left corner misses the chicken.
		game.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertEquals(0, game.score);
		// A tap 5 px inside the bitmap scores and sends a new chicken from the left.
		game.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, game.x + 5,
				game.y + 5, 0));
		assertEquals(1, game.score);
		// a crossing takes some 4 s on Robolectric's 320 px wide screen
		ShadowLooper.idleMainLooper(5, SECONDS);
		assertEquals(2, game.lives);
		// Two more escapes use up the lives, so the hunt files the score and finishes.
		ShadowLooper.idleMainLooper(10, SECONDS);
		assertTrue(hunt.isFinishing());
		ListView top10 = open(hunt, HighScoreActivity.class).findViewById(R.id.scores);
		assertEquals("1. Ann   1", top10.getAdapter().getItem(0));
	}

	@Test
	public void top10ListsTheTenBestScoresAndAsksForAnAd() {
		launch();
		// These are eleven scores with a tie at 12. Only ten are kept, so 0 is dropped. The ranks
		// become 12, 12, 9, 8, 7, 5, 4, 3, 2, 1.
		for (int score : new int[] { 5, 12, 1, 9, 12, 3, 7, 0, 8, 4, 2 }) {
			HighScoreActivity.addScore(menu, "p" + score, score);
		}
		final StringBuilder asked = new StringBuilder();
		// A subclass records calls in place of the menu's ad. The top-ten tap must show an ad and
		// then load the next one.
		menu.startAppAd = new StartAppAd(menu) {
			public void showAd() {
				asked.append("show ");
			}

			public void loadAd() {
				asked.append("load");
			}
		};
		tap(R.id.top10);
		assertEquals("show load", asked.toString());
		ListView top10 = open(menu, HighScoreActivity.class).findViewById(R.id.scores);
		ListAdapter list = top10.getAdapter();
		assertEquals(10, list.getCount());
		assertEquals("1. p12   12", list.getItem(0));
		assertEquals("3. p9   9", list.getItem(2));
		assertEquals("10. p1   1", list.getItem(9));
	}

	String view(int id) {
		tap(id);
		// Returns the URI of the view intent that the tap started.
		return shadowOf(menu).getNextStartedActivity().getDataString();
	}

	@Test
	public void rateAndMoreOpenTheStoreOrItsWebPages() {
		launch();
		String pkg = menu.getPackageName(), dev = menu.getString(R.string.developer_name);
		assertEquals("market://details?id=" + pkg, view(R.id.rate));
		assertEquals("market://search?q=pub:" + dev, view(R.id.more));
		// with no store app, only a browser handles the web pages
		shadowOf(menu.getApplication()).checkActivities(true);
		String rate = "http://play.google.com/store/apps/details?id=" + pkg;
		String more = "https://play.google.com/store/apps/developer?id=" + dev;
		for (String page : new String[] { rate, more }) {
			shadowOf(menu.getPackageManager()).addResolveInfoForIntent(
					new Intent(Intent.ACTION_VIEW, Uri.parse(page)), new ResolveInfo());
		}
		assertEquals(rate, view(R.id.rate));
		assertEquals(more, view(R.id.more));
	}

	@Test
	public void backShowsExitDialogWhoseYesRatesAndNoFinishes() {
		launch();
		menu.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.ex_yes).performClick();
		assertEquals("market://details?id=" + menu.getPackageName(),
				shadowOf(menu).getNextStartedActivity().getDataString());
		// Yes opens the rating page but keeps the menu open. No finishes it.
		assertFalse(menu.isFinishing());
		menu.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.ex_no).performClick();
		assertTrue(menu.isFinishing());
	}
}
