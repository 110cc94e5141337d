/*
 * Lets a user pinch-zoom a player view between 1x and 4x, drag it while zoomed, and tap to toggle
 * its controls. init must run first: it creates the scale detector and attaches a touch listener,
 * and attaches nothing if the player is null. Each touch event updates the drag mode and offsets,
 * then goes to the detector, whose onScale callback changes the shared scale. While dragging or
 * zooming, the offsets are clamped to the zoomed bounds and written to the view.
 */
package com.uni.benbridge.utils

import android.content.Context
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import com.google.android.exoplayer2.ui.PlayerView

class CustomZoomListener(private val player : PlayerView?): ScaleGestureDetector.OnScaleGestureListener{

    private var scaleGestureDetector: ScaleGestureDetector? = null
    /**
     * Zero means there is no previous factor, so the next one is accepted.
     */
    private var lastScaleFactor = 0f

    private val minZoom = 1.0f
    private val maxZoom = 4.0f

    enum class Mode {
        NONE,
        DRAG,
        ZOOM,
    }

    private var mode = Mode.NONE
    private var scale = 1.0f
    private var startX = 0f
    private var startY = 0f
    private var dx : Float = 0f
    private var dy : Float = 0f
    private var prevDx = 0f
    private var prevDy = 0f
    /**
     * Set to 1 when a touch begins unzoomed and no second finger has joined, which marks the touch
     * as a tap.
     */
    private var click = 0

    fun init(context: Context){
        scaleGestureDetector = ScaleGestureDetector(context, this)
        if (player != null) {
            player.setOnTouchListener(object : View.OnTouchListener {

                override fun onTouch(v: View?, event: MotionEvent): Boolean {
                    when (event.action and MotionEvent.ACTION_MASK) {
                        MotionEvent.ACTION_DOWN -> {
                            if(scale > minZoom){
                                click = 0
                                mode = Mode.DRAG
                                // Subtracting the previous offset makes the new drag continue from
                                // where the last one ended.
                                startX = event.x - prevDx
                                startY = event.y - prevDy
                            }
                            else {
                                click = 1
                            }
                        }
                        MotionEvent.ACTION_MOVE -> if (mode == Mode.DRAG) {
                            dx = event.x - startX
                            dy = event.y - startY
                        }
                        MotionEvent.ACTION_POINTER_DOWN -> {
                            mode = Mode.ZOOM
                            click = 0
                        }
                        MotionEvent.ACTION_POINTER_UP -> {
                            mode = Mode.DRAG
                            // Keeps the pointer that stays down and re-anchors the drag on it so
                            // the image does not jump.
                            val keep = if (event.actionIndex == 0) 1 else 0
                            startX = event.getX(keep) - dx
                            startY = event.getY(keep) - dy
                        }
                        MotionEvent.ACTION_UP ->
                        {
                            mode = Mode.NONE
                            // Stored so the next drag resumes from this offset.
                            prevDx = dx
                            prevDy = dy

                            // A tap without zoom toggles the player controls
                            if(click == 1) {
                                if(player.isControllerVisible()){
                                    player.hideController()
                                }
                                else{
                                    player.showController()
                                }
                            }
                        }
                    }

                    // Forwarded after the mode update; the detector calls onScale from here.
                    scaleGestureDetector?.onTouchEvent(event)

                    if (mode == Mode.DRAG && scale >= minZoom || mode == Mode.ZOOM) {
                        player.requestDisallowInterceptTouchEvent(true)
                        // Half the extra size, in scaled pixels: width 1000 at scale 2 gives (1000
                        // - 500) / 2 * 2 = 500, so dx stays within -500..500; at scale 1 the limit
                        // is 0.
                        val maxDx = ((player.width) - (player.width / scale)) / 2 * scale
                        val maxDy = ((player.height) - (player.height / scale)) / 2 * scale

                        dx = Math.min(Math.max(dx, -maxDx), maxDx)
                        dy = Math.min(Math.max(dy, -maxDy), maxDy)
                        applyScaleAndTranslation()
                    }

                    return true
                }
            })
        }
    }

    override fun onScale(scaleDetector: ScaleGestureDetector): Boolean {
        val scaleFactor = scaleDetector.scaleFactor
        // Don't let the object get too small or too large.
        if (lastScaleFactor == 0f || (Math.signum(scaleFactor) == Math.signum(lastScaleFactor))) {
            scale *= scaleFactor
            // Clamped to 1..4, so for example 3.5 * 1.5 = 5.25 becomes 4.
            scale = Math.max(minZoom, Math.min(scale, maxZoom))
            lastScaleFactor = scaleFactor
        } else {
            lastScaleFactor = 0F
        }
        return true
    }

    private fun applyScaleAndTranslation(){

        player?.apply {
            scaleX = scale
        }
        player?.apply {
            scaleY = scale
        }
        player?.apply {
            translationX = dx
        }
        player?.apply {
            translationY = dy
        }
    }

    override fun onScaleBegin(scaleDetector: ScaleGestureDetector): Boolean {
        return true
    }

    override fun onScaleEnd(scaleDetector: ScaleGestureDetector) {

    }

}
