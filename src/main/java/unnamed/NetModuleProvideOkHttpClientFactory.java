/*
 * Dagger factory that fetches the Cache from its provider and passes it to
 * NetModule.provideOkHttpClient, rejecting a null client with NullPointerException.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class NetModuleProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetModule module;
  private final Provider<Cache> cacheProvider;

  public NetModuleProvideOkHttpClientFactory(NetModule module, Provider<Cache> cacheProvider) {
    assert module != null;
    this.module = module;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient();
  }

  public OkHttpClient provideOkHttpClient() {
    // Each direct call builds a new client; DaggerNetComponent wraps this factory in
    // ScopedProvider so the app shares one client and one cache.
    OkHttpClient client = module.provideOkHttpClient(cacheProvider.get());
    if (client == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return client;
  }

  public static Factory<OkHttpClient> create(NetModule module, Provider<Cache> cacheProvider) {
    return new NetModuleProvideOkHttpClientFactory(module, cacheProvider);
  }
}
