/*
 * Plays short bundled MP3 cues for exercise events through one shared MediaPlayer, and plays
 * nothing while the sound setting is off. The asset descriptors are opened once at construction.
 * Each cue call resets the player and points it at its asset, so a new cue cuts off the one
 * already playing.
 */
package com.lanvolio.snoregym

import android.content.res.AssetFileDescriptor
import android.content.res.AssetManager
import android.media.MediaPlayer
import com.lanvolio.snoregym.model.settings.AppSettingsPrefs

class SoundEffects(assets: AssetManager, private val settings: AppSettingsPrefs) {
    private val startSound: AssetFileDescriptor
    private val endSound: AssetFileDescriptor
    private val repSound: AssetFileDescriptor
    private val countdownSound: AssetFileDescriptor
    private val switchSidesSound: AssetFileDescriptor
    val mediaPlayer: MediaPlayer = MediaPlayer()

    init {
        startSound = assets.openFd("start.mp3")
        endSound = assets.openFd("end.mp3")
        repSound = assets.openFd("rep.mp3")
        countdownSound = assets.openFd("countdown.mp3")
        switchSidesSound = assets.openFd("switchsides.mp3")
    }

    fun playSwitchSideSound() {
        playSound(switchSidesSound)
    }

    fun playStartExerciseSound() {
        playSound(startSound)
    }

    fun playEndExerciseSound() {
        playSound(endSound)
    }

    fun playRepSound() {
        playSound(repSound)
    }

    fun playCountdownSound() {
        playSound(countdownSound)
    }

    private fun playSound(assetFd: AssetFileDescriptor) {
        if (settings.isSoundsEnabled) {
            mediaPlayer.reset()
            // Offset and length pick out this asset's bytes, because the descriptor from openFd
            // refers to the whole packaged file.
            mediaPlayer.setDataSource(assetFd.fileDescriptor, assetFd.startOffset, assetFd.length)
            mediaPlayer.prepare()
            mediaPlayer.start()
        }
    }
}
