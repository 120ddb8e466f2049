/*
 * Lets the user pick a departure airport, an arrival airport and a one-way or return trip, then
 * opens GetTicketActivity with the two airport IDs and the returning flag. Airports are requested
 * in onCreate, but the spinners are built only in callbackSucceedLoadAirport, so no selection can
 * exist before that load succeeds. Each spinner change sets fromAirport or toAirport and also
 * writes the airport name into the shared AuthHelper sign-up parameters. onNext checks that both
 * airports are set and differ before moving on.
 */
package com.lorbefen.floatshuttle.ui.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.data.helper.AuthHelper;
import com.lorbefen.floatshuttle.data.model.AirportMD;
import com.lorbefen.floatshuttle.ui._base.AppBaseActivity;
import com.lorbefen.floatshuttle.ui._base.BaseActivity;

public class SelectAirportsActivity extends AppBaseActivity {
    @BindView(R.id.radioNo)
    RadioButton radioNo;
    @BindView(R.id.radioYes)
    RadioButton radioYes;

    @BindView(R.id.spinner1)
    Spinner spinner1;
    @BindView(R.id.spinner2)
    Spinner spinner2;

    /**
     * Both stay null until a spinner reports a selection, and onNext refuses to continue while
     * either is null.
     */
    AirportMD fromAirport;
    AirportMD toAirport;

    /**
     * Defaults to a return trip; only a click that leaves a radio button checked changes it.
     */
    boolean returning = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadAirports();
    }

    /**
     * The spinners are built here rather than in onCreate so that they are filled from
     * mEnabledAirportNames only after the airport load succeeds; if this never runs, the spinners
     * have no adapter and both airports stay null.
     */
    @Override
    protected void callbackSucceedLoadAirport() {
        super.callbackSucceedLoadAirport();
        initLayout();
    }

    void initLayout(){

        // Both spinners show the same list in the same order, so a position from either one
        // indexes mEnabledAirportNames directly.
        ArrayAdapter<String> aa1 = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, mEnabledAirportNames);
        aa1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner1.setAdapter(aa1);
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Android also reports the initial selection once the adapter is set, so with
                // names [A, B] both spinners start on A, and fromAirport and toAirport both hold A
                // until the user changes one.
                fromAirport = BaseActivity.getAirportByName(BaseActivity.mEnabledAirportNames.get(position));

                // ArrayAdapter uses the position as the item id, so (int)id picks the same name as
                // position; the value stored here is the airport name, not its ID.
                AuthHelper.getInstance().paramForSignUp.put("departure_airport", BaseActivity.mEnabledAirportNames.get((int)id));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                showToast("Not selected");
            }
        });

        ArrayAdapter<String> aa2 = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, mEnabledAirportNames);
        aa2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner2.setAdapter(aa2);
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                toAirport = BaseActivity.getAirportByName(BaseActivity.mEnabledAirportNames.get(position));

                AuthHelper.getInstance().paramForSignUp.put("arrival_airport", BaseActivity.mEnabledAirportNames.get((int)id));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                showToast("Not selected");
            }
        });
    }


    @OnClick(R.id.backBtn) public void onBack(){
        finish();
    }

    /**
     * Checks run in order (departure, arrival, then equal IDs), and each failure shows one toast
     * and stops, so GetTicketActivity opens only with two distinct airports.
     */
    @OnClick(R.id.nextBtn) public void onNext(){

        if(fromAirport == null){
            showToast("Please select the departure airport");
            return;
        }

        if(toAirport == null){
            showToast("Please select the arrival airport");
            return;
        }

        // For example, leaving both spinners on their first entry stops here with a toast.
        if(fromAirport.getID().equals(toAirport.getID())){
            showToast("Please select different airports");
            return;
        }

        GetTicketActivity.open(getActivity(), fromAirport.getID(), toAirport.getID(), returning);
    }

    @Override
    protected int getRootLayoutResID() {
        return R.layout.activity_select_airports;
    }

    /**
     * Runs on every click; the isChecked test leaves the flag unchanged unless this button ends up
     * checked.
     */
    @OnClick(R.id.radioYes) void actionRadioYes(){
        if(radioYes.isChecked()){
            returning = true;
        }
    }

    @OnClick(R.id.radioNo) void actionRadioNo(){
        if(radioNo.isChecked()){
            returning = false;
        }
    }
}
