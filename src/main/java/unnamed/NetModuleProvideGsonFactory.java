/*
 * Dagger factory with no dependencies: each get() asks NetModule.provideGson for a Gson and throws
 * NullPointerException on null; caching is left to the ScopedProvider in DaggerNetComponent.
 */
package unnamed;

import com.google.gson.Gson;

import dagger.internal.Factory;

public final class NetModuleProvideGsonFactory implements Factory<Gson> {
  private final NetModule module;

  public NetModuleProvideGsonFactory(NetModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson();
  }

  public Gson provideGson() {
    Gson gson = module.provideGson();
    if (gson == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return gson;
  }

  public static Factory<Gson> create(NetModule module) {
    return new NetModuleProvideGsonFactory(module);
  }
}
