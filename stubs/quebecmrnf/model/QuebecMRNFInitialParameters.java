/* Stand-in for the host library's initial parameters: the settings type that a record reader holds. */
package quebecmrnf.model;

public class QuebecMRNFInitialParameters {
}
