/*
 * Supplies one shared object that answers true both as a Callable and as a Predicate, exposed
 * through two static fields.
 */
package unnamed;

import android.support.annotation.RestrictTo;

import io.reactivex.functions.Predicate;

import java.util.concurrent.Callable;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class Functions {

    public static final Callable<Boolean> alwaysTrueCallable;
    public static final Predicate<Object> alwaysTruePredicate;

    private static final ConstantPredicate alwaysTrueInstance = new ConstantPredicate(true);

    /**
     * Throws so that even reflective instantiation fails.
     */
    private Functions() {
        throw new AssertionError("No instances.");
    }

    /**
     * call() and test() both return the same stored Boolean, so one instance serves both
     * interfaces.
     */
    static final class ConstantPredicate implements Predicate<Object>, Callable {
        private final Boolean value;

        @Override
        public Object call() throws Exception {
            return getValue();
        }

        ConstantPredicate(Boolean value) {
            this.value = value;
        }


        public Boolean getValue() {
            return value;
        }

        @Override
        public boolean test(Object o) throws Exception {
            return value;
        }

    }

    static {
        // Static initializers run in text order, so alwaysTrueInstance is already built here;
        // moving this block above it would leave both fields null.
        alwaysTrueCallable = alwaysTrueInstance;
        alwaysTruePredicate = alwaysTrueInstance;
    }

}
