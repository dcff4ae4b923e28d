/*
 * Fixed record of one tree in a succession stand: its stand, species, height (-1.0 if unknown),
 * DBH and stems. Only DBH and stems can be read, and stems is a double so fractional counts fit.
 */
package succes.model;

import java.io.Serializable;

public class SuccesTree implements Serializable {

	private static final long serialVersionUID = 20100804L;

	private final int id;
	private final SuccesStand stand;
	private final double heightM;
	private final double dbhCm;
	private final double numberOfStems;
	private final SuccesSpecies species;

	/**
	 * @param heightM the height in m, or -1.0
	 */
	public SuccesTree(int id, SuccesStand stand, double heightM, double dbhCm, double numberOfStems, SuccesSpecies species) {
		this.id = id;
		this.stand = stand;
		this.heightM = heightM;
		this.dbhCm = dbhCm;
		this.numberOfStems = numberOfStems;
		this.species = species;
	}

	public double getDbhCm() {return dbhCm;}
	public double getNumberOfStems() {return numberOfStems;}
}
