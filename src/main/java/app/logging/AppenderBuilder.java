package app.logging;

import ch.qos.logback.core.Appender;
import ch.qos.logback.core.Context;
import ch.qos.logback.core.joran.spi.JoranException;

/**
 * A factory that builds appenders depending on the value of a key.
 */
public interface AppenderBuilder<E> {
	/**
	 *
	 * @param context the appender's context
	 * @param discriminatingValue the discriminating value corresponding key.
	 * @return the build appender or null
	 * @throws JoranException if the appender cannot be configured
	 */
	Appender<E> buildAppender(Context context, String discriminatingValue) throws JoranException;
}
