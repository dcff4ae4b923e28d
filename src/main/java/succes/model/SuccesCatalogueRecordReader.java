/*
 * Builds a stand's tree list from a DBF catalogue of imputed plots by reading only the rows that
 * belong to the stand's imputed stratum. initInScriptMode must run first: it keeps the
 * ImportFieldManager and builds, or reloads from a cache file, a map from stratum key to the
 * sorted row numbers of that stratum. getTreesFromNearestStand then opens the DBF file, jumps from
 * row to row using that map, and fills the stand with ages, dominant height and SuccesTree
 * objects. The base RecordReader supplies the field matching, and its per-line hooks do nothing
 * here.
 */
package succes.model;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;

import jeeb.lib.util.Log;
import jeeb.lib.util.MessageDialog;
import jeeb.lib.util.TicketDispenser;
import jeeb.lib.util.Translator;

import quebecmrnf.model.QuebecMRNFSettings;

import quebecmrnfutility.ioformat.ImportFieldElement;
import quebecmrnfutility.ioformat.ImportFieldManager;
import quebecmrnfutility.ioformat.RecordReader;
import quebecmrnfutility.ioformat.javadbf.DBFException;
import quebecmrnfutility.ioformat.javadbf.DBFReader;

public class SuccesCatalogueRecordReader extends RecordReader {

	private static final long serialVersionUID = 20101222L;

	/**
	 * Holds the last SuccesSpecies created, which is passed to the constructor of the next one in
	 * getTreesFromNearestStand.
	 */
	private SuccesSpecies species;

	/**
	 * Modification time of the input file, compared with the time stored in the cache file to
	 * decide whether the cached index can be reused.
	 */
	private long m_lFileLastModified;
	/**
	 * Maps each stratum key, looked up by a stand's imputed stand ID, to the ascending row numbers
	 * of its records in the DBF file; a TreeSet keeps rows in order so the file can be read
	 * forward only.
	 */
	private TreeMap< String, TreeSet< Integer > > strataRowIndex;

	protected SuccesCatalogueRecordReader() {
	}

	/**
	 * Declares the ten columns the catalogue must match; the Double columns are later cast
	 * straight to Double, so each matched column has to hold numeric values or be empty where a
	 * null check exists.
	 */
	protected Vector< ImportFieldElement > defineFieldsToImport() throws Exception {

		Vector< ImportFieldElement > importFieldElements = new Vector< ImportFieldElement >();

		importFieldElements.add( new ImportFieldElement( ImportFieldElement.FieldID.STRATUM, "strata", null, false, null, ImportFieldElement.FieldType.String ) );
		importFieldElements.add( new ImportFieldElement( ImportFieldElement.FieldID.SPECIES, "species", null, false, null, ImportFieldElement.FieldType.String ) );
		importFieldElements.add( new ImportFieldElement( ImportFieldElement.FieldID.TREEDHPCM, "dbh", null, false, null, ImportFieldElement.FieldType.Double ) );
		importFieldElements.add( new ImportFieldElement( ImportFieldElement.FieldID.TREEFREQ, "frequence", null, false, null, ImportFieldElement.FieldType.Double ) );
		importFieldElements.add( new ImportFieldElement( ImportFieldElement.FieldID.AGE3M, "age3m", null, false, null, ImportFieldElement.FieldType.Double ) );
		importFieldElements.add( new ImportFieldElement( ImportFieldElement.FieldID.AGE4M, "age4m", null, false, null, ImportFieldElement.FieldType.Double ) );
		importFieldElements.add( new ImportFieldElement( ImportFieldElement.FieldID.AGE7M, "age7m", null, false, null, ImportFieldElement.FieldType.Double ) );
		importFieldElements.add( new ImportFieldElement( ImportFieldElement.FieldID.AGE12M, "age12m", null, false, null, ImportFieldElement.FieldType.Double ) );
		importFieldElements.add( new ImportFieldElement( ImportFieldElement.FieldID.AGEHD, "ageHD", null, false, null, ImportFieldElement.FieldType.Double ) );
		importFieldElements.add( new ImportFieldElement( ImportFieldElement.FieldID.DOMINANT_HEIGHT, "Dominant height", null, false, null, ImportFieldElement.FieldType.Double ) );

		return importFieldElements;
	}

    /**
     * Set by initInScriptMode and returned by getImportFieldManager, so it is null until
     * initInScriptMode has run.
     */
    private ImportFieldManager importFieldManager;

