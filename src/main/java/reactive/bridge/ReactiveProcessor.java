package reactive.bridge;

import org.reactivestreams.Publisher;

/**
 * A processing stage that is both a {@link ReactiveSubscriber} and a {@link Publisher}.
 */
public interface ReactiveProcessor extends ReactiveSubscriber, Publisher {
}
