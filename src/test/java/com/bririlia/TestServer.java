package com.bririlia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bririlia.stub.server.StubServer;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.Consumer;

import rx.Subscriber;

/** Test helper: the stand-in server (stubs/server) started once on 127.0.0.1 at a free port, and the app pointed at it. */
public final class TestServer {

    private static String url;

    /** Starts the server if needed; call it before the first request of a test. Returns its base URL. */
    public static synchronized String start() {
        if (url == null) {
            try {
                url = StubServer.start(0).url();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("bririlia.server", url);
        }
        // GlobalApplication reads the property when it loads; an earlier test may have loaded it before.
        GlobalApplication.ServiceIp = GlobalApplication.ServiceIpIn = GlobalApplication.ServiceIpOut = url;
        GlobalApplication.ServiceIpSecond = GlobalApplication.ServiceIpSecondIn = GlobalApplication.ServiceIpSecondOut = url;
        // ButterKnife turns taps back on one frame after a tap; a test that ended before that frame left them off.
        try {
            Field taps = DebouncingOnClickListener.class.getDeclaredField("enabled");
            taps.setAccessible(true);
            taps.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return url;
    }

    /** Makes a request through the app's own request classes and waits for it, idling the main looper Rx delivers on. */
    public static <T> Result<T> call(Consumer<Subscriber<T>> request) {
        start();
        Result<T> r = new Result<>();
        request.accept(r);
        long end = System.currentTimeMillis() + 20000;
        while (!r.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        if (!r.done) throw new AssertionError("no answer from the stand-in server");
        return r;
    }

    public static class Result<T> extends Subscriber<T> {
        public T value;
        public Throwable error;
        volatile boolean done;

        @Override
        public void onNext(T t) {
            value = t;
        }

        @Override
        public void onCompleted() {
            done = true;
        }

        @Override
        public void onError(Throwable e) {
            error = e;
            done = true;
        }
    }
}
