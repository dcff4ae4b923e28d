/*
 * Turns each imported record into plot and tree objects for the initial composite scene.
 * readLineRecord first checks the plot fields. It creates a stand only the first time a plot name
 * appears, taking precipitation and mean temperature from the record or, when those are missing,
 * from BioSimWeather. It then checks the tree fields, which rewrites the species code in place,
 * and adds one or more trees split from the record's frequency. checkInputFieldsValue must run for
 * plot fields before the stand is built, and for tree fields only after the raw species code has
 * been saved. defineFieldsToImport adds this reader's columns to the parent's field list.
 */
package artemis.model;

import java.util.TreeMap;
import java.util.Vector;

import jeeb.lib.util.Log;
import jeeb.lib.util.Translator;

import quebecmrnf.model.QuebecMRNFRecordReader;
import quebecmrnf.utility.ExceptionUtility;
import quebecmrnf.utility.ObjectUtility;
import quebecmrnf.weather.BioSimWeather;

import quebecmrnfutility.GeneralSettings;
import quebecmrnfutility.ioformat.ImportFieldElement;
import quebecmrnfutility.ioformat.RecordReader;

public class ArtRecordReader extends QuebecMRNFRecordReader {
	private static final long serialVersionUID = 20100804L;

	static {
        // Registers the label bundle in a static block, so every Translator.swap key used below
        // can be resolved before any record is read.
        Translator.addBundle("artemis.model.Labels");
	}

	protected ArtRecordReader(ArtInitialParameters initParms) {
		super(initParms);
	}
	
	@Override
	protected ArtInitialParameters getSettings() {
		// The constructor hands the parent an ArtInitialParameters, so this narrowing cast matches
		// what was stored.
		return (ArtInitialParameters)super.getSettings();
	}
	
