/*
 * Collects a customer's name, email, zip and card details, checks them, and then runs a chain of
 * server calls that saves the card and charges the price. onPay validates the form and calls
 * updateCard. When updateCard succeeds, it updates the cached user's card summary and reaches
 * purchase through the onCardSaved hook. When purchase succeeds, it stores the returned token and
 * hands it to PaymentConfirmActivity. A second chain, getToken then pay then addOrder, talks to
 * Stripe directly and then records the order. The static sType and sPrice are shared with callers
 * and with PaymentConfirmActivity, and the loading indicator stays up across each chain until its
 * last step answers or a step fails.
 */
package com.lorbefen.floatshuttle.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.data.helper.AuthHelper;
import com.lorbefen.floatshuttle.data.model.User;
import com.lorbefen.floatshuttle.ui._base.AppBaseActivity;
import com.lorbefen.floatshuttle.utils.Common;
import com.lorbefen.floatshuttle.utils.Info;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentActivity extends AppBaseActivity {

    /**
     * Static, so it outlives any one screen: the last value set by open or by other code decides
     * whether onCreate overrides the price. Only TYPE_SUBSCRIPTION triggers the fixed price; any
     * other value leaves sPrice as the caller set it.
     */
    public static String sType = PaymentActivity.TYPE_SUBSCRIPTION;
    /**
     * Whole-dollar price shared across the flow. It is read here for the label and the requests,
     * read by pay after scaling to cents, and read by PaymentConfirmActivity for its message. It
     * starts at 0, so a reserve launch that never sets it shows and sends 0.
     */
    public static int sPrice;

    public static final String TYPE_SUBSCRIPTION= "order";
    public static final String TYPE_RESERVE= "reserve";

    @BindView(R.id.nameTV) EditText nameTV;
    @BindView(R.id.emailTV) EditText emailTV;
    @BindView(R.id.editZip) EditText editZip;
    @BindView(R.id.numberET) EditText numberET;
    @BindView(R.id.monthET) EditText monthET;
    @BindView(R.id.yearET) EditText yearET;
    @BindView(R.id.cvcET) EditText cvcET;

    @BindView(R.id.priceTV) TextView priceTV;

    /**
     * Always resets sType to TYPE_SUBSCRIPTION, so a launch through here gets the fixed price in
     * onCreate even if an earlier flow left sType at TYPE_RESERVE.
     */
    public static void open(Context c) { sType = TYPE_SUBSCRIPTION; Intent i = new Intent(c, PaymentActivity.class); c.startActivity(i); }

    //======================================================================================================
    // Overrides
    //======================================================================================================
    @Override protected int getRootLayoutResID() { return R.layout.activity_payment; }

    //======================================================================================================
    // UI
    //======================================================================================================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Subscriptions are forced to 1250 here. For TYPE_RESERVE the price must already be in
        // sPrice before the activity starts; for example, a caller that sets sType to TYPE_RESERVE
        // and sPrice to 40 gets the label "Price: $40".
        if (sType.equals(TYPE_SUBSCRIPTION)) sPrice = 1250;

        priceTV.setText("Price: $" + sPrice);

        // Prefills name and email from the cached user; blank profile values leave the fields
        // untouched. AuthHelper's me must be non-null here, since it is dereferenced without a
        // check.
        if (!TextUtils.isEmpty(AuthHelper.getInstance().me.name))
            nameTV.setText(AuthHelper.getInstance().me.name);
        if (!TextUtils.isEmpty(AuthHelper.getInstance().me.email))
            emailTV.setText(AuthHelper.getInstance().me.email);
    }

    /**
     * Closes the screen without any request, so sType and sPrice keep whatever values they had.
     */
    @OnClick(R.id.btnSkipNow) public void skipNow() { finish(); }
    @OnClick(R.id.payBtn) public void onPay() {
        // Hides the keyboard before any check, so it is dismissed whether or not validation
        // passes.
        hideKeyboard();

        // Checks run top to bottom and stop at the first failure, so one toast names the first
        // missing field. Whitespace-only input counts as filled, since nothing is trimmed.
        if (TextUtils.isEmpty(nameTV.getText().toString())) {
            showToast("Please input your name");
            return;
        }

        if (TextUtils.isEmpty(emailTV.getText().toString())) {
            showToast("Please input your email");
            return;
        }

        // Emptiness is checked before format, so an empty email gets the "input your email"
        // message rather than the "valid email" one.
        if (!Common.isValidEmail(emailTV.getText().toString())) {
            showToast("Please input valid email");
            return;
        }

        if (TextUtils.isEmpty(editZip.getText().toString())) {
            showToast("Please input zip code");
            return;
        }

        // The card fields are only checked for being non-empty; length, digits and date range are
        // left to the server.
        if (numberET.getText().toString().equals("")) {
            showToast("Please input your card number");
            return;
        }
        if (monthET.getText().toString().equals("")) {
            showToast("Please input expire month");
            return;
        }

        if (yearET.getText().toString().equals("")) {
            showToast("Please input expire year");
            return;
        }

        if (cvcET.getText().toString().equals("")) {
            showToast("Please input cvc");
            return;
        }

        // Reached only when all seven fields are non-empty and the email passes
        // Common.isValidEmail.
        updateCard();
    }


    //======================================================================================================
    // Methods
    //======================================================================================================
    void updateCard() {
        // This indicator stays up through purchase. updateCard dismisses it only on failure and
        // leaves the success path to purchase's callbacks.
        showLoading();

        // The update-card endpoint is formatted with the current auth token; purchase builds on
        // the same formatted URL.
        String url = String.format(Info.API_PUT_UPDATE_CARD, AuthHelper.getToken());

        // Sends the card fields as typed in a PUT body, with country fixed to "US". Name and email
        // are not part of this request.
        AndroidNetworking.put(url)
                .addBodyParameter("number", numberET.getText().toString())
                .addBodyParameter("expirationMonth", monthET.getText().toString())
                .addBodyParameter("expirationYear", yearET.getText().toString())
                .addBodyParameter("country", "US")
                .addBodyParameter("zip", editZip.getText().toString())
                .addBodyParameter("cvc", cvcET.getText().toString())
                .setTag("update_card")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    // Any successful response counts as saved, and the body is not read. The
                    // cached user's card summary is updated before the chain continues.
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            User me = AuthHelper.getInstance().me;
                            // Takes the last four characters of the number as typed; for example,
                            // "1234567890123456" (length 16) gives substring(12) = "3456". An
                            // entry shorter than four characters makes substring throw, which the
                            // catch turns into the error toast even though the card request itself
                            // succeeded.
                            me.stripe_card_last4 = numberET.getText().toString().substring(numberET.getText().length() - 4);
                            me.stripe_card_exp_month = monthET.getText().toString();
                            me.stripe_card_exp_year = yearET.getText().toString();
                            // The flow moves on only after the cached user is updated; a subclass
                            // can override onCardSaved to change what follows.
                            onCardSaved();
                        }
                        catch (Exception ex) {
                            // Dismissed here because purchase, which would otherwise close the
                            // indicator, is never reached.
                            dismissLoading();
                            ex.printStackTrace();
                            showToast("Error occurred, please contact us");
                        }
                    }
                    @Override
                    public void onError(ANError anError) {
                        // The server's message is shown only when the error body is JSON shaped as
                        // an "error" object holding a "message" string. A missing object or
                        // message throws JSONException and falls back to the generic toast, as an
                        // empty body does.
                        dismissLoading();

                        String errorResult = anError.getErrorBody();

                        if (!TextUtils.isEmpty(errorResult)) {
                            try {
                                JSONObject errorResponse = new JSONObject(errorResult);
                                showToast(errorResponse.getJSONObject("error").getString("message"));
                            }
                            catch (JSONException exception) {
                                exception.printStackTrace();
                                showToast("Network error, please contact us");
                            }
                        }
                        else {
                            showToast("Network error, please contact us");
                        }
                    }
                });
    }

    /** A payment goes on to charge the card that was saved. */
    protected void onCardSaved() {
        // Runs with the loading indicator from updateCard still shown.
        purchase();
    }

    /**
     * Charges the price through the server, using the same formatted endpoint as updateCard with
     * the amount and customer details in the query string and no body fields. On success the token
     * is saved under "payment_token" and the confirm screen opens, and this screen finishes so
     * Back does not return to the filled form.
     */
    void purchase() {

        // chargeAmount and targetAmount both carry sPrice unscaled, for example 1250. Name and
        // email go through Uri.encode so that spaces or & cannot break the query: "a b&c" becomes
        // "a%20b%26c".
        String url = String.format(Info.API_PUT_UPDATE_CARD, AuthHelper.getToken()) +
                "?chargeAmount=" + sPrice +
                "&targetAmount=" + sPrice +
                "&name=" + Uri.encode(nameTV.getText().toString()) +
                "&email=" + Uri.encode(emailTV.getText().toString());

        AndroidNetworking.post(url)
                .setTag("addOrder")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Dismissed before the body is read, which ends the indicator started in
                        // updateCard whatever the outcome.
                        dismissLoading();
                        try {
                            // A missing "ok" or "token" field throws and is caught below, giving
                            // the same toast as ok being false.
                            if (response.getBoolean("ok")) {
                                String token = response.getString("token");
                                Common.saveInfoWithKeyValue(getActivity(), "payment_token", token);
                                // PaymentConfirmActivity reads PaymentActivity.sPrice for its
                                // message, so sPrice must stay unchanged until that screen is
                                // built.
                                PaymentConfirmActivity.open(getActivity(), token);
                                finish();
                            }
                            else {
                                showToast("Error occurred, please contact us");
                            }
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                            showToast("Error occurred, please contact us");
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        dismissLoading();
                        showToast("Network Error, please contact us");
                    }
                });
    }

    /**
     * First step of the direct chain: exchanges the card fields for a Stripe card token, which pay
     * charges and addOrder records. The indicator shown here stays up until addOrder answers or a
     * step fails.
     */
    void getToken() {
        showLoading();

        // Stripe expects form-encoded fields with bracketed names such as card[number], with a
        // bearer key taken from Info.
        AndroidNetworking.post("https://api.stripe.com/v1/tokens")
                .setContentType("application/x-www-form-urlencoded")
                .addHeaders("Authorization", "Bearer " + Info.STRIPE_SECRET_KEY)
                .addUrlEncodeFormBodyParameter("card[number]", numberET.getText().toString())
                .addUrlEncodeFormBodyParameter("card[exp_month]", monthET.getText().toString())
                .addUrlEncodeFormBodyParameter("card[exp_year]", yearET.getText().toString())
                .addUrlEncodeFormBodyParameter("card[cvc]", cvcET.getText().toString())
                .setTag("stripe_token")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // The token's "id" becomes the charge source in pay; a body without it
                            // lands in the catch, which also closes the indicator.
                            String token = response.getString("id");
                            pay(token);
                        }
                        catch (Exception ex) {
                            dismissLoading();

                            ex.printStackTrace();
                            showToast("Error occurred, please contact us");
                        }
                    }
                    @Override
                    public void onError(ANError anError) {

                        // Same handling as in updateCard: the nested error message is shown when
                        // present, and the generic toast otherwise.
                        dismissLoading();

                        String errorResult = anError.getErrorBody();

                        if (!TextUtils.isEmpty(errorResult)) {
                            try {
                                JSONObject errorResponse = new JSONObject(errorResult);
                                showToast(errorResponse.getJSONObject("error").getString("message"));
                            }
                            catch (JSONException exception) {
                                exception.printStackTrace();
                                showToast("Network error, please contact us");
                            }
                        }
                        else {
                            showToast("Network error, please contact us");
                        }
                    }
                });
    }

    /**
     * Charges sPrice in USD against the token from getToken, then passes the charge's
     * balance_transaction to addOrder with status "Paid".
     */
    void pay(String token) {

        // Stripe amounts are in the smallest currency unit, so the whole-dollar price is
        // multiplied by 100: 1250 becomes "125000" cents.
        AndroidNetworking.post("https://api.stripe.com/v1/charges")
                .setContentType("application/x-www-form-urlencoded")
                .addHeaders("Authorization", "Bearer " + Info.STRIPE_SECRET_KEY)
                .addUrlEncodeFormBodyParameter("amount", String.valueOf(sPrice * 100))
                .addUrlEncodeFormBodyParameter("currency", "USD")
                .addUrlEncodeFormBodyParameter("source", token)
                .setTag("pay")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // A response without balance_transaction throws, so the order is not
                            // recorded and the catch shows the error toast.
                            String transaction = response.getString("balance_transaction");
                            addOrder("Paid", transaction);
                        }
                        catch (Exception ex) {
                            dismissLoading();
                            ex.printStackTrace();
                            showToast("Error occurred, please contact us");
                        }
                    }
                    @Override
                    public void onError(ANError anError) {
                        // The error body is parsed the same way as in updateCard.
                        dismissLoading();

                        String errorResult = anError.getErrorBody();

                        if (!TextUtils.isEmpty(errorResult)) {
                            try {
                                JSONObject errorResponse = new JSONObject(errorResult);
                                showToast(errorResponse.getJSONObject("error").getString("message"));
                            }
                            catch (JSONException exception) {
                                exception.printStackTrace();
                                showToast("Network error, please contact us");
                            }
                        }
                        else {
                            showToast("Network error, please contact us");
                        }
                    }
                });
    }

    /**
     * Records the order with form body fields. uid and hash come from AuthHelper, with hash
     * holding the cached user's name, while name and email come from the form, so the two names
     * can differ. item_price is sPrice unscaled.
     */
    void addOrder(String status, String transactionID) {

        Map<String, String> param = new HashMap<>();
        param.put("uid", AuthHelper.getUserID());
        param.put("name", nameTV.getText().toString());
        param.put("hash", AuthHelper.getInstance().me.name);
        param.put("item_price", String.valueOf(sPrice));
        param.put("email", emailTV.getText().toString());
        param.put("txn_id", transactionID);
        param.put("payment_status", status);


        AndroidNetworking.post("addOrder?token=")
                .addBodyParameter(param)
                .setTag("addOrder")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Dismisses the indicator that getToken started.
                        dismissLoading();
                        try {
                            // Success requires status 1, and getString("data") also makes a "data"
                            // field mandatory; without it the catch shows the error toast. Success
                            // only closes this screen and does not open the confirm screen that
                            // purchase opens.
                            if (response.getInt("status") == 1) {
                                response.getString("data");
                                finish();
                            }
                            else {
                                showToast("Error occurred, please contact us");
                            }
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                            showToast("Error occurred, please contact us");
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        dismissLoading();
                        showToast("Network Error, please contact us");
                    }
                });
    }
}
