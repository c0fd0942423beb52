/*
 * Dagger factory that returns the Application held by AppModule on each get(), and throws
 * NullPointerException if the module was built with null. DaggerNetComponent wraps it in
 * ScopedProvider.
 */
package unnamed;

import android.app.Application;

import dagger.internal.Factory;

public final class AppModuleProvideApplicationFactory implements Factory<Application> {
  private final AppModule module;

  public AppModuleProvideApplicationFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Application get() {
    return provideApplication();
  }

  public Application provideApplication() {
    Application application = module.provideApplication();
    if (application == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return application;
  }

  public static Factory<Application> create(AppModule module) {
    return new AppModuleProvideApplicationFactory(module);
  }
}
