/*
 * Holds one group id; without equals, a tag equals only itself, hence the cache in
 * ArtInitialParameters.getGroupTag.
 */
package artemis.model;

import java.io.Serializable;

/**
 * The tag of one species group.
 */
public class ArtGroupTag implements Serializable {

	private static final long serialVersionUID = 20100804L;

	private final int value;

	protected ArtGroupTag(int value) {
		this.value = value;
	}
}
