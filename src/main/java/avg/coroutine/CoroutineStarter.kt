/*
 * Runs a suspending block's first step directly on the calling thread, with the completion's
 * coroutine context installed in thread-local state only while that step runs. Both entry points
 * work the same way; the receiver version only passes an extra first argument to the block. Each
 * call tells the debug probe about the new coroutine, runs the block, restores the thread context,
 * and then either returns at once if the block suspended or resumes completion with the value or
 * exception. The file-level suppression is what allows calls to the library-internal helpers
 * imported below.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package avg.coroutine

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext

object CoroutineStarter {
    @JvmStatic
    fun <T> startCoroutine(
        block: Function1<Continuation<T>, Any?>,
        completion: Continuation<T>
    ) {
        probeCoroutineCreated(completion)

        val result: Any? = try {
            val context = completion.context
            val oldValue: Any? = updateThreadContext(context, null)
            try {
                block(completion)
            } finally {
                // Restoring in finally means the thread's context is reset before an exception
                // reaches the catch below, so completion is resumed with the caller's original
                // thread state in place.
                restoreThreadContext(context, oldValue)
            }
        } catch (e: Throwable) {
            // Exceptions from the block are delivered to completion instead of escaping to the
            // caller, and the early return stops the success path from resuming a second time.
            completion.resumeWith(Result.failure(e))
            return
        }

        // A suspended block resumes completion itself later, so resuming here as well would resume
        // the same continuation twice.
        if (result === COROUTINE_SUSPENDED) return
        @Suppress("UNCHECKED_CAST")
        completion.resumeWith(Result.success(result as T))
    }

    @JvmStatic
    fun <R, T> startCoroutineWithReceiver(
        block: Function2<R, Continuation<T>, Any?>,
        receiver: R,
        completion: Continuation<T>
    ) {
        probeCoroutineCreated(completion)

        val result: Any? = try {
            val context = completion.context
            val oldValue: Any? = updateThreadContext(context, null)
            try {
                block(receiver, completion)
            } finally {
                restoreThreadContext(context, oldValue)
            }
        } catch (e: Throwable) {
            completion.resumeWith(Result.failure(e))
            return
        }

        if (result === COROUTINE_SUSPENDED) return
        @Suppress("UNCHECKED_CAST")
        completion.resumeWith(Result.success(result as T))
    }
}
