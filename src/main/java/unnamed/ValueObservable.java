/*
 * Subclasses supply computeValue and emit; both subscribe paths call emit, and only the outer one
 * follows it with onNext of computeValue.
 */
package unnamed;

import android.support.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.Observer;

/**
 * 先为订阅者接入后续的更新，再向其分发当前值。
 *
 * @param <T> 值的类型（The type of the value）
 */
public abstract class ValueObservable<T> extends Observable<T> {

    /**
     * 获取当前的值。
     */
    @NonNull
    protected abstract T computeValue();

    /**
     * 为 observer 接入后续的更新。
     */
    protected abstract void emit(@NonNull Observer<? super T> observer);

    /**
     * 先接入 observer，然后向其分发当前值。
     */
    @Override
    protected final void subscribeActual(@NonNull Observer<? super T> observer) {
        // Hooking updates before reading the value means a change between the two steps still
        // reaches the observer, at worst followed by the same value again.
        emit(observer);
        observer.onNext(computeValue());
    }

    /**
     * 返回一个只分发后续更新、不分发当前值的 Observable。
     */
    @NonNull
    public final Observable<T> asObservable() {

        return new InnerObservable();
    }

    /**
     * Inner, non-static class so subscribeActual can call the enclosing instance's emit; each
     * asObservable call creates a new one.
     */
    final class InnerObservable extends Observable<T> {

        @Override
        protected void subscribeActual(@NonNull Observer<? super T> observer) {
            emit(observer);
        }
    }
}
