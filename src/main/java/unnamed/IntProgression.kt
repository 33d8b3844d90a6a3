/*
 * A progression from start in steps of step, whose last element comes from RangeUtil. isEmpty
 * compares first and last according to the sign of step.
 */
package unnamed

public open class IntProgression(start: Int, endInclusive: Int, public val step: Int) {
    public val first: Int = start

    public val last: Int = RangeUtil.getProgressionLastElement(start, endInclusive, step)

    public open fun isEmpty(): Boolean = if (step > 0) first > last else first < last
}
