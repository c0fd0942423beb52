/*
 * Dagger factory that turns ApiModule.provideApiWrapper into a Provider: each get() fetches an
 * ApiService from apiProvider and hands it to the module.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModuleProvideApiWrapperFactory implements Factory<ApiRequester> {
  private final ApiModule module;
  private final Provider<ApiService> apiProvider;

  public ApiModuleProvideApiWrapperFactory(
      ApiModule module, Provider<ApiService> apiProvider) {
    assert module != null;
    this.module = module;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public ApiRequester get() {
    return provideApiWrapper();
  }

  public ApiRequester provideApiWrapper() {
    // Nothing is cached here, so every call builds a fresh wrapper; a null from the module becomes
    // a NullPointerException.
    ApiRequester apiWrapper = module.provideApiWrapper(apiProvider.get());
    if (apiWrapper == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return apiWrapper;
  }

  public static Factory<ApiRequester> create(
      ApiModule module, Provider<ApiService> apiProvider) {
    return new ApiModuleProvideApiWrapperFactory(module, apiProvider);
  }
}
