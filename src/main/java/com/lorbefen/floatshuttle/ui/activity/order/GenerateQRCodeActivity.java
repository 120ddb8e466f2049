/*
 * Shows a ticket token as a QR code image. open() puts the token in the intent. onCreate reads it,
 * saves it through Common under the same key, and renders a 300 by 300 QR bitmap into the image
 * view. Both buttons close the screen after setting the static ReservationActivity.createNewTicket
 * flag: true for reserving another ticket and false for going back.
 */
package com.lorbefen.floatshuttle.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.ui._base.AppBaseActivity;
import com.lorbefen.floatshuttle.utils.Common;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;

public class GenerateQRCodeActivity extends AppBaseActivity {

    /**
     * The same key names both the intent extra and the saved value.
     */
    public static final String KEY_TICKET_TOKEN = "ticket_token";
    @BindView(R.id.imgQRCode) ImageView imgQRCode;

    public static void open(Context context, String token) {
        Intent intent = new Intent(context, GenerateQRCodeActivity.class);
        intent.putExtra(KEY_TICKET_TOKEN, token);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String token = getIntent().getStringExtra(KEY_TICKET_TOKEN);
        // The token is saved exactly as received, even when the extra was absent and the value is
        // null.
        Common.saveInfoWithKeyValue(this, KEY_TICKET_TOKEN, token);

        Bitmap bitmap = printQRCode(token);
        // When encoding fails, the image view keeps whatever it showed from the layout.
        if (bitmap != null)
            imgQRCode.setImageBitmap(bitmap);
    }

    private Bitmap printQRCode(String token) {
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();

        try {
            // The token becomes the QR content at a requested size of 300 by 300 pixels.
            BitMatrix bitMatrix = multiFormatWriter.encode(token, BarcodeFormat.QR_CODE, 300, 300);
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            return barcodeEncoder.createBitmap(bitMatrix);
        } catch (WriterException e) {
            e.printStackTrace();
        }

        return null;
    }

    @OnClick(R.id.btnReserve)
    void actionReserveAnother() {
        // The static flag outlives this screen and is left for ReservationActivity to read.
        ReservationActivity.createNewTicket = true;
        finish();
    }

    @OnClick(R.id.backIV)
    void actionBack() {
        ReservationActivity.createNewTicket = false;
        finish();
    }

    @Override
    protected int getRootLayoutResID() {
        return R.layout.activity_generate_qrcode;
    }
}
