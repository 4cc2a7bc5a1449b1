package mimevo.yutaka.amortizeit.loanselection;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import mimevo.yutaka.amortizeit.R;
import mimevo.yutaka.amortizeit.common.MPTCommon;
import mimevo.yutaka.amortizeit.common.MPTFileHelper;
import mimevo.yutaka.amortizeit.exception.checked.MPTCheckedException;
import mimevo.yutaka.amortizeit.exception.unchecked.MPTUncheckedDeleteUserLoanException;
import mimevo.yutaka.amortizeit.loan.UserLoan;

/**
 * Edits one saved loan: its name and image, which Up keeps and Cancel drops; exports its two CSV
 * files; deletes it when the loan manager allows.
 */
public class EditLoanActivity extends AppCompatActivity {
    private UserLoan mUserLoan;
    private File mLoanDir;
    private int mLoanListPosition;
    /**
     * Set once a picked image is staged as the temporary image file.
     */
    private boolean mImageChanged = false;

    private EditText mEditTextLoanName;
    private ImageView mImageView;
    private ProgressBar mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.mpt_loan_selection_edit_activity);

        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setSubtitle(R.string.app_name);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Stays OK unless Up keeps an edit or the loan is deleted.
        setResult(MPTCommon.IntentResultCode.OK.ordinal());

        mUserLoan = getIntent().getParcelableExtra(MPTCommon.INTENT_KEY_USER_LOAN);
        mLoanDir = new File(mUserLoan.getPersistentDirPath());
        mLoanListPosition = getIntent().getIntExtra(MPTCommon.INTENT_KEY_USER_LOAN_LIST_POSITION, 0);

        mEditTextLoanName = findViewById(R.id.mpt_loan_selection_edit_editText_loan_name);
        mEditTextLoanName.setText(mUserLoan.getName());
        ((TextView) findViewById(R.id.mpt_loan_selection_edit_textView_loan_info))
                .setText(mUserLoan.getLoan().toString(this));
        ((TextView) findViewById(R.id.mpt_loan_selection_edit_textView_early_pay_info))
                .setText(mUserLoan.toString(this));

        mImageView = findViewById(R.id.mpt_loan_selection_edit_ImageView);
        mProgressBar = findViewById(R.id.progressBar);
        loadImage();

        findViewById(R.id.mpt_loan_selection_edit_Button_image_chooser).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, MPTCommon.IntentRequestCode.IMAGE_CHOOSER.ordinal());
            }
        });
        findViewById(R.id.mpt_loan_selection_edit_Button_export).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exportLoan();
            }
        });
        final Button deleteButton = findViewById(R.id.mpt_loan_selection_edit_Button_delete);
        deleteButton.setEnabled(getIntent().getBooleanExtra(MPTCommon.INTENT_KEY_CAN_DELETE, false));
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(EditLoanActivity.this)
                        .setMessage(R.string.mpt_confirm_msg_delete_loan_dialog)
                        .setPositiveButton(R.string.mpt_button_label_ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                deleteLoan();
                            }
                        })
                        .setNegativeButton(R.string.mpt_button_label_cancel, null)
                        .show();
            }
        });
        findViewById(R.id.mpt_loan_selection_edit_Button_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops the staged image; the result stays OK.
                MPTFileHelper.deleteImageTemporaryFile(mLoanDir);
                finish();
            }
        });
    }

    /**
     * Reads the loan's image off the UI thread while the progress bar shows.
     */
    private void loadImage() {
        mProgressBar.setVisibility(View.VISIBLE);
        final int width = getResources().getDimensionPixelSize(R.dimen.mpt_icon_image_chooser_preview);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = mUserLoan.getImage(EditLoanActivity.this, width);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A picked image may already be showing.
                        if (!mImageChanged) {
                            mImageView.setImageBitmap(bitmap);
                        }
                        mProgressBar.setVisibility(View.GONE);
                    }
                });
            }
        }).start();
    }

    private void exportLoan() {
        MPTFileHelper.copyLoanFilesToCache(this, mLoanDir);
        final ArrayList<Uri> uris = new ArrayList<>();
        uris.add(FileProvider.getUriForFile(this, MPTCommon.FILE_PROVIDER_EXPORT_CACHE,
                MPTFileHelper.getLoanCSVCacheFile(this)));
        uris.add(FileProvider.getUriForFile(this, MPTCommon.FILE_PROVIDER_EXPORT_CACHE,
                MPTFileHelper.getAdditionalPaymentsCSVCacheFile(this)));

        final Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("text/csv");
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.mpt_export_email_title));
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.mpt_export_email_message));
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(Intent.createChooser(intent, getString(R.string.mpt_export_email_title)),
                MPTCommon.IntentRequestCode.EMAIL_EXPORTER.ordinal());
    }

    private void deleteLoan() {
        try {
            MPTFileHelper.deleteLoanDir(this, mLoanDir);
        } catch (MPTCheckedException e) {
            throw new MPTUncheckedDeleteUserLoanException("Problem deleting user loan.", e);
        }
        final Intent intent = new Intent();
        intent.putExtra(MPTCommon.INTENT_KEY_USER_LOAN_LIST_POSITION, mLoanListPosition);
        setResult(MPTCommon.IntentResultCode.USER_LOAN_DELETED.ordinal(), intent);
        finish();
    }

    /**
     * Keeps the edits: a changed name is stored, a staged image replaces the loan's image.
     */
    private void setUserLoanForResult() {
        final String name = mEditTextLoanName.getText().toString();
        final boolean nameChanged = !name.equals(mUserLoan.getName());
        if (nameChanged) {
            mUserLoan.setName(name);
            MPTFileHelper.persistUserLoan(this, mUserLoan, false, false);
        }
        if (mImageChanged) {
            MPTFileHelper.promoteTemporaryImageFile(mLoanDir);
        }
        if (nameChanged || mImageChanged) {
            final Intent intent = new Intent();
            intent.putExtra(MPTCommon.INTENT_KEY_USER_LOAN, mUserLoan);
            intent.putExtra(MPTCommon.INTENT_KEY_USER_LOAN_LIST_POSITION, mLoanListPosition);
            intent.putExtra(MPTCommon.INTENT_KEY_LOAN_NAME_CHANGED, nameChanged);
            intent.putExtra(MPTCommon.INTENT_KEY_LOAN_IMAGE_CHANGED, mImageChanged);
            setResult(MPTCommon.IntentResultCode.USER_LOAN_CHANGED.ordinal(), intent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            setUserLoanForResult();
            getIntent().setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            NavUtils.navigateUpTo(this, getIntent());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == MPTCommon.IntentRequestCode.IMAGE_CHOOSER.ordinal()) {
            // The picker answers with the platform's RESULT_OK and the picture's uri.
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                imageChosen(data.getData());
            }
        } else if (requestCode != MPTCommon.IntentRequestCode.EMAIL_EXPORTER.ordinal()) {
            // The export's result changes nothing; any other request code is unexpected.
            throw new UnsupportedOperationException("Unexpected code returned in onActivityResult of EditLoanActivity requestCode: "
                    + requestCode + " resultCode:" + resultCode);
        }
    }

    private void imageChosen(Uri uri) {
        Bitmap bitmap = null;
        try (InputStream stream = getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(stream);
        } catch (IOException | SecurityException e) {
            // reported below
        }
        if (bitmap == null) {
            Toast.makeText(this, R.string.mpt_error_msg_picture_io, Toast.LENGTH_LONG).show();
            return;
        }
        mImageView.setImageBitmap(bitmap);
        MPTFileHelper.writeTemporaryImageFile(mLoanDir, bitmap);
        mImageChanged = true;
    }
}
