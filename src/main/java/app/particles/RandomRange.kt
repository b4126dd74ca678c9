package app.particles

import java.util.Random

/**
 * Generates random floats in two independent ranges, holding a random number generator.
 */
class RandomRange(private val random: Random) {
  private var firstMin = 0f
  private var firstMax: Float? = null
  private var secondMin = 0f
  private var secondMax: Float? = null

  fun setFirst(min: Float, max: Float?) {
    firstMin = min
    firstMax = max
  }

  fun setSecond(min: Float, max: Float?) {
    secondMin = min
    secondMax = max
  }

  // Returns a random float in the first range, or its minimum when no maximum is set
  fun nextFirst(): Float {
    val max = firstMax ?: return firstMin
    return random.nextFloat() * (max - firstMin) + firstMin
  }

  // Returns a random float in the second range, or its minimum when no maximum is set
  fun nextSecond(): Float {
    val max = secondMax ?: return secondMin
    return random.nextFloat() * (max - secondMin) + secondMin
  }
}
