package unnamed

/**
 * A range of values of type Int, from [first] to [last] inclusive.
 */
public class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1) {

    public val start: Int get() = first
    public val endInclusive: Int get() = last

    /**
     * Empty whenever first > last. EMPTY is 1..0.
     */
    override fun isEmpty(): Boolean = first > last

    override public fun equals(other: Any?): Boolean {
        if (other is IntRange) {
            // Any two empty ranges are equal, whatever their bounds.
            return isEmpty() && other.isEmpty() ||
                    first == other.first && last == other.last
        }
        return false
    }

    override public fun hashCode(): Int {
        // All empty ranges hash to -1, in keeping with equals.
        return if (isEmpty()) -1 else (31 * first + last)
    }

    override public fun toString(): String = "$first..$last"

    companion object {
        /** An empty range of values of type Int. */
        public val EMPTY: IntRange = IntRange(1, 0)
    }
}
