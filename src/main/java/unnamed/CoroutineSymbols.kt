/*
 * Shared marker symbol, exposed through JvmField as a plain static field.
 */
package unnamed

import kotlin.jvm.JvmField

@JvmField
internal val resumeToken = Symbol("RESUME_TOKEN")
