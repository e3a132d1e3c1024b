package app.logging;

import ch.qos.logback.core.spi.LifeCycle;

/**
 * Computes a discriminating value for an event.
 *
 */
public interface Discriminator<E> extends LifeCycle {
	/**
	 * @param event the event to classify
	 * @return the value used for discrimination
	 */
	String discriminate(E event);

	/**
	 *
	 * @return the key associated with this discriminator
	 */
	String getKey();
}
