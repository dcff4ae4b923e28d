/* Stand-in for the host library's settings: the tree species codes. */
package quebecmrnf.model;

import java.util.Map;
import java.util.TreeMap;

public class QuebecMRNFSettings {

	/** Tree species codes and their names. */
	public static final Map<String, String> SPECIES_LIST = new TreeMap<String, String>();

	static {
		String[] species = {"SAB", "Balsam fir", "EPN", "Black spruce", "EPB", "White spruce", "EPX", "Spruces", "PIG", "Jack pine",
				"PIB", "White pine", "PIR", "Red pine", "PIN", "Pines", "BOP", "White birch", "BOJ", "Yellow birch",
				"PET", "Trembling aspen", "PEU", "Poplars", "ERS", "Sugar maple", "ERR", "Red maple", "CHX", "Oaks",
				"THO", "Eastern white cedar", "MEL", "Tamarack"};
		for (int i = 0; i < species.length; i += 2) {
			SPECIES_LIST.put(species[i], species[i + 1]);
		}
	}
}
