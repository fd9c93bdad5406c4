/*
 * Hosts a ZXing embedded scanner in its own layout and hands all scanning work to CaptureManager.
 * onCreate builds the manager, lets it read the scan options from the starting Intent, and starts
 * decoding. Each lifecycle, state and permission callback is then forwarded to the manager, which
 * opens and closes the camera and finishes the activity with the result.
 */
package com.dalvirex.meirong.zxing;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.dalvirex.meirong.R;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * LoginActivity's scanner (IntentIntegrator.setCaptureActivity). The CaptureManager reads the
 * integrator's options from the intent, decodes, and returns the text as the result intent that
 * IntentIntegrator.parseActivityResult reads.
 */
public class CustomScanActivity extends Activity {

    private CaptureManager captureManager;
    private DecoratedBarcodeView barcodeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_scan);
        barcodeView = (DecoratedBarcodeView) findViewById(R.id.dbv_custom);

        captureManager = new CaptureManager(this, barcodeView);
        // Options must be read from the intent before decode(), and passing the saved state lets
        // the manager restore itself after a re-creation.
        captureManager.initializeFromIntent(getIntent(), savedInstanceState);
        // decode() starts the scan, and the manager delivers the first decoded result.
        captureManager.decode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera opens on resume and is released on pause, so it is held only while the screen
        // is visible.
        captureManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        captureManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        captureManager.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This stores the manager's own state in the bundle that initializeFromIntent reads back
        // on re-creation.
        captureManager.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The camera permission answer is passed on so that the manager can open the camera or
        // report that it cannot.
        captureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys that the barcode view consumes stop there, and only the remaining keys reach the
        // default activity handling.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
