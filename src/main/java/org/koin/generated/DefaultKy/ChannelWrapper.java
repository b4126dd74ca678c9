/*
 * ChannelHolder that keeps the channel passed to its constructor in a final public field.
 */
package org.koin.generated.DefaultKy;

public final class ChannelWrapper implements ChannelHolder {
    public final kotlinx.coroutines.channels.q_2 channel;

    public ChannelWrapper(kotlinx.coroutines.channels.q_2 channel) {
        this.channel = channel;
    }
}
