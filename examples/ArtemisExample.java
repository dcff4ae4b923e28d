/*
 * Builds the Artemis initial scene from the data folder and DBF inventory given as the first two
 * arguments, with 2010 as first year and both flags off, then prints one line per stand and the
 * volumes two tree loggers assign to each log category. main walks the scene's stand map, sums
 * each stand's stems and pools the trees of every stand into one collection. ArtMethodProvider
 * receives that collection once per logger, and print then lists each returned map.
 */
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import artemis.model.ArtCompositeStand;
import artemis.model.ArtInitialParameters;
import artemis.model.ArtMethodProvider;
import artemis.model.ArtStand;
import artemis.model.ArtTree;

import quebecmrnf.model.QuebecMRNFStand;

import quebecmrnfutility.treelogger.petrotreelogger.PetroTreeLogger;
import quebecmrnfutility.treelogger.sybille.SybilleTreeLogger;

/**
 * The host's part: builds the initial scene from an inventory and prints its stands and volumes by log category.
 * Arguments: the data folder and the DBF inventory.
 */
public class ArtemisExample {

	public static void main(String[] args) throws Exception {
		ArtCompositeStand scene = new ArtInitialParameters(args[0], args[1], 2010, false, false).buildInitScene();
		Collection<Object> trees = new ArrayList<Object>();
		for (Map.Entry<String, QuebecMRNFStand> entry : scene.getStandMap().entrySet()) {
			ArtStand stand = (ArtStand) entry.getValue();
			// This is a sum of stem numbers, not a count: trees of 1, 1 and 0.5 stems give 2.50
			// beside a tree count of 3.
			double frequencies = 0;
			for (Object tree : stand.getTrees()) {
				frequencies += ((ArtTree) tree).getNumberOfStems();
			}
			// All stands go into one collection, so each logger gets the whole scene in a single
			// call.
			trees.addAll(stand.getTrees());
			System.out.printf("Stand %s: %d trees, frequency %.2f, total precipitation %.1f mm, mean temperature %.2f C%n",
					entry.getKey(), stand.getTrees().size(), frequencies, stand.getTotalPrecipitations(), stand.getMeanTemp());
		}
		ArtMethodProvider methodProvider = new ArtMethodProvider();
		print("Petro", methodProvider.getVolumeByLogCategories(scene, trees, new PetroTreeLogger()));
		print("Sybille", methodProvider.getVolumeByLogCategories(scene, trees, new SybilleTreeLogger()));
	}

	private static void print(String logger, Map<String, Double> volumes) {
		System.out.println("Volume by " + logger + " log category:");
		// Lines come in the iteration order of the map the provider returns.
		for (Map.Entry<String, Double> entry : volumes.entrySet()) {
			System.out.printf("  %s: %.3f m3%n", entry.getKey(), entry.getValue());
		}
	}
}
