/*
 * Dagger component that assembles the network stack and exposes its ApiService. initialize wires
 * the providers in dependency order: Gson, Application, Cache from Application, OkHttpClient from
 * Cache, Retrofit from Gson and OkHttpClient, then ApiService from Retrofit. Each is wrapped in
 * ScopedProvider, so it is built once, lazily, on the first get(). Both AppModule and NetModule
 * must be given to the Builder.
 */
package unnamed;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final  class DaggerNetComponent implements NetComponent {
    private Provider<Gson> gsonProvider;
    private Provider<Application> applicationProvider;
    private Provider<Cache> cacheProvider;
    private Provider<OkHttpClient> okHttpClientProvider;
    private Provider<Retrofit> retrofitProvider;

    private Provider<ApiService> apiProvider;

    private DaggerNetComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }
    /**
     * Order matters: each provider field must be assigned before the factory that reads it is
     * created, otherwise the dependent factory would capture a null field.
     */
    private void initialize(Builder builder){

        this.gsonProvider = ScopedProvider.create(NetModuleProvideGsonFactory.create(builder.netModule));

        this.applicationProvider =
                ScopedProvider.create(AppModuleProvideApplicationFactory.create(builder.appModule));

        this.cacheProvider =
                ScopedProvider.create(
                        NetModuleProvideCacheFactory.create(builder.netModule, applicationProvider));

        this.okHttpClientProvider =
                ScopedProvider.create(
                        NetModuleProvideOkHttpClientFactory.create(builder.netModule, cacheProvider));

        this.retrofitProvider =
                ScopedProvider.create(
                        NetModuleProvideRetrofitFactory.create(
                                builder.netModule, gsonProvider, okHttpClientProvider));

        this.apiProvider =
                ScopedProvider.create(
                        NetModuleProvideApiFactory.create(builder.netModule, retrofitProvider));

    }
    @Override
    public ApiService apiService() {
        // The first call builds every upstream singleton on demand; later calls return the same
        // cached ApiService.
        return apiProvider.get();
    }

    public static final class Builder {
        private AppModule appModule;
        private NetModule netModule;

        private Builder() {}

        /**
         * Both modules are required and neither has a default, so build() throws
         * IllegalStateException if either was not set.
         */
        public NetComponent build() {
            if (appModule == null) {
                throw new IllegalStateException("appModule must be set");
            }
            if (netModule == null) {
                throw new IllegalStateException("netModule must be set");
            }
            return new DaggerNetComponent(this);
        }

        /**
         * Setters throw NullPointerException on null and return the builder for chaining.
         */
        public Builder appModule(AppModule appModule) {
            if (appModule == null) {
                throw new NullPointerException("appModule");
            }
            this.appModule = appModule;
            return this;
        }

        public Builder netModule(NetModule netModule) {
            if (netModule == null) {
                throw new NullPointerException("netModule");
            }
            this.netModule = netModule;
            return this;
        }
    }
}
