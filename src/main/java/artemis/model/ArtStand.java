/*
 * Stand of an Artemis scene: package code sets site, climate and weight values through protected
 * setters, and they are read through public getters. The weight starts at 1 and the potential
 * vegetation id at -1, so a stand whose values were never set still has both.
 * setPotentialVegetationID turns an ecological type into the key of a species groups table, using
 * two lookup tables of ArtConstantInitialParameters. It does not store the ecological type itself;
 * setEcologicalType does that.
 */
package artemis.model;

import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import quebecmrnf.model.QuebecMRNFStand;

public class ArtStand extends QuebecMRNFStand {

	private static final long serialVersionUID = 20100804L;

	private ArtCompositeStand stratumPointer;
	private String sourceName;
	private double latitude, longitude, elevation;
	private String ecoRegion, ecologicalType, drainageClass;
	/**
	 * -1 means no species groups table was found or set.
	 */
	private int potentialVegetationID = -1;
	/**
	 * 1 unless setWeight gives another value.
	 */
	private double weight = 1d;
	private double totalPrecipitations, meanTemp;
	private double area;

	public ArtStand(String name, int date) {
		// Name and date go to QuebecMRNFStand.
		super(name, date);
	}

	protected void setStratumPointer(ArtCompositeStand stratumPointer) {this.stratumPointer = stratumPointer;}
	protected void setSourceName(String sourceName) {this.sourceName = sourceName;}
	protected void setLatitude(double latitude) {this.latitude = latitude;}
	protected void setLongitude(double longitude) {this.longitude = longitude;}
	protected void setElevation(double elevation) {this.elevation = elevation;}
	protected void setEcoRegion(String ecoRegion) {this.ecoRegion = ecoRegion;}
	protected void setEcologicalType(String ecologicalType) {this.ecologicalType = ecologicalType;}
	protected void setDrainageClass(String drainageClass) {this.drainageClass = drainageClass;}
	protected void setWeight(double weight) {this.weight = weight;}
	protected void setTotalPrecipitations(double totalPrecipitations) {this.totalPrecipitations = totalPrecipitations;}
	protected void setMeanTemp(double meanTemp) {this.meanTemp = meanTemp;}
	protected void setArea(double area) {this.area = area;}

	public double getLatitude() {return latitude;}
	public double getLongitude() {return longitude;}
	public double getElevation() {return elevation;}
	public String getEcologicalType() {return ecologicalType;}
	public int getPotentialVegetationID() {return potentialVegetationID;}
	public double getWeight() {return weight;}
	public double getTotalPrecipitations() {return totalPrecipitations;}
	public double getMeanTemp() {return meanTemp;}

	/**
	 * Sets the key of the species groups table of this ecological type's potential vegetation (its first three
	 * characters), or -1 where there is none.
	 */
	protected void setPotentialVegetationID(String ecologicalType, Map<Integer, TreeMap<Integer, ArtSpeciesGroup.MatchElement>> speciesToGroupsMap,
			Vector<Integer> vIndexEssGroup, Map<String, Integer> vegetationMap) {
		// Only the first three characters count: an ecological type ABC12 is looked up as ABC. A
		// shorter string throws StringIndexOutOfBoundsException, and null throws
		// NullPointerException.
		Integer vegetationID = vegetationMap.get(ecologicalType.substring(0, 3));
		// The vegetation id is mapped through vIndexEssGroup to the table key; a code missing from
		// the table gives -1 rather than an exception.
		potentialVegetationID = vegetationID == null ? -1 : vIndexEssGroup.get(vegetationID);
	}
}
