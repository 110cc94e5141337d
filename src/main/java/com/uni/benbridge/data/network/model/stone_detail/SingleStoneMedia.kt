/*
 * Plays one stone video full screen with ExoPlayer; the video URL and toolbar title come from
 * intent extras. onCreate sets the layout, back button and theme, then calls init. init reads the
 * extras, hides the placeholder image and play icon, and passes the URL to initializeExoPlayer.
 * That method builds the player and prepares a progressive HTTP source. It binds the player to the
 * PlayerView, starts playback and attaches a listener that hides the progress bar once the video
 * is ready. onDestroy releases whatever player is still attached to that view.
 */
package com.uni.benbridge.data.network.model.stone_detail

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.appcompat.widget.Toolbar

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.BandwidthMeter
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.uni.benbridge.R
import com.uni.benbridge.ui.base.BaseActivity
import com.uni.benbridge.utils.CustomZoomListener
import com.uni.benbridge.utils.SquaredImageView

class SingleStoneMedia : BaseActivity() {
    private var player: SimpleExoPlayer? = null
    private var dataSourceFactory: DataSource.Factory? = null
    private var trackSelector: TrackSelector? = null
    private var videoTrackSelectionFactory: ExoTrackSelection.Factory? = null
    private var bandwidthMeter: BandwidthMeter? = null
    private var videoUri: Uri? = null
    private var videoSource: MediaSource? = null
    /**
     * Keeps its initial value when the intent has no STONE_MEDIA extra, and is passed to
     * initializeExoPlayer either way.
     */
    var url: String = ""

    companion object {
        /**
         * Intent extra keys: STONE_MEDIA carries the video URL and TITLE the action bar title.
         */
        const val STONE_MEDIA: String = "STONE_MEDIA"
        const val TITLE: String = "TITLE"
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_media_video)
        super.showBackBtn(true, findViewById<Toolbar>(R.id.base_activity_toolbar), findViewById<ImageView>(R.id.companyLogo))
        setTheme()
        init()
    }

    /**
     * Hides the cart and share items in the menu set up by the superclass; returning true keeps
     * the menu shown.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        val itemCart: MenuItem = menu.findItem(R.id.itemCart)
        itemCart.isVisible = false
        val itemShare: MenuItem = menu.findItem(R.id.itemShare)
        itemShare.isVisible = false
        return true
    }

    private fun init() {
        try {
            val bundle: Intent = intent
            // The !! relies on hasExtra; an extra that is present but null would throw here, and
            // the catch below would then skip player setup entirely.
            if (bundle.hasExtra(SingleStoneMedia.STONE_MEDIA)) {
                url = bundle.getStringExtra(SingleStoneMedia.STONE_MEDIA)!!
            }
            val actionBar = supportActionBar
            if (actionBar != null) {
                actionBar.title = intent.getStringExtra(SingleStoneMedia.TITLE)
            }
            // The placeholder and play icon are hidden up front because this screen starts
            // playback at once instead of waiting for a tap.
            findViewById<SquaredImageView>(R.id.sivVideoPlaceHolder).visibility = View.GONE
            findViewById<ImageView>(R.id.ivPlay).visibility = View.GONE
            findViewById<View>(R.id.toolbarLt).visibility = View.VISIBLE
            initializeExoPlayer(findViewById<PlayerView>(R.id.exoPLayer), url, this)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Initializing exoplayer.
     * @param playerView view that shows the video
     * @param videoUrl address of the video to play
     */
    private fun initializeExoPlayer(playerView: PlayerView?, videoUrl: String, context: BaseActivity) {
        try {

            bandwidthMeter = DefaultBandwidthMeter()
            videoTrackSelectionFactory = AdaptiveTrackSelection.Factory()

            trackSelector = DefaultTrackSelector(videoTrackSelectionFactory!!)

            player = SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector!!).setBandwidthMeter(bandwidthMeter!!).build()
            player?.addListener(object : Player.EventListener {
                // When playback is requested and the player reaches STATE_READY, the video view is
                // shown and the loading views are hidden. In any other state with playWhenReady
                // set, playWhenReady is simply set to true again.
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    if (playWhenReady && playbackState == Player.STATE_READY) {
                        playerView?.visibility = View.VISIBLE
                        findViewById<SquaredImageView>(R.id.sivVideoPlaceHolder).visibility = View.GONE
                        findViewById<ImageView>(R.id.ivPlay).visibility = View.GONE
                        findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
                    } else if (playWhenReady) {

                        playerView?.getPlayer()?.playWhenReady = true
                    }

                }

                override fun onLoadingChanged(isLoading: Boolean) {
                }

                override fun onTimelineChanged(timeline: Timeline, manifest: Any?, reason: Int) {
                }

                override fun onRepeatModeChanged(repeatMode: Int) {
                }


                override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
                }

                override fun onSeekProcessed() {
                }


                override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {
                }

                // Source errors only pause by clearing playWhenReady and leave the player
                // attached. Renderer and unexpected errors stop, release and detach the player, so
                // onDestroy then finds nothing to release. Other error types are ignored.
                override fun onPlayerError(error: ExoPlaybackException) {
                    when (error.type) {
                        ExoPlaybackException.TYPE_SOURCE -> {
                            playerView?.getPlayer()?.playWhenReady = false
                        }
                        ExoPlaybackException.TYPE_RENDERER, ExoPlaybackException.TYPE_UNEXPECTED -> {
                            playerView?.getPlayer()?.stop()
                            playerView?.getPlayer()?.release()
                            playerView?.setPlayer(null)
                        }
                    }
                }

                override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
                }

                override fun onPositionDiscontinuity(reason: Int) {
                }
            })

            // Every HTTP request for the video carries a user agent string built from the app and
            // the given name.
            dataSourceFactory = DefaultHttpDataSourceFactory(Util.getUserAgent(context, "CloudExoplayer"))

            if (videoUrl != null) videoUri = Uri.parse(videoUrl)

            // ProgressiveMediaSource reads a single plain media file, not an adaptive streaming
            // manifest.
            videoSource = ProgressiveMediaSource.Factory(dataSourceFactory!!).createMediaSource(videoUri!!)

            player?.prepare(videoSource!!)

            playerView?.setPlayer(player)

            // Playback starts as soon as the source is ready; the progress bar shown below stays
            // visible until the listener sees STATE_READY.
            playerView?.getPlayer()?.playWhenReady = true


            findViewById<PlayerView>(R.id.exoPLayer)?.showController()
            findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE

            CustomZoomListener(playerView).init(this)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Release goes through the PlayerView rather than the player field, so a player already freed
     * and detached in onPlayerError is not released a second time.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            var exoPlayer = findViewById<PlayerView>(R.id.exoPLayer)

            if (exoPlayer!=null && exoPlayer.player!=null) {
                exoPlayer.player!!.stop()
                exoPlayer.player!!.release()
                exoPlayer.setPlayer(null)
            }
        }catch (ex : Exception){ ex.printStackTrace() }
    }

    /**
     * Finishes directly instead of the default back handling; the player is released later in
     * onDestroy.
     */
    override fun onBackPressed() {
        finish()
    }
}
