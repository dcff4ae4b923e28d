/*
 * Reads coefficient tables from CSV files into QuebecMRNFModuleParameters, storing each under
 * DEFAULT_INDEX. Each loader reads every record until nextRecord returns null, and on any failure
 * it closes the reader, logs the file name and rethrows, so no partly filled result is returned.
 */
package succes.model;

import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import jeeb.lib.util.Log;

import quebecmrnf.model.QuebecMRNFModuleParameters;

import quebecmrnfutility.ioformat.javacsv.CSVReader;

public class SuccesFileLoader {

    /**
     * Builds four vectors keyed 0 to 3 from columns 1 to 4 of each record, ignoring column 0.
     */
    protected static QuebecMRNFModuleParameters loadCanonicalParameters(String strFilename) throws Exception {

	QuebecMRNFModuleParameters oParameters = new QuebecMRNFModuleParameters();
	Map<Integer, Map<Integer, Vector<Double> > > oMap = oParameters.getParametersMap();
	oMap.put(QuebecMRNFModuleParameters.DEFAULT_INDEX, new TreeMap<Integer, Vector<Double> >());
	
        
        CSVReader reader = null;
	try {
		
            reader = new CSVReader( strFilename);
            Object lineRead[] = reader.nextRecord();
                
            for( ; lineRead != null; lineRead = reader.nextRecord() ) {
			
                // Example: a record "x,0.1,0.2,0.3,0.4" appends 0.1 to vector 0, 0.2 to vector 1
                // and so on, so row i of the file becomes element i of each vector.
                for( int token = 0; token < 4; token++ ) {
                    
                    Vector<Double> oVec = oMap.get(QuebecMRNFModuleParameters.DEFAULT_INDEX).get(token);
                    if (oVec == null) {

                            oVec = new Vector<Double>();
                            oMap.get(QuebecMRNFModuleParameters.DEFAULT_INDEX).put(token, oVec);
                    }
			        
                    // A record with fewer than five columns or a non-numeric value throws, which
                    // goes to the catch block below.
                    oVec.add(Double.parseDouble(lineRead[token+1].toString()));
		}
            }

            reader.close();
            
	} catch( Exception e ) {
		
            if (reader != null) {
                
                reader.close();
            }
            
            Log.println(Log.ERROR, "SuccesFileLoader.loadCanonicalParameters()", "Unable to read table : " + strFilename, e);
            throw e;
	}

	return oParameters;
    }
		
    /**
     * Reads only column 0 of each record into a single vector, stored under DEFAULT_INDEX as both
     * the outer and inner key.
     */
    protected static QuebecMRNFModuleParameters loadSuccessStageCoef(String strFilename) throws Exception {

	QuebecMRNFModuleParameters oParameters = new QuebecMRNFModuleParameters();
	Map<Integer, Map<Integer, Vector<Double> > > oMap = oParameters.getParametersMap();
	oMap.put( QuebecMRNFModuleParameters.DEFAULT_INDEX, new TreeMap<Integer, Vector<Double> >() );

	Vector<Double> oVec = new Vector<Double>();
	oMap.get(QuebecMRNFModuleParameters.DEFAULT_INDEX).put(QuebecMRNFModuleParameters.DEFAULT_INDEX, oVec);

        CSVReader reader = null;
	try {

            reader = new CSVReader( strFilename);
            Object lineRead[] = reader.nextRecord();
            
            for( ; lineRead != null; lineRead = reader.nextRecord() ) {
                
                oVec.add(Double.parseDouble(lineRead[0].toString()));
            }
            
            reader.close();
	} catch( Exception e ) {
            
            if (reader != null) {
                
		reader.close();
            }
            
            Log.println(Log.ERROR, "SuccesFileLoader.loadSuccessStageCoef()", "Unable to read table : " + strFilename, e);
            throw e;
	}

	return oParameters;
    }
		
}
