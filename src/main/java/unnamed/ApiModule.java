/*
 * Dagger module that wraps the injected ApiService in a new ApiRequester.
 */
package unnamed;

import dagger.Provides;

@dagger.Module
public class ApiModule {
    @Provides
    ApiRequester provideApiWrapper(ApiService api) {
        return new ApiRequester(api);
    }
}
