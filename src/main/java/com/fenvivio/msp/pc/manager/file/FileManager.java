package com.fenvivio.msp.pc.manager.file;

import android.content.Context;

import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.utils.Utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Class is used to manage all Files related stuffs. Also provides all file path
 * related functions.
 */
public class FileManager {

    private Context mContext;
    private final String PDF_EXT = ".pdf";
    private final String ROOT_PATH = Utils.getPathBasedOnAndroidVersion()
            + File.separator + "MSP-Center";

    private final String PARENT_DIR_NAME = "MSP-Center";
    private final String FARMER_IMAGES_DIR_NAME = "Images";

    private final String PDF_PATH = ROOT_PATH + File.separator + "PDFs";

    /**
     * Creates the base directory, the Images directory inside it and the PDF directory if they are
     * absent. Images sit directly under the path from Utils.getPathBasedOnAndroidVersion(), while
     * PDFs go under ROOT_PATH, which adds "MSP-Center".
     */
    public FileManager(Context context) {

        mContext = context;
        File file = new File(getAppParentDirectoryPath());
        if (!file.exists()) {
            file.mkdir();
        }

        // Must come after the base directory, because mkdir makes only the last path element and
        // does nothing if the parent is missing.
        file = new File(getFarmerImageDirectoryPath());
        if (!file.exists()) {
            file.mkdir();
        }

        file = new File(PDF_PATH);
        if (!file.exists()) {
            // mkdirs also creates the "MSP-Center" level, so this step needs no earlier one.
            file.mkdirs();
        }
    }

    /**
     * Keeps only ASCII letters and digits so the result can go into a file name; accented letters
     * are dropped too. Example: "AB-12/34 5" gives "AB12345". An empty string comes back empty.
     */
    private String removeAllSplCharacters(String file) {

        Pattern p = Pattern.compile("[^a-zA-Z0-9]");
        Matcher m = p.matcher(file);
        while (m.find()) {
            // Each matched character is escaped so regex metacharacters such as '.' or '+' are
            // taken literally. All its occurrences go at once, so a repeated match only repeats a
            // no-op. The matcher still walks the original text.
            file = file.replaceAll("\\" + m.group(), "");
        }
        return file;
    }

    /**
     * Function is used to get the app parent directory path.
     * 
     * @return App parent directory path.
     */
    public String getAppParentDirectoryPath() {
        return Utils.getPathBasedOnAndroidVersion();
    }

    /**
     * Function is used to get the app Images directory path.
     * 
     * @return App Images directory path.
     */
    public String getFarmerImageDirectoryPath() {
        return getAppParentDirectoryPath() + File.separator
                + FARMER_IMAGES_DIR_NAME;
    }

    /**
     * Function is used to generate farmer profile pic
     * @param context Context
     * @param validationType validation type points name, adhar number etc
     * @return path
     */
    public String generateFarmerProfPic(Context context, String validationType) {
        // Name is <validationType>_<instanceID>_<currentTimeMillis>.jpg, e.g.
        // "ID_12_<millis>.jpg". Two calls with the same type in the same millisecond give the same
        // path.
        StringBuilder builder = new StringBuilder();
        AppPreferences preferences = new AppPreferences(context);
        builder.append(validationType).append("_")
                .append(preferences.getInstanceID()).append("_")
                .append(System.currentTimeMillis()).append(".jpg");
        // profileImagePath already ends with a separator, so the name is appended directly.
        return profileImagePath(context) + builder;
    }

    public String profileImagePath(Context context) {
        return getFarmerImageDirectoryPath() + File.separator;
    }
    /**
     * Function is used to generate farmer Image Basic path For Profile Picture.
     * 
     * @param context Context
     * 
     * @return Image Basic part.
     */
    public String generateFarmerBasicImageForProfilePicture(Context context) {
        // Same pattern as generateFarmerProfPic with the fixed prefix "FP".
        StringBuilder builder = new StringBuilder();
        AppPreferences preferences = new AppPreferences(context);
        builder.append("FP").append("_").append(preferences.getInstanceID())
                .append("_").append(System.currentTimeMillis()).append(".jpg");

        return getFarmerImageDirectoryPath() + File.separator + builder;
    }

    /**
     * Function is used to generate farmer Image based on type (Points , Land or
     * Passbook).
     * 
     * @param type
     *            Passbook , Land or Points
     * @param context
     *            Context
     * @return Image Basic part.
     */
    public String generateFarmerImageByType(Context context, String type) {
        StringBuilder builder = new StringBuilder();
        AppPreferences preferences = new AppPreferences(context);
        builder.append(type).append("_").append(preferences.getInstanceID())
                .append("_").append(System.currentTimeMillis()).append(".jpg");

        return getFarmerImageDirectoryPath() + File.separator + builder;
    }

