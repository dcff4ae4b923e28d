/*
 * Groups the SuccesStand objects of one simulation under a single group at index 0, which is why
 * the base class is built with one group and every accessor here passes 0. It also carries the
 * origin and disturbance settings and gives averages of imputed age and dominant height over the
 * stands that have a value, where -1.0 marks a missing value.
 */
package succes.model;

import quebecmrnf.model.QuebecMRNFCompositeStand;
import quebecmrnf.model.QuebecMRNFStand;

public class SuccesCompositeStand extends QuebecMRNFCompositeStand {

	private static final long serialVersionUID = 20100804L;

	public static class Immutable extends QuebecMRNFCompositeStand.Immutable {

		private static final long serialVersionUID = 20100804L;
	}

	private SuccesSettings.Origine origine;
	private SuccesSettings.Disturb disturb;

	protected SuccesCompositeStand() {
		super( 1 );
	}

	@Override
	protected void createImmutable() {
		immutable = new SuccesCompositeStand.Immutable();
	}

	@Override
	protected SuccesCompositeStand.Immutable getImmutable() {
		// The cast holds because createImmutable always stores a SuccesCompositeStand.Immutable.
		return (SuccesCompositeStand.Immutable)immutable;
	}

        protected void setOrigine(SuccesSettings.Origine origine){
            this.origine = origine;
        }

        protected void setDisturb(SuccesSettings.Disturb disturb){
            this.disturb = disturb;
        }

        protected SuccesStand getStand(String strID) {
            return (SuccesStand)getStand(0, strID);
        }

        public SuccesSettings.Origine getOrigine(){
            return this.origine;
        }

        public SuccesSettings.Disturb getDisturb(){
            return this.disturb;
        }

        protected void addStand(String strID, SuccesStand stand) {
            super.addStand(0, strID, stand);
        }

        /**
         * Uses the age at 7 m as the default reference height.
         */
        protected double getMeanImputedAge() {
		return getMeanImputedAgeAt( SuccesStand.AgeAt.Height7m );
	}

        /**
         * Return the mean imputed age of stands according to what parameter was specified by the user.
         * If the user specified an age at a specific height (3, 4, 7 or 12, use that age)
         * or else use the dominant height.
         * @return The average imputed age of the stands.
         */
        public double getMeanImputedAgeAt(SuccesStand.AgeAt ageAt) {

		double sumImputedAge = 0.0;
		int numberOfStandsWithAge = 0;

		for( QuebecMRNFStand stand : getStandMap().values() ) {

			double age = ( ( SuccesStand ) stand ).getImputedAge( ageAt );

			// Stands reporting -1.0 are left out of both sum and count; for example ages 40, -1
			// and 50 give 90 / 2 = 45. With no stand having an age the result is 0.0 / 0, which is
			// NaN.
			if( age != -1.0 ) {
				sumImputedAge += age;
				numberOfStandsWithAge++;
			}
		}

		return sumImputedAge / numberOfStandsWithAge;
	}

        /**
         * Return the mean of the dominant heights read from the original stands file
         * @return The mean dominant height of the stands
         */
        public double getAverageDominantHeight() {

		double sumDominantHeight = 0.0;
		int numberOfStandsWithDominantHeight = 0;

		for( QuebecMRNFStand stand : getStandMap().values() ) {

			double dominantHeight = ( ( SuccesStand ) stand ).getImputedDominantHeight();

			// Same rule as for ages: dominant heights 12 and 14 with one missing give 13, and no
			// values at all give NaN.
			if( dominantHeight != -1.0 ) {
				sumDominantHeight += dominantHeight;
				numberOfStandsWithDominantHeight++;
			}
		}

		return sumDominantHeight / numberOfStandsWithDominantHeight;
	}
}
