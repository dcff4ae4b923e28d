/* Stand-in for the host library's evolution parameters: the base of a model's evolution parameters. */
package quebecmrnf.model;

public class QuebecMRNFEvolutionParameters {
}
