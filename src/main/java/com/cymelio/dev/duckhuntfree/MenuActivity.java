/*
 * Runs the game's main menu. One click listener routes the play, rate, more-games, high-score and
 * sound/music toggle buttons, and each click first plays a short click sound when sound is on. The
 * sound and music flags are read from shared preferences in onCreate, shown by the toggle icons,
 * flipped on click and written back; the music flag also decides whether background music starts
 * on resume. Play opens a dialog that fills in the last saved name, stores the edited name and
 * starts the hunt activity with it. Back shows an ad and then, once it is hidden or fails to show,
 * an exit dialog.
 */
package com.cymelio.dev.duckhuntfree;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.cymelio.dev.duckhuntfree.utils.Button3;
import com.cymelio.dev.duckhuntfree.utils.Music;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdDisplayListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class MenuActivity extends Activity implements View.OnClickListener {
     /**
      * Preference file holding only the last entered player name, under the key "last_name".
      */
     public static final String PREFS_LAST_NAME = "DUCK_CHICKEN_NAME_PREF";
	ImageView play, rate, more, exit,  top10,  btn_music, btn_sound, btn_face;
	Music ms_background;
	boolean sound, music;
	MediaPlayer sound_button;
	private CaseShowAd caseShowAd = CaseShowAd.NONE;
    /**
     * One ad object serves both the high-score ad and the back-button ad; each show is followed by
     * loadAd so the next ad is fetched.
     */
    StartAppAd startAppAd = new StartAppAd(this);
    enum CaseShowAd{
    	NONE, TOP10, INGAME;
    }		String yourName ="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
		setContentView(R.layout.activity_menu);

		// The extra defaults to true, so the splash ad appears only when an intent explicitly
		// passes load_ad=false.
		boolean load_ad = getIntent().getBooleanExtra("load_ad", true);
		if (!load_ad) {
	        StartAppAd.showSplash(this, savedInstanceState);
		}
		sound_button = MediaPlayer.create(this, R.raw.switch10);
		ms_background = new Music(this, "music.mp3");
		play = findViewById(R.id.play);
		play.setOnClickListener(this);
		rate = findViewById(R.id.rate);
		rate.setOnClickListener(this);
		more = findViewById(R.id.more);
		more.setOnClickListener(this);
	
		top10 = findViewById(R.id.top10);
		top10.setOnClickListener(this);
		btn_music = findViewById(R.id.btn_music);
		btn_music.setOnClickListener(this);
		btn_sound = findViewById(R.id.btn_sound);
		btn_sound.setOnClickListener(this);
		// Sound and music share this file, while the player name lives in
		// PREFS_LAST_NAME.
		SharedPreferences settings = getSharedPreferences("DUCK_CHICKEN_PREF",
				MODE_PRIVATE);
		sound = settings.getBoolean("sound", true);
		// setSound and setMusic only swap icons, so they must run after btn_sound and btn_music
		// are looked up above.
		setSound(sound);
		music = settings.getBoolean("music", true);
		setMusic(music);
	}

	/**
	 * Chooses the icon from the flag: music_1 when on, music_2 when off; callers handle playback.
	 */
	private void setMusic(boolean music) {
		if (music) {
			btn_music.setImageResource(R.drawable.music_1);
		} else {
			btn_music.setImageResource(R.drawable.music_2);
		}
	}

	private void setSound(boolean sound) {
		if (sound) {
			btn_sound.setImageResource(R.drawable.sound_1);
		} else {
			btn_sound.setImageResource(R.drawable.sound_2);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onClick(View v) {
		// The click sound plays before dispatch, so it also plays for ids that fall to the default
		// branch.
		if (sound) {
			sound_button.start();
		}
		switch (v.getId()) {
		case R.id.play:
			 showDialogName();
			break;
		case R.id.rate:
			clickRate();
			break;
		case R.id.more:
			clickMoreGame();
			break;

		case R.id.top10:
			clickTop10();
	        // The ad is requested after the high-score activity has been started, then a fresh ad
	        // is loaded for the next request.
	        startAppAd.showAd();
	        startAppAd.loadAd();

			break;
		case R.id.btn_music:
			// Flip then persist: for example, true becomes false, the icon becomes music_2, the
			// player is paused and "music" = false is committed, so the next onCreate reads false.
			if (music) {
				music = false;
			} else {
				music = true;
			}
			setMusic(music);
			if (music) {
				ms_background.resume();
			} else {
				ms_background.pause();
			}
			SharedPreferences settings = getSharedPreferences(
					"DUCK_CHICKEN_PREF", MODE_PRIVATE);
			if (settings != null) {
				SharedPreferences.Editor editor = settings.edit();
				editor.putBoolean("music", music);
				editor.commit();
			}
			break;
		case R.id.btn_sound:
			// Same toggle for sound, with no player to stop because every click checks the flag.
			if (sound) {
				sound = false;
			} else {
				sound = true;
			}
			setSound(sound);
			SharedPreferences settings2 = getSharedPreferences(
					"DUCK_CHICKEN_PREF", MODE_PRIVATE);
			if (settings2 != null) {
				SharedPreferences.Editor editor2 = settings2.edit();
				editor2.putBoolean("sound", sound);
				editor2.commit();
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Plays only when the flag is on, so music switched off stays silent across pause and
		// resume.
		if (ms_background == null) {
			ms_background = new Music(this, "music.mp3");
		}
		if (music)
			ms_background.play();
		
		startAppAd.onResume();
	}

	/**
	 * Exceptions from starting the game are swallowed, which leaves the user on the menu with no
	 * message.
	 */
	public void clickPlay(String yourName) {
		try {
			Intent intent = new Intent(MenuActivity.this, ChickenHuntActivity.class);
			intent.putExtra("name", yourName);
			intent.putExtra("type", "new");
			startActivity(intent);
		} catch (Exception e) {
		}
	}

	public void clickExit() {
	}
	 private void showDialogName() {
			final Dialog dialog = new Dialog(MenuActivity.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialog.setContentView(R.layout.dl_input_name);

			final EditText edt_name = dialog
					.findViewById(R.id.name_edit);
			// On first use no name is saved, so the string resource player is shown instead of an
			// empty box.
			SharedPreferences settings = getSharedPreferences(PREFS_LAST_NAME, MODE_PRIVATE);
			String lastName = settings.getString("last_name", getString(R.string.player));
			if (lastName != null) {
				edt_name.setText(lastName);
			}
			Button btn_cancel = dialog.findViewById(R.id.btn_cancel);
			Button btn_ok = dialog.findViewById(R.id.btn_ok);
			btn_cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (sound) {
						sound_button.start();
					}
					dialog.dismiss();
				}
			});
			btn_ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (sound) {
						sound_button.start();
					}
					// saveName reads the field rather than an argument, so the field must be set
					// first; the dialog closes only after the game activity is requested.
					yourName = edt_name.getText().toString();
					saveName();
					clickPlay(yourName);
					dialog.dismiss();
				}
			});

			dialog.show();
		}

	@Override
	protected void onPause() {
		super.onPause();
		// Music pauses whenever the menu leaves the foreground, and onResume restarts it only when
		// the flag is on.
		ms_background.pause();
	}

	@SuppressWarnings("unused")
	public void clickTop10() {
		try {
			Intent intent = new Intent(MenuActivity.this,
					HighScoreActivity.class);
			startActivity(intent);
		} catch (Exception e) {
		}
	}

	private void clickMoreGame() {
		String developer = getString(R.string.developer_name);
		try {
			startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("market://search?q=pub:"
							+ developer)));
		} catch (ActivityNotFoundException anfe) {
			// if GooglePlay app not installed on device
			startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/developer?id="
							+ developer)));
		}
	}

	private void clickRate() {
		// Uses this app's own package name, so the page opened is this game's store listing.
		String appPackageName = getPackageName();
		try {
			startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("market://details?id="
							+ appPackageName)));
		} catch (android.content.ActivityNotFoundException anfe) {
			startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id="
							+ appPackageName)));
		}
	}

	private void dialogExit() {
			final Dialog dialog = new Dialog(MenuActivity.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialog.setContentView(R.layout.dialog_exit);
			Button3 btn_yes = dialog.findViewById(R.id.ex_yes);
			Button3 btn_no = dialog.findViewById(R.id.ex_no);
			// Yes opens the rating page and closes the dialog without exiting; only no finishes
			// the activity.
			btn_yes.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (sound) {
						sound_button.start();
					}
					clickRate();
					dialog.dismiss();
				}
			});
			btn_no.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (sound) {
						sound_button.start();
					}
					finish();
				}
			});

			dialog.show();
	}

	@Override
	protected void onDestroy() {
		// Both players were created in onCreate and are released before the superclass call.
		ms_background.release();
		sound_button.release();
		super.onDestroy();
	}
	private void saveName() {
		SharedPreferences settings = getSharedPreferences(PREFS_LAST_NAME, MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("last_name", yourName);
		// commit writes synchronously, so the name is stored before the game activity starts.
		editor.commit();
	}
	@Override
	public void onBackPressed() {
		// the exit dialog appears once the ad is closed or could not be shown
		startAppAd.showAd(new AdDisplayListener() {
			
			@Override
			public void adNotDisplayed(Ad ad) {
				dialogExit();
			}
			
			@Override
			public void adHidden(Ad ad) {
				dialogExit();
			}
			
			@Override
			public void adDisplayed(Ad ad) {
				
			}
			
			@Override
			public void adClicked(Ad ad) {
				
			}
		});
        // Loads the next ad right after the show request, so a later back press or high-score
        // click has one ready.
        startAppAd.loadAd();

	}

	
}
