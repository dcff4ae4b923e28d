/* Stand-in for the host library's composite stand: stands by date and id, and the count of Monte Carlo iterations. */
package quebecmrnf.model;

import java.io.Serializable;
import java.util.Map;
import java.util.TreeMap;

import capsis.kernel.GScene;

public class QuebecMRNFCompositeStand implements GScene, Serializable {

	private static final long serialVersionUID = 1L;

	public static class Immutable implements Serializable {

		private static final long serialVersionUID = 1L;
	}

	protected Immutable immutable;
	private final int numberIterationMC;
	private final Map<Integer, Map<String, QuebecMRNFStand>> standsByDate = new TreeMap<Integer, Map<String, QuebecMRNFStand>>();

	public QuebecMRNFCompositeStand(int numberIterationMC) {
		this.numberIterationMC = numberIterationMC;
		createImmutable();
	}

	protected void createImmutable() {
		immutable = new Immutable();
	}

	protected Immutable getImmutable() {
		return immutable;
	}

	public int getNumberIterationMC() {
		return numberIterationMC;
	}

	public void addStand(int date, String id, QuebecMRNFStand stand) {
		Map<String, QuebecMRNFStand> stands = standsByDate.get(date);
		if (stands == null) {
			stands = new TreeMap<String, QuebecMRNFStand>();
			standsByDate.put(date, stands);
		}
		stands.put(id, stand);
	}

	/**
	 * The stand of this id at this date, or null.
	 */
	public QuebecMRNFStand getStand(int date, String id) {
		Map<String, QuebecMRNFStand> stands = standsByDate.get(date);
		return stands == null ? null : stands.get(id);
	}

	/**
	 * The stands of the composite (date 0), by id.
	 */
	public Map<String, QuebecMRNFStand> getStandMap() {
		Map<String, QuebecMRNFStand> stands = standsByDate.get(0);
		return stands == null ? new TreeMap<String, QuebecMRNFStand>() : stands;
	}
}
