package unnamed

import org.jetbrains.annotations.NotNull

/**
 * A progression of values of type `Char`.
 */
public open class CharProgression
public constructor
/**
 * Creates a progression from the specified [start], [endInclusive] and [step] values.
 *
 * Throws an IllegalArgumentException if [step] is zero.
 */
(
    /**
     * The first element in the progression.
     */
    start: Char,

    /**
     * The last element in the progression.
     */
    endInclusive: Char,

    /**
     * The step of the progression.
     */
    step: Int
) : Iterable<Char>, CharRangeProgression {
    // A zero step would never advance. Int.MIN_VALUE is rejected because negating it overflows
    // back to itself.
    init {
        if (step == 0) throw IllegalArgumentException("Step must be non-zero.")
        if (step == Int.MIN_VALUE) throw IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.")
    }

    /**
     * The first element in the progression.
     */
    public val first: Char = start

    /**
     * The last element in the progression.
     */
    public val last: Char = RangeUtil.getProgressionLastElement(start.toInt(), endInclusive.toInt(), step).toChar()

    /**
     * The step of the progression.
     */
    public val step: Int = step

    @NotNull
    override fun iterator(): CharIterator {
        // Each call builds a new iterator from first, last and step, so the progression can be
        // iterated any number of times.
        return CharProgressionIterator(first, last, step)
    }
}
