/*
 * Type alias for a suspend function that combines an array of values into one result.
 */
package unnamed

typealias FlowTransform = suspend (Array<Any?>) -> Any?
