package app.listeners;

/**
 * Returning 1 makes ListenerChain.dispatch stop before lower-priority handlers.
 */
public interface EventHandler {

	/**
	 * Action to Perform When the Event is Handled.
	 * @param event Specifies the Unique Identifier of Event.
	 * @param data Event Data. Implementors must decide data for their purpose.
	 * @return 1 when the event was processed.
	 */
	public int handle(int event, Object data);

}
