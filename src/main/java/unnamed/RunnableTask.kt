package unnamed

import kotlin.jvm.JvmField

/**
 * A task that runs [block] and reports its completion to its [TaskContext].
 */
internal class RunnableTask(
    @JvmField val block: Runnable,
    submissionTime: Long,
    /**
     * A task context that [afterTask] notifies about the completion.
     */
    taskContext: TaskContext
) : Task(submissionTime, taskContext) {
    /**
     * afterTask runs in finally, so the context is told even when block throws. The exception
     * still propagates.
     */
    override fun run() {
        try {
            block.run()
        } finally {
            taskContext.afterTask()
        }
    }

    override fun toString(): String =
        "Task[" + block.hexAddress + '@' + block.classSimpleName + ", $submissionTime, $taskContext]"
}
