package avg.functions

/*
 * A suspend block as compiled code sees it: `suspend () -> T` is a function of its continuation
 * (`(Continuation<T>) -> Any?`), and `suspend R.() -> T` a function of its receiver and its
 * continuation. The result is the value, or COROUTINE_SUSPENDED. CoroutineStarter invokes them.
 */
typealias SuspendBlock<P, R> = (P) -> R

typealias SuspendReceiverBlock<R, P, T> = (R, P) -> T
