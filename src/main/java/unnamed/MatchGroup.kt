package unnamed

/**
 * Value and index range of a single captured group.
 *
 * @property value The value of captured group.
 * @property range The indices range of captured group.
 */
public data class MatchGroup(
    public val value: String,
    public val range: IntRange
)
