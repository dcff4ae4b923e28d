/* Stand-in for the host library's DBF reader: hands on to javadbf, with numbers as Double. */
package quebecmrnfutility.ioformat.javadbf;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class DBFReader {

	private final com.linuxense.javadbf.DBFReader reader;

	public DBFReader(String filename) throws FileNotFoundException, DBFException {
		FileInputStream stream = new FileInputStream(filename);
		try {
			reader = new com.linuxense.javadbf.DBFReader(stream);
		} catch (RuntimeException e) {
			throw new DBFException("Cannot read the header of " + filename, e);
		}
	}

	/**
	 * The next row, numbers as Double, or null at the end of the file.
	 */
	public Object[] nextRecord() throws DBFException {
		try {
			Object[] row = reader.nextRecord();
			if (row != null) {
				for (int i = 0; i < row.length; i++) {
					if (row[i] instanceof Number) {
						row[i] = ((Number) row[i]).doubleValue();
					}
				}
			}
			return row;
		} catch (RuntimeException e) {
			throw new DBFException("Cannot read a record", e);
		}
	}

	/**
	 * Skips n rows, then returns the next.
	 */
	public Object[] nextRecord(int n) throws DBFException {
		try {
			reader.skipRecords(n);
		} catch (Exception e) {
			throw new DBFException("Cannot skip " + n + " records", e);
		}
		return nextRecord();
	}

	public void close() {
		reader.close();
	}
}
