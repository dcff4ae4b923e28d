/* Stand-in for the host library's wood piece: one piece of a logged tree. */
package quebecmrnfutility.treelogger;

public class WoodPiece {

	private final LogCategory logCategory;
	private final double volumeM3;
	private final double numberOfStems;

	public WoodPiece(LogCategory logCategory, double volumeM3, double numberOfStems) {
		this.logCategory = logCategory;
		this.volumeM3 = volumeM3;
		this.numberOfStems = numberOfStems;
	}

	public LogCategory getLogCategory() {
		return logCategory;
	}

	/**
	 * The volume of the piece times the number of stems of its tree.
	 */
	public double getWeightedVolumeM3() {
		return volumeM3 * numberOfStems;
	}
}
