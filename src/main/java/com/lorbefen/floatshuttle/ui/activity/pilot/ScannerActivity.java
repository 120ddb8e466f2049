/*
 * Runs a camera barcode scanner inside content_frame and hands each non-empty decoded text to
 * ScanResultActivity. The camera runs only between onResume and onPause, and the result handler is
 * set again on every resume.
 */
package com.lorbefen.floatshuttle.ui.activity.pilot;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.ui._base.BaseActivity;
import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ScannerActivity extends BaseActivity implements ZXingScannerView.ResultHandler {

    private ZXingScannerView mScannerView;
    @BindView(R.id.content_frame)
    ViewGroup contentFrame;

    @Override
    protected int getRootLayoutResID() {
        return R.layout.activity_scanner;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created after super.onCreate, because contentFrame must already be bound to receive it.
        mScannerView = new ZXingScannerView(this);
        contentFrame.addView(mScannerView);
    }

    @Override
    public void onResume() {
        super.onResume();
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping in onPause releases the camera while the result screen is on top.
        mScannerView.stopCamera();
    }

    @OnClick(R.id.btnBack)
    void actionBack() {
        finish();
    }

    @Override
    public void handleResult(Result result) {
        // Blank results are ignored and leave the scanner on screen.
        if (!TextUtils.isEmpty(result.getText())) {
            ScanResultActivity.open(this, result.getText());
        }
    }

}
