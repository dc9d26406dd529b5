// Stand-in for androidx.lifecycle:lifecycle-reactivestreams (not served here at lifecycle 2.5.1):
// fromPublisher() only.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import java.util.concurrent.atomic.AtomicReference;

public final class LiveDataReactiveStreams {

    private LiveDataReactiveStreams() {
    }

    /**
     * A LiveData that subscribes to the publisher while it has active observers and cancels the
     * subscription when it has none; every item becomes its value. A publisher error is rethrown
     * on the main thread, since LiveData has no error state.
     */
    @NonNull
    public static <T> LiveData<T> fromPublisher(@NonNull Publisher<T> publisher) {
        return new PublisherLiveData<>(publisher);
    }

    private static final class PublisherLiveData<T> extends LiveData<T> {
        private final Publisher<T> publisher;
        private final AtomicReference<ValueSubscriber> current = new AtomicReference<>();

        PublisherLiveData(Publisher<T> publisher) {
            this.publisher = publisher;
        }

        @Override
        protected void onActive() {
            ValueSubscriber subscriber = new ValueSubscriber();
            current.set(subscriber);
            publisher.subscribe(subscriber);
        }

        @Override
        protected void onInactive() {
            ValueSubscriber subscriber = current.getAndSet(null);
            if (subscriber != null) {
                subscriber.cancel();
            }
        }

        private final class ValueSubscriber implements Subscriber<T> {
            private final AtomicReference<Subscription> subscription = new AtomicReference<>();
            private volatile boolean cancelled;

            @Override
            public void onSubscribe(Subscription s) {
                if (!subscription.compareAndSet(null, s) || cancelled) {
                    s.cancel();
                } else {
                    s.request(Long.MAX_VALUE);
                }
            }

            @Override
            public void onNext(T item) {
                if (cancelled) {
                    return;
                }
                // On the main thread this stub sets the value at once, so observers see it before
                // onNext returns; the library's subscriber always calls postValue, which hands the
                // value over on a later turn of the main thread.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    setValue(item);
                } else {
                    postValue(item);
                }
            }

            @Override
            public void onError(Throwable t) {
                current.compareAndSet(this, null);
                new Handler(Looper.getMainLooper()).post(() -> {
                    throw new RuntimeException("Publisher error reached LiveData; handle errors upstream", t);
                });
            }

            @Override
            public void onComplete() {
                current.compareAndSet(this, null);
            }

            void cancel() {
                cancelled = true;
                Subscription s = subscription.get();
                if (s != null) {
                    s.cancel();
                }
            }
        }
    }
}
