/*
 * Dagger factory that combines a Gson and an OkHttpClient, each pulled from its own provider, into
 * a Retrofit through NetModule.provideRetrofit, and throws NullPointerException on a null result.
 */
package unnamed;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetModuleProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetModule module;
  private final Provider<Gson> gsonProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * The asserts run only with assertions enabled; with them off, a null argument is stored and
   * surfaces as a NullPointerException on the first get().
   */
  public NetModuleProvideRetrofitFactory(
      NetModule module, Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
    assert module != null;
    this.module = module;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit();
  }

  public Retrofit provideRetrofit() {
    // Gson is fetched before the OkHttpClient, following argument order.
    Retrofit retrofit = module.provideRetrofit(gsonProvider.get(), okHttpClientProvider.get());
    if (retrofit == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return retrofit;
  }

  public static Factory<Retrofit> create(
      NetModule module, Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new NetModuleProvideRetrofitFactory(module, gsonProvider, okHttpClientProvider);
  }
}
