/*
 * Pins down the behaviour expected of this package's range, progression, completion-state and
 * fragment-lifecycle classes, built directly and checked for results, equality and order.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class LibraryCopiesTest {
    @Test
    fun rangesAreEmptyAndEqualByBounds() {
        assertTrue(IntRange(5, 3).isEmpty())
        assertEquals(IntRange(5, 3), IntRange.EMPTY)
        // 5 > 3 makes the range empty. Every empty range equals EMPTY whatever its bounds, and its
        // hash code is expected to be -1.
        assertEquals(-1, IntRange(5, 3).hashCode())
        assertEquals(IntRange(1, 3), IntRange(1, 3))
        assertNotEquals(IntRange(1, 3), IntRange(1, 4))
        assertEquals("1..3", IntRange(1, 3).toString())
        assertTrue(LongRange(2, 1).isEmpty())
        // Both are empty (9 > 0, 2 > 1), so they are equal although no bound matches.
        assertEquals(LongRange(9, 0), LongRange(2, 1))
        assertEquals(LongRange(1, 3).hashCode(), LongRange(1, 3).hashCode())
    }

    @Test
    fun progressionsStopAtTheLastReachableElement() {
        // Steps of 3 from 1 give 1, 4, 7. The next one, 10, passes 9, so last is 7, not the end
        // bound.
        assertEquals(7L, LongProgression(1, 9, 3).last)
        assertEquals(listOf(1L, 4L, 7L), LongProgression(1, 9, 3).toList())
        // Going down by 4 gives 10, 6, 2. The next one, -2, is below 1, so last is 2.
        assertEquals(2L, LongProgression(10, 1, -4).last)
        assertEquals('e', CharProgression('a', 'f', 2).last)
        assertEquals(listOf('a', 'c', 'e'), CharProgression('a', 'f', 2).toList())
        // A positive step from 'b' can never reach 'a', so nothing is produced.
        assertEquals(emptyList<Char>(), CharProgression('b', 'a', 1).toList())
    }

    @Test(expected = IllegalArgumentException::class)
    fun zeroStepIsRejected() {
        LongProgression(1, 2, 0)
    }

    @Test
    fun exceptionalStateIsHandledOnce() {
        val state = CompletedExceptionally(IllegalStateException("x"))
        assertFalse(state.handled)
        assertTrue(state.makeHandled())
        // Only the first call reports a change. The state stays handled afterwards.
        assertFalse(state.makeHandled())
        assertEquals("CompletedExceptionally[java.lang.IllegalStateException: x]", state.toString())
    }

    @Test
    fun fragmentEventsReachAncestorsRecursiveCallbacksFirst() {
        val heard = mutableListOf<String>()
        fun listen(name: String, manager: FragmentHostManager, recursive: Boolean) {
            val registration = FragmentLifecycleDispatcher.CallbackRegistration()
            registration.recursive = recursive
            registration.callback = object : FragmentHostManager.LifecycleCallbacks() {
                override fun onFragmentResumed(fm: FragmentHostManager, f: Fragment) {
                    heard.add(name)
                }
            }
            manager.lifecycleCallbacksDispatcher.callbacks.add(registration)
        }
        val top = FragmentHostManager(null)
        // child is the manager of a fragment held by top, which makes top its ancestor when events
        // are dispatched.
        val child = FragmentHostManager(Fragment(top))
        listen("top-recursive", top, true)
        listen("top-local", top, false)
        listen("child", child, false)
        // false asks for all of child's own callbacks. The expected list has top's recursive one
        // first, and top's non-recursive one not at all.
        child.lifecycleCallbacksDispatcher.dispatchOnFragmentResumed(Fragment(child), false)
        assertEquals(listOf("top-recursive", "child"), heard)
    }
}
