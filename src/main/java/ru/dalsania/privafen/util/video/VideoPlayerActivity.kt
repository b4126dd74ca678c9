/*
 * Plays one video URL full screen with Media3 ExoPlayer, sending a fixed Referer header with every
 * HTTP request and allowing redirects between http and https. The player and playback position
 * live in the companion object, so every instance shares them and they outlive one activity.
 * onPause saves the position, the next onCreate seeks to it, and onDestroy releases the player and
 * resets the position only when the activity is finishing.
 */
package ru.dalsania.privafen.util.video

import android.os.Bundle
import android.os.PersistableBundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsControllerCompat
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import ui.binding.VideoPlayerActivityBinding
import androidx.media3.common.MediaItem
import app.ui.common.SystemBarsHelper
import ru.privafen.ui.show

open class VideoPlayerActivity : AppCompatActivity() {
    private lateinit var binding: VideoPlayerActivityBinding

    /**
     * Read on first use in onCreate; a missing extra throws, so the activity cannot start without
     * PARAM_VIDEO_URL.
     */
    private val videoUrl by lazy {
        intent.extras?.getString(PARAM_VIDEO_URL)
            ?: throw IllegalStateException("incorrect param")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemBarsHelper.makeNavigationBarTransparent(window)
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false
        binding = VideoPlayerActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window.apply {
            addFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN or
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
            )
        }

        // savedPosition is 0 on a first launch, and after recreation it holds the position saved
        // at the last pause, so playback resumes there.
        startPlayback(videoUrl, savedPosition)
    }

    private fun startPlayback(videoUri: String, position: Long) {
        val httpDataSourceFactory = DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)
        // Every video request carries the site as its Referer
        val dataSourceFactory = DataSource.Factory {
            httpDataSourceFactory.createDataSource().apply {
                setRequestProperty("Referer", "https://site.example")
            }
        }
        // Kept in the companion object so getPlayer can reach it from outside the activity.
        player =
            ExoPlayer
                .Builder(this)
                .setMediaSourceFactory(DefaultMediaSourceFactory(dataSourceFactory))
                .build()
        player?.let {
            val mediaItem = MediaItem.fromUri(videoUri)
            binding.playerView.player = it
            it.setMediaItem(mediaItem)
            it.prepare()
            it.seekTo(position)
            it.play()
        }
    }

    private fun pausePlayback() {
        player?.let {
            savedPosition = it.currentPosition
            it.pause()
        }
    }

    fun hideControls() {
        with(binding) {
            progressBar.root.show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player attached to this view, and clears the shared reference only if it
        // still points at that same player, so a newer instance's player is left alone.
        binding.playerView.player?.let {
            if (player === it) player = null
            it.release()
        }
        // After a rotation the recreated activity keeps savedPosition; a real exit resets it so
        // the next video starts at 0.
        if (isFinishing) savedPosition = 0
    }

    override fun onPause() {
        pausePlayback()
        super.onPause()
    }

    override fun onSaveInstanceState(
        outState: Bundle,
        outPersistentState: PersistableBundle,
    ) {
        // This persistable-state overload writes the current position into the shared companion
        // field instead of the bundle.
        setPosition(player!!.currentPosition)
    }

    companion object {
        const val PARAM_VIDEO_URL = "param_video_url"

        /**
         * Shared by all instances and kept across recreation; neither field is written to a
         * bundle.
         */
        private var player: ExoPlayer? = null
        private var savedPosition: Long = 0

        fun getPlayer(): ExoPlayer? = player

        fun setPosition(position: Long) {
            savedPosition = position
        }
    }
}
