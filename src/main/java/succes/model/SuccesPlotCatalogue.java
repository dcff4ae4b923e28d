/*
 * Has no state besides its serial version id; the catalogue data are not held here.
 */
package succes.model;

import java.io.Serializable;

/**
 * The plot catalogue of the constant parameters; the catalogue itself is read by SuccesCatalogueRecordReader.
 */
public class SuccesPlotCatalogue implements Serializable {

	private static final long serialVersionUID = 20100804L;
}
