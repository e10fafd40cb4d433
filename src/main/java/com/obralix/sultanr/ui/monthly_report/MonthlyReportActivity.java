/*
 * Shows a monthly report for the device passed in the intent under "DEVICE", lets the user step
 * from month to month, and exports the month as a PDF. onCreate wires the views and the
 * ExpandablePanel adapter, then asks the presenter to load the current month. Prev and next clicks
 * change the shared month and year fields and reload with a new request body. Download checks the
 * two storage permissions through EasyPermissions. If they are held it exports at once; otherwise
 * it requests them, and the grant callback exports for whatever month and year are current at that
 * time.
 */
package com.obralix.sultanr.ui.monthly_report;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.report.export.Expandable;
import app.report.export.ExpandablePanel;
import app.report.export.MonthlyReportExporter;

import com.obralix.sultanr.R;
import com.obralix.sultanr.models.Device;
import com.obralix.sultanr.models.MonthlyFileRequest;
import com.obralix.sultanr.models.MonthlyRequestBody;
import com.obralix.sultanr.utils.BaseActivity;

import java.util.Calendar;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class MonthlyReportActivity extends BaseActivity implements Expandable, View.OnClickListener, EasyPermissions.PermissionCallbacks {

    public TextView monthText, fuelText, distanceText;
    public TextView subTitleText;
    public ImageView downloadButton;
    public Device device;

    /**
     * month is zero-based (0 is January), matching Calendar.MONTH. month and year are read
     * together by buildRequestBody and both export calls, so every change must keep them
     * consistent.
     */
    public int month, year;
    public ExpandablePanel adapter;
    public MonthlyReportExporter presenter;
    public TextView nextButton;
    public TextView prevButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monthly_report);

        presenter = new MonthlyReportExporter(this);
        // device is read before the adapter and the first load are built, because both use it.
        device = (Device) getIntent().getSerializableExtra("DEVICE");
        adapter = new ExpandablePanel(device, this);

        // The report starts at the current calendar month and year.
        month = Calendar.getInstance().get(Calendar.MONTH);
        year = Calendar.getInstance().get(Calendar.YEAR);

        subTitleText = findViewById(R.id.sub_title);
        monthText = findViewById(R.id.month);
        fuelText = findViewById(R.id.fuel);
        distanceText = findViewById(R.id.distance);
        downloadButton = findViewById(R.id.download);
        nextButton = findViewById(R.id.next);
        prevButton = findViewById(R.id.prev);

        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);

        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), RecyclerView.VERTICAL));
        recyclerView.setAdapter(adapter);

        presenter.loadMonthlyData(buildRequestBody());
    }

    /**
     * Built anew on every load, so the presenter always gets the current month and year, not
     * values captured earlier.
     */
    public final MonthlyRequestBody buildRequestBody() {
        return new MonthlyRequestBody(device.getId(), device.getVehicle_type(), month, year);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Reached only after a permission request comes back granted. It exports the month shown
        // at that moment.
        presenter.exportPdf(new MonthlyFileRequest(device, month, year));
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onClick(View v) {
        if (v == prevButton) {
            // Stepping back from January: month goes from 0 to -1, becomes 12 + -1 = 11
            // (December), and year drops by one.
            month--;
            if (month < 0) {
                month = 12 + month;
                year--;
            }
            presenter.loadMonthlyData(buildRequestBody());
        } else if (v == nextButton) {
            // Stepping forward from December: month goes from 11 to 12, becomes 12 % 12 = 0
            // (January), and year rises by one.
            month = month + 1;
            if (month > 11) {
                month = month % 12;
                year++;
            }
            presenter.loadMonthlyData(buildRequestBody());
        } else if (v == downloadButton) {
            // Both storage permissions must be held. Otherwise EasyPermissions asks for them with
            // request code 3000, and the answer returns through onRequestPermissionsResult.
            final String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(getApplicationContext(), permissions)) {
                presenter.exportPdf(new MonthlyFileRequest(device, month, year));
            } else {
                EasyPermissions.requestPermissions(this, "App need to Permission for Location", 3000, permissions);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

}
