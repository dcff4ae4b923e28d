/*
 * Pairs a species group id, held in a MatchElement, with its name. The species groups table stores
 * MatchElements, and getValue reads the id back through one.
 */
package artemis.model;

import java.io.Serializable;

public class ArtSpeciesGroup implements Serializable {

	private static final long serialVersionUID = 20100804L;

	/**
	 * The group of one species in a potential vegetation.
	 */
	public static class MatchElement implements Serializable {

		private static final long serialVersionUID = 20100804L;

		public final int m_iSpeciesGroup;

		public MatchElement(int iSpeciesGroup) {
			m_iSpeciesGroup = iSpeciesGroup;
		}
	}

	private final MatchElement matchElement;
	private final String name;

	public ArtSpeciesGroup(MatchElement matchElement, String name) {
		this.matchElement = matchElement;
		this.name = name;
	}

	/**
	 * The group id.
	 */
	public int getValue() {
		// A null MatchElement passed to the constructor makes this throw NullPointerException.
		return matchElement.m_iSpeciesGroup;
	}

	public String getName() {
		return name;
	}
}
