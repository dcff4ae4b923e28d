/* Stand-in for the host library's DBF error. */
package quebecmrnfutility.ioformat.javadbf;

import java.io.IOException;

public class DBFException extends IOException {

	private static final long serialVersionUID = 1L;

	public DBFException(String message, Throwable cause) {
		super(message, cause);
	}
}
