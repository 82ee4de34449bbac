/*
 * Declares the binder calls of the ad SDK's signal generator service; SignalGeneratorProxy sends
 * each as one transaction with its own fixed code. The four Uri methods share one argument shape
 * (a list of Uris, a wrapper and a callback) and differ only in that code. Only zze returns a
 * value.
 */
package viet.dev.apps.hotgirlhd;

import android.net.Uri;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzbxr;
import com.google.android.gms.internal.ads.zzccx;

import java.util.List;

/**
 * The calls of the ad SDK's signal generator service (ISignalGenerator).
 */
public interface SignalGenerator extends IInterface {
    void zzf(IObjectWrapper wrapper, zzccx request, SignalCallback callback) throws RemoteException;

    void zzk(IObjectWrapper wrapper) throws RemoteException;

    void zzm(List<Uri> uris, IObjectWrapper wrapper, SignalUriCallback callback) throws RemoteException;

    void zzl(List<Uri> uris, IObjectWrapper wrapper, SignalUriCallback callback) throws RemoteException;

    void zzg(zzbxr info) throws RemoteException;

    void zzj(IObjectWrapper wrapper) throws RemoteException;

    void zzi(List<Uri> uris, IObjectWrapper wrapper, SignalUriCallback callback) throws RemoteException;

    void zzh(List<Uri> uris, IObjectWrapper wrapper, SignalUriCallback callback) throws RemoteException;

    /**
     * Takes three wrappers and a string, and gives back the wrapper built from the binder in the
     * reply.
     */
    IObjectWrapper zze(IObjectWrapper first, IObjectWrapper second, String value, IObjectWrapper third)
            throws RemoteException;
}
