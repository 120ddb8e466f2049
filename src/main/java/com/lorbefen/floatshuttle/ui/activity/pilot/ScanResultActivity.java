/*
 * Shows the outcome of a scanned ticket code. open() passes the scanned text as the "token" extra,
 * onCreate reads it and calls getTicketInfo, which fetches the ticket as a string and parses it
 * into mTicket. updateView then fills the labels from mTicket and draws a QR code of the same
 * scanned text. mTicket and mToken are the state shared between the request callback and
 * updateView. The view fields are filled by ScanResultActivity_ViewBinding.
 */
package com.lorbefen.floatshuttle.ui.activity.pilot;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.bluelinelabs.logansquare.LoganSquare;
import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.data.helper.AuthHelper;
import com.lorbefen.floatshuttle.data.model.Ticket;
import com.lorbefen.floatshuttle.ui._base.BaseActivity;
import com.lorbefen.floatshuttle.utils.Info;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.squareup.picasso.Picasso;

public class ScanResultActivity extends BaseActivity {

    /**
     * Parsed ticket; stays null until a response parses, and updateView treats null as an invalid
     * ticket.
     */
    Ticket mTicket;
    /**
     * Scanned text from the intent; used both as the lookup key in the request and as the content
     * of the displayed QR code.
     */
    String mToken;
    @BindView(R.id.imgQRCode)
    ImageView imgQRCode;
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.txtCheck)
    TextView txtCheck;
    @BindView(R.id.txtPlane)
    TextView txtPlane;
    @BindView(R.id.txtScheduleAt)
    TextView txtScheduleAt;
    @BindView(R.id.txtFromAirport)
    TextView txtFromAirport;
    @BindView(R.id.txtDepartureAt)
    TextView txtDepartureAt;
    @BindView(R.id.txtToAirport)
    TextView txtToAirport;
    @BindView(R.id.txtArrivalAt)
    TextView txtArrivalAt;
    @BindView(R.id.txtFlightType)
    TextView txtFlightType;


    /**
     * Starts this screen with the scanned text under the "token" key, the same key onCreate reads
     * back.
     */
    public static void open(Context context, String token) {
        Intent intent = new Intent(context, ScanResultActivity.class);
        intent.putExtra("token", token);
        context.startActivity(intent);
    }

    @Override
    protected int getRootLayoutResID() {
        return R.layout.activity_scan_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before getTicketInfo so that the QR code drawn later in updateView encodes the same
        // value the request looked up.
        mToken = getIntent().getStringExtra("token");

        getTicketInfo(mToken);

        // txtCheck is used after super.onCreate, so the view fields must already be set by then;
        // the request callback later replaces this text through updateView, or leaves it if
        // parsing fails or the call errors.
        txtCheck.setText("Checking ...");
    }

    void getTicketInfo(String token) {
        showLoading();
        // The URL format receives the signed-in user's token first and the scanned token second;
        // the tag names the request so it can be identified later.
        AndroidNetworking.get(String.format(Info.API_GET_PILOT_TICKET, AuthHelper.getToken(), token))
                .setTag("getTicketInfo")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        dismissLoading();

                        // A body that fails to parse shows a message; txtCheck still reads
                        // "Checking ...".
                        try {
                            mTicket = LoganSquare.parse(response, Ticket.class);
                            // Runs inside the try, so an exception thrown while filling views is
                            // reported with the same message as a parse failure.
                            updateView();
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("Error occurred, please contact us");
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        dismissLoading();
                        // txtCheck keeps "Checking ..." here too, since updateView is not called.
                        showToast("Network Error");
                    }
                });
    }

    /**
     * A ticket without a flight counts as invalid and nothing else is filled. Otherwise txtCheck
     * first reads "Right Passenger" and is overwritten with the customer's display name when a
     * customer is present; labels whose source value is null keep their previous text.
     */
    void updateView() {
        if (mTicket == null || mTicket.flight == null) {
            txtCheck.setText("Invalid ticket");
            return;
        }
        txtCheck.setText("Right Passenger");
        if (mTicket.customer != null) {
            if (!TextUtils.isEmpty(mTicket.customer.photo)) {
                avatar.setVisibility(View.VISIBLE);
                Picasso.get().load(mTicket.customer.photo).into(avatar);
            } else {
                // Hidden when the customer has no photo URL, so no empty image slot is shown.
                avatar.setVisibility(View.GONE);
            }

            txtCheck.setText(mTicket.customer.getDisplayName());
        }
        if (mTicket.scheduled_at != null) {
            txtScheduleAt.setText(mTicket.getScheduledAt());
        }
        if (mTicket.flight != null) {
            if (mTicket.flight.plane != null && mTicket.flight.plane.name != null) {
                txtPlane.setText(mTicket.flight.plane.name);
            }
            if (mTicket.flight.from_airport != null && mTicket.flight.from_airport.name != null) {
                txtFromAirport.setText(mTicket.flight.from_airport.name);
            }
            if (mTicket.flight.to_airport != null && mTicket.flight.to_airport.name != null) {
                txtToAirport.setText(mTicket.flight.to_airport.name);
            }

            txtDepartureAt.setText("Departs at " + mTicket.flight.getDepartureAt());
            txtArrivalAt.setText("Arrives at " + mTicket.flight.getArrivalAt());
        }
        // Defaults to one way; a return flight counts only when it has a token, so a return_flight
        // with a null token still shows "One Way".
        txtFlightType.setText("One Way");
        if (mTicket.return_flight != null && mTicket.return_flight.token != null) {
            txtFlightType.setText("Round Trip");
        }

        // Encodes the scanned text, not any value from the server; on encoding failure the image
        // view keeps whatever it showed before.
        Bitmap bitmap = printQRCode(mToken);
        if (bitmap != null)
            imgQRCode.setImageBitmap(bitmap);
    }

    /**
     * Encodes the text as a 300 by 300 pixel QR matrix and converts it to a bitmap; returns null
     * when ZXing reports a WriterException.
     */
    private Bitmap printQRCode(String myCodeText) {
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        try {
            BitMatrix bitMatrix = multiFormatWriter.encode(myCodeText, BarcodeFormat.QR_CODE, 300, 300);
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            return barcodeEncoder.createBitmap(bitMatrix);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Bound to the back button by the view binding; finishes only this screen.
     */
    @OnClick(R.id.btnBack)
    void actionBack() {
        finish();
    }

}
