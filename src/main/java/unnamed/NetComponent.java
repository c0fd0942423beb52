/*
 * Singleton-scoped Dagger component over AppModule and NetModule that exposes ApiService.
 */
package unnamed;

import dagger.Component;

import javax.inject.Singleton;

@Component(
    modules = {AppModule.class, NetModule.class}
)
@Singleton
public interface NetComponent {
    ApiService apiService();
}
