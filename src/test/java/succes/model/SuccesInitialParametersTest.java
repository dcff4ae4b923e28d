/*
 * Tests SuccesInitialParameters on copies of the data/succes files in a fresh temporary folder, so
 * deleting a file or writing an index beside a catalogue never touches the shared data. The first
 * test checks the parsed tables, the trees and ages imputed per stratum, the scene means, the
 * sapling flag and the other origin's catalogue. The second checks that the strata index is
 * written as catalogue-FEU.dbf.ser and rebuilt when the catalogue is newer. The last expects a
 * missing canonical.csv to fail at construction. The helper trees flattens a stand into DBH and
 * stem pairs, so each expected list reads as pairs.
 */
package succes.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import quebecmrnf.model.QuebecMRNFModuleParameters;

public class SuccesInitialParametersTest {

	@Rule
	public TemporaryFolder temporaryFolder = new TemporaryFolder();

	private File dataFolder;
	private File succesFolder;

	@Before
	public void copyData() throws Exception {
		dataFolder = temporaryFolder.getRoot();
		// The folder name matches the succes subfolder the constructor reads from.
		succesFolder = temporaryFolder.newFolder("succes");
		// All four files are copied because the constructor sets up readers for both catalogues
		// whatever the origin.
		for (String name : new String[] {"canonical.csv", "successstage.csv", "catalogue-FEU.dbf", "catalogue-COUPE.dbf"}) {
			Files.copy(new File("data/succes", name).toPath(), new File(succesFolder, name).toPath());
		}
	}

	private SuccesCompositeStand start(SuccesSettings.Origine origine, boolean saplings, String... ids) throws Exception {
		// Disturbance is always AUCUNE here.
		return new SuccesInitialParameters(dataFolder.getPath(), origine, SuccesSettings.Disturb.AUCUNE, saplings, ids).buildInitScene();
	}

	/** DBH and stems of each tree. */
	private static List<Double> trees(SuccesStand stand) {
		List<Double> trees = new ArrayList<Double>();
		// For example, trees of 12.3 cm with 4 stems and 18.7 cm with 2 stems give 12.3, 4.0,
		// 18.7, 2.0.
		for (Object tree : stand.getTrees()) {
			trees.add(((SuccesTree) tree).getDbhCm());
			trees.add(((SuccesTree) tree).getNumberOfStems());
		}
		return trees;
	}