	/**
	 * Initializes the reader with the parameters defined in the
	 * ImportFieldManager instance.
	 * @param importFieldManager The ImportFieldManager instance
	 * @throws Exception Exception may be thrown while initializing the reader
	 */
    @Override
    public void initInScriptMode(ImportFieldManager importFieldManager) throws Exception {

		this.importFieldManager = importFieldManager;
		// Must run before any getMatchingFieldIndex call so the declared fields are tied to column
		// positions.
		this.importFieldManager.setImportElementIndex();

		boolean bStrataInfoLoaded = false;

		// The strata index is cached in a ".ser" file next to the input file and reused while the input file is unchanged
		String strInputFileName = importFieldManager.getFilename();
        String strStrataIndexFileName = strInputFileName + ".ser";
        File strataIndexFile = new File( strStrataIndexFileName );
        if( strataIndexFile.exists() ) {

			try( FileInputStream fis = new FileInputStream( strataIndexFile ); ObjectInputStream in = new ObjectInputStream( fis ) ) {

				// The cache holds three items in this order: input file name, its modification
				// time, then the row index; the write below uses the same order.
				String strFileName = ( String ) in.readObject();
				long lLastModified = in.readLong();

				m_lFileLastModified = new File( strInputFileName ).lastModified();

				// The cache is used only when both the stored name and the stored time match;
				// otherwise bStrataInfoLoaded stays false and the index is rebuilt.
				if( strFileName.compareTo( strInputFileName ) == 0 && lLastModified == m_lFileLastModified ) {

					strataRowIndex = ( TreeMap< String, TreeSet< Integer > > ) in.readObject();

					bStrataInfoLoaded = true;
				}
			}
			catch( IOException ex ) {

				// A damaged or unreadable cache file stops initialization here rather than falling
				// back to a rebuild.
				ex.printStackTrace();
				throw ex;
			}
			catch( ClassNotFoundException e ) {

				e.printStackTrace();
				throw e;
			}
		}

		if( !bStrataInfoLoaded ) {

			// The base class initialization builds the strata map, which getStrataMap then
			// returns.
			super.initInScriptMode( importFieldManager );
			strataRowIndex = getStrataMap();

			m_lFileLastModified = new File( strInputFileName ).lastModified();

			if( strStrataIndexFileName.length() > 0 ) {

				// Overwrites any stale cache so the next run with an unchanged input file skips
				// the rebuild.
				FileOutputStream fos = new FileOutputStream( strataIndexFile );
				ObjectOutputStream out = new ObjectOutputStream( fos );
				out.writeObject( strInputFileName );
				out.writeLong( m_lFileLastModified );
				out.writeObject( getStrataMap() );
				out.close();
			}
		}
    }

	@Override
	protected ImportFieldManager getImportFieldManager() {

		return importFieldManager;
	}

	@Override
	protected void checkInputFieldsFormat( Object[] oArray ) throws Exception {
	}

	protected void readLineRecord( Object[] oArray, int lineCounter ) throws RecordReader.VariableValueException, Exception {
	}

