/*
 * Plays the video at the "url" from skipParams in a VideoView with a MediaController. It shows a
 * loading indicator until the player is prepared and closes on the close button.
 */
package com.bravevel.dd.reports.view.person

import android.net.Uri
import android.os.Bundle
import android.widget.MediaController
import app.ui.binding.VideoBinding
import com.bravevel.dd.reports.base.RpBaseNewActivity
import com.bravevel.dd.reports.utils.IntentUtils
import com.bravevel.dd.reports.utils.LoadingToastUtil

class VideoPreviewActivity : RpBaseNewActivity() {
    /**
     * This is assigned in onCreate before initVideoPlayer runs, so the ?. calls there reach the
     * inflated views.
     */
    private var binding: VideoBinding? = null

    companion object {
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = VideoBinding.inflate(this.layoutInflater)
        setContentView(binding?.root)
        initVideoPlayer()
    }

    private fun initVideoPlayer() {
        LoadingToastUtil.showLoading(this)
        val mediaController = MediaController(this)
        binding?.videoView?.setMediaController(mediaController)

        // The url string is parsed to a Uri and then turned back into a string for setVideoPath.
        val uri = Uri.parse(IntentUtils.getString(skipParams, "url"))
        binding?.videoView?.setVideoPath(uri.toString())
        binding?.videoView?.start()
        binding?.videoView?.requestFocus()

        // This closes the loading indicator opened at the top of initVideoPlayer once the video is
        // ready to play.
        binding?.videoView?.setOnPreparedListener { mp ->
            LoadingToastUtil.dismissLoading(this, false)
        }

        binding?.closeButton?.setOnClickListener { v ->
            finish()
        }
    }
}
