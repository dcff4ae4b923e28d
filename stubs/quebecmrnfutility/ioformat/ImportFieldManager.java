/* Stand-in for the host library's import field manager: matches the fields of a reader to the columns of a file. */
package quebecmrnfutility.ioformat;

import java.io.Serializable;
import java.util.Vector;

public class ImportFieldManager implements Serializable {

	private static final long serialVersionUID = 1L;

	private final Vector<ImportFieldElement> fields;
	private final String filename;

	/**
	 * The i-th field is matched to the i-th column of the file.
	 */
	public ImportFieldManager(Vector<ImportFieldElement> fields, String filename) {
		this.fields = fields;
		this.filename = filename;
		for (int i = 0; i < fields.size(); i++) {
			fields.get(i).matchingFieldIndex = i;
		}
	}

	public String getFilename() {
		return filename;
	}

	Vector<ImportFieldElement> getFields() {
		return fields;
	}

	/**
	 * Gives each field its place in the record array.
	 */
	public void setImportElementIndex() {
		for (int i = 0; i < fields.size(); i++) {
			fields.get(i).index = i;
		}
	}

	public int getIndexOfThisField(Enum fieldID) {
		ImportFieldElement field = getField(fieldID);
		return field == null ? -1 : field.index;
	}

	public ImportFieldElement getField(Enum fieldID) {
		for (ImportFieldElement field : fields) {
			if (field.fieldID == fieldID) {
				return field;
			}
		}
		return null;
	}
}