    public String getProfileImageFilePath(String fileName) {
        return getFarmerImageDirectoryPath() + File.separator + fileName;
    }

    /**
     * Function is used to get the farmer land image file path(Measurement).
     * 
     * @param farmerId
     *            Farmer Id.
     * @param commodity
     *            Crop Name.
     * @param serialNo
     *            Farmer Serial Number.
     * @param landNumber
     *            Land Number.
     * @param imageNo
     *            Values (1,2 or 3).
     * @return Farmer land image file path(Measurement).
     */

    public String getFarmerLandImageFilePath(String farmerId,
            String commodity, int serialNo, String landNumber, int imageNo) {

        // Two steps. A name built from the last serial stored for image type "M" and this land
        // number goes to Utils.getNextLandFileNumber, and the final name is rebuilt with the
        // number it returns. landNumber only affects the database lookup.
        String fileName = Utils.generateFarmerLandFileName(farmerId, commodity,
                serialNo, DatabaseUtils.getLastSerialNumberForLandByImageType(
                        mContext, farmerId, "M", landNumber), imageNo);
        int fileCount = Utils.getNextLandFileNumber(fileName);
        return getFarmerImageDirectoryPath()
                + File.separator
                + Utils.generateFarmerLandFileName(farmerId, commodity,
                        serialNo, fileCount, imageNo);
    }

    /**
     * Function is used to get the farmer land image file path(Measurement).
     * 
     * @param idPrrof
     *            Id Proof number.
     * @param idproofType
     *            Id Proof type.
     * @param commodity
     *            Crop Name.
     * @param serialNo
     *            Farmer Serial Number.
     * @param landNumber
     *            Land Number.
     * @param imageNo
     *            Values (1,2 or 3).
     * @return Farmer land image file path(Measurement).
     */

    public String getFarmerLandImageFilePathByIdProofAndType(String idPrrof,
    		String idproofType, String commodity, int serialNo, String landNumber, int imageNo) {

    	// The database is queried with the raw ID proof, but file names use the copy stripped of
    	// non-alphanumerics, so the two keys differ when the proof contains separators.
    	int lastSrNoForThisType = DatabaseUtils.getLastSerialNumberForLandByImageTypeIdProofandIdType(
    			mContext, idPrrof, idproofType, "M", landNumber);
    	String idPrrofCurrent = removeAllSplCharacters(idPrrof);
    	String fileName = Utils.generateFarmerLandFileNameByIdPrrofAndType(idPrrofCurrent,
    			idproofType, commodity, serialNo, lastSrNoForThisType, imageNo);

    	lastSrNoForThisType = Utils.getNextLandFileNumberByIdProofAndType(getFarmerImageDirectoryPath()
    			+ File.separator + fileName);
    	return getFarmerImageDirectoryPath()
    			+ File.separator
    			+ Utils.generateFarmerLandFileNameByIdPrrofAndType(idPrrofCurrent, idproofType,
    					commodity, serialNo, lastSrNoForThisType, imageNo);
    }

    /**
     * Function is used to get the farmer land certificate image
     * file path(Measurement).
     * 
     * @param id
     *            Farmer Id.
     * @param commodity
     *            Crop Name.
     * @param serialNo
     *            Farmer Serial Number.
     * @param landNumber
     *            Land Number.
     * @param imageNo
     *            Values (1,2 or 3).
     * @return Farmer land certificate image file path(Measurement).
     */

    public String getFarmerLandCertificateImageFilePath(String id,
            String commodity, int serialNo, String landNumber, int imageNo) {
        // Same two-step numbering as the measurement path, with image type "C".
        String fileName = Utils.generateFarmerLandCerificateFileName(id,
                commodity, serialNo, DatabaseUtils
                        .getLastSerialNumberForLandByImageType(mContext, id,
                                "C", landNumber), imageNo);
        int fileCount = Utils.getNextLandFileNumber(fileName);
        return getFarmerImageDirectoryPath()
                + File.separator
                + Utils.generateFarmerLandCerificateFileName(id, commodity,
                        serialNo, fileCount, imageNo);
    }

    /**
     * Function is used to get the farmer land certificate image
     * file path(Measurement).
     * 
     * @param id
     *            ID Proof Number.
     * @param idproofType
     *            ID Proof type.
     * @param commodity
     *            Crop Name.
     * @param serialNo
     *            Farmer Serial Number.
     * @param landNumber
     *            Land Number.
     * @param imageNo
     *            Values (1,2 or 3).
     * @return Farmer land certificate image file path(Measurement).
     */

