/*
 * Callback contract for a seek bar host to hear progress changes and the release of the seek bar.
 */
package br.com.bellalio.minhaoi.component.coloredseekbarlist.listener;

public interface OnProgressChangedListener {
    void onProgressChange(float paramFloat);

    void onSeekbarReleased();
}
