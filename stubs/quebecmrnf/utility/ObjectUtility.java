/* Stand-in for the host library's object utility: how a record's frequency is split into trees. */
package quebecmrnf.utility;

public class ObjectUtility {

	/**
	 * The frequency of the next tree made from a record, never 0 while stems remain.
	 * @param stemsProcessed the stems already given to the trees of this record
	 * @param recordFreq the frequency of the record
	 * @param heightM the measured height, or -1
	 * @param stochastic every tree takes one whole stem, no fraction is kept
	 * @param forceFreqMode the remaining frequency goes in one tree, except that a first tree with a
	 * measured height takes one stem alone
	 */
	public static double calculateFreq(int stemsProcessed, double recordFreq, double heightM, boolean stochastic, boolean forceFreqMode) {
		double remaining = recordFreq - stemsProcessed;
		if (forceFreqMode) {
			return stemsProcessed == 0 && heightM != -1 ? Math.min(1d, remaining) : remaining;
		} else if (stochastic) {
			return 1d;
		} else {
			return Math.min(1d, remaining);
		}
	}
}
