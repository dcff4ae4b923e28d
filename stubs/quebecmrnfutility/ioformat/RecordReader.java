/* Stand-in for the host library's record reader: reads a DBF file record by record, in the order of the reader's fields. */
package quebecmrnfutility.ioformat;

import java.io.Serializable;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;

import quebecmrnfutility.ioformat.javadbf.DBFReader;

public abstract class RecordReader implements Serializable {

	private static final long serialVersionUID = 1L;

	public static class VariableValueException extends Exception {

		private static final long serialVersionUID = 1L;

		public VariableValueException(String message) {
			super(message);
		}
	}

	private ImportFieldManager importFieldManager;
	private TreeMap<String, TreeSet<Integer>> strataMap;

	protected abstract Vector<ImportFieldElement> defineFieldsToImport() throws Exception;

	protected abstract void readLineRecord(Object[] oArray, int lineCounter) throws Exception;

	/**
	 * The field that gives the stratum of a record, or null where the file has no strata.
	 */
	protected Enum defineStratumFieldEnum() {
		return null;
	}

	protected ImportFieldManager getImportFieldManager() {
		return importFieldManager;
	}

	/**
	 * The 0-based numbers of the rows of each stratum.
	 */
	protected TreeMap<String, TreeSet<Integer>> getStrataMap() {
		return strataMap;
	}

	public void initInScriptMode(ImportFieldManager importFieldManager) throws Exception {
		this.importFieldManager = importFieldManager;
		importFieldManager.setImportElementIndex();
		if (defineStratumFieldEnum() != null) {
			strataMap = new TreeMap<String, TreeSet<Integer>>();
			int column = importFieldManager.getField(defineStratumFieldEnum()).getMatchingFieldIndex();
			DBFReader reader = new DBFReader(importFieldManager.getFilename());
			try {
				Object[] row;
				for (int rowNumber = 0; (row = reader.nextRecord()) != null; rowNumber++) {
					String stratum = row[column] == null ? "" : row[column].toString().trim();
					TreeSet<Integer> rows = strataMap.get(stratum);
					if (rows == null) {
						rows = new TreeSet<Integer>();
						strataMap.put(stratum, rows);
					}
					rows.add(rowNumber);
				}
			} finally {
				reader.close();
			}
		}
	}

	public void readAllRecords() throws Exception {
		Vector<ImportFieldElement> fields = getImportFieldManager().getFields();
		DBFReader reader = new DBFReader(getImportFieldManager().getFilename());
		try {
			Object[] row;
			for (int rowNumber = 0; (row = reader.nextRecord()) != null; rowNumber++) {
				Object[] oArray = new Object[fields.size()];
				for (ImportFieldElement field : fields) {
					oArray[field.index] = row[field.matchingFieldIndex];
				}
				checkInputFieldsFormat(oArray);
				readLineRecord(oArray, rowNumber);
			}
		} finally {
			reader.close();
		}
	}

	/**
	 * Converts each value to the type of its field and fails where a field that is not optional is empty.
	 */
	protected void checkInputFieldsFormat(Object[] oArray) throws Exception {
		for (ImportFieldElement field : getImportFieldManager().getFields()) {
			Object value = oArray[field.index];
			String text = value == null ? "" : value.toString().trim();
			if (text.isEmpty()) {
				if (!field.isOptional) {
					throw new VariableValueException("Missing value in field " + field.fieldID + " (" + field.description + ")");
				}
				oArray[field.index] = null;
			} else if (field.fieldType == ImportFieldElement.FieldType.String) {
				oArray[field.index] = text;
			} else {
				double number = value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(text);
				if (field.fieldType == ImportFieldElement.FieldType.Integer) {
					oArray[field.index] = Integer.valueOf((int) number);
				} else {
					oArray[field.index] = Double.valueOf(number);
				}
			}
		}
	}
}
