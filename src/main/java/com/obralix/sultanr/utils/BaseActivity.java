/*
 * Base activity with shared screen helpers. onCreate reads the car icon size from resources and
 * applies English or Bangla from the "LANGUAGE" preference. createCarIcon depends on that size, so
 * subclasses must call super.onCreate first. Other helpers cover a toast, a confirm dialog, a
 * lazily built progress dialog, Up-button handling, and reverse geocoding of a point to one
 * address line.
 */
package com.obralix.sultanr.utils;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.util2.SharedPrefs;

import com.obralix.sultanr.R;
import com.obralix.sultanr.models.Device;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class BaseActivity extends AppCompatActivity {

    /**
     * Pixel size that every car icon is scaled to. It stays 0 until onCreate sets it from
     * R.dimen.car_icon_size.
     */
    public int iconSize;
    private static final ColorDrawable transparentDrawable = new ColorDrawable(Color.TRANSPARENT);
    /**
     * Created on first use by showProgress and then reused for the life of the activity.
     */
    public ProgressDialog progressDialog;

    /**
     * Shows the text as a short toast; nothing is set as a title.
     */
    public void showTitle(String title) {
        Toast.makeText(BaseActivity.this, title, Toast.LENGTH_SHORT).show();
    }


    /**
     * Picks the icon by vehicle type and ignition state. Without a geo position the red variant is
     * always used. With a geo position, getAcc() must not be null and only the exact string "ON"
     * gives green.
     */
    public Bitmap createCarIcon(Device device) {
        Bitmap icon;
        if (device.getGeo() == null) {
            // Type codes 2 to 8 select the bike, micro, bus, truck, cng, ship and tractor
            // drawables. Any other code, including 0 or 1, falls through to the generic ic_
            // drawable.
            switch (device.getVehicle_type()){

                case 2:
                    icon = BitmapFactory.decodeResource(getResources(), R.drawable.bike_red);
                    break;
                case 3:
                    icon = BitmapFactory.decodeResource(getResources(), R.drawable.micro_red);
                    break;
                case 4:
                    icon = BitmapFactory.decodeResource(getResources(), R.drawable.bus_red);
                    break;
                case 5:
                    icon = BitmapFactory.decodeResource(getResources(), R.drawable.truck_red);
                    break;
                case 6:
                    icon = BitmapFactory.decodeResource(getResources(), R.drawable.cng_red);
                    break;
                case 7:
                    icon = BitmapFactory.decodeResource(getResources(), R.drawable.ship_red);
                    break;
                case 8:
                    icon = BitmapFactory.decodeResource(getResources(), R.drawable.tractor_red);
                    break;
                default:
                    icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_red);
                    break;

            }
        } else {
            // Uses the same type mapping as the branch above, with a green or red variant chosen
            // in each case.
            switch (device.getVehicle_type()){
                case 2:
                    if (device.getGeo().getAcc().equals("ON")){
                        icon = BitmapFactory.decodeResource(getResources(), R.drawable.bike_green);
                    }
                    else
                    {
                        icon = BitmapFactory.decodeResource(getResources(), R.drawable.bike_red);
                    }
                    break;
                case 3:
                    if (device.getGeo().getAcc().equals("ON")){
                        icon = BitmapFactory.decodeResource(getResources(), R.drawable.micro_green);
                    }
                    else {
                        icon = BitmapFactory.decodeResource(getResources(), R.drawable.micro_red);
                    }
                    break;
                case 4:
                    if (device.getGeo().getAcc().equals("ON")){
                        icon = BitmapFactory.decodeResource(getResources(), R.drawable.bus_green);
                    }
                    else{
                        icon = BitmapFactory.decodeResource(getResources(), R.drawable.bus_red);
                    }
                    break;
                case 5:
                    if (device.getGeo().getAcc().equals("ON")){
                        icon = BitmapFactory.decodeResource(getResources(), R.drawable.truck_green);
                    }
                    else {
                        icon = BitmapFactory.decodeResource(getResources(), R.drawable.truck_red);
                    }
                    break;
                case 6:
                    if (device.getGeo().getAcc().equals("ON")){
                        icon = BitmapFactory.decodeResource(getResources(), R.drawable.cng_green);
                    }
                    else {
                        icon = BitmapFactory.decodeResource(getResources(), R.drawable.cng_red);
                    }
                    break;
                case 7:
                    if (device.getGeo().getAcc().equals("ON")){
                        icon = BitmapFactory.decodeResource(getResources(), R.drawable.ship_green);
                    }
                    else {
                        icon = BitmapFactory.decodeResource(getResources(), R.drawable.ship_red);
                    }
                    break;
                case 8:
                    if (device.getGeo().getAcc().equals("ON")){
                        icon = BitmapFactory.decodeResource(getResources(), R.drawable.tractor_green);
                    }
                    else {
                        icon = BitmapFactory.decodeResource(getResources(), R.drawable.tractor_red);
                    }
                    break;
                default:
                    if (device.getGeo().getAcc().equals("ON")){
                        icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_green);
                    }
                    else {
                        icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_red);
                    }
                    break;

            }
        }


        int width = icon.getWidth();
        int height = icon.getHeight();
        // Each axis is scaled on its own, so a non-square source is stretched to a square. For
        // example, a 96×64 source with iconSize 48 gives factors 0.5 and 0.75, and both sides end
        // at 48 pixels.
        float scaleWidth = ((float) iconSize / width);
        float scaleHeight = ((float) iconSize / height);
        // CREATE A MATRIX FOR THE MANIPULATION
        Matrix matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);

        // "RECREATE" THE NEW BITMAP
        Bitmap resizedBitmap = Bitmap.createBitmap(
                icon, 0, 0, width, height, matrix, false);
        // At iconSize already, createBitmap hands back icon itself, which must then stay usable.
        if (resizedBitmap != icon) {
            // Frees the decoded source once the scaled copy exists. The caller then owns only the
            // returned bitmap.
            icon.recycle();
        }

        return resizedBitmap;

    }

    /**
     * Changes this activity's Resources configuration in place. Only resources loaded afterwards
     * are affected, which is why onCreate calls it before subclasses inflate their layouts.
     */
    public void setLocale(String lang) {
        Locale myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.setLocale(myLocale);
        res.updateConfiguration(conf, dm);
    }

    /**
     * title and message are string resource ids. Both buttons only close the dialog: the positive
     * one dismisses it explicitly, and the negative one has a null listener, so AlertDialog's
     * default dismissal applies.
     */
    public void showConfirmDialog(@StringRes int title, @StringRes int message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Set the title and message
        builder.setTitle(title);
        builder.setMessage(message);

        DialogInterface.OnClickListener positiveClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // User clicked OK button
                dialog.dismiss();
            }
        };


        // Add the buttons
        builder.setPositiveButton(android.R.string.yes, positiveClickListener);
        builder.setNegativeButton(android.R.string.no, null);

        // mutate gives this drawable its own state, so tinting it with colorPrimary does not
        // recolor the shared system alert icon used elsewhere.
        Drawable drawable = ContextCompat.getDrawable(this, android.R.drawable.ic_dialog_alert).mutate();
        drawable.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        builder.setIcon(drawable);

        // Create the AlertDialog
        builder.create().show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getDimension returns pixels for the current screen density, and the cast truncates them,
        // e.g. 37.5 becomes 37.
        iconSize = (int) getResources().getDimension(R.dimen.car_icon_size);

        // A missing key defaults to "EN" and gives English. Any other stored value, whatever it
        // is, selects Bangla.
        if (SharedPrefs.getInstance(this).preferences.getString("LANGUAGE", "EN").equals("EN")) {
            setLocale("en");
        } else {
            setLocale("bn");
        }

    }

    /**
     * The dialog is configured once: not cancelable, spinner style, indeterminate. Later calls
     * only show it again.
     */
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(BaseActivity.this, R.style.MyTheme);
            progressDialog.setCancelable(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
        }


        progressDialog.show();
    }

    /**
     * Does nothing if the dialog was never created or is already hidden.
     */
    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's Up arrow acts like Back; every other item goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns the first line of the first match, "Undefined" when the geocoder finds nothing, and
     * null when the lookup throws IOException. The lookup is synchronous and blocks the calling
     * thread.
     */
    public String getAddressFromLatLng(LatLng latLng) {
        Geocoder geocoder;
        String returnAddress = null;
        List<Address> addresses;
        geocoder = new Geocoder(this, Locale.getDefault());

        try {
            addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
            if (addresses.size() > 0) {
                returnAddress = addresses.get(0).getAddressLine(0);
            } else {
                returnAddress = "Undefined";
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return returnAddress;
    }
}
