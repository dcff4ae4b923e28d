/*
 * valueOf parses these names from arguments, and Origine names also form catalogue file names.
 */
package succes.model;

public class SuccesSettings {

	public enum Origine {FEU, COUPE}

	public enum Disturb {AUCUNE, EPIDEMIE}
}
