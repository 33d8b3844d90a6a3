package unnamed

import java.io.File

/**
 * The path comes first, then " -> target" and ": message" when given; for example, a, b and "x"
 * give "a -> b: x".
 */
internal fun buildFileMessage(source: File, target: File?, message: String?): String =
    StringBuilder(source.toString()).apply {
        if (target != null)
            append(" -> $target")
        if (message != null)
            append(": $message")
    }.toString()