	/**
	 * Throw exception if out-of-range
	 */
	private void checkInputFieldsValue(Object[] oArray, boolean plotLevel) throws Exception {
		// Errors are chained through ExceptionUtility.appendException rather than thrown at once,
		// so one bad record reports every out-of-range field together.
		RecordReader.VariableValueException excep = null;
		int index = 0;

		if(plotLevel) {
			index = getImportFieldManager().getIndexOfThisField(ImportFieldElement.FieldID.LATITUDE); //Latitude
			// Bounds are inclusive: a latitude of exactly 45 or 53 passes, while 44.9 fails. A
			// null value here would throw on unboxing before any message is added.
			if((Double)oArray[index] < 45 || (Double)oArray[index] > 53) {
				excep = ExceptionUtility.appendException(excep, Translator.swap("ArtRecordInstantiater.latitudeError"));
			}

			index = getImportFieldManager().getIndexOfThisField(ImportFieldElement.FieldID.LONGITUDE); //Longitude
			if((Double)oArray[index] < -80 || (Double)oArray[index] > -58) {
				excep = ExceptionUtility.appendException(excep, Translator.swap("ArtRecordInstantiater.longitudeError"));
			}

			index = getImportFieldManager().getIndexOfThisField(ImportFieldElement.FieldID.ALTITUDE); //Altitude
			if((Double)oArray[index] < 0 || (Double)oArray[index] > 1300) {
				excep = ExceptionUtility.appendException(excep, Translator.swap("ArtRecordInstantiater.altitudeError"));
			}

			index = getImportFieldManager().getIndexOfThisField(ImportFieldElement.FieldID.ECOREGION); //Ecological region
			// The eco-region value must appear as a key of GeneralSettings.ECO_REGION_MAP, and the
			// rejected value is appended to the message.
			if(!GeneralSettings.ECO_REGION_MAP.containsKey(oArray[index])) {
				excep = ExceptionUtility.appendException(excep, Translator.swap("ArtRecordInstantiater.ecolRegError") + " : " + oArray[index]);
			}

			index = getImportFieldManager().getIndexOfThisField(ImportFieldElement.FieldID.TYPEECO); //ecological type
			// Only the first three characters of the ecological type are looked up in the
			// vegetation map. A type shorter than three characters throws
			// StringIndexOutOfBoundsException instead of being reported.
			if(!getSettings().getConstantInitialParameters().vegetationMap.containsKey(((String)oArray[index]).substring(0, 3))) {
				excep = ExceptionUtility.appendException(excep, Translator.swap("ArtRecordInstantiater.vegPotError") + " : " + oArray[index]);
			}

			index = getImportFieldManager().getIndexOfThisField(ImportFieldElement.FieldID.DRAINAGE_CLASS); //drainage class
			if(!GeneralSettings.DRAINAGE_CLASS_LIST.containsKey(oArray[index])) {
				excep = ExceptionUtility.appendException(excep, Translator.swap("ArtRecordInstantiater.drainageError") + " : " + oArray[index]);
			}

			index = getImportFieldManager().getIndexOfThisField(ImportFieldElement.FieldID.PLOTWEIGHT); //plot weight
			// Plot weight is optional, so null skips the check; a given weight must lie in (0,
			// 100], which means 0 is rejected and 100 is accepted.
			if(oArray[index] != null && ((Double)oArray[index] <= 0 || (Double)oArray[index] > 100)) {
				excep = ExceptionUtility.appendException(excep, Translator.swap("ArtRecordInstantiater.weightError"));
			}
			
			index = getImportFieldManager().getIndexOfThisField(ImportFieldElement.FieldID.PRECTOT); //total precipitations
			// Precipitation and mean temperature may be null here, because readLineRecord fills
			// them from BioSimWeather in that case.
			if(oArray[index] != null && ((Double)oArray[index] < 0 || (Double)oArray[index] > 1700)) {
				excep = ExceptionUtility.appendException(excep, Translator.swap("ArtRecordInstantiater.totalPrecError"));
			}
			
			index = getImportFieldManager().getIndexOfThisField(ImportFieldElement.FieldID.MEANTEMP); //mean temperature
			if(oArray[index] != null && ((Double)oArray[index] < -7 || (Double)oArray[index] > 10)) {
				excep = ExceptionUtility.appendException(excep, Translator.swap("ArtRecordInstantiater.meanTempError"));
			}
		}
		else { // tree level
			index = getImportFieldManager().getIndexOfThisField(ImportFieldElement.FieldID.SPECIES); //species
            // The merged code is written back into oArray, so callers reading the species field
            // afterwards see it; for example, any code starting with "PE" becomes "PEU". The
            // prefix tests run in order, and the first match wins.
            if (((String)oArray[index]).startsWith("CH")) {    // Merging of species codes
                oArray[index] = "CHX";                  // Adjustment
            } else if (((String)oArray[index]).startsWith("PE")) {
                oArray[index] = "PEU";
            } else if (((String)oArray[index]).startsWith("EP")) {
                oArray[index] = "EPX";
            } else if (((String)oArray[index]).compareTo("PIB") == 0 || ((String)oArray[index]).compareTo("PIR") == 0) { // End of merging
                oArray[index] = "PIN";
            } 
			// Codes in the shrub list pass validation even when absent from speciesMap, but
			// readLineRecord only builds trees for codes in speciesMap.
			if(!getSettings().getConstantInitialParameters().speciesMap.containsKey(oArray[index]) &&
					!GeneralSettings.SHRUB_SPECIES_LIST.contains(oArray[index])) { // if not shrub list
				excep = ExceptionUtility.appendException(excep, Translator.swap("ArtRecordInstantiater.speciesError") + " : " + oArray[index]);
			}
			
			index = getImportFieldManager().getIndexOfThisField(ImportFieldElement.FieldID.TREESTATUS); //tree status
			if(!GeneralSettings.TREE_STATUS_LIST.containsKey(oArray[index])) {
				excep = ExceptionUtility.appendException(excep, Translator.swap("ArtRecordInstantiater.statusError") + " : " + oArray[index]);
			}

			index = getImportFieldManager().getIndexOfThisField(ImportFieldElement.FieldID.TREEDHPCM); //tree DBH cm
			// index still points at the DBH field, so the next test reuses the DBH value before
			// index is moved to frequency.
			if((Double)oArray[index] < 0 || (Double)oArray[index] > 300) {
				excep = ExceptionUtility.appendException(excep, Translator.swap("ArtRecordInstantiater.DHPError"));
			}

			// Frequency is range-checked only for trees with DBH above 9.0 cm; smaller stems are
			// not checked.
			if((Double)oArray[index] > 9.0) {
				index = getImportFieldManager().getIndexOfThisField(ImportFieldElement.FieldID.TREEFREQ); //tree frequency
				if((Double)oArray[index] < 0 || (Double)oArray[index] > 300) {
					excep = ExceptionUtility.appendException(excep, Translator.swap("ArtRecordInstantiater.treeFreqError"));
				}
			}

			index = getImportFieldManager().getIndexOfThisField(ImportFieldElement.FieldID.TREEHEIGHT); //tree height m
			// A value of -1 marks a missing height and bypasses the 0 to 50 range, as does null.
			if(oArray[index] != null && (Double)oArray[index] != -1 && ((Double)oArray[index] < 0 || (Double)oArray[index] > 50)) {
				excep = ExceptionUtility.appendException(excep, Translator.swap("ArtRecordInstantiater.treeHeightError"));
			}

			index = getImportFieldManager().getIndexOfThisField(ImportFieldElement.FieldID.TREEVOLUME); //tree volume m3
			// A value of -1 marks a missing volume and bypasses the 0 to 30 range, as does null.
			if(oArray[index] != null && (Double)oArray[index] != -1 && ((Double)oArray[index] < 0 || (Double)oArray[index] > 30)) {
				excep = ExceptionUtility.appendException(excep, Translator.swap("ArtRecordInstantiater.treeVolumeError"));
			}
		}

		if(excep != null) {
			throw excep;
		}
	}
	/**
	 * Instantiate (create) an ArtStand object on each record read in the
	 * recordset
	 */
	@Override
	protected void readLineRecord(Object[] oArray, int lineCounter) throws Exception {

		//plot level
		this.checkInputFieldsValue(oArray, true);
		// The plot name is the key that groups all records of one plot into a single stand.
		String strPlacetteName = (String)oArray[getImportFieldManager().getIndexOfThisField(ImportFieldElement.FieldID.PLOT)]; //Plot Name

		ArtCompositeStand initStand = getSettings().getInitScene();
		ArtStand artStand = (ArtStand)initStand.getStand(0, strPlacetteName); // Search for stand in composite (this is the dummy year of 0, but does not seem relevant). 
																				// return null if not found

		if(artStand == null) {
			double precipitation, meanTemp, minTemp, maxTemp;
			// This branch runs only for the first record of each plot. Later records reuse the
			// stand, so their plot-level values are validated but not stored.
			artStand = new ArtStand(strPlacetteName, 0);

			artStand.setStratumPointer(initStand); //Grand parent
			artStand.setSourceName(strPlacetteName);
			artStand.setLatitude((Double)oArray[getImportFieldManager().getIndexOfThisField(ImportFieldElement.FieldID.LATITUDE)]);
			artStand.setLongitude((Double)oArray[getImportFieldManager().getIndexOfThisField(ImportFieldElement.FieldID.LONGITUDE)]);
			artStand.setElevation((Double)oArray[getImportFieldManager().getIndexOfThisField(ImportFieldElement.FieldID.ALTITUDE)]);
			artStand.setEcoRegion((String)oArray[getImportFieldManager().getIndexOfThisField(ImportFieldElement.FieldID.ECOREGION)]);
			artStand.setEcologicalType((String)oArray[getImportFieldManager().getIndexOfThisField(ImportFieldElement.FieldID.TYPEECO)]);
			// The potential vegetation ID is derived from the ecological type just set, so
			// setEcologicalType must come before this call.
			artStand.setPotentialVegetationID(artStand.getEcologicalType(),
					getSettings().getConstantInitialParameters().speciesToGroupsMap, // From ArtEcologicalType
					getSettings().getConstantInitialParameters().vIndexEssGroup,
					getSettings().getConstantInitialParameters().vegetationMap); // Match with group and veg potential
			artStand.setDrainageClass((String)oArray[getImportFieldManager().getIndexOfThisField(ImportFieldElement.FieldID.DRAINAGE_CLASS)]);

			int index = getImportFieldManager().getIndexOfThisField(ImportFieldElement.FieldID.PLOTWEIGHT);
			// With no weight in the record, setWeight is not called and the stand keeps its own
			// value. ArtMethodProvider multiplies volumes by that weight.
			if(oArray[index] != null) {
				artStand.setWeight((Double)oArray[index]);
			}

			index = getImportFieldManager().getIndexOfThisField(ImportFieldElement.FieldID.PRECTOT);
			if(oArray[index] != null) {
				precipitation = (Double)oArray[index];
			} else {
				try {
					// The location must be set on the shared BioSimWeather instance before each
					// statistic is requested. Any failure is logged and rethrown, so the whole
					// record fails.
					BioSimWeather.getInstance().setLocation(artStand.getLatitude(), artStand.getLongitude(), (float)artStand.getElevation());
					precipitation = BioSimWeather.getInstance().getStatistic((short) 2, (short) 2, (short) 1);
				} catch(Exception e) {
					Log.println(Log.ERROR, "ArtRecordInstantiater.instantiateRecord", "Error while using the BioSim instance", e);
					throw e;
				}
			}

			artStand.setTotalPrecipitations(precipitation);

			index = getImportFieldManager().getIndexOfThisField(ImportFieldElement.FieldID.MEANTEMP);
			if(oArray[index] != null) {
				meanTemp = (Double)oArray[index];
			} else {
				try {
					BioSimWeather.getInstance().setLocation(artStand.getLatitude(), artStand.getLongitude(), (float)artStand.getElevation());
					minTemp = BioSimWeather.getInstance().getStatistic((short) 0, (short) 1, (short) 1);
					maxTemp = BioSimWeather.getInstance().getStatistic((short) 1, (short) 1, (short) 1);
					// The mean is the midpoint of the two statistics; for example, values of -5
					// and 7 give 1.
					meanTemp = (maxTemp + minTemp) / 2;
				} catch(Exception e) {
					Log.println(Log.ERROR, "ArtRecordInstantiater.instantiateRecord()", "Error while using the BioSim instance", e);
					throw e;
				}
			}

			artStand.setMeanTemp(meanTemp);

			artStand.setDate(getSettings().getInitialSimulationYear());
			// Every stand created here gets the same area of 400.
			artStand.setArea(400);

			// The stand is stored under date 0, the same date the getStand lookup above searches,
			// so later records of this plot find it.
			initStand.addStand(0, strPlacetteName, artStand);
		}

		// store initial species to write inventory file
		String initStrTreeSpecies = (String)oArray[getImportFieldManager().getIndexOfThisField(ImportFieldElement.FieldID.SPECIES)];
        
		//tree level
		this.checkInputFieldsValue(oArray, false);
		// This is read after the tree-level check, so it holds the merged code, while
		// initStrTreeSpecies keeps the code as imported.
		String speciesName = (String)oArray[getImportFieldManager().getIndexOfThisField(ImportFieldElement.FieldID.SPECIES)];
		int iTreeStatus = (Integer)oArray[getImportFieldManager().getIndexOfThisField(ImportFieldElement.FieldID.TREESTATUS)];
		double fTreeDbhcm = (Double)oArray[getImportFieldManager().getIndexOfThisField(ImportFieldElement.FieldID.TREEDHPCM) ]; //dbh
		double fTreeFreq = (Double)oArray[getImportFieldManager().getIndexOfThisField(ImportFieldElement.FieldID.TREEFREQ)]; //freq

		double fTreeHeightM;
		int index = getImportFieldManager().getIndexOfThisField(ImportFieldElement.FieldID.TREEHEIGHT);
		if(oArray[index] != null) {
			fTreeHeightM = (Double)oArray[index];
		} else {
			// -1.0 is the sentinel for an absent height, matching the value the validator lets
			// through.
			fTreeHeightM = -1.0; //invalid
		}

		double fTreeVolumeM3;
		index = getImportFieldManager().getIndexOfThisField(ImportFieldElement.FieldID.TREEVOLUME);
		if(oArray[index] != null) {
			fTreeVolumeM3 = (Double)oArray[index];
		} else {
			// -1.0 is the sentinel for an absent volume, matching the value the validator lets
			// through.
			fTreeVolumeM3 = -1.0; //invalid
		}

		//don't add tree to sub-plot if tree status is not living or not in species group (i.e. not in vegetation potential)
		if(fTreeDbhcm >= 9.1 &&
				GeneralSettings.TREE_STATUS_LIST.get(iTreeStatus).compareTo("Vivant") == 0 && //TODO Remove the hardcoding
				getSettings().getConstantInitialParameters().speciesMap.containsKey(speciesName)) {
			// A tree is built only when DBH is at least 9.1 cm, its status maps to "Vivant", and
			// its species is in speciesMap. Shrub codes and dead trees are validated but dropped.
			try {
				int vegPotID = artStand.getPotentialVegetationID();
				//creating a tree taking into account that vegPotID can be either valid or not valid  using a try catch block
				TreeMap<Integer, ArtSpeciesGroup.MatchElement> matchElements = getSettings().getConstantInitialParameters().speciesToGroupsMap.get(vegPotID);
				int speciesID = getSettings().getConstantInitialParameters().speciesMap.get(speciesName).intValue();
				ArtSpeciesGroup.MatchElement matchElement = matchElements.get(speciesID);
				String speciesGroupName = 
					getSettings().getConstantInitialParameters().speciesGroupMap.get(matchElement.m_iSpeciesGroup); 
				ArtSpeciesGroup oSpeciesGroup = new ArtSpeciesGroup(matchElement, speciesGroupName);
				// The group tag is looked up once per record and shared by all trees split from
				// it.
				ArtGroupTag groupTag = getSettings().getGroupTag(oSpeciesGroup.getValue());
				double freq;
				// The record's frequency is split into several trees, with the counter advancing
				// by the ceiling of each computed share. For example, if calculateFreq returned
				// 2.5 for a record of frequency 5, the counter would go 0, 3, 6, giving two trees.
				for(int numberOfTreeProcessed = 0; numberOfTreeProcessed < fTreeFreq; numberOfTreeProcessed += Math.ceil(freq)) {
                    freq = ObjectUtility.calculateFreq(numberOfTreeProcessed, fTreeFreq, fTreeHeightM, getSettings().isStochastic(), getSettings().isForceFrequenceModeEnabled());

					double heightM;
					// Only the first tree split from a record keeps the measured height; the
					// others get -1.
					if(numberOfTreeProcessed == 0 && fTreeHeightM != -1) {
						heightM = fTreeHeightM;
					} else {
						heightM = -1.0; // invalid
					}

					double vdm3_ref;
					if(fTreeVolumeM3 != -1.0) { // if valid
						// The volume is scaled by 1000 before being passed on, so 0.25 becomes
						// 250, while the -1 sentinel stays -1.
						vdm3_ref = fTreeVolumeM3 * 1000.0;
					} else
						vdm3_ref = -1.0; // invalid

					// Shares of 0.000001 or less create no tree, but the counter still advances.
					if(freq > 0.000001) {
						// Each tree takes the next ID from the settings' dispenser, so IDs follow
						// the order of record reading.
						final ArtTree tree = new ArtTree(getSettings().getTreeIdDispenser().getNext(), artStand, 0, heightM, fTreeDbhcm, false, freq, groupTag, 
								vdm3_ref, initStrTreeSpecies, oSpeciesGroup, getSettings().getGeneralSettings().getMaxNumberOfSteps());
						artStand.addTree(tree);
					}
				}
			} catch(Exception e) {
				Log.println(Log.ERROR, "ArtRecordInstantiater.instantiateRecord()", "Error while loading tree at line " + lineCounter);
				// Rethrowing after logging makes the caller see the failure for this line rather
				// than a silently missing tree.
				throw e;
			}
		}
	}
	
