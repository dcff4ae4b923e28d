package artemis.model;

import capsis.kernel.GScene;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import jeeb.lib.util.Log;

import quebecmrnf.extension.dataextractor.VolumeByPetroLogCategoriesProvider;
import quebecmrnf.extension.dataextractor.VolumeBySybilleLogCategoriesProvider;
import quebecmrnf.model.QuebecMRNFMethodProvider;

import quebecmrnfutility.treelogger.TreeLogger;
import quebecmrnfutility.treelogger.WoodPiece;
import quebecmrnfutility.treelogger.petrotreelogger.PetroTreeLogger;
import quebecmrnfutility.treelogger.sybille.SybilleTreeLogger;

/**
 * The method provider provides methods dedicated to this engine
 * 
 */
public class ArtMethodProvider extends QuebecMRNFMethodProvider 
	implements VolumeByPetroLogCategoriesProvider, VolumeBySybilleLogCategoriesProvider {
    private static final long serialVersionUID = 20100804L;

	/**
	 * Both overloads share one summing routine; the logger type only decides which log categories
	 * appear as keys.
	 */
	@Override
	public Map<String, Double> getVolumeByLogCategories (GScene stand, Collection trees, PetroTreeLogger treeLogger) {
		return getVolumeByLogCategoriesWithThisLogger(stand, trees, treeLogger);
	}
	
	@Override
	public Map<String, Double> getVolumeByLogCategories (GScene stand, Collection trees, SybilleTreeLogger treeLogger) {
		return getVolumeByLogCategoriesWithThisLogger(stand, trees, treeLogger);
	}
	
    /**
     * Sums wood volume per log category name over every tree the logger returns. Each piece is
     * scaled by its stand's weight and by one over the Monte Carlo iteration count. For example,
     * 0.5 m3 in a stand of weight 2 with 10 iterations adds 0.5 * 0.1 * 2 = 0.1. Null or empty
     * trees give an empty map.
     */
    private Map<String, Double> getVolumeByLogCategoriesWithThisLogger(GScene stand, Collection trees, TreeLogger treeLogger) {
        Map<String, Double> oMap = new HashMap<String, Double>(); // result

        if(trees != null && !trees.isEmpty()) {
        
        	try {
	        	// The stand must be an ArtCompositeStand; any other scene fails here and ends in
	        	// the catch below.
	        	int numberIterationsMC = ((ArtCompositeStand) stand).getNumberIterationMC();
	        	double factor = 1d / numberIterationsMC; // Utilized to iterate a simulation multiple time for a Monte Carlo analysis
        		
	        	
				treeLogger.init(trees); // Added so the method recalculate the wood pieces
				// init has just reset the logger with these trees, so the pieces read below belong
				// to this call only.
				treeLogger.logTrees();
	
	        	if(!treeLogger.getWoodPieces().isEmpty()) {
	        		for (Object tree : treeLogger.getWoodPieces().keySet()) { // Scrolls through the stand
	        			// Wood-piece keys must be ArtTree instances whose scene is an ArtStand.
	        			ArtStand standOfThisTree = ((ArtTree) tree).getScene(); // Increases or decreases the trees numbers by the stand weights.
	        	        double weight = standOfThisTree.getWeight();
	        	        	        	        	
	        			Collection<WoodPiece> oColl = treeLogger.getWoodPieces().get(tree); // Grab the wood pieces for this tree
	        			if(oColl != null && !oColl.isEmpty()) { // If this collection is not empty, 
	        				// Sum the volume
	        				for(WoodPiece piece : oColl) {
	        					String logCategoryName = piece.getLogCategory().getName();
	        					
	        					double volume = piece.getWeightedVolumeM3() * factor * weight;
	        					// Pieces of the same category, from any tree or stand, add into
	        					// one total.
	        					if(oMap.containsKey(logCategoryName)) {
	        			        	volume += oMap.get(logCategoryName);
	        			        }

	        			        oMap.put(logCategoryName, volume); // Put it in our map of log category / volume	
	        				}
	        			}
	        		}
	        	}
        	} catch(Exception e) {
        		// Any failure is logged, not rethrown, and the caller gets whatever categories
        		// were summed before it.
        		Log.println(Log.ERROR, "ArtMethodProvider.getVolumeByLogCategories", "Error while summing the Petro product across the composite stand", e);
        	}
        }
        
        return oMap;
    }

}
