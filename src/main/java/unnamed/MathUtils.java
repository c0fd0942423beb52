package unnamed;

/**
 * Clamps a value to a range.
 */
class MathUtils {

    static float constrain(float amount, float low, float high) {
        return amount < low ? low : (amount > high ? high : amount);
    }
}
