package unnamed

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.internal.MainDispatcherFactory

/**
 * Because this is always true, createMissingDispatcher always returns a placeholder and never
 * throws here. The failure shows on first use instead.
 */
private val mainAvailable: Boolean = true

/*
 * We are trying to create a main dispatcher and we failed.
 * 1) If [cause] is not null, then main dispatcher was found but it failed to initialize
 * 2) If [cause] is null, then main dispatchers are not found
 */
internal fun createMissingDispatcher(cause: Throwable? = null, hintOnError: String? = null): MissingMainDispatcher =
    when {
        // Keeps cause and hint so the placeholder can report them when it is used.
        mainAvailable -> MissingMainDispatcher(cause, hintOnError)
        cause != null -> throw cause
        else -> throwMissingMainDispatcher()
    }

internal fun throwMissingMainDispatcher(): Nothing =
    throw IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'")

/**
 * Any throwable from the factory, errors included, becomes a placeholder carrying the factory's
 * hint.
 */
@InternalCoroutinesApi
internal fun MainDispatcherFactory.tryCreateDispatcher(factories: List<MainDispatcherFactory>): MainCoroutineDispatcher =
    try {
        createDispatcher(factories)
    } catch (cause: Throwable) {
        createMissingDispatcher(cause, hintOnError())
    }
