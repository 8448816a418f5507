/*
 * Callback that WhistleDetector invokes on its detector thread each time a whistle is detected.
 */
package com.ralvotra.whistlecamera;

public interface WhistleListener {
    public void onWhistle();
}
