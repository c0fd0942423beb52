/*
 * Lets a presenter reach its screen: a Context, loading indicator control, and disposables
 * registered optionally under a name for cancelDisposable.
 */
package unnamed;

import android.content.Context;

import io.reactivex.disposables.Disposable;

public interface BaseView {
    Context getContext();

    void showLoading2();

    void hideLoading();

    void addDisposable(Disposable disposable);
    void addDisposable(Disposable disposable,String simpleName);
    void cancelDisposable(String simpleName);
}
