/*
 * Starts the fragment's media player once it is prepared and turns on the speaker animation, which
 * SpeakerAnimationStopListener later turns off.
 */
package com.solsato.education.models.home.ui.fragment;

import android.media.MediaPlayer;

class SpeakerPreparedListener implements MediaPlayer.OnPreparedListener {
    final HomeFragment homeFragment;

    SpeakerPreparedListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {//准备完成
        homeFragment.mPlayer.start();
        homeFragment.toggleSpeakerAnimation(true);
    }
}
