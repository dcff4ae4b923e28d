/*
 * Numbers species codes in order of first appearance along a chain: A made with null gets 0, B
 * made from it gets 1, and A again made from B gets 0. A species made with null starts a new table
 * that counts from 0 again.
 */
package succes.model;

import java.io.Serializable;
import java.util.Map;
import java.util.TreeMap;

public class SuccesSpecies implements Serializable {

	private static final long serialVersionUID = 20100804L;

	private final Map<String, Integer> speciesIDs;	// shared by every species made after the first
	private final String code;
	private final int id;

	/**
	 * @param previous the species made before this one, or null; its code-to-id table is shared so that one code
	 * always gets one id
	 */
	public SuccesSpecies(String code, SuccesSpecies previous) {
		// The table is shared, not copied, which keeps ids consistent along the chain.
		speciesIDs = previous == null ? new TreeMap<String, Integer>() : previous.speciesIDs;
		if (!speciesIDs.containsKey(code)) {
			speciesIDs.put(code, speciesIDs.size());
		}
		this.code = code;
		id = speciesIDs.get(code);
	}
}
