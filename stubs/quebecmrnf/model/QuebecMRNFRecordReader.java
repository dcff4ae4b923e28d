/* Stand-in for the host library's record reader of plots: holds the settings and defines the plot fields. */
package quebecmrnf.model;

import java.util.Vector;

import quebecmrnfutility.ioformat.ImportFieldElement;
import quebecmrnfutility.ioformat.ImportFieldElement.FieldID;
import quebecmrnfutility.ioformat.ImportFieldElement.FieldType;
import quebecmrnfutility.ioformat.RecordReader;

public abstract class QuebecMRNFRecordReader extends RecordReader {

	private static final long serialVersionUID = 1L;

	private final QuebecMRNFInitialParameters settings;

	protected QuebecMRNFRecordReader(QuebecMRNFInitialParameters settings) {
		this.settings = settings;
	}

	protected QuebecMRNFInitialParameters getSettings() {
		return settings;
	}

	@Override
	protected Vector<ImportFieldElement> defineFieldsToImport() throws Exception {
		Vector<ImportFieldElement> fields = new Vector<ImportFieldElement>();
		fields.add(new ImportFieldElement(FieldID.PLOT, "Plot", null, false, null, FieldType.String));
		fields.add(new ImportFieldElement(FieldID.LATITUDE, "Latitude", null, false, null, FieldType.Double));
		fields.add(new ImportFieldElement(FieldID.LONGITUDE, "Longitude", null, false, null, FieldType.Double));
		fields.add(new ImportFieldElement(FieldID.ALTITUDE, "Altitude", null, false, null, FieldType.Double));
		fields.add(new ImportFieldElement(FieldID.ECOREGION, "Ecological region", null, false, null, FieldType.String));
		fields.add(new ImportFieldElement(FieldID.TYPEECO, "Ecological type", null, false, null, FieldType.String));
		return fields;
	}
}
