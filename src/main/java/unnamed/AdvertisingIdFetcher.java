package unnamed;

/**
 * Fetches the advertising id from the Google Play services binder; BinderWaiter is built for it
 * and takes nothing from it.
 */
public final class AdvertisingIdFetcher {
}
