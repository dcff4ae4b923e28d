/* Stand-in for the host library's import field: one field of an input file, its type and its column. */
package quebecmrnfutility.ioformat;

import java.io.Serializable;

public class ImportFieldElement implements Serializable {

	private static final long serialVersionUID = 1L;

	public enum FieldID {PLOT, LATITUDE, LONGITUDE, ALTITUDE, ECOREGION, TYPEECO, DRAINAGE_CLASS, PLOTWEIGHT, PRECTOT, MEANTEMP,
		SPECIES, TREESTATUS, TREEDHPCM, TREEFREQ, TREEHEIGHT, TREEVOLUME, STRATUM, AGE3M, AGE4M, AGE7M, AGE12M, AGEHD, DOMINANT_HEIGHT}

	public enum FieldType {String, Integer, Double}

	final FieldID fieldID;
	final String description;
	final boolean isOptional;
	final FieldType fieldType;
	int matchingFieldIndex = -1;	// column of the file
	int index = -1;				// place in the record array

	public ImportFieldElement(FieldID fieldID, String description, String propertyName, boolean isOptional, String helpText, FieldType fieldType) {
		this.fieldID = fieldID;
		this.description = description;
		this.isOptional = isOptional;
		this.fieldType = fieldType;
	}

	public int getMatchingFieldIndex() {
		return matchingFieldIndex;
	}
}
