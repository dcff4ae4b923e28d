/* Stand-in for the host library's log: one line a message on System.err. */
package jeeb.lib.util;

public class Log {

	public static final int ERROR = 2;

	public static void println(int level, String source, String message) {
		System.err.println((level == ERROR ? "ERROR " : "") + source + ": " + message);
	}

	public static void println(int level, String source, String message, Throwable t) {
		println(level, source, message + " (" + t + ")");
	}
}
