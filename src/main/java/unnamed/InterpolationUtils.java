package unnamed;

/**
 * Values between two ends at a fraction of the way.
 */
class InterpolationUtils {

    static float lerp(float start, float end, float fraction) {
        return start + fraction * (end - start);
    }

    static int evaluateInt(int start, int end, float fraction) {
        return start + Math.round(fraction * (end - start));
    }
}
