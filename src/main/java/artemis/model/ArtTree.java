/*
 * Record of one Artemis tree, fixed at construction, that tree loggers read through LoggableTree:
 * DBH, stem number and volume. Height and reference volume use -1 for unknown; the stand, species
 * group and number of stems are kept as given.
 */
package artemis.model;

import java.io.Serializable;

import quebecmrnfutility.treelogger.LoggableTree;

public class ArtTree implements LoggableTree, Serializable {

	private static final long serialVersionUID = 20100804L;

	private final int id;
	private final ArtStand stand;
	private final int age;
	private final double heightM;
	private final double dbhCm;
	private final boolean marked;
	private final double number;
	private final ArtGroupTag groupTag;
	private final double vdm3Ref;
	private final String initialSpecies;
	private final ArtSpeciesGroup speciesGroup;
	private final int maxNumberOfSteps;

	/**
	 * @param heightM the height in m, or -1
	 * @param number the frequency of the tree
	 * @param vdm3Ref the reference volume in dm3, or -1
	 * @param initialSpecies the species code as read
	 */
	protected ArtTree(int id, ArtStand stand, int age, double heightM, double dbhCm, boolean marked, double number, ArtGroupTag groupTag,
			double vdm3Ref, String initialSpecies, ArtSpeciesGroup speciesGroup, int maxNumberOfSteps) {
		this.id = id;
		this.stand = stand;
		this.age = age;
		this.heightM = heightM;
		this.dbhCm = dbhCm;
		this.marked = marked;
		this.number = number;
		this.groupTag = groupTag;
		this.vdm3Ref = vdm3Ref;
		this.initialSpecies = initialSpecies;
		this.speciesGroup = speciesGroup;
		this.maxNumberOfSteps = maxNumberOfSteps;
	}

	public ArtStand getScene() {return stand;}
	public double getHeightM() {return heightM;}
	public ArtSpeciesGroup getSpeciesGroup() {return speciesGroup;}

	@Override
	public double getDbhCm() {return dbhCm;}

	@Override
	public double getNumberOfStems() {return number;}

	@Override
	public double getVolumeM3() {
		// The reference volume is in dm3 and is divided by 1000, so 350 dm3 gives 0.35 m3. The -1
		// marker passes through unchanged instead of becoming -0.001.
		return vdm3Ref == -1.0 ? -1.0 : vdm3Ref / 1000.0;
	}
}
