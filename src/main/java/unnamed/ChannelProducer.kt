/*
 * Marks a ReceiveChannel that also exposes a Channel of the same element type.
 */
package unnamed

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel

@ExperimentalCoroutinesApi
internal interface ChannelProducer<E>: ReceiveChannel<E> {
    val channel: Channel<E>
}
