package mimevo.yutaka.amortizeit.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Locale;

import mimevo.yutaka.amortizeit.R;
import mimevo.yutaka.amortizeit.exception.checked.MPTCheckedCopyFileException;
import mimevo.yutaka.amortizeit.exception.checked.MPTCheckedCreateTextFileException;
import mimevo.yutaka.amortizeit.exception.checked.MPTCheckedDeleteFileException;
import mimevo.yutaka.amortizeit.exception.checked.MPTCheckedDeleteImageFileException;
import mimevo.yutaka.amortizeit.exception.checked.MPTCheckedException;
import mimevo.yutaka.amortizeit.exception.checked.MPTCheckedGetLoanException;
import mimevo.yutaka.amortizeit.exception.checked.MPTCheckedPrimaryLoanPromotionException;
import mimevo.yutaka.amortizeit.exception.checked.MPTCheckedReadFileAdditionalPaymentsException;
import mimevo.yutaka.amortizeit.exception.checked.MPTCheckedReadFileLoanIdException;
import mimevo.yutaka.amortizeit.exception.checked.MPTCheckedReadFileUserLoanException;
import mimevo.yutaka.amortizeit.exception.checked.MPTCheckedSetToPrimaryLoanException;
import mimevo.yutaka.amortizeit.exception.checked.MPTCheckedWriteFileAdditionalPaymentsException;
import mimevo.yutaka.amortizeit.exception.checked.MPTCheckedWriteFileImageException;
import mimevo.yutaka.amortizeit.exception.unchecked.MPTUncheckedDeleteTemporaryImageException;
import mimevo.yutaka.amortizeit.exception.unchecked.MPTUncheckedDeleteUserLoanException;
import mimevo.yutaka.amortizeit.exception.unchecked.MPTUncheckedReadFileAdditionalPaymentsException;
import mimevo.yutaka.amortizeit.exception.unchecked.MPTUncheckedUserLoanCopyToCacheException;
import mimevo.yutaka.amortizeit.exception.unchecked.MPTUncheckedUserLoanPersistenceException;
import mimevo.yutaka.amortizeit.exception.unchecked.MPTUncheckedWriteUserLoanException;
import mimevo.yutaka.amortizeit.loan.AdditionalPayments;
import mimevo.yutaka.amortizeit.loan.Loan;
import mimevo.yutaka.amortizeit.loan.LoanDate;
import mimevo.yutaka.amortizeit.loan.UserLoan;

/**
 * Every method is static and synchronized on this class, so file operations from this process run
 * one at a time. Each loan lives in its own numbered directory under files/loans, holding
 * loan.csv, extrapayments.csv, an id file, an optional image and an optional "primary" marker.
 */
public class MPTFileHelper {

    private static final String APP_BASE_DIR_NAME = "loans";
    private static final String LOAN_FILE_NAME = "loan.csv";
    private static final char CHAR_COMMA = ',';
    /**
     * Loan names are stored with commas replaced by '~' so that the name stays one CSV field.
     * getPreNeutralName maps every '~' back to a comma, so a name that already contained '~' does
     * not come back as it was written.
     */
    private static final char CHAR_COMMA_NEUTRAL = '~';
    private static final String ADDITIONAL_PAYMENT_FILE_NAME = "extrapayments.csv";
    private static final String LOAN_IMAGE_FILE_NAME = "wallpaper.png";
    private static final String LOAN_IMAGE_TMP_FILE_NAME = "wallpaper.tmp.png";
    private static final String LOAN_ID_FILE_NAME = "id";
    private static final String PRIMARY_INDICATION_FILE_NAME = "primary";
    private static final String FILE_PROVIDER_SHARED_DIR_NAME = "providerShared";

    /***
     * Get the user loan from storage.
     * @param dir the loan directory.
     * @return the user loan from the loan persistence directory or null if the loan is not valid.
     */
    public synchronized static UserLoan getUserLoan(File dir) throws MPTCheckedException {
        try {
            UserLoan ul = readUserLoanCSVFile(dir);
            if (ul == null) return null; // probably not a real loan directory

            // A missing payments file throws instead of returning null, so a directory with a
            // valid loan.csv but no extrapayments.csv makes the whole lookup fail.
            AdditionalPayments aps = readAdditionalPaymentsCSVFile(dir);
            ul.setPersistentDirPath(dir.getAbsolutePath());
            ul.setAdditionalPayments(aps);
            // Amortization runs only after the payments are attached. Keep this order so it uses
            // the loaded payments.
            ul.amortizeLoan();
            // Reading the id creates the id file when it is missing, so this read can write to the
            // directory. A failure to create it passes to the caller unwrapped.
            ul.setPersistentId(readUserLoanIdFile(dir));
            return ul;

        } catch (MPTCheckedReadFileUserLoanException e) {
            throw new MPTCheckedGetLoanException("Problem reading user loan file during get loan", e);
        } catch (MPTCheckedReadFileAdditionalPaymentsException e) {
            throw new MPTCheckedGetLoanException("Problem reading additional payments file during get loan", e);
        } catch (MPTCheckedReadFileLoanIdException e) {
            throw new MPTCheckedGetLoanException("Problem reading loan id file during get loan", e);
        }
    }

