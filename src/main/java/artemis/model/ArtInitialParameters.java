/*
 * Sets up an Artemis run and builds its first scene from a DBF tree inventory. The constructor
 * stores the options and reads the species groups table at once, so a missing table fails before
 * the inventory is touched. buildInitScene then makes a new composite stand and lets
 * ArtRecordReader, which receives this object, read every inventory record. The protected getters
 * give package code the options, the scene being filled, the tree id dispenser and the group tags.
 * The dispenser and tag cache live as long as this object and are not reset between builds.
 */
package artemis.model;

import java.util.Map;
import java.util.TreeMap;

import jeeb.lib.util.TicketDispenser;

import quebecmrnf.model.QuebecMRNFInitialParameters;

import quebecmrnfutility.GeneralSettings;
import quebecmrnfutility.ioformat.ImportFieldManager;

/**
 * The start of the model: builds the initial composite stand from a tree inventory.
 */
public class ArtInitialParameters extends QuebecMRNFInitialParameters {

	private final String inventoryFilename;
	private final int initialSimulationYear;
	private final boolean stochastic;
	private final boolean forceFrequenceModeEnabled;
	private final ArtConstantInitialParameters constantInitialParameters;
	private final GeneralSettings generalSettings = new GeneralSettings();
	private final TicketDispenser treeIdDispenser = new TicketDispenser();
	private final Map<Integer, ArtGroupTag> groupTags = new TreeMap<Integer, ArtGroupTag>();
	/**
	 * Null until buildInitScene first runs; each later call replaces it.
	 */
	private ArtCompositeStand initScene;

	/**
	 * @param dataFolder the folder that holds artemis/speciesgroups.csv
	 * @param inventoryFilename the DBF tree inventory
	 */
	public ArtInitialParameters(String dataFolder, String inventoryFilename, int initialSimulationYear, boolean stochastic,
			boolean forceFrequenceModeEnabled) throws Exception {
		this.inventoryFilename = inventoryFilename;
		this.initialSimulationYear = initialSimulationYear;
		this.stochastic = stochastic;
		this.forceFrequenceModeEnabled = forceFrequenceModeEnabled;
		// The folder and the file are joined with "/".
		constantInitialParameters = new ArtConstantInitialParameters(dataFolder + "/artemis/speciesgroups.csv");
	}

	/**
	 * Reads the inventory into a new composite stand.
	 */
	public ArtCompositeStand buildInitScene() throws Exception {
		// Assigned before reading, so getInitScene already returns the new stand while records are
		// read.
		initScene = new ArtCompositeStand();
		ArtRecordReader reader = new ArtRecordReader(this);
		// The reader is set up in script mode with its field manager before readAllRecords runs.
		reader.initInScriptMode(new ImportFieldManager(reader.defineFieldsToImport(), inventoryFilename));
		reader.readAllRecords();
		return initScene;
	}

	protected ArtCompositeStand getInitScene() {return initScene;}
	protected ArtConstantInitialParameters getConstantInitialParameters() {return constantInitialParameters;}
	protected int getInitialSimulationYear() {return initialSimulationYear;}
	protected TicketDispenser getTreeIdDispenser() {return treeIdDispenser;}
	protected GeneralSettings getGeneralSettings() {return generalSettings;}
	protected boolean isStochastic() {return stochastic;}
	protected boolean isForceFrequenceModeEnabled() {return forceFrequenceModeEnabled;}

	/**
	 * The tag of this species group, the same object each time.
	 */
	protected ArtGroupTag getGroupTag(int value) {
		// getGroupTag(3) called twice gives one object: the first call creates and caches it, the
		// second finds it.
		ArtGroupTag groupTag = groupTags.get(value);
		if (groupTag == null) {
			groupTag = new ArtGroupTag(value);
			groupTags.put(value, groupTag);
		}
		return groupTag;
	}
}
