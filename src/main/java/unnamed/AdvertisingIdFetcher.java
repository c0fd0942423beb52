package unnamed;

/**
 * An empty type: the unreached BinderWaiter's constructor takes one and uses nothing of it.
 */
public final class AdvertisingIdFetcher {
}
