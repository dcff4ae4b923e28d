/* Stand-in for the host library's tree logger: each tree with a known volume becomes one wood piece, whose log
 * category the logger picks from the tree's DBH with its own table. */
package quebecmrnfutility.treelogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class TreeLogger {

	private final double[] minimumDbhCm;
	private final LogCategory[] logCategories;
	private Collection<?> trees = Collections.emptyList();
	private final Map<Object, Collection<WoodPiece>> woodPieces = new LinkedHashMap<Object, Collection<WoodPiece>>();

	/**
	 * @param minimumDbhCm the smallest DBH of each category, in increasing order
	 * @param categoryNames the name of each category
	 */
	protected TreeLogger(double[] minimumDbhCm, String... categoryNames) {
		this.minimumDbhCm = minimumDbhCm;
		logCategories = new LogCategory[categoryNames.length];
		for (int i = 0; i < categoryNames.length; i++) {
			logCategories[i] = new LogCategory(categoryNames[i]);
		}
	}

	/**
	 * Resets the logger with these trees.
	 */
	public void init(Collection<?> trees) {
		this.trees = trees;
		woodPieces.clear();
	}

	public void logTrees() {
		for (Object object : trees) {
			LoggableTree tree = (LoggableTree) object;
			if (tree.getVolumeM3() > 0) {
				int category = 0;
				while (category + 1 < minimumDbhCm.length && tree.getDbhCm() >= minimumDbhCm[category + 1]) {
					category++;
				}
				Collection<WoodPiece> pieces = new ArrayList<WoodPiece>();
				pieces.add(new WoodPiece(logCategories[category], tree.getVolumeM3(), tree.getNumberOfStems()));
				woodPieces.put(tree, pieces);
			}
		}
	}

	/**
	 * The wood pieces of each logged tree.
	 */
	public Map<Object, Collection<WoodPiece>> getWoodPieces() {
		return woodPieces;
	}
}