    /***
     * Get the primary user loan from storage.
     * @return the primary user loan from the primary loan directory.
     * @throws MPTCheckedGetLoanException when no loan directory carries the primary marker.
     */
    public synchronized static UserLoan getPrimaryUserLoan(Context ctx) throws MPTCheckedException {
        File primaryLoanDir = getPrimaryLoanDir(ctx);
        if (primaryLoanDir == null) {
            throw new MPTCheckedGetLoanException("No loan is marked as the primary loan");
        }
        return getUserLoan(primaryLoanDir);
    }

    /***
     * Get all the user loans from storage.
     * @return a list of user loans from the persistence storage area.
     */
    public synchronized static ArrayList<UserLoan> getUserLoans(Context ctx) throws MPTCheckedException {
        ArrayList<UserLoan> ulList = new ArrayList<>();
        File folders[] = getLoanBaseDir(ctx).listFiles();
        // Only subdirectories count. Directories whose loan.csv yields no valid loan are left out,
        // and the order follows listFiles, which is unspecified.
        for (File dir : folders) {
            if (dir.isDirectory()) {
                UserLoan ul = getUserLoan(dir);
                if (ul != null)
                    ulList.add(ul);
            }
        }
        return ulList;
    }

    /***
     * Persist the user loan to storage. The data and all related files is all written to the
     * loan's current persistence directory, or a new directory is created if there is none
     * based on a directory naming scheme.
     *
     * @param persistLoan the user loan to persist.
     * @param persistImage should the image be persisted?
     * @param setPrimary should the loan be set as the primary loan?
     * @return the directory the user loan is saved in or null if not saved.
     **/
    public synchronized static File persistUserLoan(Context ctx, UserLoan persistLoan,
                                                    boolean persistImage, boolean setPrimary) {
        File loanDir = null;
        try {
            // is the file already persisted to disk?
            if (persistLoan.getPersistentDirPath() != null && ((new File(persistLoan.getPersistentDirPath())).isDirectory())) {
                loanDir = new File(persistLoan.getPersistentDirPath());
            }

            // if loan is not persisted, create the necessary loan directory
            if (loanDir == null) {
                loanDir = makeLoanDir(ctx);
            }

            // save loan and additional payments
            writeUserLoanFile(loanDir, persistLoan);
            // This writes an id only for a new directory, so an existing loan keeps its id across
            // saves.
            writeUserLoanIdFileIfNeeded(loanDir);
            writeAdditionalPaymentsCSVFile(loanDir, persistLoan.getAdditionalPayments());
            persistLoan.setPersistentDirPath(loanDir.getAbsolutePath());
            // The stored id is read back instead of using the value returned above, because that
            // value is freshly generated even when an id file already existed.
            persistLoan.setPersistentId(readUserLoanIdFile(loanDir));

            // Persist the image if there is one
            if (persistImage) {
                boolean rv = writeImageFile(loanDir,
                        persistLoan.getImage(ctx,
                                ctx.getResources().getConfiguration().screenWidthDp));
                // writeImageFile returns false only for a null image. The loan, id and payments
                // files are already written by then, but the primary marker is not set, and the
                // caller gets null instead of the directory.
                if (!rv) return null;
            }

            // set as primary loan
            if (setPrimary)
                setToPrimaryLoanDir(ctx, loanDir);

        } catch (MPTCheckedCreateTextFileException e) {
            throw new MPTUncheckedUserLoanPersistenceException(
                    "Problem persisting user loan. File couldn't be created.", e);
        } catch (MPTCheckedWriteFileAdditionalPaymentsException e) {
            throw new MPTUncheckedUserLoanPersistenceException(
                    "Problem persisting user loan. Couldn't write additional payments file.", e);
        } catch (MPTCheckedReadFileLoanIdException e) {
            throw new MPTUncheckedUserLoanPersistenceException(
                    "Problem persisting user loan. Couldn't read loan id file.", e);
        } catch (MPTCheckedWriteFileImageException e) {
            throw new MPTUncheckedUserLoanPersistenceException(
                    "Problem persisting user loan. Couldn't file image file.", e);
        } catch (MPTCheckedSetToPrimaryLoanException e) {
            throw new MPTUncheckedUserLoanPersistenceException(
                    "Problem persisting user loan. Couldn't set to primary loan.", e);
        }

        return loanDir;
    }

    /***
     * Get the cache file to read/write the additional payments information.
     * @return the cache file location to read/write the additional payments information.
     */
    public synchronized static File getAdditionalPaymentsCSVCacheFile(Context ctx) {
        File rv = getAppCacheBaseDir(ctx);
        rv = new File(rv, ADDITIONAL_PAYMENT_FILE_NAME);
        return rv;
    }

    /***
     * Read a csv file of additional payment information from an input stream.
     * This method will read an input stream of additional payments and return the data in an
     * AdditionalPayments object. The method will skip malformed rows in the stream and continue
     * reading lines. If any data was found an no more found it will return with the non-malformed
     * data.
     * @param stream an input stream to read.
     * @return the additional payments data recovered from the input stream.
     */
    public synchronized static AdditionalPayments readAdditionalPaymentsCSVInputStream(InputStream stream) {
        AdditionalPayments aps = new AdditionalPayments();

        String line; /* loop var */

        try {
            // The reader closes the caller's stream when it finishes.
            BufferedReader br = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
            boolean foundData = false;
            while ((line = br.readLine()) != null) {
                // This removes every comma together with the spaces around it, not only the
                // trailing one the writer adds. "250.000 ," becomes "250.000", but "1,5" becomes
                // "15".
                line = line.replaceAll(" *, *", "");
                Double sap;
                try {
                    sap = Double.valueOf(line);
                    // The header line and any unparsable lines before the first number are
                    // skipped. After a number has been read, the first line that fails to parse,
                    // including a blank line, ends the read.
                    foundData = true;
                    aps.add(sap);
                    foundData = true;
                } catch (NumberFormatException e) {
                    // If found data in past, but no more, assume the rest of the file is
                    // garbage. This is to protect from bad csv files.
                    if (foundData) break;
                }
            }
            br.close();
        } catch (IOException e) {
            throw new MPTUncheckedReadFileAdditionalPaymentsException(
                    "Problem reading additional payments csv from InputStream.", e);
        }

        return aps;
    }

