/* Stand-in for the host library's method provider: the base of a model's method provider. */
package quebecmrnf.model;

import java.io.Serializable;

public class QuebecMRNFMethodProvider implements Serializable {

	private static final long serialVersionUID = 1L;
}
