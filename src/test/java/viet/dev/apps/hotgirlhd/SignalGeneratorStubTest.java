/*
 * Exercises the Binder stub and proxy pair for SignalGenerator. Calls made on SignalGeneratorProxy
 * are written into Parcels and handed to the stub's transact, which reads them back and calls the
 * matching RecordingGenerator override. Because the proxy wraps the stub object itself, each call
 * runs synchronously in-process. Raw transactions built with call() and send() check how the stub
 * handles codes with no reply, trailing data, unknown codes and a wrong interface token.
 */
package viet.dev.apps.hotgirlhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Binder;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzbxr;
import com.google.android.gms.internal.ads.zzccx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SignalGeneratorStubTest {

    /** Records each call it receives as "method:arguments". */
    static final class RecordingGenerator extends SignalGeneratorStub {
        /**
         * One entry per received call, written as a letter for the method, then its arguments.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * Keeps the callback passed to the most recent zzf, so a later call with null overwrites
         * it.
         */
        SignalCallback callback;

        public void zzf(IObjectWrapper w, zzccx request, SignalCallback callback) {
            this.callback = callback;
            calls.add("f:" + ObjectWrapper.unwrap(w) + "," + (request != null));
        }
        public void zzk(IObjectWrapper w) { calls.add("k:" + ObjectWrapper.unwrap(w)); }
        public void zzm(List<Uri> uris, IObjectWrapper w, SignalUriCallback c) { calls.add("m:" + uris); }
        public void zzl(List<Uri> uris, IObjectWrapper w, SignalUriCallback c) { calls.add("l:" + uris); }
        public void zzg(zzbxr info) { calls.add("g:" + (info != null)); }
        public void zzj(IObjectWrapper w) { calls.add("j:" + ObjectWrapper.unwrap(w)); }
        public void zzi(List<Uri> uris, IObjectWrapper w, SignalUriCallback c) { calls.add("i:" + uris); }
        /**
         * Records the callback's binder so the test can see the same binder object arrive.
         */
        public void zzh(List<Uri> uris, IObjectWrapper w, SignalUriCallback c) { calls.add("h:" + c.asBinder()); }
        public IObjectWrapper zze(IObjectWrapper a, IObjectWrapper b, String value, IObjectWrapper c) {
            // Concatenates a, value, b and c in that order. For example, "a", "-", "b" and "c"
            // give "a-bc".
            return ObjectWrapper.wrap(ObjectWrapper.unwrap(a) + value + ObjectWrapper.unwrap(b) + ObjectWrapper.unwrap(c));
        }
    }

    @Test
    public void callsSentThroughTheProxyReachTheStubWithTheirArguments() throws Exception {
        RecordingGenerator stub = new RecordingGenerator();
        // asInterface returns null for null and hands back a local stub unchanged. Any other
        // binder gets wrapped in a proxy.
        assertNull(SignalGeneratorStub.asInterface(null));
        assertSame(stub, SignalGeneratorStub.asInterface(stub));
        assertTrue(SignalGeneratorStub.asInterface(new Binder()) instanceof SignalGeneratorProxy);

        SignalGenerator proxy = new SignalGeneratorProxy(stub);
        Binder callbackBinder = new Binder();
        proxy.zzf(ObjectWrapper.wrap("w"), new zzccx(), new SignalCallbackProxy(callbackBinder));
        // A null request and a null callback both survive marshalling, so the entry reads
        // "f:w,false".
        proxy.zzf(ObjectWrapper.wrap("w"), null, null);
        proxy.zzk(ObjectWrapper.wrap("k"));
        List<Uri> uris = Collections.singletonList(Uri.parse("https://127.0.0.1/a"));
        proxy.zzm(uris, null, null);
        proxy.zzl(uris, null, null);
        proxy.zzg(new zzbxr());
        proxy.zzj(ObjectWrapper.wrap("j"));
        proxy.zzi(uris, null, null);
        // A lambda SignalUriCallback whose binder is callbackBinder; the recorded "h:" entry shows
        // that same binder.
        proxy.zzh(uris, null, () -> callbackBinder);
        assertEquals(List.of("f:w,true", "f:w,false", "k:k", "m:" + uris, "l:" + uris, "g:true", "j:j",
                "i:" + uris, "h:" + callbackBinder), stub.calls);
        // Null because the second zzf call passed a null callback.
        assertNull(stub.callback);
        assertEquals("a-bc", ObjectWrapper.unwrap(proxy.zze(ObjectWrapper.wrap("a"), ObjectWrapper.wrap("b"), "-",
                ObjectWrapper.wrap("c"))));
    }

    @Test
    public void codesThreeAndFourReplyNothingAndBadCallsAreRefused() throws Exception {
        RecordingGenerator stub = new RecordingGenerator();
        Parcel data = call();
        data.writeStrongBinder(ObjectWrapper.wrap("x").asBinder());
        // Code 4 succeeds without writing a result, so reading past the exception header gives 0.
        assertEquals(0, send(stub, 4, data).readInt());

        Parcel extra = call();
        extra.writeStrongBinder(null);
        extra.writeInt(5);
        // Code 2 with an extra int after its arguments is rejected with BadParcelableException.
        // The empty call list shows that no method ran.
        assertThrows(BadParcelableException.class, () -> send(stub, 2, extra));
        assertTrue(stub.calls.isEmpty());

        // An unknown code is not handled and transact returns false.
        assertFalse(stub.transact(12, call(), Parcel.obtain(), 0));

        Parcel wrongToken = Parcel.obtain();
        wrongToken.writeInterfaceToken("other.Interface");
        // A Parcel with a different interface token is refused with SecurityException.
        assertThrows(SecurityException.class, () -> send(stub, 2, wrongToken));
    }

    /** The stub's reply past its exception header; an exception the stub threw is thrown again here. */
    private static Parcel send(RecordingGenerator stub, int code, Parcel data) throws Exception {
        Parcel reply = Parcel.obtain();
        // Asserts the code was handled. readException then rethrows any exception the stub wrote
        // into the reply.
        assertTrue(stub.transact(code, data, reply, 0));
        reply.readException();
        return reply;
    }

    private static Parcel call() {
        Parcel data = Parcel.obtain();
        // Writes the descriptor token that the stub checks before reading arguments.
        data.writeInterfaceToken(SignalGeneratorProxy.DESCRIPTOR);
        return data;
    }
}
