/* Stand-in for the host library's module parameters: vectors of parameters by index. */
package quebecmrnf.model;

import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

public class QuebecMRNFModuleParameters {

	public static final int DEFAULT_INDEX = 0;

	private final Map<Integer, Map<Integer, Vector<Double>>> parametersMap = new TreeMap<Integer, Map<Integer, Vector<Double>>>();

	public Map<Integer, Map<Integer, Vector<Double>>> getParametersMap() {
		return parametersMap;
	}
}
