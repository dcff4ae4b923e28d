/*
 * Checks that ArtMethodProvider sums volumes by log category as a tree logger assigns them. It
 * also checks that the provider gives an empty map for a single stand, for null trees and for no
 * trees. assertVolumes rebuilds the expected map from the logger's own wood pieces after the call:
 * each tree adds volume times stems times its stand's weight to the category of its first piece.
 * The sum must equal 7.495 for both loggers.
 */
package artemis.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import quebecmrnf.model.QuebecMRNFStand;

import quebecmrnfutility.treelogger.TreeLogger;
import quebecmrnfutility.treelogger.WoodPiece;
import quebecmrnfutility.treelogger.petrotreelogger.PetroTreeLogger;
import quebecmrnfutility.treelogger.sybille.SybilleTreeLogger;

public class ArtMethodProviderTest {

	private static void assertVolumes(Map<String, Double> volumes, TreeLogger logger) {
		Map<String, Double> expected = new HashMap<String, Double>();
		// Read after getVolumeByLogCategories, so the logger must already hold the pieces of that
		// call.
		for (Map.Entry<Object, Collection<WoodPiece>> entry : logger.getWoodPieces().entrySet()) {
			ArtTree tree = (ArtTree) entry.getKey();
			// The whole tree goes to the category of its first piece.
			String category = entry.getValue().iterator().next().getLogCategory().getName();
			double volume = tree.getVolumeM3() * tree.getNumberOfStems() * tree.getScene().getWeight();
			// For example, a tree of 0.12 m3 and 3 stems in a stand of weight 1 adds 0.36.
			expected.put(category, expected.getOrDefault(category, 0d) + volume);
		}
		// The category sets must be the same, with none extra and none missing.
		assertEquals(expected.keySet(), volumes.keySet());
		// P1 gives 0.36 + 0.875 + 0.6 + 1.1 = 2.935 and P2 gives (0.48 + 1.8) x 2 = 4.56, so the
		// total is 7.495.
		double total = 0;
		for (String category : expected.keySet()) {
			assertEquals(expected.get(category), volumes.get(category), 1e-9);
			total += volumes.get(category);
		}
		// P1: 0.12 x 3 + 0.35 x 2.5 + 0.6 + 1.1; P2, of weight 2: (0.08 x 6 + 0.9 x 2) x 2
		assertEquals(7.495, total, 1e-9);
	}

	@Test
	public void volumeByLogCategories() throws Exception {
		ArtCompositeStand scene = ArtInitialParametersTest.buildExampleScene();
		Collection<Object> trees = new ArrayList<Object>();
		for (QuebecMRNFStand stand : scene.getStandMap().values()) {
			trees.addAll(stand.getTrees());
		}
		ArtMethodProvider methodProvider = new ArtMethodProvider();
		PetroTreeLogger petro = new PetroTreeLogger();
		// The same logger goes to the provider and to assertVolumes, which reads the pieces it
		// kept.
		assertVolumes(methodProvider.getVolumeByLogCategories(scene, trees, petro), petro);
		SybilleTreeLogger sybille = new SybilleTreeLogger();
		assertVolumes(methodProvider.getVolumeByLogCategories(scene, trees, sybille), sybille);
	}

	@Test
	public void otherScenesAndNoTreesGiveAnEmptyMap() throws Exception {
		ArtCompositeStand scene = ArtInitialParametersTest.buildExampleScene();
		ArtMethodProvider methodProvider = new ArtMethodProvider();
		QuebecMRNFStand stand = scene.getStand(0, "P1");
		// A stand, not the composite scene, gives an empty map.
		assertTrue(methodProvider.getVolumeByLogCategories(stand, stand.getTrees(), new PetroTreeLogger()).isEmpty());
		// Null and empty tree collections give empty maps too, with either logger.
		assertTrue(methodProvider.getVolumeByLogCategories(scene, null, new PetroTreeLogger()).isEmpty());
		assertTrue(methodProvider.getVolumeByLogCategories(scene, new ArrayList<Object>(), new SybilleTreeLogger()).isEmpty());
	}
}
