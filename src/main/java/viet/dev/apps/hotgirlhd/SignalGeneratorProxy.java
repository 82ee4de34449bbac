/*
 * Turns each SignalGenerator call into a Parcel headed by the interface token and sends it to the
 * remote binder as a blocking call. newCall writes the token, then each method writes its
 * arguments in a fixed order, and transact runs the call and reads the reply's exception header.
 * transact always recycles the data parcel; on success it hands the reply to the caller, who must
 * recycle it. The codes used are 1, 2 and 5 to 11.
 */
package viet.dev.apps.hotgirlhd;

import android.net.Uri;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzbxr;
import com.google.android.gms.internal.ads.zzccx;

import java.util.List;

/**
 * Sends SignalGenerator calls to a binder in another process, each as the transaction that
 * SignalGeneratorStub reads.
 */
public final class SignalGeneratorProxy implements SignalGenerator {
    /**
     * Written as the interface token of every call; the receiving side checks it against its own
     * descriptor before reading any argument.
     */
    public static final String DESCRIPTOR = "com.google.android.gms.ads.internal.signals.ISignalGenerator";
    public final IBinder remote;

    public SignalGeneratorProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void zzf(IObjectWrapper wrapper, zzccx request, SignalCallback callback) throws RemoteException {
        Parcel data = newCall();
        // The argument order is part of the wire format: wrapper binder, then the request
        // parcelable, then the callback binder. The receiver reads them in this order, so
        // reordering them breaks the call.
        data.writeStrongBinder(binderOf(wrapper));
        ParcelHelper.writeParcelable(data, request);
        data.writeStrongBinder(binderOf(callback));
        transact(1, data).recycle();
    }

    @Override
    public void zzk(IObjectWrapper wrapper) throws RemoteException {
        sendWrapper(2, wrapper);
    }

    @Override
    public void zzm(List<Uri> uris, IObjectWrapper wrapper, SignalUriCallback callback) throws RemoteException {
        sendUris(5, uris, wrapper, callback);
    }

    @Override
    public void zzl(List<Uri> uris, IObjectWrapper wrapper, SignalUriCallback callback) throws RemoteException {
        sendUris(6, uris, wrapper, callback);
    }

    @Override
    public void zzg(zzbxr info) throws RemoteException {
        Parcel data = newCall();
        ParcelHelper.writeParcelable(data, info);
        transact(7, data).recycle();
    }

    @Override
    public void zzj(IObjectWrapper wrapper) throws RemoteException {
        sendWrapper(8, wrapper);
    }

    @Override
    public void zzi(List<Uri> uris, IObjectWrapper wrapper, SignalUriCallback callback) throws RemoteException {
        sendUris(9, uris, wrapper, callback);
    }

    @Override
    public void zzh(List<Uri> uris, IObjectWrapper wrapper, SignalUriCallback callback) throws RemoteException {
        sendUris(10, uris, wrapper, callback);
    }

    @Override
    public IObjectWrapper zze(IObjectWrapper first, IObjectWrapper second, String value, IObjectWrapper third)
            throws RemoteException {
        Parcel data = newCall();
        data.writeStrongBinder(binderOf(first));
        data.writeStrongBinder(binderOf(second));
        data.writeString(value);
        data.writeStrongBinder(binderOf(third));
        Parcel reply = transact(11, data);
        try {
            // The binder in the reply, possibly null, is wrapped back into an IObjectWrapper; the
            // finally block recycles the reply even when reading it throws.
            return IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        } finally {
            reply.recycle();
        }
    }

    private void sendWrapper(int code, IObjectWrapper wrapper) throws RemoteException {
        Parcel data = newCall();
        data.writeStrongBinder(binderOf(wrapper));
        transact(code, data).recycle();
    }

    private void sendUris(int code, List<Uri> uris, IObjectWrapper wrapper, SignalUriCallback callback)
            throws RemoteException {
        Parcel data = newCall();
        // writeTypedList writes the list size (-1 for a null list) followed by each Uri, ahead of
        // the two binders.
        data.writeTypedList(uris);
        data.writeStrongBinder(binderOf(wrapper));
        data.writeStrongBinder(binderOf(callback));
        transact(code, data).recycle();
    }

    private static Parcel newCall() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        return data;
    }

    /** Runs the call and returns its reply, past the exception header; the call's data is recycled. */
    private Parcel transact(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flag 0 makes this a two-way call, so the thread blocks until the remote side
            // returns.
            remote.transact(code, data, reply, 0);
            // Rethrows an exception that the remote side wrote into the reply, and moves the read
            // position past that header so callers can read the result.
            reply.readException();
            return reply;
        } catch (RuntimeException | RemoteException e) {
            // On failure the caller never receives the reply, so it is recycled here. The data
            // parcel is recycled in finally in every case, so callers must not touch it after
            // transact.
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    private static IBinder binderOf(IInterface value) {
        // A null wrapper or callback is written as a null binder, which the receiver reads back as
        // null.
        return value == null ? null : value.asBinder();
    }
}
