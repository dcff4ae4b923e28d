/* Stand-in for the host library's exception utility. */
package quebecmrnf.utility;

import quebecmrnfutility.ioformat.RecordReader.VariableValueException;

public class ExceptionUtility {

	/**
	 * A new exception whose message is the previous one's, a line break, then this message.
	 */
	public static VariableValueException appendException(VariableValueException previous, String message) {
		return new VariableValueException(previous == null ? message : previous.getMessage() + "\n" + message);
	}
}