    @Override
    protected Vector<ImportFieldElement> defineFieldsToImport() throws Exception {
        // The parent list comes first and these fields are appended. The fields flagged true here
        // are the same ones whose null values the reading code handles.
        Vector<ImportFieldElement> importFieldElements = super.defineFieldsToImport();
        importFieldElements.add(new ImportFieldElement(ImportFieldElement.FieldID.DRAINAGE_CLASS, Translator.swap("ArtDBFImport.descPlotDrainClass"), "capsis.artemis.field.plotdrainclass", false, Translator.swap("ArtDBFImport.helpPlotDrainClass"), ImportFieldElement.FieldType.String));
        importFieldElements.add(new ImportFieldElement(ImportFieldElement.FieldID.PLOTWEIGHT, Translator.swap("ArtDBFImport.descWeight"), "capsis.artemis.field.weight", true, Translator.swap("ArtDBFImport.helpPlotWeight"), ImportFieldElement.FieldType.Double));
        importFieldElements.add(new ImportFieldElement(ImportFieldElement.FieldID.PRECTOT, Translator.swap("ArtDBFImport.descPlotTotalPrec"), "capsis.artemis.field.plottotalprec", true, Translator.swap("ArtDBFImport.helpTotalPrec"), ImportFieldElement.FieldType.Double));
        importFieldElements.add(new ImportFieldElement(ImportFieldElement.FieldID.MEANTEMP, Translator.swap("ArtDBFImport.descPlotAverageTemp"), "capsis.artemis.field.plotaveragetemp", true, Translator.swap("ArtDBFImport.helpPlotAverageTemp"), ImportFieldElement.FieldType.Double));
        importFieldElements.add(new ImportFieldElement(ImportFieldElement.FieldID.SPECIES, Translator.swap("ArtDBFImport.descTreeEssence"), "capsis.artemis.field.treeessence", false, Translator.swap("ArtDBFImport.helpTreeSpecies"), ImportFieldElement.FieldType.String)); 
        importFieldElements.add(new ImportFieldElement(ImportFieldElement.FieldID.TREESTATUS, Translator.swap("ArtDBFImport.descTreeState"), "capsis.artemis.field.treestate", false, Translator.swap("ArtDBFImport.helpTreeStatus"), ImportFieldElement.FieldType.Integer));
        importFieldElements.add(new ImportFieldElement(ImportFieldElement.FieldID.TREEDHPCM, Translator.swap("ArtDBFImport.descTreeDhpcm"), "capsis.artemis.field.treedhpcm", false, Translator.swap("ArtDBFImport.helpTreeDBH"), ImportFieldElement.FieldType.Double));
        importFieldElements.add(new ImportFieldElement(ImportFieldElement.FieldID.TREEFREQ, Translator.swap("ArtDBFImport.descTreeFreq"), "capsis.artemis.field.treefreq", false, Translator.swap("ArtDBFImport.helpTreeFreq"), ImportFieldElement.FieldType.Double));
        importFieldElements.add(new ImportFieldElement(ImportFieldElement.FieldID.TREEHEIGHT, Translator.swap("ArtDBFImport.descTreeHeight"), "capsis.artemis.field.treeheight", true, Translator.swap("ArtDBFImport.helpTreeHeight"), ImportFieldElement.FieldType.Double));
        importFieldElements.add(new ImportFieldElement(ImportFieldElement.FieldID.TREEVOLUME, Translator.swap("ArtDBFImport.descTreeVolume"), "capsis.artemis.field.treevolume", true, Translator.swap("ArtDBFImport.helpTreeVolume"), ImportFieldElement.FieldType.Double));
        
        // The returned list decides which columns getImportFieldManager can resolve in
        // checkInputFieldsValue and readLineRecord.
        return importFieldElements;
    }
}
