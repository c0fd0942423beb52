/*
 * Dagger component interface that uses ApiModule and depends on NetComponent for ApiService; its
 * three methods inject presenters, fragments and activities.
 */
package unnamed;

import com.solvozo.solvozo.base.BaseFragment;

import dagger.Component;

@Component(
    modules = ApiModule.class,
    dependencies = NetComponent.class
)
@AppScope
public interface InjectorComponent {

    void injectTarget(BaseApiPresenter presenter);
    void injectFragment(BaseFragment fragment);
    void injectHelper(BaseActivity activity);
}
