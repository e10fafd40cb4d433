/*
 * Downloads a monthly PDF report and loads monthly report rows, using asynchronous Retrofit calls
 * for both. The PDF is written to a folder named after the app under the public Downloads
 * directory and then offered to a PDF viewer through a chooser. The monthly rows replace the
 * adapter's list, and the header and the fuel and distance totals are refreshed from it. In both
 * calls, HTTP 401, any other unsuccessful code and a failed call each show their own error dialog.
 */
package app.report.export;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.obralix.sultanr.R;
import com.obralix.sultanr.models.MonthlyData;
import com.obralix.sultanr.models.MonthlyFileRequest;
import com.obralix.sultanr.models.MonthlyRequestBody;
import com.obralix.sultanr.ui.monthly_report.MonthlyReportActivity;
import com.obralix.sultanr.utils.BaseActivity;

import app.network.ApiClient;
import app.network.ApiService;
import app.util2.ReportUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class MonthlyReportExporter {

  /**
   * The callbacks cast this object to both MonthlyReportActivity and BaseActivity, so it must be
   * an instance of both; otherwise a ClassCastException is thrown once a response arrives.
   */
  public Expandable activity;

  public MonthlyReportExporter(Expandable activity) {
    this.activity = activity;
  }

  /**
   * The file is named from the activity's year and month at response time. FileOutputStream
   * replaces any existing file of the same name in that folder.
   */
  public void exportPdf(MonthlyFileRequest request) {
    ApiService api = ApiClient.createService(ApiService.class);
    // onResponse receives the HTTP response and onFailure the Throwable when the call itself fails.
    api.fetchMonthlyPdf("token", request).enqueue(new Callback<ResponseBody>() {
      @Override
      public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
          MonthlyReportActivity activ = (MonthlyReportActivity) activity;
          ResponseBody file = response.body();
          String path = null;
          InputStream is = null;
          OutputStream os = null;

          // Builds the target folder as the public Downloads directory with the app_name string
          // appended as a subfolder.
          String dir_path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath()
                            + File.separator + activ.getString(R.string.app_name);

          File file_dir = new File(dir_path);
          // mkdir creates only this last level and its result is not checked; if the folder is
          // still missing, the FileOutputStream below throws, and path stays null.
          if (!file_dir.exists()) file_dir.mkdir();

          // month is a zero-based Calendar month, so month 0 gives a name that starts with the
          // January abbreviation.
          String fileName = ReportUtils.formatMonthYear(activ.year, activ.month) + ".pdf";
          File to_download = new File(dir_path, fileName);

          Log.d("HHHHH", fileName);

          try {
            byte[] fileReader = new byte[4096];
            file.contentLength();
            is = file.byteStream();

            os = new FileOutputStream(to_download);

            int read = 0;
            // Copies the body in chunks of up to 4096 bytes until read returns -1 at end of
            // stream.
            while ((read = is.read(fileReader)) != -1) {
              os.write(fileReader, 0, read);
            }

            os.flush();
            // path is set only after the whole body is written and flushed, so a null path below
            // means the copy failed.
            path = to_download.getPath();
          }
          catch (IOException e) {
            Log.d("HHHHH", e.getMessage() + "");
            path = null;
          }
          finally {
            // Each stream is closed in its own try, so an error closing one does not skip closing
            // the other.
            if (is != null) {
              try {
                is.close();
              }
              catch (IOException e) {
                e.printStackTrace();
              }
            }

            if (os != null) {
              try {
                os.close();
              }
              catch (IOException e) {
                e.printStackTrace();
              }
            }
          }

          if (path != null) {
            ((BaseActivity) activity).showTitle("File Saved Successfully");

            // open the saved PDF through a chooser
            MonthlyReportActivity viewer = (MonthlyReportActivity) activity;
            File saved = new File(path);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The read grant lets the chosen viewer open the content URI. getUriForFile throws
            // IllegalArgumentException if the file is outside the paths configured for that
            // FileProvider authority.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(FileProvider.getUriForFile(viewer, "com.obralix.sultanr.fileprovider", saved),
                                  "application/pdf");
            Intent chooser = Intent.createChooser(intent, "Open File");
            try {
              // If no app can handle the chooser, nothing is started and no message is shown. The
              // catch covers a start that fails anyway.
              if (chooser.resolveActivity(viewer.getPackageManager()) != null) {
                viewer.startActivity(chooser);
              }
            }
            catch (ActivityNotFoundException e) {
              viewer.showTitle("Please Download a PDF Reader");
            }
          }
          else ((BaseActivity) activity).showTitle("Failed to Save the File");

        }
        else {
          // A 401 maps to the auth_failed message, and any other unsuccessful code maps to
          // service_stop.
          if (response.code() == 401)
            ((BaseActivity) activity).showConfirmDialog(R.string.error, R.string.auth_failed);
          else
            ((BaseActivity) activity).showConfirmDialog(R.string.error, R.string.service_stop);
        }
      }

      // Reached when the request could not be completed at all, for example on a network or
      // conversion error, rather than on an HTTP error code.
      @Override
      public void onFailure(Call<ResponseBody> call, Throwable t) {
        ((BaseActivity) activity).showConfirmDialog(R.string.error, R.string.server_error);
      }
    });
  }

  /**
   * Shows progress first; each callback dismisses it before any other work.
   */
  public void loadMonthlyData(MonthlyRequestBody body) {
    ((BaseActivity) activity).showProgress();

    ApiService api = ApiClient.createService(ApiService.class);
    api.fetchMonthlyData("token", body).enqueue(new Callback<List<MonthlyData>>() {
      @Override
      public void onResponse(Call<List<MonthlyData>> call, Response<List<MonthlyData>> response) {
        ((BaseActivity) activity).dismissProgress();

        if (response.isSuccessful()) {
          List<MonthlyData> data = response.body();

          MonthlyReportActivity activ = (MonthlyReportActivity) activity;
          // The old items are cleared and the adapter notified before the reference is swapped.
          // After this the adapter holds the response's own list object.
          ExpandablePanel adapter = activ.adapter;
          adapter.items.clear();
          adapter.notifyDataSetChanged();
          adapter.items = data;
          adapter.notifyDataSetChanged();

          // The header views are reached through the activity held by activ.presenter, cast again
          // to MonthlyReportActivity.
          MonthlyReportActivity view = (MonthlyReportActivity) activ.presenter.activity;
          view.subTitleText.setText(view.getString(R.string.report_on).concat(" ")
                                       .concat(ReportUtils.formatMonthYear(view.year, view.month)));
          view.monthText.setText(ReportUtils.formatMonthYear(view.year, view.month));

          // totals: fuel and distance (metres shown as kilometres)
          MonthlyReportActivity totalsView = (MonthlyReportActivity) activ.presenter.activity;
          TextView fuelText = totalsView.fuelText;
          ExpandablePanel totalsAdapter = totalsView.adapter;
          double totalDistance = 0.0;
          double totalFuel = 0.0;
          // Sums fuelConsumed over the new items; distance is summed the same way from
          // getDistance.
          for (MonthlyData item : totalsAdapter.items) {
            totalFuel += totalsAdapter.fuelConsumed(item);
          }
          fuelText.setText(ReportUtils.formatDecimal(totalFuel).concat(totalsView.getString(R.string.fuel_unit)));
          TextView distanceText = totalsView.distanceText;
          for (MonthlyData item : totalsView.adapter.items) {
            totalDistance += item.getDistance();
          }
          // Example: a distance total of 12340 gives 12.34 after the division by 1000 and
          // two-decimal formatting, followed by the distance_unit string.
          distanceText.setText(ReportUtils.formatDecimal(totalDistance / 1000.0)
                                   .concat(totalsView.getString(R.string.distance_unit)));
        }
        else {
          // Here a 401 shows invalid_token_message, unlike the PDF export, which shows
          // auth_failed.
          if (response.code() == 401) {
            ((BaseActivity) activity).showConfirmDialog(R.string.error, R.string.invalid_token_message);
          }
          else ((BaseActivity) activity).showConfirmDialog(R.string.error, R.string.service_stop);
        }
      }

      @Override
      public void onFailure(Call<List<MonthlyData>> call, Throwable t) {
        ((BaseActivity) activity).dismissProgress();
        ((BaseActivity) activity).showConfirmDialog(R.string.error, R.string.server_error);
      }
    });
  }

}
