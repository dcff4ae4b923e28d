/* Stand-in for the host library's CSV reader: hands on to javacsv; the first line is the header. */
package quebecmrnfutility.ioformat.javacsv;

import java.io.IOException;

import com.csvreader.CsvReader;

public class CSVReader {

	private final CsvReader reader;

	public CSVReader(String filename) throws IOException {
		reader = new CsvReader(filename);
		reader.readHeaders();
	}

	/**
	 * The values of the next row, or null at the end of the file.
	 */
	public Object[] nextRecord() throws IOException {
		return reader.readRecord() ? reader.getValues() : null;
	}

	public void close() {
		reader.close();
	}
}
