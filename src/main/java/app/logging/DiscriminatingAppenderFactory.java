/*
 * Caches appenders by discriminating value through Logback's AbstractComponentTracker, which calls
 * buildComponent when a value has no appender yet. The work is handed to the AppenderBuilder. A
 * JoranException or a null result is replaced with a started NOPAppender, so buildComponent never
 * returns null. An appender that is no longer started counts as stale, and it is stopped before
 * the tracker removes it.
 */
package app.logging;

import ch.qos.logback.core.Appender;
import ch.qos.logback.core.Context;
import ch.qos.logback.core.joran.spi.JoranException;
import ch.qos.logback.core.spi.AbstractComponentTracker;
import ch.qos.logback.core.spi.ContextAwareImpl;

import ch.qos.logback.core.helpers.NOPAppender;

/**
 * Tracks appenders by discriminating value and builds missing ones through an {@link AppenderBuilder}.
 */
public class DiscriminatingAppenderFactory<E > extends AbstractComponentTracker<Appender<E>> {
    final Context context;
    final AppenderBuilder<E > delegate;
    /**
     * Counts the NOP replacements that have been reported. It is never reset, so only the first
     * four across this factory's lifetime produce an error.
     */
    int nopAppenderCount = 0;
    final ContextAwareImpl status;

    public DiscriminatingAppenderFactory(Context context, AppenderBuilder<E > buildAppenderDelegate) {
        this.context = context;
        this.delegate = buildAppenderDelegate;
        // Routes addError calls to the context's status manager, naming this factory as the
        // origin.
        status = new ContextAwareImpl(context, this);
    }

    private NOPAppender<E> createNopAppender(String discriminatingValue) {
        // only the first four replacements are reported
        if (nopAppenderCount < 4) {
            nopAppenderCount++;
            status.addError("Building NOPAppender for discriminating value [" + discriminatingValue + "]");
        }
        // The NOPAppender is started here, so isComponentStale does not treat it as stale straight
        // away.
        NOPAppender<E> nopAppender = new NOPAppender<E>();
        nopAppender.setContext(context);
        nopAppender.start();
        return nopAppender;
    }

    @Override
    protected Appender<E> buildComponent(String discriminatingValue) {
        Appender<E> appender = null;
        try {
            appender = delegate.buildAppender(context, discriminatingValue);
        } catch (JoranException e) {
            // The exception itself is not attached to the status. Control falls through with
            // appender still null, so a NOP replacement follows.
            status.addError("Error while building appender with discriminating value ["
                    + discriminatingValue + "]");
        }
        // This null covers two cases: the builder returning null, and the caught JoranException.
        if (appender == null) {
            return createNopAppender(discriminatingValue);
        } else {
            return appender;
        }
    }

    @Override
    protected boolean isComponentStale(Appender<E> appender) {
        // A stopped appender is reported as stale, which makes it eligible for removal from the
        // tracker.
        return !appender.isStarted();
    }

    @Override
    protected void processPriorToRemoval(Appender<E> appender) {
        // Stops the appender so it releases its resources before the tracker discards it.
        appender.stop();
    }
}