	@Test
	public void startImputesTheStandsFromTheCatalogueOfTheirOrigin() throws Exception {
		SuccesInitialParameters parameters = new SuccesInitialParameters(dataFolder.getPath(), SuccesSettings.Origine.FEU,
				SuccesSettings.Disturb.AUCUNE, true, "1001", "1002");
		QuebecMRNFModuleParameters canonical = parameters.getConstantInitialParameters().m_oCanonicalParameters;
		// There are four canonical vectors under the default index.
		assertEquals(4, canonical.getParametersMap().get(QuebecMRNFModuleParameters.DEFAULT_INDEX).size());
		assertEquals(Arrays.asList(0.412, -0.235, 0.157), canonical.getParametersMap().get(QuebecMRNFModuleParameters.DEFAULT_INDEX).get(0));
		assertEquals(Arrays.asList(0.031, -0.402, 0.266), canonical.getParametersMap().get(QuebecMRNFModuleParameters.DEFAULT_INDEX).get(3));
		// Success stage coefficients sit under the default index at both levels.
		assertEquals(Arrays.asList(0.85, 1.12, -0.37), parameters.getConstantInitialParameters().m_oSuccessStageParameters.getParametersMap()
				.get(QuebecMRNFModuleParameters.DEFAULT_INDEX).get(QuebecMRNFModuleParameters.DEFAULT_INDEX));

		SuccesCompositeStand scene = parameters.buildInitScene();
		assertEquals(SuccesSettings.Origine.FEU, scene.getOrigine());
		// the sapling (5 cm) counts ten times its stems
		SuccesStand stand1001 = scene.getStand("1001");
		// The pairs read 12.3 cm with 4 stems, 18.7 cm with 2, the 5 cm sapling with 100, and 9.5
		// cm with 1.
		assertEquals(Arrays.asList(12.3, 4.0, 18.7, 2.0, 5.0, 100.0, 9.5, 1.0), trees(stand1001));
		assertEquals(8.0, stand1001.getImputedAge(SuccesStand.AgeAt.Height3m), 0);
		assertEquals(22.0, stand1001.getImputedAge(SuccesStand.AgeAt.Height12m), 0);
		assertEquals(40.0, stand1001.getImputedAge(SuccesStand.AgeAt.HeightHD), 0);
		assertEquals(14.5, stand1001.getImputedDominantHeight(), 0);
		// the unknown species XYZ is left out; the stratum has no age at 12 m nor dominant height
		SuccesStand stand1002 = scene.getStand("1002");
		assertEquals(Arrays.asList(10.1, 6.0, 4.5, 200.0), trees(stand1002));
		assertEquals(-1.0, stand1002.getImputedAge(SuccesStand.AgeAt.Height12m), 0);
		assertEquals(-1.0, stand1002.getImputedDominantHeight(), 0);
		// A mean of 9.0 with 8.0 for 1001 means 1002 has 10.0 at 3 m.
		assertEquals(9.0, scene.getMeanImputedAgeAt(SuccesStand.AgeAt.Height3m), 1e-9);
		// stand 1002, with no value, is left out of these means
		assertEquals(22.0, scene.getMeanImputedAgeAt(SuccesStand.AgeAt.Height12m), 0);
		assertEquals(14.5, scene.getAverageDominantHeight(), 0);

		// saplings left out
		assertEquals(Arrays.asList(12.3, 4.0, 18.7, 2.0, 9.5, 1.0), trees(start(SuccesSettings.Origine.FEU, false, "1001").getStand("1001")));

		// the same stratum in the other origin's catalogue
		SuccesCompositeStand coupe = start(SuccesSettings.Origine.COUPE, true, "1001");
		// COUPE gives other trees for 1001.
		assertEquals(Arrays.asList(14.0, 5.0, 10.2, 3.0), trees(coupe.getStand("1001")));
		assertEquals(5.0, coupe.getMeanImputedAgeAt(SuccesStand.AgeAt.Height3m), 0);
		assertEquals(13.0, coupe.getAverageDominantHeight(), 0);
	}

	@Test
	public void strataIndexIsCachedBesideTheCatalogue() throws Exception {
		File catalogue = new File(succesFolder, "catalogue-FEU.dbf");
		File index = new File(succesFolder, "catalogue-FEU.dbf.ser");
		List<Double> first = trees(start(SuccesSettings.Origine.FEU, true, "1002").getStand("1002"));
		// The first build writes the index beside the catalogue.
		assertTrue(index.exists());
		long written = index.lastModified();
		// A second build must give the same trees.
		assertEquals(first, trees(start(SuccesSettings.Origine.FEU, true, "1002").getStand("1002")));

		// a changed catalogue is indexed again
		Files.copy(new File(succesFolder, "catalogue-COUPE.dbf").toPath(), catalogue.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		// Set 10 s after the index was written, so the catalogue is clearly newer than its index.
		catalogue.setLastModified(written + 10000);
		// Stratum 1002 now comes from the new content.
		assertEquals(Arrays.asList(11.5, 7.0, 6.2, 40.0), trees(start(SuccesSettings.Origine.FEU, true, "1002").getStand("1002")));
	}

	@Test(expected = FileNotFoundException.class)
	public void missingParameterFileFails() throws Exception {
		// Only the canonical table is removed; the constructor loads it before anything else.
		new File(succesFolder, "canonical.csv").delete();
		start(SuccesSettings.Origine.FEU, true, "1001");
	}
}