	/**
	 * Precondition: the stand's imputed stand ID must be a key of strataRowIndex, or oTreeRowIDSet
	 * is null and the loop fails. Ids come from a new TicketDispenser on each call, so tree
	 * numbering restarts for every stand.
	 */
	protected void getTreesFromNearestStand( SuccesStand stand, boolean areSaplingsIncluded ) throws Exception {

		String strInputFileName = this.getImportFieldManager().getFilename();
		String imputedStandID = stand.getImputedStandID();
		TreeSet< Integer > oTreeRowIDSet = strataRowIndex.get( imputedStandID );

		TicketDispenser idDispenser = new TicketDispenser();

		DBFReader oDBFReader = null;
		try {

			oDBFReader = new DBFReader( strInputFileName );
			int iFieldSpecies = getImportFieldManager().getField( ImportFieldElement.FieldID.SPECIES ).getMatchingFieldIndex();
			int iFieldDHPCM = getImportFieldManager().getField( ImportFieldElement.FieldID.TREEDHPCM ).getMatchingFieldIndex();
			int iFieldNbTige = getImportFieldManager().getField( ImportFieldElement.FieldID.TREEFREQ ).getMatchingFieldIndex();
			int iFieldAge3m = getImportFieldManager().getField( ImportFieldElement.FieldID.AGE3M ).getMatchingFieldIndex();
			int iFieldAge4m = getImportFieldManager().getField( ImportFieldElement.FieldID.AGE4M ).getMatchingFieldIndex();
			int iFieldAge7m = getImportFieldManager().getField( ImportFieldElement.FieldID.AGE7M ).getMatchingFieldIndex();
			int iFieldAge12m = getImportFieldManager().getField( ImportFieldElement.FieldID.AGE12M ).getMatchingFieldIndex();
			int iFieldAgeHD = getImportFieldManager().getField( ImportFieldElement.FieldID.AGEHD ).getMatchingFieldIndex();
			int iFieldHD = getImportFieldManager().getField( ImportFieldElement.FieldID.DOMINANT_HEIGHT ).getMatchingFieldIndex();

			// lineCounter is the index of the next unread row, so each read skips only the rows
			// between the previous row and the wanted one.
			int lineCounter = 0;
			boolean ageSet = false;

			for( Iterator< Integer > iterTreeIndex = oTreeRowIDSet.iterator(); iterTreeIndex.hasNext(); ) {

				int lineNumber = iterTreeIndex.next().intValue();
				int numberOfLinesToSkip;
				// Example with rows {3, 7}: the first pass skips 3 rows and reads row 3,
				// lineCounter becomes 4, the second pass skips 7 - 4 = 3 rows and reads row 7.
				if( lineCounter == 0 ) {

					numberOfLinesToSkip = lineNumber;
				}
				else {

					numberOfLinesToSkip = lineNumber - lineCounter;
				}

				Object rowObjects[] = oDBFReader.nextRecord( numberOfLinesToSkip );

				String strSpecies = ( ( String ) rowObjects[ iFieldSpecies ] ).trim().toUpperCase();
				double fDbhCm = ( Double ) rowObjects[ iFieldDHPCM ];
				double fNbStems = ( Double ) rowObjects[ iFieldNbTige ];

				// Ages are taken from the first row read only; ages at 3, 4 and 7 m are cast
				// without a null check, while ages at 12 m and at dominant height are optional.
				if( ageSet == false ) {

					double fAge = ( Double ) rowObjects[ iFieldAge3m ];
					stand.setImputedAge( SuccesStand.AgeAt.Height3m, fAge );

					fAge = ( Double ) rowObjects[ iFieldAge4m ];
					stand.setImputedAge( SuccesStand.AgeAt.Height4m, fAge );

					fAge = ( Double ) rowObjects[ iFieldAge7m ];
					stand.setImputedAge( SuccesStand.AgeAt.Height7m, fAge );

					if( rowObjects[ iFieldAge12m ] != null ) {

						fAge = ( Double ) rowObjects[ iFieldAge12m ];
						stand.setImputedAge( SuccesStand.AgeAt.Height12m, fAge );
					}

					if( rowObjects[ iFieldAgeHD ] != null ) {

						fAge = ( Double ) rowObjects[ iFieldAgeHD ];
						stand.setImputedAge( SuccesStand.AgeAt.HeightHD, fAge );
					}

					ageSet = true;
				}

				// Runs on every row, so the last non-null dominant height among the stratum's rows
				// is the one kept.
				if( rowObjects[ iFieldHD ] != null ) {

					double domHeight = ( Double ) rowObjects[ iFieldHD ];
					stand.setDominantHeight( domHeight );
				}

				// Keeps only species found in SPECIES_LIST; trees under 9.1 cm DBH are kept only
				// when saplings are included.
				if( QuebecMRNFSettings.SPECIES_LIST.containsKey( strSpecies ) && ( areSaplingsIncluded || fDbhCm >= 9.1 ) ) {

					try {

						double areaFactor = 1.0;
						// Sapling frequencies are multiplied by 10; for example 2 stems at 5 cm
						// DBH become a frequency of 20, while 2 stems at 12 cm stay at 2.
						if( fDbhCm < 9.1 ) {
							areaFactor = 10.0;
						}

						SuccesSpecies speciesOfThisTree = new SuccesSpecies( strSpecies, species );
						species = speciesOfThisTree;
						// Height is passed as -1.0 since the catalogue supplies none.
						SuccesTree tree = new SuccesTree( idDispenser.getNext(), stand, -1.0, fDbhCm, fNbStems * areaFactor, speciesOfThisTree );

						stand.addTree( tree );
					}
					catch( Exception e ) {

						Log.println( Log.ERROR, "SuccesDBFImport.getTreesFromNearestStand", "Error while setting the species", e );
						throw e;
					}
				}

				// Points one past the row just read, ready for the next skip count.
				lineCounter = lineNumber + 1;
			}
		}
		catch( DBFException e ) {

			// Each failure is logged, shown to the user in a dialog, then rethrown to the caller;
			// FileNotFoundException must be caught before IOException because it is a subclass.
			Log.println( Log.ERROR, "QuebecMRNFDBFImport.scanStratumNameField()", "Error while loading DBF : " + strInputFileName, e );
			MessageDialog.print( this, Translator.swap( "QuebecMRNFDBFImport.exceptionLoadingDBF" ) );
			throw e;
		}
		catch( FileNotFoundException e1 ) {

			Log.println( Log.ERROR, "QuebecMRNFDBFImport.scanStratumNameField()", "Could not find file : " + strInputFileName, e1 );
			MessageDialog.print( this, Translator.swap( "QuebecMRNFDBFImport.exceptionFileNotFound" ) );
			throw e1;
		}
		catch( IOException e2 ) {

			Log.println( Log.ERROR, "QuebecMRNFDBFImport.scanStratumNameField()", "Error reading file : " + strInputFileName, e2 );
			MessageDialog.print( this, Translator.swap( "QuebecMRNFDBFImport.exceptionReadingFile" ) );
			throw e2;
		}
		finally {

			// Closes the DBF file whether reading succeeded or failed.
			if( oDBFReader != null ) {
				oDBFReader.close();
			}
		}
	}

	/**
	 * Returns the value of the enumeration that identifies the stratum field
	 * of the input file.
	 * @return The enum that corresponds to the stratum field
	 */
    protected Enum defineStratumFieldEnum() {

		return ImportFieldElement.FieldID.STRATUM;
	}
}