    public String getFarmerLandCertificateImageFilePathWithIdProofNadType(String id, String idproofType,
    		String commodity, int serialNo, String landNumber, int imageNo) {

    	int lastSrNoForThisType = DatabaseUtils.getLastSerialNumberForLandByImageTypeIdProofandIdType(
    			mContext, id, idproofType, "C", landNumber);
    	String idPrrofCurrent = removeAllSplCharacters(id);
    	String fileName = Utils.generateFarmerLandCerificateFileNameByIdProofAndType(idPrrofCurrent,
    			idproofType, commodity, serialNo, lastSrNoForThisType, imageNo);
    	lastSrNoForThisType = Utils.getNextLandFileNumberByIdProofAndType(getFarmerImageDirectoryPath()
    			+ File.separator + fileName);
    	return getFarmerImageDirectoryPath()
    			+ File.separator
    			+ Utils.generateFarmerLandCerificateFileNameByIdProofAndType(idPrrofCurrent, idproofType,
    					commodity, serialNo, lastSrNoForThisType, imageNo);
    }

    /**
     * Function is used to get the farmer yield certificate
     * image file path.
     * 
     * @param id
     *            Farmer Id.
     * @param commodity
     *            Crop Name.
     * @param serialNo
     *            Farmer Serial Number.
     * @param imageNo
     *            Values (1,2, 3, 4 or 5).
     * @return Farmer yield certificate image file path.
     */

    public String getFarmerYeildCertificateImageFilePath(String id,
            String commodity, int serialNo, int imageNo) {
        // The lookup is keyed by commodity with image type "YL" instead of a land number; the
        // count still comes from getNextLandFileNumber.
        String fileName = Utils.generateFarmerYieldCertificateFileName(id,
                commodity, serialNo, DatabaseUtils
                        .getLastSerialNumberForYeildByImageType(mContext, id,
                                "YL", commodity), imageNo);
        int fileCount = Utils.getNextLandFileNumber(fileName);
        return getFarmerImageDirectoryPath()
                + File.separator
                + Utils.generateFarmerYieldCertificateFileName(id, commodity,
                        serialNo, fileCount, imageNo);
    }

    /**
     * Function is used to save the file.
     * 
     * @param file
     *            File Path.
     * @param data
     *            Image Data.
     * @throws IOException
     */
    public void saveFile(File file, byte[] data) throws IOException {

        // An existing file at this path is replaced, not appended to. An empty array leaves a
        // zero-length file.
        if (file.exists()) {
            file.delete();
        }

        file.createNewFile();

        FileOutputStream stream = new FileOutputStream(file);
        BufferedOutputStream bufferStream = new BufferedOutputStream(stream);
        try {
            bufferStream.write(data);
            bufferStream.flush();
        } finally {
            bufferStream.close();
        }

    }

    /**
     * Function is used to save the file.
     * 
     * @param file
     *            File Path.
     * @param data
     *            Image Data.
     * @throws IOException
     */
    public void saveFile(String file, byte[] data) throws IOException {
        saveFile(new File(file), data);
    }

    /**
     * Function is used to get the file name from file path.
     * 
     * @param filePath
     *            File Path.
     */

    public String getFileName(String filePath) {

        File file = new File(filePath);
        return getFileName(file);
    }

    /**
     * Function is used to get the file name from file.
     * 
     * @param file
     *            File.
     */

    public String getFileName(File file) {
        return file.getName();
    }

    /**
     * Function is used to delete the files inside the given directory.
     * 
     * @param filePath
     *            Directory Path.
     * @throws IOException
     */

    private void deleteFile(File filePath) throws IOException {
        if (filePath != null) {
            // listFiles gives null when the path is not a directory or cannot be read, which
            // counts as nothing to delete. Only direct children are removed; a subdirectory goes
            // only if already empty, and files inside it stay.
            File list[] = filePath.listFiles();
            if (list != null) {
                for (File file : list) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Function is used to delete the file from file path.
     * 
     * @param filePath
     *            File Path.
     * @throws IOException
     */

    public void deleteSingleFile(File filePath) throws IOException {
        if (filePath != null) {

            // The result of delete is not checked, so a missing file or a failed delete passes
            // silently.
            filePath.delete();

        }
    }

    public String getPDFDirPath() {
        return PDF_PATH;
    }

    public String getPDFFilePath(String file) {
        // The name is given without extension: getPDFFilePath("R1") gives ROOT_PATH/PDFs/R1.pdf,
        // while "R1.pdf" would become R1.pdf.pdf.
        return getPDFDirPath() + File.separator + file + PDF_EXT;
    }

}
