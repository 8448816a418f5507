/*
 * Seek bar listener that passes every progress change, from the user or from code, straight to the
 * camera surface as the zoom level; touch start and stop do nothing.
 */
package com.ralvotra.whistlecamera;

import android.widget.SeekBar;

final class ZoomSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final MainActivity activity;

	ZoomSeekBarListener(MainActivity activity) {
		this.activity = activity;
	}

	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		this.activity.cameraSurface.setZoom(progress);
	}

	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	public final void onStopTrackingTouch(SeekBar seekBar) {
	}
}
