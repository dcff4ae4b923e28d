/* Stand-in for the host library's data extractor interface: volume by log category with the Sybille tree logger. */
package quebecmrnf.extension.dataextractor;

import java.util.Collection;
import java.util.Map;

import capsis.kernel.GScene;

import quebecmrnfutility.treelogger.sybille.SybilleTreeLogger;

public interface VolumeBySybilleLogCategoriesProvider {

	public Map<String, Double> getVolumeByLogCategories(GScene stand, Collection trees, SybilleTreeLogger treeLogger);
}
