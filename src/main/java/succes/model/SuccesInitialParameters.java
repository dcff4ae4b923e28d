/*
 * Prepares a succession run and builds its first scene. The constructor loads the canonical and
 * success stage tables from the succes subfolder and sets up one catalogue reader for every
 * Origine, not only the chosen one. All of these are stored in the shared constant parameters.
 * buildInitScene then makes one stand per stratum id, has the chosen origin's reader fill it, and
 * adds it under that id to a new composite stand. Further calls make new scenes with the same
 * readers.
 */
package succes.model;

import java.util.EnumMap;

import quebecmrnfutility.ioformat.ImportFieldManager;

/**
 * The start of the model: loads the parameter tables and the plot catalogues, then imputes the trees and ages of
 * each stand from the catalogue of its origin.
 */
public class SuccesInitialParameters {

	private final SuccesSettings.Origine origine;
	private final SuccesSettings.Disturb disturb;
	private final boolean areSaplingsIncluded;
	private final String[] imputedStandIDs;
	private final SuccesConstantInitialParameters constantInitialParameters = new SuccesConstantInitialParameters();

	/**
	 * @param dataFolder the folder that holds succes/canonical.csv, succes/successstage.csv and succes/catalogue-ORIGINE.dbf
	 * @param imputedStandIDs the catalogue strata of the stands
	 */
	public SuccesInitialParameters(String dataFolder, SuccesSettings.Origine origine, SuccesSettings.Disturb disturb,
			boolean areSaplingsIncluded, String... imputedStandIDs) throws Exception {
		this.origine = origine;
		this.disturb = disturb;
		this.areSaplingsIncluded = areSaplingsIncluded;
		this.imputedStandIDs = imputedStandIDs;
		// Ends with a slash so that file names can be appended directly.
		String folder = dataFolder + "/succes/";
		constantInitialParameters.m_oCanonicalParameters = SuccesFileLoader.loadCanonicalParameters(folder + "canonical.csv");
		constantInitialParameters.m_oSuccessStageParameters = SuccesFileLoader.loadSuccessStageCoef(folder + "successstage.csv");
		// Keyed by origin, so buildInitScene can pick a reader by the scene's origin.
		constantInitialParameters.instantiatorsMap = new EnumMap<SuccesSettings.Origine, SuccesCatalogueRecordReader>(SuccesSettings.Origine.class);
		for (SuccesSettings.Origine catalogueOrigine : SuccesSettings.Origine.values()) {
			SuccesCatalogueRecordReader reader = new SuccesCatalogueRecordReader();
			// The enum name forms the file name: FEU reads catalogue-FEU.dbf.
			reader.initInScriptMode(new ImportFieldManager(reader.defineFieldsToImport(), folder + "catalogue-" + catalogueOrigine + ".dbf"));
			constantInitialParameters.instantiatorsMap.put(catalogueOrigine, reader);
		}
	}

	public SuccesConstantInitialParameters getConstantInitialParameters() {
		return constantInitialParameters;
	}

	/**
	 * One stand a stratum, with the trees, ages and dominant height of that stratum in the catalogue of the origin.
	 */
	public SuccesCompositeStand buildInitScene() throws Exception {
		SuccesCompositeStand initScene = new SuccesCompositeStand();
		// Origin and disturbance are set on the scene before any stand is added.
		initScene.setOrigine(origine);
		initScene.setDisturb(disturb);
		// No ids give a scene with no stands.
		for (String imputedStandID : imputedStandIDs) {
			SuccesStand stand = new SuccesStand(imputedStandID);
			// The reader fills the stand in place, keeping or leaving out saplings as
			// areSaplingsIncluded says.
			constantInitialParameters.instantiatorsMap.get(origine).getTreesFromNearestStand(stand, areSaplingsIncluded);
			initScene.addStand(imputedStandID, stand);
		}
		return initScene;
	}
}
