/* Stand-in for the host library's constant initial parameters: the base of a model's constant parameters. */
package quebecmrnf.model;

import java.io.Serializable;

public class QuebecMRNFConstantInitialParameters implements Serializable {

	private static final long serialVersionUID = 1L;
}
