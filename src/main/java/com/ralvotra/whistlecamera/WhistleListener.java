package com.ralvotra.whistlecamera;

/**
 * Called by WhistleDetector on its worker thread, not the UI thread.
 */
public abstract interface WhistleListener {
    public abstract void onWhistle();
}
