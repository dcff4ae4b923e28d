/*
 * Stores a two-level lookup, first keyed by an integer, then by a module integer, down to a vector
 * of integers; it can be built empty or around a given map.
 */
package artemis.model;

import java.io.Serializable;
import java.util.TreeMap;
import java.util.Vector;

public class ArtModuleEffects implements Serializable {
	private static final long serialVersionUID = 20100804L;
    private TreeMap<Integer, TreeMap<Integer, Vector<Integer>>> effectsList; //potential veg id, module id such as protection, spacing, fertilization, etc

    protected ArtModuleEffects() {
    	effectsList = new TreeMap<Integer, TreeMap<Integer, Vector<Integer>>>();
    }
    
    protected ArtModuleEffects(TreeMap<Integer,TreeMap<Integer, Vector<Integer>>> effectList) {
    	this.effectsList = effectList;
    }
    
    protected TreeMap<Integer,TreeMap<Integer, Vector<Integer>>> getEffectsList() {
    	return this.effectsList;
    }

    /**
     * Throws NullPointerException when the first key is missing, and returns null when only the
     * second key is missing.
     */
    protected Vector<Integer> get(int iVegPot, int iModuleID) {
    	return effectsList.get(iVegPot).get(iModuleID);
    }
   
}
