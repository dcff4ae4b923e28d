/* Stand-in for the host library's general settings: the code lists that the record readers check values against. */
package quebecmrnfutility;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class GeneralSettings {

	/** Ecological region codes. */
	public static final Map<String, String> ECO_REGION_MAP = new TreeMap<String, String>();
	/** Drainage classes, from excessive (0) to very poor (6). */
	public static final Map<String, String> DRAINAGE_CLASS_LIST = new TreeMap<String, String>();
	/** Shrub species codes. */
	public static final List<String> SHRUB_SPECIES_LIST = Arrays.asList("AUR", "COC", "ERE", "ERP", "SAL", "SOA");
	/** Tree status codes. */
	public static final Map<Integer, String> TREE_STATUS_LIST = new TreeMap<Integer, String>();

	static {
		for (String region : "1a 2a 2b 3a 3b 3c 3d 4a 4b 4c 4d 4e 4f 4g 4h 5a 5b 5c 5d 5e 5f 5g 5h 5i 5j 5k 6a 6b 6c 6d 6e 6f 6g 6h 6i 6j 6k 6l 6m 6n 6o 6p 6q 6r".split(" ")) {
			ECO_REGION_MAP.put(region, "Region " + region);
		}
		String[] drainages = {"Excessive", "Rapid", "Good", "Moderate", "Imperfect", "Poor", "Very poor"};
		for (int i = 0; i < drainages.length; i++) {
			DRAINAGE_CLASS_LIST.put(String.valueOf(i), drainages[i]);
		}
		TREE_STATUS_LIST.put(10, "Vivant");
		TREE_STATUS_LIST.put(12, "Vivant");
		TREE_STATUS_LIST.put(14, "Mort");
		TREE_STATUS_LIST.put(16, "Mort");
	}

	private int maxNumberOfSteps = 30;

	public int getMaxNumberOfSteps() {
		return maxNumberOfSteps;
	}
}
