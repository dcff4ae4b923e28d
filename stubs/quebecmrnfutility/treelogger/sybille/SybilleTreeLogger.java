/* Plain stand-in for the Sybille bucking model, which no package serves: one wood piece a tree, its category
 * picked from the tree's DBH. */
package quebecmrnfutility.treelogger.sybille;

import quebecmrnfutility.treelogger.TreeLogger;

public class SybilleTreeLogger extends TreeLogger {

	public SybilleTreeLogger() {
		super(new double[] {0, 15.1, 25.1}, "BILLE_8PI", "BILLE_12PI", "BILLE_16PI");
	}
}
