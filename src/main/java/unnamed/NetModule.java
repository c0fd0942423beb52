/*
 * Dagger module that builds the HTTP stack for one base URL. A disk cache in the app cache
 * directory feeds OkHttpClient, which together with Gson backs a Retrofit instance that creates
 * the ApiService implementation. Every binding is singleton-scoped.
 */
package unnamed;

import android.app.Application;

import com.google.gson.Gson;

import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

@dagger.Module
public class NetModule {
    private String baseUrl;

    /**
     * Applied to the connect, read and write timeouts alike.
     */
    private static final int TIMEOUT_SECONDS = 30;

    public NetModule(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Provides
    @Singleton
    Cache provideCache(Application application) {
        // 10 × 1024 × 1024 = 10,485,760 bytes, a 10 MiB cap.
        return new Cache(application.getCacheDir(), 10 * 1024 * 1024);
    }

    @Provides
    @Singleton
    Gson provideGson(){
        return new Gson();
    }

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient(Cache cache) {
        // Adds PassThroughInterceptor as an application interceptor and retries when a connection
        // fails.
        return new OkHttpClient.Builder()
                .cache(cache)
                .addInterceptor(new PassThroughInterceptor())
                .retryOnConnectionFailure(true)
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
    }

    @Provides
    @Singleton
    Retrofit provideRetrofit(Gson gson, OkHttpClient okHttpClient) {
        // Responses are parsed with the injected Gson and calls may return RxJava 2 types; baseUrl
        // must be a valid URL or Retrofit throws while building.
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .build();
    }

    @Provides
    @Singleton
    ApiService provideApi(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }
}
