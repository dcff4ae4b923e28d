/*
 * Checks the Artemis initial scene built from data and examples/inventory.dbf. It covers the stand
 * count, which records become trees, how a stem number splits over trees, species groups, stand
 * weights and climate. A second test expects the latitude check to reject a plot.
 * buildExampleScene is package visible so that ArtMethodProviderTest builds the same scene. P2's
 * climate is compared against statistics read from the weather object at the location set in the
 * test, so the test follows whatever values that object gives.
 */
package artemis.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import quebecmrnf.weather.BioSimWeather;

import quebecmrnfutility.ioformat.RecordReader;

public class ArtInitialParametersTest {

	static ArtCompositeStand buildExampleScene() throws Exception {
		return new ArtInitialParameters("data", "examples/inventory.dbf", 2010, false, false).buildInitScene();
	}

	private static List<ArtTree> treesOfDbh(ArtStand stand, double dbhCm) {
		List<ArtTree> trees = new ArrayList<ArtTree>();
		for (Object tree : stand.getTrees()) {
			// Exact comparison, which suits DBH values read from the file; trees keep the stand's
			// order.
			if (((ArtTree) tree).getDbhCm() == dbhCm) {
				trees.add((ArtTree) tree);
			}
		}
		return trees;
	}

	@Test
	public void buildInitSceneImportsTheInventory() throws Exception {
		ArtCompositeStand scene = buildExampleScene();
		assertEquals(2, scene.getStandMap().size());
		ArtStand p1 = (ArtStand) scene.getStand(0, "P1");
		ArtStand p2 = (ArtStand) scene.getStand(0, "P2");

		// P1: SAB 3 stems, EPN (EPX) 2.5, PET (PEU) 1, BOJ 1; the shrub, the dead tree and the sapling are left out
		assertEquals(8, p1.getTrees().size());
		// No tree of DBH 10, 18 or 6 cm may remain.
		assertTrue(treesOfDbh(p1, 10.0).isEmpty());
		assertTrue(treesOfDbh(p1, 18.0).isEmpty());
		assertTrue(treesOfDbh(p1, 6.0).isEmpty());
		List<ArtTree> epn = treesOfDbh(p1, 22.4);
		// The EPN at 22.4 cm shows up as three trees of 1, 1 and 0.5 stems, 2.5 in all; only the
		// first has a height.
		assertEquals(3, epn.size());
		double[] numbers = {1, 1, 0.5};
		double[] heights = {14.5, -1, -1};
		for (int i = 0; i < 3; i++) {
			assertEquals(numbers[i], epn.get(i).getNumberOfStems(), 1e-9);
			assertEquals(heights[i], epn.get(i).getHeightM(), 1e-9);
			// Each of the three trees carries the same 0.35 m3 volume.
			assertEquals(0.35, epn.get(i).getVolumeM3(), 1e-9);
		}
		// merged species take the group of their vegetation's table
		assertEquals("SEP", epn.get(0).getSpeciesGroup().getName());
		assertEquals("FI", treesOfDbh(p1, 28.0).get(0).getSpeciesGroup().getName());
		assertEquals("EPX", treesOfDbh(p2, 12.0).get(0).getSpeciesGroup().getName());
		assertEquals("RES", treesOfDbh(p2, 31.0).get(0).getSpeciesGroup().getName());
		// P2 keeps 11 trees.
		assertEquals(11, p2.getTrees().size());

		// the file's climate where it has one, the climate stand-in elsewhere
		assertEquals(1, p1.getWeight(), 0);
		assertEquals(2, p2.getWeight(), 0);
		assertEquals(1100, p1.getTotalPrecipitations(), 1e-9);
		assertEquals(1.5, p1.getMeanTemp(), 1e-9);
		BioSimWeather weather = BioSimWeather.getInstance();
		// Statistics are read after setLocation, at latitude 49.2, longitude -73.5 and elevation
		// 550.
		weather.setLocation(49.2, -73.5, 550f);
		assertEquals(weather.getStatistic((short) 2, (short) 2, (short) 1), p2.getTotalPrecipitations(), 1e-9);
		// The expected mean temperature is the average of two weather statistics.
		double meanTemp = (weather.getStatistic((short) 0, (short) 1, (short) 1) + weather.getStatistic((short) 1, (short) 1, (short) 1)) / 2;
		assertEquals(meanTemp, p2.getMeanTemp(), 1e-9);
	}

	@Test
	public void plotOutOfRangeFails() throws Exception {
		try {
			new ArtInitialParameters("data", "src/test/resources/latitude-out-of-range.dbf", 2010, false, false).buildInitScene();
			fail();
		} catch (RecordReader.VariableValueException e) {
			// The message must match exactly.
			assertEquals("The latitude must be between 45 and 53 degrees", e.getMessage());
		}
	}
}
