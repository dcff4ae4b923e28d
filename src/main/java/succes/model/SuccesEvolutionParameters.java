/*
 * Carries the settings for one evolution step: origin, disturbance and whether sampling is without
 * replacement. The constructor used decides whether origin and disturbance are given here or are
 * taken as already set elsewhere, as reported by isOrigineAndPerturbAlreadySpecified.
 */
package succes.model;

import quebecmrnf.model.QuebecMRNFEvolutionParameters;

public class SuccesEvolutionParameters extends QuebecMRNFEvolutionParameters {

	private SuccesSettings.Origine origine;
	private SuccesSettings.Disturb disturb;
	private boolean bIsWithoutReplacementEnabled;
	
	private boolean origineAndPerturbAlreadySpecified;
	
	
        public SuccesEvolutionParameters( SuccesSettings.Origine origine, SuccesSettings.Disturb disturb, boolean withoutReplacement ) {

                // Origin and disturbance are supplied by the caller here, so the flag is false.
                origineAndPerturbAlreadySpecified = false;
                
		this.origine = origine;
                this.disturb = disturb;
		bIsWithoutReplacementEnabled = withoutReplacement;
	}

        public SuccesEvolutionParameters(boolean withoutReplacement) {
                // This constructor leaves origine and disturb null and sets the flag to true, so
                // callers must check the flag before using getOrigine or getDisturb.
                origineAndPerturbAlreadySpecified = true;
		bIsWithoutReplacementEnabled = withoutReplacement;
	}
        
        protected boolean isOrigineAndPerturbAlreadySpecified(){
            return origineAndPerturbAlreadySpecified;
        }
        
        protected SuccesSettings.Origine getOrigine(){
            return origine;
        }

       protected SuccesSettings.Disturb getDisturb(){
            return disturb;
        }
        
        
        protected boolean isWithoutReplacementEnabled() {

		return bIsWithoutReplacementEnabled;
	}
}
