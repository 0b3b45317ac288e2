package app.listeners;

import java.util.Vector;

/**
 * Class ListenerChain represents a set of event handlers
 * linked together by priority. All the entries in the chain
 * share the same event type.
 */
public class ListenerChain {

	/**
	 * Sorted by ascending priority, so the last element holds the highest priority.
	 */
	public Vector<ListenerEntry> entries = null;

	public int type;

	public class ListenerEntry {

		public EventHandler listener;

		public int priority;

		public ListenerEntry(EventHandler listener, int priority) {
			this.listener = listener;
			this.priority = priority;
		}

	}

	public ListenerChain(int type) {
		entries = new Vector<ListenerEntry>();
		this.type = type;
	}

	/**
	 * Notify listeners in a chain
	 * 
	 * @param event
	 * @return Outcome of the notifier 1 => Succesfully processed 3 => Chain
	 *         wasn't initialized with an event listener. Otherwise the result
	 *         of the last notified handler, 2 if no handler was notified.
	 */
	public int dispatch(int event, Object eventData) {
		// 2 stays the result only when every entry has a null handler.
		int status = 2;

		// Walks from highest to lowest priority. Among equal priorities the earliest-added
		// listener runs first, because addListener inserts newcomers ahead of their ties.
		try {
			// Simply return a status if size of handlers is 0
			if (entries.size() == 0)
				return 3;

			// Notify handlers in this chain
			for (int i = this.entries.size() - 1; i >= 0; i--) {
				ListenerEntry le = entries.elementAt(i);
				EventHandler handler = le.listener;

				if (handler != null) {
					status = handler.handle(event, eventData);
					if (status == 1)
						return 1;
				}
			}
		} catch (Exception cbe) {
			// A throwing handler ends the walk, and the status from the previous handler is
			// returned.
			Exception e = (Exception) cbe;
			e.printStackTrace();
		}

		return status;
	}

	/**
	 * Removes the first entry holding the specified event handler from the
	 * event processing chain.
	 * 
	 * @param handler
	 *            instance of event handler
	 */
	public void removeListener(EventHandler handler) {
		try {
			int size = entries.size();
			for (int i = 0; i < size; i++) {
				// addListener rejects equal listeners, so at most one entry can match.
				if (((ListenerEntry) entries.elementAt(i)).listener.equals(handler)) {
					entries.removeElementAt(i);
					break;
				}				
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Adds a new listener to the queue at the priority specified.
	 * 
	 * @param listener
	 * @param priority
	 */
	public void addListener(EventHandler listener, int priority) {

		// Duplicates are detected with equals, not identity.
		boolean found = false;
		
		try {
			int size = entries.size();
			for (int i = 0; i < size; i++) {
				if (listener.equals(((ListenerEntry) entries.elementAt(i)).listener)) {
					found = true;
					break;
				}
			}			
		} catch(Exception e) {
			
		}

		// This means, this listenre with same instance is already added
		if (found)
			return;
		   
		
		try {
			ListenerEntry entry = new ListenerEntry(listener, priority);
			ListenerEntry curEntry = null;
			
			int size = entries.size();			
			
			// Simply add the entry as it is first element
			if (size == 0) {
				entries.addElement(entry);
				return;
			}

			// Traverse in the entry set to find specific place to insert this listener
			for (int i = 0; i < size; i++) {
				curEntry = (ListenerEntry) entries.elementAt(i);
				// Inserting before the first entry of equal or higher priority keeps the order.
				// For example, [1, 5] plus a new 5 gives [1, 5(new), 5].
				if (priority <= curEntry.priority) {
					entries.insertElementAt(entry, i);
					return;
				}				
			}
			
			// Non of the listener with less or equal handle event. 
			// possibly this listener has highest priority so simply add it at the end.
			entries.addElement(entry);
			
		} catch(Exception e) {
		}
	}

}
