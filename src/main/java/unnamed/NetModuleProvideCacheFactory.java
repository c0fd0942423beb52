/*
 * Dagger factory that produces the OkHttp Cache by fetching the Application from its provider and
 * calling NetModule.provideCache; a null result becomes a NullPointerException.
 */
package unnamed;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.Cache;

public final class NetModuleProvideCacheFactory implements Factory<Cache> {
  private final NetModule module;
  private final Provider<Application> applicationProvider;

  public NetModuleProvideCacheFactory(
      NetModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Cache get() {
    return provideCache();
  }

  public Cache provideCache() {
    // Not cached here: each direct call makes a new Cache over the same directory, so
    // single-instance use relies on the ScopedProvider wrapping in DaggerNetComponent.
    Cache cache = module.provideCache(applicationProvider.get());
    if (cache == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return cache;
  }

  public static Factory<Cache> create(
      NetModule module, Provider<Application> applicationProvider) {
    return new NetModuleProvideCacheFactory(module, applicationProvider);
  }
}
