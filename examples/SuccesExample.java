/*
 * Starts a succession scene from the data folder, an Origine name, a Disturb name and the stratum
 * ids that follow, with saplings included. It then prints the sizes of the two parameter tables,
 * one line per stratum and the scene's means. Building the parameters object loads the tables and
 * catalogue readers; buildInitScene then gives one stand per id, and main reads each stand's trees
 * and imputed ages. Missing arguments throw before anything is read, and a name that is not a
 * constant of its enum makes valueOf throw.
 */
import java.util.Arrays;
import java.util.Map;

import quebecmrnf.model.QuebecMRNFStand;

import succes.model.SuccesCompositeStand;
import succes.model.SuccesConstantInitialParameters;
import succes.model.SuccesInitialParameters;
import succes.model.SuccesSettings;
import succes.model.SuccesStand;
import succes.model.SuccesTree;

/**
 * The host's part: starts a succession scene and prints its tables, stands and summaries.
 * Arguments: the data folder, the Origine, the Disturb and one or more stratum ids.
 */
public class SuccesExample {

	public static void main(String[] args) throws Exception {
		SuccesInitialParameters parameters = new SuccesInitialParameters(args[0], SuccesSettings.Origine.valueOf(args[1]),
				SuccesSettings.Disturb.valueOf(args[2]), true, Arrays.copyOfRange(args, 3, args.length));
		SuccesConstantInitialParameters constants = parameters.getConstantInitialParameters();
		SuccesCompositeStand scene = parameters.buildInitScene();
		// Both sizes come from the entry under key 0: the number of canonical vectors, and the
		// length of the first success stage vector.
		System.out.println("Canonical parameter vectors: " + constants.m_oCanonicalParameters.getParametersMap().get(0).size()
				+ ", success stage coefficients: " + constants.m_oSuccessStageParameters.getParametersMap().get(0).get(0).size());
		for (Map.Entry<String, QuebecMRNFStand> entry : scene.getStandMap().entrySet()) {
			SuccesStand stand = (SuccesStand) entry.getValue();
			double stems = 0;
			for (Object tree : stand.getTrees()) {
				stems += ((SuccesTree) tree).getNumberOfStems();
			}
			System.out.printf("Stratum %s: %d trees, %.1f stems, ages", entry.getKey(), stand.getTrees().size(), stems);
			for (SuccesStand.AgeAt ageAt : SuccesStand.AgeAt.values()) {
				// An age the stratum lacks prints as -1.0.
				System.out.printf(" %s %.1f", ageAt, stand.getImputedAge(ageAt));
			}
			System.out.println();
		}
		System.out.print(scene.getOrigine() + " " + scene.getDisturb() + ", mean imputed age:");
		for (SuccesStand.AgeAt ageAt : SuccesStand.AgeAt.values()) {
			// Mean per height over the scene's stands, printed in AgeAt order.
			System.out.printf(" %s %.1f", ageAt, scene.getMeanImputedAgeAt(ageAt));
		}
		System.out.printf("%nAverage dominant height: %.2f m%n", scene.getAverageDominantHeight());
	}
}
