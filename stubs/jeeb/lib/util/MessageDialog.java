/* Stand-in for the host library's message dialog: there is no window here, so the message goes to System.err. */
package jeeb.lib.util;

public class MessageDialog {

	public static void print(Object owner, String message) {
		System.err.println(message);
	}
}
