package unnamed

/**
 * Iterating always returns to first; each call to iterator() starts a new LongProgressionIterator, so the
 * progression can be walked any number of times.
 */
public open class LongProgression : Iterable<Long>
{
   /**
     * Creates a range from the specified [start], [endInclusive] and [step] values.
     *
     * @throws IllegalArgumentException if [step] is zero.
     * @throws IllegalArgumentException if [step] is `Long.MIN_VALUE`, because it is impossible to negate this value.
     */
    public constructor(start: Long, endInclusive: Long, step: Long) {
        // A zero step would never advance past start.
        if (step == 0L) throw IllegalArgumentException("Step must be non-zero.")
        // Long.MIN_VALUE has no positive counterpart in Long, so negating this step would
        // overflow.
        if (step == Long.MIN_VALUE) throw IllegalArgumentException("Step must be greater than Long.MIN_VALUE to avoid overflow on negation.")

        this.first = start
        this.last = RangeUtil.getProgressionLastElement(start, endInclusive, step)
        this.step = step
    }
    /**
     * The first element in the progression.
     */
    public val first: Long

    /**
     * The last element in the progression.
     */
    public val last: Long

    /**
     * The step of the progression.
     */
    public val step: Long

    override fun iterator(): LongIterator = LongProgressionIterator(first, last, step)
}
