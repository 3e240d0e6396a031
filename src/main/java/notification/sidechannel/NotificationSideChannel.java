/*
 * Defines a binder interface for posting a notification across processes, laid out like
 * AIDL-generated code. asInterface returns the object itself when the binder lives in the same
 * process. Otherwise it wraps the binder in Proxy. Proxy's postNotification marshals the arguments
 * into a Parcel and sends them as a one-way transaction.
 */
package notification.sidechannel;

import android.app.Notification;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import androidx.annotation.Nullable;

public interface NotificationSideChannel extends IInterface {
    /**
     * Both writeInterfaceToken and queryLocalInterface use this value, so each side must build the
     * same string.
     */
    String DESCRIPTOR = "android$support$v4$app$INotificationSideChannel".replace('$', '.');

    public static abstract class ParcelableWriter {
        /**
         * Writes 1 followed by the object for a non-null value, or a lone 0 for null, so the
         * reader can tell an absent notification from a present one.
         */
        private static <T extends Parcelable> void writeParcelable(Parcel dest, @Nullable T parcelable, int flags) {
            if (parcelable != null) {
                dest.writeInt(1);
                parcelable.writeToParcel(dest, flags);
                return;
            }
            dest.writeInt(0);
        }
    }

    void postNotification(String name, int id, String tag, Notification notification) throws RemoteException;

    public static abstract class Stub extends Binder implements NotificationSideChannel {
        private static class Proxy implements NotificationSideChannel {

            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public void postNotification(String name, int id, String tag, Notification notification) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                try {
                    // The field order here (token, name, id, tag, notification) is the order the
                    // receiving side must read them back in.
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    parcel.writeString(name);
                    parcel.writeInt(id);
                    parcel.writeString(tag);
                    ParcelableWriter.writeParcelable(parcel, notification, 0);
                    // Uses transaction code 1 with flag 1, IBinder.FLAG_ONEWAY, and no reply
                    // parcel, so the call returns without waiting for the receiver.
                    this.mRemote.transact(1, parcel, null, 1);
                } finally {
                    // Recycling in finally returns the parcel to the pool even when transact
                    // throws.
                    parcel.recycle();
                }
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }
        }

        public static NotificationSideChannel asInterface(IBinder iBinder) {
            // A null binder yields null rather than a proxy.
            if (iBinder == null) {
                return null;
            }
            IInterface localInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            // A same-process object of this type is returned directly, skipping parceling;
            // anything else is wrapped in a Proxy.
            return (localInterface == null || !(localInterface instanceof NotificationSideChannel)) ? new Proxy(iBinder) : (NotificationSideChannel) localInterface;
        }
    }
}
