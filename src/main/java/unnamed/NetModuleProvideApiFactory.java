/*
 * Dagger factory that gets a Retrofit from its provider and asks NetModule.provideApi to create
 * the ApiService, rejecting null with NullPointerException. It caches nothing itself;
 * DaggerNetComponent wraps it in ScopedProvider so one instance is shared.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModuleProvideApiFactory implements Factory<ApiService> {
  private final NetModule module;
  private final Provider<Retrofit> retrofitProvider;

  public NetModuleProvideApiFactory(NetModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    return provideApi();
  }

  public ApiService provideApi() {
    // Each call re-reads retrofitProvider, so the Retrofit used is whatever that provider
    // currently yields.
    ApiService api = module.provideApi(retrofitProvider.get());
    if (api == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return api;
  }

  public static Factory<ApiService> create(NetModule module, Provider<Retrofit> retrofitProvider) {
    return new NetModuleProvideApiFactory(module, retrofitProvider);
  }
}
