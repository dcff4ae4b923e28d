/*
 * Reads the species groups CSV, where each line holds a potential vegetation code, a species code
 * and a group name, into lookup tables. Each new vegetation, species or group gets the next id in
 * order of first appearance, and each line then files the species' group under its vegetation's
 * table. The public maps are filled once, by the constructor, and their types match the parameters
 * of ArtStand.setPotentialVegetationID.
 */
package artemis.model;

import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import quebecmrnf.model.QuebecMRNFConstantInitialParameters;

import quebecmrnfutility.ioformat.javacsv.CSVReader;

public class ArtConstantInitialParameters extends QuebecMRNFConstantInitialParameters {

	private static final long serialVersionUID = 20100804L;

	public Map<String, Integer> vegetationMap = new TreeMap<String, Integer>();	// potential vegetation code to id
	public Map<String, Integer> speciesMap = new TreeMap<String, Integer>();		// species code to id
	public Map<Integer, String> speciesGroupMap = new TreeMap<Integer, String>();	// group id to name
	public Map<Integer, TreeMap<Integer, ArtSpeciesGroup.MatchElement>> speciesToGroupsMap = new TreeMap<Integer, TreeMap<Integer, ArtSpeciesGroup.MatchElement>>(); // table key, species id to group
	/**
	 * Grown in step with vegetationMap, so the entry at index n is always n.
	 */
	public Vector<Integer> vIndexEssGroup = new Vector<Integer>();					// the table key of each vegetation id

	/**
	 * Reads the species groups table: one line a potential vegetation, species and group.
	 */
	protected ArtConstantInitialParameters(String strFilename) throws Exception {
		// Group name to id is needed only while reading; speciesGroupMap keeps the reverse.
		Map<String, Integer> groupIDs = new TreeMap<String, Integer>();
		CSVReader reader = new CSVReader(strFilename);
		try {
			for (Object[] lineRead = reader.nextRecord(); lineRead != null; lineRead = reader.nextRecord()) {
				Integer vegetationID = vegetationMap.get(lineRead[0]);
				if (vegetationID == null) {
					// Ids follow first appearance: lines with codes A, B, A give A the id 0 and B
					// the id 1.
					vegetationID = vegetationMap.size();
					// Every cell is cast to String, so a cell of another type throws
					// ClassCastException.
					vegetationMap.put((String) lineRead[0], vegetationID);
					vIndexEssGroup.add(vegetationID);
					speciesToGroupsMap.put(vegetationID, new TreeMap<Integer, ArtSpeciesGroup.MatchElement>());
				}
				if (!speciesMap.containsKey(lineRead[1])) {
					speciesMap.put((String) lineRead[1], speciesMap.size());
				}
				if (!groupIDs.containsKey(lineRead[2])) {
					groupIDs.put((String) lineRead[2], groupIDs.size());
					speciesGroupMap.put(groupIDs.get(lineRead[2]), (String) lineRead[2]);
				}
				// A later line for the same vegetation and species replaces the earlier group.
				speciesToGroupsMap.get(vIndexEssGroup.get(vegetationID)).put(speciesMap.get(lineRead[1]), new ArtSpeciesGroup.MatchElement(groupIDs.get(lineRead[2])));
			}
		} finally {
			// Closed in finally, so a failing line still releases the file.
			reader.close();
		}
	}
}
