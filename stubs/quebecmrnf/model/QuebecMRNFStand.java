/* Stand-in for the host library's stand: a plot and its trees at a date. */
package quebecmrnf.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

import capsis.kernel.GScene;

public class QuebecMRNFStand implements GScene, Serializable {

	private static final long serialVersionUID = 1L;

	private final String id;
	private int date;
	private final Collection<Object> trees = new ArrayList<Object>();

	public QuebecMRNFStand(String id, int date) {
		this.id = id;
		this.date = date;
	}

	public void setDate(int date) {
		this.date = date;
	}

	public void addTree(Object tree) {
		trees.add(tree);
	}

	public Collection<Object> getTrees() {
		return trees;
	}
}
