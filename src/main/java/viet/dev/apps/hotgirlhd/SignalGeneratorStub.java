/*
 * Receives binder transactions for the ISignalGenerator descriptor and turns each numbered code
 * into a call on an abstract method. Arguments are read from the incoming Parcel in a fixed order,
 * and the status and any result are written to the reply. asInterface works on the client side,
 * returning the local object when the binder is in this process and a SignalGeneratorProxy
 * otherwise. Codes 3 and 4 are answered here with a null parcelable and call no subclass method.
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

import java.util.ArrayList;

public abstract class SignalGeneratorStub extends BinderStub implements SignalGenerator {
    public SignalGeneratorStub() {
        // asInterface queries the same descriptor string.
        super("com.google.android.gms.ads.internal.signals.ISignalGenerator");
    }

    public static SignalGenerator asInterface(IBinder iBinder) {
        // A null binder yields null rather than a proxy.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.signals.ISignalGenerator");
        // An in-process caller gets the object itself and calls it directly; a remote binder is
        // wrapped in a proxy that marshals each call.
        return queryLocalInterface instanceof SignalGenerator ? (SignalGenerator) queryLocalInterface : new SignalGeneratorProxy(iBinder);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Arguments must be read in exactly the order the caller wrote them. For code 1 that is a
        // wrapper, a zzccx parcelable, then an optional callback binder.
        if (code == 1) {
            IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
            zzccx request = ParcelHelper.readParcelable(data, zzccx.CREATOR);
            SignalCallback callback = null;
            IBinder callbackBinder = data.readStrongBinder();
            // A null callback binder leaves callback null. Otherwise the same local-or-proxy
            // choice as in asInterface is made.
            if (callbackBinder != null) {
                IInterface callbackInterface = callbackBinder.queryLocalInterface("com.google.android.gms.ads.internal.signals.ISignalCallback");
                callback = callbackInterface instanceof SignalCallback ? (SignalCallback) callbackInterface : new SignalCallbackProxy(callbackBinder);
            }
            // In every branch enforceNoDataAvail runs after the last read and before dispatch.
            ParcelHelper.enforceNoDataAvail(data);
            zzf(wrapper, request, callback);
            // The no-exception status is written first so the caller can read it before any
            // result; code 1 returns nothing more.
            reply.writeNoException();
        } else if (code == 2) {
            IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
            ParcelHelper.enforceNoDataAvail(data);
            zzk(wrapper);
            reply.writeNoException();
        } else if (code == 3) {
            // Codes 3 and 4 read and discard their binders, then reply with a null parcelable.
            IObjectWrapper.Stub.asInterface(data.readStrongBinder());
            IObjectWrapper.Stub.asInterface(data.readStrongBinder());
            ParcelHelper.enforceNoDataAvail(data);
            reply.writeNoException();
            ParcelHelper.writeParcelable(reply, null);
        } else if (code == 4) {
            IObjectWrapper.Stub.asInterface(data.readStrongBinder());
            ParcelHelper.enforceNoDataAvail(data);
            reply.writeNoException();
            ParcelHelper.writeParcelable(reply, null);
        } else if (code == 5) {
            // Codes 5, 6, 9 and 10 share one layout (Uri list, wrapper, Uri callback) and differ
            // only in the target: 5 goes to zzm, 6 to zzl, 9 to zzi and 10 to zzh.
            ArrayList<Uri> uris = data.createTypedArrayList(Uri.CREATOR);
            IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
            SignalUriCallback callback = SignalUriCallbackStub.asInterface(data.readStrongBinder());
            ParcelHelper.enforceNoDataAvail(data);
            zzm(uris, wrapper, callback);
            reply.writeNoException();
        } else if (code == 6) {
            ArrayList<Uri> uris = data.createTypedArrayList(Uri.CREATOR);
            IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
            SignalUriCallback callback = SignalUriCallbackStub.asInterface(data.readStrongBinder());
            ParcelHelper.enforceNoDataAvail(data);
            zzl(uris, wrapper, callback);
            reply.writeNoException();
        } else if (code == 7) {
            // Code 7 carries a single zzbxr parcelable.
            zzbxr info = ParcelHelper.readParcelable(data, zzbxr.CREATOR);
            ParcelHelper.enforceNoDataAvail(data);
            zzg(info);
            reply.writeNoException();
        } else if (code == 8) {
            IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
            ParcelHelper.enforceNoDataAvail(data);
            zzj(wrapper);
            reply.writeNoException();
        } else if (code == 9) {
            ArrayList<Uri> uris = data.createTypedArrayList(Uri.CREATOR);
            IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
            SignalUriCallback callback = SignalUriCallbackStub.asInterface(data.readStrongBinder());
            ParcelHelper.enforceNoDataAvail(data);
            zzi(uris, wrapper, callback);
            reply.writeNoException();
        } else if (code == 10) {
            ArrayList<Uri> uris = data.createTypedArrayList(Uri.CREATOR);
            IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
            SignalUriCallback callback = SignalUriCallbackStub.asInterface(data.readStrongBinder());
            ParcelHelper.enforceNoDataAvail(data);
            zzh(uris, wrapper, callback);
            reply.writeNoException();
        } else if (code != 11) {
            // Unknown codes return false and are left unhandled; for example, code 12 returns
            // false, while codes 1 to 11 return true.
            return false;
        } else {
            // The string sits between the second and third wrappers, so swapping reads would
            // misparse the parcel.
            IObjectWrapper first = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
            IObjectWrapper second = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
            String value = data.readString();
            IObjectWrapper third = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
            ParcelHelper.enforceNoDataAvail(data);
            IObjectWrapper result = zze(first, second, value, third);
            reply.writeNoException();
            // A null result is written as a null binder instead of calling asBinder on null.
            reply.writeStrongBinder(result != null ? result.asBinder() : null);
        }
        return true;
    }
}
