/*
 * Stops the media player once playback finishes, then passes the content of the first broadcast
 * message to the speech helper, so the audio is followed by spoken text.
 */
package com.solsato.education.models.home.ui.fragment;

import android.media.MediaPlayer;

class BroadcastCompletionListener implements MediaPlayer.OnCompletionListener {
    final HomeFragment homeFragment;

    BroadcastCompletionListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {//播放组件播完毕回调
        mp.stop();
        homeFragment.mscUtil.speak(homeFragment.bRespModel.getMessages().get(0).getContent());
    }
}
