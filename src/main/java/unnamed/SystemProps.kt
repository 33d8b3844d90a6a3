/*
 * Reads system properties. The Int overload returns the default when the property is unset and
 * throws IllegalStateException when it is set but not an integer, such as "abc".
 */
package unnamed

internal val AVAILABLE_PROCESSORS = Runtime.getRuntime().availableProcessors()

internal fun systemProp(propertyName: String): String? = System.getProperty(propertyName)

internal fun systemProp(propertyName: String, defaultValue: Int): Int {
    val value = systemProp(propertyName) ?: return defaultValue
    return value.toIntOrNull() ?: error("System property '$propertyName' has unrecognized value '$value'")
}
