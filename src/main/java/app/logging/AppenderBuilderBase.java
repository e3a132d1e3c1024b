/*
 * Builds one Logback appender per discriminating value by asking the subclass for a fresh sifting
 * Joran configurator, binding it to the caller's context and replaying the stored SAX events
 * through it. The events are trimmed once, at construction, and each build reuses that same list.
 */
package app.logging;

import ch.qos.logback.core.Appender;
import ch.qos.logback.core.Context;
import ch.qos.logback.core.joran.spi.JoranException;

import ch.qos.logback.core.joran.event.SaxEvent;
import ch.qos.logback.core.sift.SiftingJoranConfiguratorBase;

import java.util.List;
import java.util.Map;

/**
 * Base {@link AppenderBuilder} that configures a new delegate for each discriminating value.
 */
public abstract class AppenderBuilderBase<E > implements AppenderBuilder<E > {
    /**
     * Holds the trimmed SAX events replayed on every build. It is a subList view, so it stays
     * backed by the list passed to the constructor.
     */
    final List<SaxEvent> filters;
    protected String discriminatorKey;
    protected Map<String, String> defaults;

    protected AppenderBuilderBase(List<SaxEvent> filters, String discriminatorKey, Map<String, String> defaults) {
        this.filters = trimFilters(filters);
        this.discriminatorKey = discriminatorKey;
        this.defaults = defaults;
    }

    /**
     * Must return a new, unconfigured configurator each time, because buildAppender configures and
     * then reads whatever it returns.
     */
    public abstract SiftingJoranConfiguratorBase<E> createDelegate(String discriminatingValue);

    @Override
    public Appender<E> buildAppender(Context context, String discriminatingValue) throws JoranException {
        SiftingJoranConfiguratorBase<E> fileAppender = createDelegate(discriminatingValue);
        // The context has to be set before doConfigure runs, because configuration reports its
        // status through this context.
        fileAppender.setContext(context);
        fileAppender.doConfigure(filters);
        // Returns whatever appender the replay produced, which may be null when nothing was
        // configured.
        return fileAppender.getAppender();
    }

    // drops the first and the last entry
    List<SaxEvent> trimFilters(List<SaxEvent> filters) {
        // Needs at least two events. With one event this becomes subList(1, 0), and with none
        // subList(1, -1), and both throw.
        return filters.subList(1, filters.size() - 1);
    }
}
