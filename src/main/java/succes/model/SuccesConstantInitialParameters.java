/*
 * Holds the values fixed for a whole run: a catalogue reader for each origin, the canonical and
 * success-stage coefficient sets, and the plot catalogue.
 */
package succes.model;

import java.util.Map;

import quebecmrnf.model.QuebecMRNFConstantInitialParameters;
import quebecmrnf.model.QuebecMRNFModuleParameters;

public class SuccesConstantInitialParameters extends QuebecMRNFConstantInitialParameters {

	private static final long serialVersionUID = 20100804L;

	public Map< SuccesSettings.Origine, SuccesCatalogueRecordReader > instantiatorsMap;
	
	public QuebecMRNFModuleParameters m_oCanonicalParameters;
	public QuebecMRNFModuleParameters m_oSuccessStageParameters;
	
	public SuccesPlotCatalogue m_oPlotCatalogue;
}
