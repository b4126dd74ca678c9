package reactive.bridge;

/**
 * Receives a {@link ReactiveSubscription} first, then items through {@link #onNext},
 * and finally either {@link #onComplete} or {@link #onError(Throwable)}.
 */
public abstract interface ReactiveSubscriber {
    /**
     * Called first, before any other method; keep the subscription to request items or cancel.
     */
    void onSubscribe(ReactiveSubscription subscription);

    void onComplete();

    void onError(Throwable throwable);

    /**
     * Items arrive here only after onSubscribe and before a terminal call.
     */
    void onNext(Object item);
}
