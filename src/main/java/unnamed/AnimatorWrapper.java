/*
 * Wraps an abstract BaseAnimator so callers use one public type and one set of listener interfaces
 * instead of a concrete animator. Every public method forwards straight to the wrapped animator.
 * The listener methods turn the internal no-argument callbacks into callbacks that receive this
 * wrapper, so a handler can read values such as getAnimatedIntValue from the object it is given.
 * AnimatorProvider lets components hand out a wrapper, and AnimatorListenerAdapter supplies empty
 * defaults so a caller overrides only the events it needs.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.animation.Interpolator;

public class AnimatorWrapper {

    /**
     * The single delegate, fixed at construction; the constructor is package-private, so only code
     * in this package can create wrappers.
     */
    private final BaseAnimator animator;

    AnimatorWrapper(BaseAnimator animator) {
        this.animator = animator;
    }

    public void start() {
        animator.start();
    }

    public boolean isRunning() {
        return animator.isRunning();
    }

    public void setInterpolator(Interpolator interpolator) {
        animator.setInterpolator(interpolator);
    }

    /**
     * A non-null listener is wrapped in an adapter that passes this wrapper back on each update.
     * Null is forwarded as null, so what that does, for example clearing, is left to the animator
     * subclass.
     */
    public void addUpdateListener(final AnimatorUpdateListener listener) {
        if (listener != null) {
            animator.addUpdateListener(new BaseAnimator.AnimationUpdateListener() {
                @Override
                public void onAnimationUpdate() {
                    listener.onUpdate(AnimatorWrapper.this);
                }
            });
        } else {
            animator.addUpdateListener(null);
        }
    }

    /**
     * Uses the same adaption as addUpdateListener for state events, mapping start, end and cancel
     * to onAnimationStart2, onAnimationEnd2 and onAnimationCancel on the caller's listener.
     */
    public void addListener(final AnimatorListener listener) {
        if (listener != null) {
            animator.addListener(new BaseAnimator.AnimationStateListener() {

                @Override
                public void onAnimationStart() {
                    listener.onAnimationStart2(AnimatorWrapper.this);
                }

                @Override
                public void onAnimationEnd() {
                    listener.onAnimationEnd2(AnimatorWrapper.this);
                }

                @Override
                public void onAnimationCancel() {
                    listener.onAnimationCancel(AnimatorWrapper.this);
                }
            });
        } else {
            animator.addListener(null);
        }
    }

    /**
     * Sets the integer range; the current value is read back on each update through
     * getAnimatedIntValue.
     */
    public void setIntValues(int start, int end) {
        animator.setIntValues(start, end);
    }

    public int getAnimatedIntValue() {
        return animator.getAnimatedIntValue();
    }

    /**
     * Float counterpart of setIntValues, read back through getAnimatedFloatValue.
     */
    public void setFloatValues(float start, float end) {
        animator.setFloatValues(start, end);
    }

    public float getAnimatedFloatValue() {
        return animator.getAnimatedFloatValue();
    }

    public void setDuration(long duration) {
        animator.setDuration(duration);
    }

    public void cancel() {
        animator.cancel();
    }

    public float getAnimatedFraction() {
        return animator.getAnimatedFraction();
    }

    public void end() {
        animator.end();
    }

    public long getDuration() {
        return animator.getDuration();
    }

    /**
     * Gives empty implementations of all three callbacks; the protected constructor means it is
     * used by subclassing, typically as an anonymous class.
     */
    public static class AnimatorListenerAdapter implements AnimatorListener {

        protected AnimatorListenerAdapter() {
        }

        @Override
        public void onAnimationStart2(AnimatorWrapper animation) {
        }

        @Override
        public void onAnimationEnd2(AnimatorWrapper animation) {
        }

        @Override
        public void onAnimationCancel(AnimatorWrapper animation) {
        }

    }

    public interface AnimatorListener {
        void onAnimationStart2(AnimatorWrapper animation);

        void onAnimationEnd2(AnimatorWrapper animation);

        void onAnimationCancel(AnimatorWrapper animation);
    }

    public interface AnimatorUpdateListener {
        void onUpdate(AnimatorWrapper animation);
    }

    /**
     * Lets a component expose its animator; the annotation promises callers a non-null wrapper.
     */
    public interface AnimatorProvider {
        @NonNull
        public AnimatorWrapper getAnimator();
    }

    /**
     * Contract every concrete animator must fill in. Its listener types take no arguments, which
     * is why the outer class re-wraps them to pass the wrapper along.
     */
    abstract static class BaseAnimator {

        abstract void start();

        abstract boolean isRunning();

        abstract void setInterpolator(Interpolator interpolator);

        abstract void addUpdateListener(AnimationUpdateListener listener);

        abstract void addListener(AnimationStateListener listener);

        abstract void setIntValues(int start, int end);

        abstract int getAnimatedIntValue();

        abstract void setFloatValues(float start, float end);

        abstract float getAnimatedFloatValue();

        abstract void setDuration(long duration);

        abstract long getDuration();

        abstract void cancel();

        abstract float getAnimatedFraction();

        abstract void end();

        interface AnimationUpdateListener {
            void onAnimationUpdate();
        }

        interface AnimationStateListener {
            void onAnimationStart();

            void onAnimationEnd();

            void onAnimationCancel();
        }
    }
}
