/*
 * Wraps a MediaPlayer that, once built, is loaded from an asset, set to loop and prepared. play
 * and resume both start it, and pause is ignored unless the tune is playing.
 */
package com.cymelio.dev.duckhuntfree.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

// A tune from the assets, played in a loop.
public class Music extends MediaPlayer {
	public Music(Context context, String asset) {
		try {
			AssetFileDescriptor fd = context.getAssets().openFd(asset);
			setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			fd.close();
			setLooping(true);
			// The synchronous prepare lets play be called as soon as the constructor returns.
			prepare();
		} catch (IOException e) {
		}
	}

	public void play() {
		start();
	}

	public void resume() {
		start();
	}

	@Override
	public void pause() {
		// Pausing a tune that is not playing is an invalid state for MediaPlayer.
		if (isPlaying()) {
			super.pause();
		}
	}
}
