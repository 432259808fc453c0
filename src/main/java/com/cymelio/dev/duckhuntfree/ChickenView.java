/*
 * Runs the hunt on the UI thread. start posts the tick Runnable and stop removes it. Each tick
 * calls step and reposts itself while lives remain. step moves the chicken right by a hundredth of
 * the view width, so a crossing takes about 100 ticks × 30 ms = 3 s, plus the ticks spent coming
 * in from off-screen. An escape costs a life, and the third escape ends the game through the
 * activity. Ticks and taps share x, y, score and lives, and onSizeChanged places the first chicken
 * once the size is known.
 */
package com.cymelio.dev.duckhuntfree;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.Random;

// The hunt: one chicken at a time flies in from the left; a tap on it scores, one that gets away
// costs a life.
public class ChickenView extends View {
	static final int TICK_MS = 30;
	static final int STEPS_TO_CROSS = 100;
	final ChickenHuntActivity activity;
	final Random random = new Random();
	final Bitmap chicken = BitmapFactory.decodeResource(getResources(), R.drawable.chicken);
	final Paint paint = new Paint();
	int score, lives = 3;
	float x, y;

	final Runnable tick = new Runnable() {
		@Override
		public void run() {
			step();
			// After the last life, step has already called gameOver, so the tick is not reposted
			// and the loop stops.
			if (lives > 0) {
				postDelayed(this, TICK_MS);
			}
		}
	};

	public ChickenView(ChickenHuntActivity activity) {
		super(activity);
		this.activity = activity;
		paint.setTextSize(24 * getResources().getDisplayMetrics().density);
	}

	void start() {
		postDelayed(tick, TICK_MS);
	}

	void stop() {
		removeCallbacks(tick);
	}

	void step() {
		// On a 320 px wide view this is 3.2 px per tick.
		x += (float) getWidth() / STEPS_TO_CROSS;
		if (x > getWidth()) {
			lives--;
			if (lives == 0) {
				activity.gameOver(score);
				return;
			}
			sendChicken();
		}
		invalidate();
	}

	void sendChicken() {
		// The chicken starts fully left of the view, so it slides in.
		x = -chicken.getWidth();
		// nextInt needs a positive bound. If the view is no taller than the bitmap, y is always 0.
		y = random.nextInt(Math.max(1, getHeight() - chicken.getHeight()));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		sendChicken();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// This is a hit test on the bitmap's rectangle, with the right and bottom edges excluded.
		if (event.getAction() == MotionEvent.ACTION_DOWN
				&& event.getX() >= x && event.getX() < x + chicken.getWidth()
				&& event.getY() >= y && event.getY() < y + chicken.getHeight()) {
			score++;
			sendChicken();
			invalidate();
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(chicken, x, y, null);
		canvas.drawText("Score: " + score + "   Lives: " + lives, 20, 2 * paint.getTextSize(), paint);
	}
}
