/*
 * Dagger component that injects BaseApiPresenter with an ApiRequester built from the ApiService of
 * a required NetComponent. The Builder supplies an ApiModule, defaulting to a new one, and the
 * NetComponent. initialize wires the chain ApiService provider, then ApiRequester factory, then
 * members injector, once at construction. Activity and fragment injection do nothing.
 */
package unnamed;

import com.solvozo.solvozo.base.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final  class DaggerInjectorComponent implements InjectorComponent{
    private Provider<ApiService> apiProvider;

    private Provider<ApiRequester> apiWrapperProvider;

    private MembersInjector<BaseApiPresenter> apiInjector;

    private DaggerInjectorComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }
    private void initialize(final Builder builder){

        // Forwards each get() to netComponent.apiService(), so any scoping of ApiService comes
        // from NetComponent.
        this.apiProvider = new Factory<ApiService>() {
            @Override
            public ApiService get() {
                return apiService();
            }

            public ApiService apiService() {
                ApiService retVal = builder.netComponent.apiService();
                if (retVal == null) {
                    throw new NullPointerException(
                            "Cannot return null from a non-@Nullable component method");
                }
                return retVal;
            }
        };

        // Unscoped: every injection builds a new ApiRequester around the current ApiService.
        this.apiWrapperProvider =
                ApiModuleProvideApiWrapperFactory.create(builder.apiModule, apiProvider);

        this.apiInjector =
                BaseApiPresenterMembersInjector.create(apiWrapperProvider);
    }

    @Override
    public void injectHelper(BaseActivity activity) {
        // Does nothing to the activity; a no-op injector satisfies the InjectorComponent method.
        MembersInjectors.<BaseActivity>noOp().injectMembers(activity);
    }

    @Override
    public void injectFragment(BaseFragment fragment) {
        MembersInjectors.<BaseFragment>noOp().injectMembers(fragment);
    }

    @Override
    public void injectTarget(BaseApiPresenter presenter) {
        // Fills the presenter's injected members through the ApiRequester provider chain.
        apiInjector.injectMembers(presenter);
    }

    public static final class Builder {
        private ApiModule apiModule;
        private NetComponent netComponent;

        private Builder() {}

        /**
         * ApiModule is optional and defaults to a new instance, but NetComponent is mandatory;
         * build() throws IllegalStateException without it.
         */
        public InjectorComponent build() {
            if (apiModule == null) {
                this.apiModule = new ApiModule();
            }
            if (netComponent == null) {
                throw new IllegalStateException("netComponent must be set");
            }
            return new DaggerInjectorComponent(this);
        }

        /**
         * Setters reject null at once with NullPointerException and return the builder for
         * chaining.
         */
        public Builder apiModule(ApiModule apiModule) {
            if (apiModule == null) {
                throw new NullPointerException("apiModule");
            }
            this.apiModule = apiModule;
            return this;
        }

        public Builder netComponent(NetComponent netComponent) {
            if (netComponent == null) {
                throw new NullPointerException("netComponent");
            }
            this.netComponent = netComponent;
            return this;
        }
    }
}
