/* Plain stand-in for the BioSim climate server, which can't be had here: annual climate from a short formula of
 * its own in latitude, longitude and elevation, not from weather records. */
package quebecmrnf.weather;

public class BioSimWeather {

	private static final BioSimWeather instance = new BioSimWeather();

	private Double latitude, longitude;
	private float elevation;

	public static BioSimWeather getInstance() {
		return instance;
	}

	public void setLocation(double latitude, double longitude, float elevation) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.elevation = elevation;
	}

	/**
	 * @param variable 0 minimum temperature, 1 maximum temperature (mean, degrees C), 2 precipitation (total, mm)
	 * @param statistic 1 mean, 2 total
	 * @param period 1 the year
	 */
	public double getStatistic(short variable, short statistic, short period) throws Exception {
		if (latitude == null) {
			throw new IllegalStateException("No location set");
		}
		if (period != 1 || statistic != (variable == 2 ? 2 : 1) || variable < 0 || variable > 2) {
			throw new IllegalArgumentException("Unknown statistic: variable " + variable + ", statistic " + statistic + ", period " + period);
		}
		double meanTemp = 31.0 - 0.6 * latitude - 0.005 * elevation;
		if (variable == 2) {
			return 700.0 + 15.0 * (longitude + 80.0) + 0.3 * elevation;
		}
		return variable == 0 ? meanTemp - 6.0 : meanTemp + 6.0;
	}
}