    /***
     * Get the cache file to read/write the user loan information.
     * @return the cache file location to read/write the user loan information.
     */
    public synchronized static File getLoanCSVCacheFile(Context ctx) {
        File rv = getAppCacheBaseDir(ctx);
        rv = new File(rv, LOAN_FILE_NAME);
        return rv;
    }

    public synchronized static UserLoan readUserLoanCSVInputStream(InputStream stream)
            throws MPTCheckedReadFileUserLoanException {

        // Validate data
        // 0 - Loan Name : A string.
        // 1 - Loan Start Date : an "int(/)int(/)int" date format where the date string's first
        //        component is the month e.g "February is 2". The second component of the date
        //        string is the day of month. The third component is the year.
        // 2 - Loan Amount : A double.
        // 3 - Interest Rate : A double.
        // 4 - Loan Term : An integer.
        // 5 - Payments Per Year : An integer.

        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
            UserLoan rv = null;
            UserLoan ul = null;
            String line;
            boolean foundData = false;
            while ((line = br.readLine()) != null) {
                // Blank trailing fields are dropped by split, so "a,b,c,d,e,f," still counts as
                // six items. Rows with any other count are skipped, as are rows whose date does
                // not split into exactly three parts on '/'.
                String[] dataItems = line.split(" *, *");

                if (dataItems.length != 6) continue;

                try {
                    String loanName = dataItems[0];
                    String[] date = dataItems[1].split("/");
                    if (date.length != 3) continue;
                    Double loanAmount = Double.valueOf(dataItems[2]);
                    Double interestRate = Double.valueOf(dataItems[3]);
                    Integer loanTerm = Integer.valueOf(dataItems[4]);
                    Integer paymentsPerYear = Integer.valueOf(dataItems[5]);
                    Integer month = Integer.valueOf(date[0]);
                    Integer day = Integer.valueOf(date[1]);
                    Integer year = Integer.valueOf(date[2]);
                    // The file stores the date as month/day/year, but LoanDate takes year, month,
                    // day.
                    LoanDate startDate = new LoanDate(year, month, day);

                    Loan loan = new Loan(interestRate, loanAmount, loanTerm,
                            paymentsPerYear, startDate);

                    ul = new UserLoan(loan, loanName);

                    // Only the first row that parses is considered. If that row is not a valid
                    // loan, the method returns null without trying later rows.
                    if (loan.isValidLoan()) {
                        foundData = true;
                        rv = ul;
                    } else {
                        foundData = false;
                        break;
                    }

                    foundData = true;

                    // Just read one good row;
                    break;
                } catch (NumberFormatException e) {
                    // skip malformed rows
                }
            }
            // A null result tells callers that the stream held no usable loan, and they treat the
            // directory as not a loan.
            if (!foundData) rv = null;
            br.close();

            return rv;
        } catch (IOException e) {
            throw new MPTCheckedReadFileUserLoanException(
                    "Problem reading loan csv from InputStream.", e);
        }
    }

    /***
     * Read the image from the loan directory.
     *
     * This will only read the image from the loan directory, the image
     * is determined by the image file specified by the constant devoted to it within this class.
     *
     * If no image is found it will return null.
     *
     * @param loanDirectory get the image from the specified loan directory.
     * @return the image within the loan directory.
     */
    public synchronized static Bitmap readImageFileFromDirectory(File loanDirectory, int widthMax) {
        return readImageFile(new File(loanDirectory, LOAN_IMAGE_FILE_NAME), widthMax);
    }

    /**
     * Reads an image file and resizes it according to screen edge to keep aspect ratio.
     *
     * @param imgFile source file to be read; cannot be {@code null}.
     * @param widthMax max width of the screen
     * @return a Bitmap or null if error reading image.
     **/
    public synchronized static Bitmap readImageFile(File imgFile, int widthMax) {
        Bitmap rv = null;
        if (imgFile != null && imgFile.exists()) {
            // Calculate inSample size
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first decode reads only the dimensions, without allocating pixels. This gives
            // the sample size before the real decode.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);
            options.inSampleSize = calculateImageInSampleSize(options, widthMax);
            options.inJustDecodeBounds = false;
            rv = BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);
        }
        // A null bitmap means the file is missing or could not be decoded. When the bitmap is
        // non-null, imgFile is known to be non-null.
        if (rv == null) return rv;

        rv = rotateImageIfNeeded(imgFile.getPath(), rv);
        return rv;
    }

    public synchronized static boolean writeTemporaryImageFile(File persistDir, Bitmap image) {
        boolean rv;
        try {
            rv = writeImageFile(persistDir, image, true);
        } catch (MPTCheckedWriteFileImageException e) {
            throw new MPTUncheckedUserLoanPersistenceException("Problem writing temporary image file.", e);
        }
        return rv;
    }

    public synchronized static void promoteTemporaryImageFile(File loanDirectory)
            throws MPTCheckedDeleteFileException {
        File imgFile = new File(loanDirectory, LOAN_IMAGE_TMP_FILE_NAME);
        if (imgFile.exists()) {
            // The existing image is removed first so the rename does not run into an existing
            // file. Nothing happens when no temporary image is present.
            deleteImageFile(loanDirectory);
            imgFile.renameTo(new File(loanDirectory, LOAN_IMAGE_FILE_NAME));
        }
    }

    public synchronized static void deleteImageTemporaryFile(File loanDirectory) {
        File imgFile = new File(loanDirectory, LOAN_IMAGE_TMP_FILE_NAME);
        if (imgFile.exists()) {
            if (!imgFile.delete()) {
                throw new MPTUncheckedDeleteTemporaryImageException(
                        "Problem deleting temporary image file: \"" +
                                imgFile.getAbsolutePath() + "\"");
            }
        }

    }

    /**
     * List recursively the directories from a given directory.
     *
     * @param dir the directory to list sub dirs from.
     **/
    public synchronized static void ls_R(File dir) {
        System.out.println("ls -R");
        ls_R_helper(dir, 0);
    }

    public synchronized static Bitmap getDefaultImage(Context ctx, int requiredWidth) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // No bounds decode has run on these options, so outWidth is 0 and the sample size is
        // always 1, whatever requiredWidth is.
        options.inSampleSize = calculateImageInSampleSize(options, requiredWidth);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(ctx.getResources(), R.drawable.house7t, options);
    }

    /***
     * Write a loan to a csv file. The file is specified by the loan directory.
     *
     * Note: This will overwrite the loan file if it exists in the loan directory. The file is
     * only written if the parameter ul is not null.
     *
     * @param loanDirectory the directory of the loan to write.
     * @param ul the loan to write into the csv file.
     */
    public synchronized static void writeUserLoanFile(File loanDirectory, UserLoan ul) {
        // A null loan writes nothing and raises no error, so any previous loan.csv stays in place.
        if (ul != null) {
            try {
                String header = UserLoan.getCSVHeader();
                String data = ul.getCSVData();
                createTextFileHelper(loanDirectory, LOAN_FILE_NAME, header, data, null);

            } catch (MPTCheckedCreateTextFileException e) {
                throw new MPTUncheckedWriteUserLoanException(
                        "The user loan to be written was null", e);
            }

        }
    }

    /***
     * Delete the user loan defined by its directory.
     * Note: this will delete the user loan from the file system.
     *
     * @param ctx the context of the application.
     * @param loanDirectory the loan directory to delete.
     */
    public synchronized static void deleteLoanDir(Context ctx, File loanDirectory)
            throws MPTCheckedException {

        if (loanDirectory == null || !loanDirectory.isDirectory()) return;

        if (isPrimaryLoanDir(loanDirectory)) {
            try {
                // Promotion runs before any file is removed, while this directory still holds its
                // marker. If the deletion below then fails, the primary marker has already moved
                // to another loan.
                promoteAnyOtherUserLoanToPrimary(ctx, loanDirectory);
            } catch (MPTCheckedPrimaryLoanPromotionException e) {
                throw new MPTUncheckedDeleteUserLoanException(
                        "Problem during deleting user loan directory.", e);
            }
        }

        // Only files directly inside the directory are removed, and failures here are ignored. The
        // directory delete below fails if anything is left, including any subdirectory.
        File loanFiles[] = loanDirectory.listFiles();
        for (File f : loanFiles) {
            f.delete();
        }
        if (!loanDirectory.delete()) {
            throw new MPTUncheckedDeleteUserLoanException(
                    "Problem deleting user loan directory.");
        }
    }

    /***
     * Get the primary loan directory.
     *
     * Note: there is no guarantee that this loan directory will point to a potentially viable
     * loan directory. Your responsibility to use the object appropriately.
     *
     * @param ctx the context of the application.
     * @return the primary loan directory.
     */
    public synchronized static File getPrimaryLoanDir(Context ctx) {

        // Returns the first directory holding the marker, or null when no loan is marked.
        File folders[] = getLoanBaseDir(ctx).listFiles();
        for (File dir : folders) {
            if (dir.isDirectory()) {
                if (isPrimaryLoanDir(dir)) {
                    return dir;
                }
            }
        }

        return null;
    }

    /***
     * Purpose of method is to verify that we are working with a directory
     * pointing to a loan and *only a loan*.
     *
     * This method verifies that the directory points to a loan and only a loan directory by reading
     * the userloan file information. If it is read and is good -> it is a real loan.
     *
     * @param ul The loan to verify
     * @return true, if the loan exists and is persisted, otherwise false.
     **/
    public synchronized static boolean isUserLoanExists(UserLoan ul) {
        boolean rv = false;

        if (ul == null) return false;

        // The loan must already carry a persistent directory path, because File rejects a null
        // path. A directory without loan.csv throws here rather than returning false.
        File loanDir = new File(ul.getPersistentDirPath());
        if (!loanDir.isDirectory()) return rv;
        try {
            UserLoan userLoan = readUserLoanCSVFile(loanDir);
            if (userLoan != null) {
                rv = true;
            }
        } catch (MPTCheckedReadFileUserLoanException e) {
            throw new MPTUncheckedUserLoanPersistenceException(
                    "Problem reading loan id file in order to determining loan dir existence.", e);
        }


        return rv;
    }

    /***
     * Is the loan the primary loan.
     *
     * Note: this provides information relative to the given loan and not the primary or any other
     * loan.
     *
     * @param ul the loan to check.
     * @return whether the loan is the primary loan.
     */
    public synchronized static boolean isPrimaryUserLoan(UserLoan ul) {
        return ul != null && isPrimaryLoanDir(new File(ul.getPersistentDirPath()));
    }

    /***
     * Create loan csv and additional payments csv files in the cache directory provided
     * by this application.
     * @param loanDir the loan directory containing the files to cache.
     */
    public synchronized static void copyLoanFilesToCache(Context ctx, File loanDir) {
        File copyFiles[] = { getLoanCSVFile(loanDir), getAdditionalPaymentsCSVFile(loanDir) };
        try {
            for (File f : copyFiles) {
                // Files keep their names, so the copies land exactly at getLoanCSVCacheFile and
                // getAdditionalPaymentsCSVCacheFile. Existing copies are replaced.
                MPTFileHelper.copyFile(f, MPTFileHelper.getAppCacheBaseDir(ctx), true);
            }
        } catch (MPTCheckedCopyFileException e) {
            throw new MPTUncheckedUserLoanCopyToCacheException(
                    "Problem during copying user loan to cache: \"" + loanDir.getAbsolutePath() + "\"", e);
        }
    }

    /**
     * Creates a copy of the string and replaces every occurrence of the comma character.
     * The character replaced is a neutral comma encoded character.
     * @param original the string to duplicate and replace comma with neutral comma
     * @return a string duplicate with neutral commas
     */
    public synchronized static String getNeutralName(String original) {
        // For example, "Car, new" becomes "Car~ new". Null is returned unchanged.
        if (original != null) return original.replace(CHAR_COMMA, CHAR_COMMA_NEUTRAL);
        return null;
    }
    public synchronized static String getPreNeutralName(String original) {
        if (original != null) return original.replace(CHAR_COMMA_NEUTRAL, CHAR_COMMA);
        return null;
    }

    /******************************************************************************
     * Private Interface
     ******************************************************************************/

    /***
     * Get the loan's additional payments csv file.
     * @param loanDirectory the directory to extract the additional payment csv file.
     * @return the additional payments csv file.
     */
    private synchronized static File getAdditionalPaymentsCSVFile(File loanDirectory) {
        return new File(loanDirectory, ADDITIONAL_PAYMENT_FILE_NAME);
    }

    private synchronized static File getUserLoanIdFile(File dir) {
        return new File(dir, LOAN_ID_FILE_NAME);
    }

    private synchronized static AdditionalPayments readAdditionalPaymentsCSVFile(File loanDirectory)
            throws MPTCheckedReadFileAdditionalPaymentsException {
        File aFile = getAdditionalPaymentsCSVFile(loanDirectory);
        try {
            FileInputStream stream = new FileInputStream(aFile);
            AdditionalPayments aps = readAdditionalPaymentsCSVInputStream(stream);
            stream.close();
            return aps;
        } catch (IOException e) {
            throw new MPTCheckedReadFileAdditionalPaymentsException(
                    "Problem reading additional payments csv file: \"" + loanDirectory.getAbsolutePath() + "\"", e);
        }
    }

    private synchronized static String readUserLoanIdFile(File loanDir)
            throws MPTCheckedReadFileLoanIdException, MPTCheckedCreateTextFileException {

        File loanFile = getUserLoanIdFile(loanDir);

        if (!loanFile.exists()) {
            return writeUserLoanIdFileIfNeeded(loanDir);
        }

        try {
            FileInputStream stream = new FileInputStream(loanFile);
            BufferedReader br = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
            // Only the first line is the id. An empty file gives a null id.
            String line = br.readLine();
            br.close();
            stream.close();
            return line;
        } catch (IOException e) {
            throw new MPTCheckedReadFileLoanIdException(
                    "Problem reading loan id file: \"" + loanDir.getAbsolutePath() + "\"", e);
        }
    }

    private synchronized static File getLoanCSVFile(File loanDirectory) {
        return new File(loanDirectory, LOAN_FILE_NAME);
    }

    /***
     * Read in the csv file in the loan directory and translate
     * its contents into a user loan.
     *
     * See {@code readUserLoanCSVInputStream()} for details on file format.
     *
     * @param loanDirectory the loan directory contents to translate to a user loan.
     * @return a user loan instance based on the file loan.csv in the loan directory.
     */
    private synchronized static UserLoan readUserLoanCSVFile(File loanDirectory)
            throws MPTCheckedReadFileUserLoanException {

        File aFile = getLoanCSVFile(loanDirectory);

        try {
            FileInputStream stream = new FileInputStream(aFile);

            UserLoan rv = readUserLoanCSVInputStream(stream);

            stream.close();

            return rv;
        } catch (IOException e) {
            throw new MPTCheckedReadFileUserLoanException(
                    "Problem reading loan csv file: \"" + loanDirectory.getAbsolutePath() + "\"", e);
        }
    }

    
    /**
     * Rotates the image if needed and appropriate.
     * 
     * @param filePath - The original image file path.
     * @param bmp  - a copy of the original image as a Bitmap object.
     * @return the bitmap in the correct orientation per the exif tag
     **/
    private synchronized static Bitmap rotateImageIfNeeded(String filePath, Bitmap bmp) {
        try {
            ExifInterface ei = new ExifInterface(filePath);
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                                                 ExifInterface.ORIENTATION_UNDEFINED);

            Matrix matrix = new Matrix();
            // Only the decoded, sampled bitmap is transformed; the file on disk is left as it is.
            // Normal, undefined, unknown and unreadable orientations return the same bitmap
            // instance.
            switch (orientation) {
                case ExifInterface.ORIENTATION_NORMAL:
                    return bmp;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    matrix.setRotate(90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    matrix.setRotate(180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    // A rotation of -90 degrees equals a clockwise 270-degree rotation.
                    matrix.setRotate(-90);
                    break;
                case ExifInterface.ORIENTATION_UNDEFINED:
                    return bmp;
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                    matrix.setScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                    // A vertical flip is made as a 180-degree rotation followed by a horizontal
                    // mirror. Transpose and transverse use ±90 degrees with the same mirror.
                    matrix.setRotate(180);
                    matrix.postScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_TRANSPOSE:
                    matrix.setRotate(90);
                    matrix.postScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_TRANSVERSE:
                    matrix.setRotate(-90);
                    matrix.postScale(-1, 1);
                    break;
                default:
                    return bmp;
            }

            return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
        } catch (IOException e) {
            return bmp;
        }
    }

    /**
     * Writes a Bitmap file into directory provided.
     *
     * This method writes the file into the directory with the name
     *  {@link #LOAN_IMAGE_FILE_NAME} using PNG format.
     *
     * @param persistDir directory to write the file into.
     * @param image the bitmap file to write.
     * @return whether the file was written sucessfully or not.
     */
    private synchronized static boolean writeImageFile(File persistDir, Bitmap image)
            throws MPTCheckedWriteFileImageException {
        return writeImageFile(persistDir, image, false);
    }
    private synchronized static boolean writeImageFile(File persistDir, Bitmap image, boolean temporary)
            throws MPTCheckedWriteFileImageException {
        boolean rv = false;
        if (image != null) {
            // The temporary name stages a new image beside the current one until
            // promoteTemporaryImageFile replaces it.
            File imgFile = new File(persistDir, temporary ? LOAN_IMAGE_TMP_FILE_NAME : LOAN_IMAGE_FILE_NAME);
            try {
                // PNG is lossless, so the quality value 100 has no effect on the output.
                FileOutputStream out = new FileOutputStream(imgFile);

                // Avoid using JPEG if the intent is to use the image with transparent portions.
                image.compress(Bitmap.CompressFormat.PNG, 100, out);

                out.close();
                rv = true;
            } catch (FileNotFoundException e) {
                throw new MPTCheckedWriteFileImageException(
                        "File not found for writing image: \"" + imgFile.getAbsolutePath() + "\"", e);
            } catch (IOException e) {
                throw new MPTCheckedWriteFileImageException(
                        "io error during image write: \"" + imgFile.getAbsolutePath() + "\"", e);
            }

        }

        return rv;
    }

    private synchronized static void deleteImageFile(File loanDirectory) {
        File imgFile = new File(loanDirectory, LOAN_IMAGE_FILE_NAME);
        if (imgFile.exists()) {
            if (!imgFile.delete()) {
                throw new MPTCheckedDeleteImageFileException(
                        "Problem deleting image file: \"" +
                        imgFile.getAbsolutePath() + "\"");
            }
        }
    }

    /**
     * List recursively the directories from a given directory.
     *
     * @param dir the directory to list sub dirs from.
     * @param depth the depth of the tree from the base directory
     **/
    private synchronized static void ls_R_helper(File dir, int depth) {
        if (dir.isDirectory()) {
            String perm = "";
            // Each line shows permission flags, then four dots per depth level, then the name.
            // Directories end with "/" and files show their length in bytes.
            perm = perm +  (dir.canRead() ? "r" : "-") +
                    (dir.canWrite() ? "w" : "-") +
                    (dir.canExecute() ? "x " : "- "); // don't make sense but by compat with unix
            for (int i=0; i<depth; ++i) {
                perm += "....";
            }
            perm += dir.getName();
            perm += "/ ";
            System.out.println(perm);

            File files[] = dir.listFiles();

            for (File f : files) {
                ls_R_helper(f, depth + 1);
            }
        } else if (dir.isFile()) {
            String perm = "";
            perm = perm +  (dir.canRead() ? "r" : "-") +
                    (dir.canWrite() ? "w" : "-") +
                    (dir.canExecute() ? "x " : "- "); // don't make sense but by compat with unix
            for (int i=0; i<depth; ++i) {
                perm += "....";
            }

            perm += dir.getName();
            perm += " (" + dir.length() + ")";
            System.out.println(perm);
        }
    }

    /**
     * Calculate the inSampleSize given the options as returned by
     * decoding the file. This assumes that
     * options.inJustDecodeBounds is set to true.
     *
     * Note that the sample size is calculated because BitmapFactory
     * only decodes when the size is a power of 2, otherwise quality
     * is reduced for sub-sample sizes i.e. no interpolation is done
     * for non powers of 2 sample sizes.
     */
    private synchronized static int calculateImageInSampleSize(BitmapFactory.Options options, int reqWidth) {
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (width > reqWidth) {
            final int halfWidth = width / 2;

            // The result is the largest power of two whose decoded width stays above reqWidth. For
            // width 4000 and reqWidth 1080, halfWidth is 2000: 2000/1 > 1080 gives 2, then 2000/2
            // = 1000 stops the loop, so the decoded width is 2000. A width of 0, from a failed
            // bounds decode, gives 1.
            while ((halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /***
     * Write a list of additional payments to a csv file. The file is specified by the loan directory
     * supplied.
     *
     * Note: This will overwrite the additional payments file if it exists. The file is
     * only written if the parameter aps is not null.
     *
     * @param loanDirectory the directory of the loan to write.
     * @param aps the additional payments to write into the csv file.
     * @throws MPTCheckedCreateTextFileException if we cannot create the file in the loan directory.
     */
    private synchronized static void writeAdditionalPaymentsCSVFile(File loanDirectory,
                                                                    ArrayList<Double> aps)
            throws MPTCheckedCreateTextFileException, MPTCheckedWriteFileAdditionalPaymentsException {
        // An empty list still writes the header, while a null list is refused with a checked
        // exception.
        if (aps != null) {
            String header = AdditionalPayments.getCSVHeader();
            createTextFileHelper(loanDirectory, ADDITIONAL_PAYMENT_FILE_NAME, header, null, aps);
        } else {
            throw new MPTCheckedWriteFileAdditionalPaymentsException("The data to be written was null.");
        }
    }



    /**
     * Write the file only if it does not exist. The id is built from the directory name
     * and the current time.
     *
     * @param loanDirectory the directory to write the file.
     * @return the newly generated id, whether or not it was written.
     * @throws MPTCheckedCreateTextFileException if there was a problem creating the file.
     */
    private synchronized static String writeUserLoanIdFileIfNeeded(File loanDirectory)
            throws MPTCheckedCreateTextFileException {
        String rv = null;

        // The id is the directory name followed by the current time in milliseconds with no
        // separator. For example, directory "3" at 12345 ms gives "312345". The value is returned
        // even when the file already exists and is not rewritten.
        rv = loanDirectory.getName() + System.currentTimeMillis();

        File idFile = getUserLoanIdFile(loanDirectory);

        if (!idFile.exists()) {
            createTextFileHelper(loanDirectory, LOAN_ID_FILE_NAME, rv, null, null);
        }

        return rv;
    }

    /**
     * Spin through the loans and promote each other loan to primary status in turn,
     * so the last one found ends up as the primary loan.
     * Note: it must not promote the current loan to primary.
     *
     * @param ctx the context of the application.
     * @param loanDirectory the loan directory that should not be promoted.
     */
    private synchronized static void promoteAnyOtherUserLoanToPrimary(Context ctx, File loanDirectory)
            throws MPTCheckedException {
        // Each setToPrimaryLoanDir call clears the current marker before setting its own, so the
        // loans are marked one after another and the last one in listing order stays primary. With
        // no other loan, nothing is promoted and the deleted directory takes the only marker with
        // it. Every loan directory is read here, so one unreadable loan aborts the promotion.
        ArrayList<UserLoan> loans = getUserLoans(ctx);
        for (UserLoan ul : loans) {
            if (!loanDirectory.getAbsolutePath().equals(ul.getPersistentDirPath())) {
                try {
                    setToPrimaryLoanDir(ctx, new File(ul.getPersistentDirPath()));
                } catch (MPTCheckedSetToPrimaryLoanException e) {
                    throw new MPTCheckedPrimaryLoanPromotionException(
                            "Problem reelecting a primary loan.", e);
                }
            }
        }
    }
    /***
     * Helper method to set the primary loan.
     *
     * @param ctx the application context of the application.
     * @param loanDirectory the loan directory to set to primary.
     */
    private synchronized static void setToPrimaryLoanDir(Context ctx, File loanDirectory) 
            throws MPTCheckedDeleteFileException,
            MPTCheckedSetToPrimaryLoanException {

        // A primary loan is marked only by an empty "primary" file. Only the first marked
        // directory found is cleared, so the rule of at most one marker depends on every change
        // going through this method.
        File primaryLoanDir = getPrimaryLoanDir(ctx);

        if (primaryLoanDir != null) {
            if (!(new File(primaryLoanDir, PRIMARY_INDICATION_FILE_NAME)).delete()) {
                throw new MPTCheckedDeleteFileException("File failed to delete prior to set primary loan. \"" +
                        loanDirectory.getAbsolutePath() + "\"");
            };
        }

        // Note: only way it gets here is if the loan directory is valid
        // for delete scenario, that means there is only one loan and it is the ...primary loan.
        if (loanDirectory != null) {
            File primaryMarker = new File(loanDirectory, PRIMARY_INDICATION_FILE_NAME);
            if (!primaryMarker.exists()) {
                try {
                    primaryMarker.createNewFile();
                } catch (IOException e) {
                    throw new MPTCheckedSetToPrimaryLoanException(
                            "Problem creating file to set a loan primary.");
                }
            }
        }
    }

    /***
     * Helper method to determine whether the loan directory is the primary loan directory.
     *
     * @param loanDirectory the loan directory to test.
     * @return whether the loan directory specified is the primary loan directory.
     */
    private synchronized static boolean isPrimaryLoanDir(File loanDirectory) {
        return (new File(loanDirectory, PRIMARY_INDICATION_FILE_NAME)).exists();
    }

    /***
     * Get the application's loan base directory. This is where loans are saved on behalf of
     * the application.
     * @param ctx the application context of the application.
     * @return the application's base loan directory.
     */
    private synchronized static File getLoanBaseDir(Context ctx) {
        File loanBaseDir = new File(ctx.getFilesDir(), APP_BASE_DIR_NAME);
        // The directory is created on demand with mkdir, which needs the parent; getFilesDir
        // supplies it. The method returns null when creation fails.
        if (!loanBaseDir.isDirectory()) {
            if (!loanBaseDir.mkdir()) {
                return null;
            }
        }
        return loanBaseDir;
    }

    /**
     * Determine next loan name and create loan directory for name.
     *
     * @param ctx the application context for the application.
     * @return a new directory for a new loan or null if there was a problem creating it.
     **/
    private synchronized static File makeLoanDir(Context ctx) {
        File loanBaseDir = getLoanBaseDir(ctx);

        File loanDir;

        int i = 1;
        // New loans take the lowest positive integer name not used by a directory, so gaps are
        // reused: with "1" and "3" present, "2" is chosen. A plain file with the chosen name makes
        // mkdir fail, and the method returns null.
        loanDir = new File(loanBaseDir, "" + i++);

        while (loanDir.isDirectory()) {
            loanDir = new File(loanBaseDir, "" + i++);
        }

        if (!loanDir.mkdir()) {
            return null;
        }

        return loanDir;
    }

    /***
     * Get the application's cache directory. This is where files are saved.
     * @param ctx the application context of the application.
     * @return the application's shared cache directory.
     */
    private synchronized static File getAppCacheBaseDir(Context ctx) {
        File cacheBaseDir = new File(ctx.getCacheDir(), FILE_PROVIDER_SHARED_DIR_NAME);
        // The cache area is created on demand; null is returned when mkdir fails.
        if (!cacheBaseDir.isDirectory()) {
            if (!cacheBaseDir.mkdir()) {
                return null;
            }
        }
        return cacheBaseDir;
    }

    /**
     * Copy the file to the directory specified.
     *
     * Note: This will overwrite the file if it exists in the target directory.
     *
     * @param srcFile The File to copy.
     * @param dstDir  The File destination directory and where srcFile will show up with its name preserved.
     */
    private synchronized static void copyFile(File srcFile, File dstDir, boolean delOnExit) throws MPTCheckedCopyFileException {
        File dst = null;
        try {
            dst = new File(dstDir, srcFile.getName());
            // The old copy is deleted first, and a failed delete stops the copy with a checked
            // exception.
            if (dst.exists()) {
                if (!dst.delete()) {
                    throw new MPTCheckedCopyFileException(
                            "File failed to delete prior to copying. \"" + dst.getAbsolutePath() +
                            "\" into \"" + dstDir.getAbsolutePath() + "\"");
                };
            }
            // The file is registered for removal only when the VM exits normally.
            if (delOnExit) dst.deleteOnExit();
            // Both channels close, with their streams, also when the copy fails.
            try (FileChannel inChannel = new FileInputStream(srcFile).getChannel();
                 FileChannel outChannel = new FileOutputStream(dst).getChannel()) {
                inChannel.transferTo(0, inChannel.size(), outChannel);
            }
        } catch (FileNotFoundException e) {
            throw new MPTCheckedCopyFileException("File not found for copying. " + 
                        "\"" + srcFile.getAbsolutePath() + "\"" +
                        " into \"" + dstDir.getAbsolutePath() + "\"", e);
        } catch (IOException e) {
            throw new MPTCheckedCopyFileException(
                            "io error during copying a file " +
                        "\"" + srcFile.getAbsolutePath() + "\"" +
                        " into \"" + dstDir.getAbsolutePath() + "\"", e);
        }
    }

    /***
     * Helper method for creating a text file in a directory specified with contents of the data
     * string.
     *
     * @param loanDirectory the loan directory to write the file to.
     * @param fileName the filename of the file to write
     * @param headerOfData the file header to precede the data
     * @param data the data to write below the header
     */
    private synchronized static void createTextFileHelper(File loanDirectory,
                                                          String fileName,
                                                          String headerOfData,
                                                          String data,
                                                          ArrayList<Double> aps)
            throws MPTCheckedCreateTextFileException {
        File aFile = null;
        FileOutputStream outStream;
        try {
            aFile = new File(loanDirectory, fileName);

            outStream = new FileOutputStream(aFile, false);
            BufferedWriter w = new BufferedWriter(new OutputStreamWriter(outStream, "UTF-8"));
            // The layout is the header, then ",\n", then either one "%.3f,\n" line per payment or
            // the data string with no trailing newline. The payments list wins if both are given.
            // If both are null, only the header is written, which is how the id file holds just
            // the id. Any existing file is overwritten.
            w.write(headerOfData);
            if (aps != null) {
                w.write(",\n");

                for (Double value : aps) {
                    // Locale.ROOT keeps the decimal separator a '.', which Double.valueOf needs
                    // when the file is read back; a comma separator would also be stripped by the
                    // reader's comma removal. Three decimals round the stored value, so 1234.5
                    // becomes "1234.500," and 0.12345 becomes "0.123,".
                    String v = String.format(Locale.ROOT, "%.3f", value);

                    w.write(v + ",\n");
                }
            } else if (data != null) {
                w.write(",\n" + data);
            }
            w.close();
            outStream.close();
        } catch (FileNotFoundException e) {
            throw new MPTCheckedCreateTextFileException(
                    "File not found during creating a text file: \"" + aFile.getAbsolutePath() + "\"", e);
        } catch (UnsupportedEncodingException e) {
            throw new MPTCheckedCreateTextFileException(
                    "Encoding error during creating a text file: \"" + aFile.getAbsolutePath() + "\"", e);
        } catch (IOException e) {
            throw new MPTCheckedCreateTextFileException(
                    "io error during creating a text file: \"" + aFile.getAbsolutePath() + "\"", e);
        }
    }
}
