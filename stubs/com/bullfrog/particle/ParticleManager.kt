// Stand-in for Particle (com.bullfrog.particle): one burst of particles from an anchor view.
package com.bullfrog.particle

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.view.View
import android.view.ViewGroup
import com.bullfrog.particle.animation.ParticleAnimation
import com.bullfrog.particle.particle.configuration.Shape
import com.bullfrog.particle.path.PathGenerator
import kotlin.random.Random

class ParticleManager internal constructor(
    private val context: Context,
    private val container: ViewGroup,
) {
    private var colors = intArrayOf(0xFFFFFFFF.toInt())
    private var particleNum = 20
    private var anchor: View? = null
    private var shape = Shape.CIRCLE
    private var minRadius = 2
    private var maxRadius = 4
    private var animation: ParticleAnimation? = null

    /** The view the burst is drawn in; it covers the container and stays there after the burst. */
    private var particleView: View? = null

    /** Each particle takes one of colors at random. */
    fun color(vararg colors: Int): ParticleManager = apply { this.colors = colors }

    fun particleNum(num: Int): ParticleManager = apply { particleNum = num }

    /** The burst starts from the centre of anchor. */
    fun anchor(view: View): ParticleManager = apply { anchor = view }

    fun shape(shape: Shape): ParticleManager = apply { this.shape = shape }

    /** Each particle takes a radius (px) between minRadius and maxRadius. */
    fun radius(minRadius: Int, maxRadius: Int): ParticleManager = apply {
        this.minRadius = minRadius
        this.maxRadius = maxRadius
    }

    fun anim(animation: ParticleAnimation): ParticleManager = apply { this.animation = animation }

    /** Adds the particle view to the container and runs the animation's animator over the particles' paths. */
    fun start() {
        val animation = animation ?: return
        val origin = anchorCentre()
        val particles = List(particleNum) {
            Particle(
                colors[Random.nextInt(colors.size)],
                if (maxRadius > minRadius) Random.nextInt(minRadius, maxRadius + 1).toFloat() else minRadius.toFloat(),
                animation.pathGenerator()
            )
        }
        val view = ParticleView(context, origin, particles, shape)
        container.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        particleView = view
        val animator = animation.createAnimator()
        animator.addUpdateListener {
            view.progress = it.animatedFraction
            view.invalidate()
        }
        animator.start()
    }

    /** The anchor's centre in the container's coordinates, or the container's centre without an anchor. */
    private fun anchorCentre(): PointF {
        val view = anchor ?: return PointF(container.width / 2f, container.height / 2f)
        val anchorLocation = IntArray(2)
        val containerLocation = IntArray(2)
        view.getLocationInWindow(anchorLocation)
        container.getLocationInWindow(containerLocation)
        return PointF(
            anchorLocation[0] - containerLocation[0] + view.width / 2f,
            anchorLocation[1] - containerLocation[1] + view.height / 2f
        )
    }

    private class Particle(val color: Int, val radius: Float, val path: PathGenerator)

    private class ParticleView(
        context: Context,
        private val origin: PointF,
        private val particles: List<Particle>,
        private val shape: Shape,
    ) : View(context) {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val point = PointF()
        var progress = 0f

        override fun onDraw(canvas: Canvas) {
            val reach = maxOf(width, height) / 2f
            for (particle in particles) {
                particle.path.position(progress, reach, point)
                paint.color = particle.color
                when (shape) {
                    Shape.CIRCLE -> canvas.drawCircle(origin.x + point.x, origin.y + point.y, particle.radius, paint)
                }
            }
        }
    }
}
