/* Stand-in for the host library's log category. */
package quebecmrnfutility.treelogger;

public class LogCategory {

	private final String name;

	public LogCategory(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
