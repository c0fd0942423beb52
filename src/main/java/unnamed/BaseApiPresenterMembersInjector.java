/*
 * Fills the apiService field of a BaseApiPresenter. It holds a provider of ApiRequester and writes
 * the provider's get() result into the field on every injectMembers call.
 */
package unnamed;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseApiPresenterMembersInjector implements MembersInjector<BaseApiPresenter> {
  private final Provider<ApiRequester> apiServiceProvider;

  public BaseApiPresenterMembersInjector(
      Provider<ApiRequester> apiServiceProvider) {  
    // The assert only runs with assertions enabled. Otherwise a null provider fails later, inside
    // injectApiService.
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public void injectMembers(BaseApiPresenter instance) {
    injectApiService(instance);
  }

  public static MembersInjector<BaseApiPresenter> create(
      Provider<ApiRequester> apiServiceProvider) {  
      return new BaseApiPresenterMembersInjector(apiServiceProvider);
  }

  public void injectApiService(BaseApiPresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called per injection, so whether presenters share one requester depends on the
    // provider.
    instance.apiService = apiServiceProvider.get();
  }
}
