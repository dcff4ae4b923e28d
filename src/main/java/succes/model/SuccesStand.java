/*
 * Stand named after the catalogue stratum it imputes, with date 0, holding one imputed age per
 * AgeAt and a dominant height. Both use -1.0 for unknown: an age or a height that was never set
 * reads as -1.0, so callers can tell a missing value from a real one.
 */
package succes.model;

import java.util.EnumMap;
import java.util.Map;

import quebecmrnf.model.QuebecMRNFStand;

public class SuccesStand extends QuebecMRNFStand {

	private static final long serialVersionUID = 20100804L;

	public enum AgeAt {Height3m, Height4m, Height7m, Height12m, HeightHD}

	private final String imputedStandID;
	private final Map<AgeAt, Double> imputedAges = new EnumMap<AgeAt, Double>(AgeAt.class);
	private double dominantHeight = -1.0;

	/**
	 * @param imputedStandID the catalogue stratum whose trees and ages this stand takes
	 */
	public SuccesStand(String imputedStandID) {
		super(imputedStandID, 0);
		this.imputedStandID = imputedStandID;
	}

	public String getImputedStandID() {
		return imputedStandID;
	}

	protected void setImputedAge(AgeAt ageAt, double age) {
		imputedAges.put(ageAt, age);
	}

	/**
	 * The imputed age, or -1.0 where it is unknown.
	 */
	public double getImputedAge(AgeAt ageAt) {
		// The EnumMap holds at most one age per AgeAt; setting one twice keeps the last.
		Double age = imputedAges.get(ageAt);
		return age == null ? -1.0 : age;
	}

	protected void setDominantHeight(double dominantHeight) {
		this.dominantHeight = dominantHeight;
	}

	/**
	 * The imputed dominant height, or -1.0 where it is unknown.
	 */
	public double getImputedDominantHeight() {
		return dominantHeight;
	}
}
