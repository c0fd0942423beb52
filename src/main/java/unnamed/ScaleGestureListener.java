package unnamed;

/**
 * Gesture events listener
 *
 */
public interface ScaleGestureListener
{
    /**
     * Pinch gesture
     *
     * @param scale  Scale factor since previous call
     * @param centerX  x coordinate of the pinch focus
     * @param centerY  y coordinate of the pinch focus
     */
    public void onScale( float scale, float centerX, float centerY );

    /**
     * Receives the previous and current positions, while onScroll below receives offsets instead.
     */
    public void onDrag( float prevX, float prevY, float curX, float curY );

    public void onScroll( float dx, float dy );

}
