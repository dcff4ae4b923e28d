/* Stand-in for the host library's loggable tree: what a tree gives a tree logger. */
package quebecmrnfutility.treelogger;

public interface LoggableTree {

	public double getDbhCm();

	public double getNumberOfStems();

	/**
	 * The volume of one stem in m3, or -1 where it is unknown.
	 */
	public double getVolumeM3();
}
