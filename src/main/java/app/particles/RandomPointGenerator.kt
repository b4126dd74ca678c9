/*
 * Produces random points in polar coordinates: radius and angle are each drawn uniformly from a
 * configurable range and then converted to x and y.
 */
package app.particles

import java.util.Random
import kotlin.math.cos
import kotlin.math.sin
import app.geometry.Point

class RandomPointGenerator(private val random: Random) {

    private var minAngle: Double = 0.0
    private var maxAngle: Double? = null
    private var minRadius: Float = 0f
    private var maxRadius: Float? = null
    private var minJitter: Float = -1f
    private var maxJitter: Float = 1f
    private var jitterScale: Float = 0.2f

    fun getMinJitter(): Float {
        return minJitter
    }

    fun nextAngle(): Double {
        // With no maximum the angle stays fixed at minAngle. Angles are in radians, since they go
        // to cos and sin.
        val max = maxAngle ?: return minAngle
        return random.nextDouble() * (max - minAngle) + minAngle
    }

    fun nextJitter(): Float {
        val jitter = random.nextFloat() * 2 - 1
        // jitter lies in [-1, 1), so the defaults give 1 ± 0.2, that is [0.8, 1.2).
        return maxJitter + (maxJitter * jitterScale) * jitter
    }

    fun nextRadius(): Float {
        val max = maxRadius ?: return minRadius
        return random.nextFloat() * (max - minRadius) + minRadius
    }

    fun nextPoint(): Point {
        val radius = nextRadius()
        val angle = nextAngle()
        val x = radius * cos(angle).toFloat()
        val y = radius * sin(angle).toFloat()
        return Point(x, y)
    }

    fun setMaxAngle(max: Double?) {
        maxAngle = max
    }

    fun setMaxRadius(max: Float?) {
        // A negative maximum becomes 0, and null keeps the radius fixed at minRadius.
        maxRadius = if (max != null && max < 0) 0f else max
    }

    fun setMinAngle(min: Double) {
        minAngle = min
    }

    fun setMinRadius(min: Float) {
        minRadius = if (min < 0) 0f else min
    }

}
