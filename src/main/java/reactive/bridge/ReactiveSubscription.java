package reactive.bridge;

/**
 * Link between a {@link ReactiveSubscriber} and the publisher it subscribed to.
 */
public abstract interface ReactiveSubscription {
    /**
     * Asks the publisher for n more items delivered through onNext.
     */
    void request(long n);

    void cancel();
}
