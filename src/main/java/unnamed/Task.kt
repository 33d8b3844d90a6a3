/*
 * A Runnable task that carries its submission time and a TaskContext with an afterTask hook.
 */
package unnamed

internal abstract class Task(
    @JvmField var submissionTime: Long,
    @JvmField var taskContext: TaskContext
) : Runnable

internal interface TaskContext {
    fun afterTask()
}
