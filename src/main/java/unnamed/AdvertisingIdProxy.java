/*
 * Binder client proxy that asks a remote service for one string in a single synchronous
 * transaction and returns it, or null when the call fails.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class AdvertisingIdProxy implements IInterface {

    private IBinder remote;

    public AdvertisingIdProxy(IBinder remote) {
        this.remote = remote;
    }

    public String getAdvertisingId() {
        String result = null;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
            // Code 1 with flags 0 is a blocking two-way call; a failing or dead remote lands in
            // the empty catch, so null is returned.
            remote.transact(1, data, reply, 0);
            reply.readException();
            result = reply.readString();
        } catch (Exception e) {
        } finally {
            // The finally block returns both parcels to the pool on success and on failure.
            reply.recycle();
            data.recycle();
        }
        return result;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

}
