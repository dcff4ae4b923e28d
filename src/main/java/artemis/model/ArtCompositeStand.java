/*
 * Composite stand of an Artemis scene; its protected constructor passes 1 to the parent and is
 * called by ArtInitialParameters.buildInitScene.
 */
package artemis.model;

import quebecmrnf.model.QuebecMRNFCompositeStand;

public class ArtCompositeStand extends QuebecMRNFCompositeStand {

	private static final long serialVersionUID = 20100804L;

	protected ArtCompositeStand() {
		super(1);
	}
}
