package unnamed

import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * A receive channel that also exposes the channel it produces into.
 */
@ExperimentalCoroutinesApi
internal interface ChannelProducer<E>: ReceiveChannel<E> {
    val channel: Channel<E>
}
