/*
 * Speech completion callback that turns off the fragment's speaker animation when spoken playback
 * ends; SpeakerPreparedListener is the one that turns it on.
 */
package com.solsato.education.models.home.ui.fragment;

import com.solsato.education.bases.support.SpeechCompletionCallback;

// 播报结束时停止喇叭动画
class SpeakerAnimationStopListener implements SpeechCompletionCallback {
    final HomeFragment homeFragment;

    SpeakerAnimationStopListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onPlaybackFinished() {
        homeFragment.toggleSpeakerAnimation(false);
    }
}
