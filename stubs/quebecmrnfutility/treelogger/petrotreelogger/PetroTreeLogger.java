/* Plain stand-in for the Petro bucking model, which no package serves: one wood piece a tree, its category
 * picked from the tree's DBH. */
package quebecmrnfutility.treelogger.petrotreelogger;

import quebecmrnfutility.treelogger.TreeLogger;

public class PetroTreeLogger extends TreeLogger {

	public PetroTreeLogger() {
		super(new double[] {0, 23.1, 33.1, 39.1}, "PATE", "SCIAGE", "DEROULAGE", "DEROULAGE_SUP");
	}
}
