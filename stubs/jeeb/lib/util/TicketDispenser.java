/* Stand-in for the host library's ticket dispenser: ids 1, 2, 3, ... */
package jeeb.lib.util;

import java.io.Serializable;

public class TicketDispenser implements Serializable {

	private static final long serialVersionUID = 1L;

	private int lastTicket;

	public synchronized int getNext() {
		return ++lastTicket;
	}
}
