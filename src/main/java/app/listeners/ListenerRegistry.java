package app.listeners;

import java.util.Vector;

/**
 * Event Registry holding one listener chain per event type. Integers are
 * used to classify the event.
 */
public class ListenerRegistry {
	
	/**
	 * Shared Instance of the Listener Registry.
	 */
	public static ListenerRegistry instance = null;

	/**
	 * Vector containing the listener chains, one per event type.
	 */
	public static Vector<ListenerChain> chains = null;

	public ListenerRegistry() {
		// Each construction replaces the static chain list, dropping chains registered earlier.
		chains = new Vector<ListenerChain>();
	}

	public static ListenerRegistry getInstance() {
		if (instance == null)
			instance = new ListenerRegistry();

		return instance;
	}

	/**
	 * Returns the Chain if it exists already, otherwise creates a new chain and
	 * adds it at the end of the registry.
	 * 
	 * @param event
	 *            Integer identifier for the event.
	 * @return ListenerChain
	 */
	public ListenerChain getChain(int event) {
		// Linear search by type. An unknown type gets a new empty chain, so callers never receive
		// null.
		int size = chains.size();
		ListenerChain chain = null;
		
		for (int i = 0; i < size; i++) {
			chain = (ListenerChain) chains.elementAt(i);
			if (event == chain.type)
				return chain;
		}
		
		chain = new ListenerChain(event);
		chains.addElement(chain);

		return chain;
	}
}
