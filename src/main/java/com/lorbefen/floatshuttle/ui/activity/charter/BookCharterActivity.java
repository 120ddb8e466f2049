/*
 * Shows one charter and lets the user send a charter request for it. The charter comes in as an
 * intent extra, and its description, first image and item list are displayed. When the charter has
 * no items, a request form with two airport pickers is shown and airports are loaded; once they
 * arrive, initLayout fills the pickers and preselects airports from the charter name and from the
 * search state held in ChartersActivity. Submitting checks the form in a fixed order, then either
 * posts the request with the stored token or first registers an account and posts the request from
 * the registration callback. Server failures from both calls go through processError.
 */
package com.lorbefen.floatshuttle.ui.activity.charter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;
import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.data.helper.AuthHelper;
import com.lorbefen.floatshuttle.data.model.AirportMD;
import com.lorbefen.floatshuttle.data.model.Charter;
import com.lorbefen.floatshuttle.data.model.User;
import com.lorbefen.floatshuttle.ui._base.AppBaseActivity;
import com.lorbefen.floatshuttle.ui._base.BaseActivity;
import com.lorbefen.floatshuttle.ui.activity.charter.adapter.CharterBookAdapter;
import com.lorbefen.floatshuttle.ui.activity.intro.LoginActivity;
import com.lorbefen.floatshuttle.utils.Common;
import com.lorbefen.floatshuttle.utils.Info;
import com.squareup.picasso.Picasso;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.security.SecureRandom;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BookCharterActivity extends AppBaseActivity implements DatePickerDialog.OnDateSetListener{

	@BindView(R.id.textTitle)
	TextView textTitle;

	@BindView(R.id.imageLayout)
	View imageLayout;

	@BindView(R.id.imgView)
	ImageView imgView;

	@BindView(R.id.txtContent)
	TextView txtContent;

	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;

	@BindView(R.id.layoutCharterRequest)
	View layoutCharterRequest;

	@BindView(R.id.spinner1)
	SmartMaterialSpinner spinner1;

	@BindView(R.id.spinner2)
	SmartMaterialSpinner spinner2;

	@BindView(R.id.editPassengers)
	EditText editPassengers;

	@BindView(R.id.editScheduleDate)
	EditText editScheduleDate;

	@BindView(R.id.editFirstName)
	EditText editFirstName;

	@BindView(R.id.editLastName)
	EditText editLastName;

	@BindView(R.id.editEmail)
	EditText editEmail;

	@BindView(R.id.editPhoneNumber)
	EditText editPhoneNumber;

	@BindView(R.id.editOtherRequests)
	EditText editOtherRequests;

	/**
	 * Set by open and again from the intent in onCreate; getTargetAirport reads it through the
	 * class rather than an instance.
	 */
	static Charter mCharter;
	CharterBookAdapter mAdapter;

	/**
	 * Origin and destination, chosen in the pickers or preselected by initLayout; actionSubmit
	 * sends nothing while either is null or both have the same ID.
	 */
	AirportMD fromAirport;
	AirportMD toAirport;

	/**
	 * Starts the screen for the given charter, which travels as an extra and is read back with
	 * getSerializableExtra in onCreate.
	 */
	public static void open(Context context, Charter charter) {
		Intent intent = new Intent(context, BookCharterActivity.class);
		mCharter = charter;
		// The intent keeps it when the screen is recreated in a new process.
		intent.putExtra("charter", charter);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The extra overwrites the static value, so the screen shows the charter it was opened
		// for.
		mCharter = (Charter) getIntent().getSerializableExtra("charter");
		textTitle.setText(mCharter.name);
		// No items: show the charter request form
		if (mCharter.getItems().size() == 0) {
			layoutCharterRequest.setVisibility(View.VISIBLE);
			txtContent.setText(Html.fromHtml(mCharter.getDescription()));
			// Airports are fetched only for the request form; the pickers are filled in
			// callbackSucceedLoadAirport once loading succeeds.
			loadAirports();
		} else {
			layoutCharterRequest.setVisibility(View.GONE);
			txtContent.setText(Html.fromHtml(mCharter.getDescription()));
			// API 24 and above take the compact mode flag; older versions have only the
			// one-argument fromHtml.
			if (Build.VERSION.SDK_INT >= 24)
				txtContent.setText(Html.fromHtml(mCharter.getDescription(), Html.FROM_HTML_MODE_COMPACT));
			else
				txtContent.setText(Html.fromHtml(mCharter.getDescription()));
			// Makes links inside the description respond to taps.
			txtContent.setMovementMethod(LinkMovementMethod.getInstance());
		}

		// Only the first file is used as the header image; with no files the image area is hidden.
		if (mCharter.files.size() > 0) {
			Picasso.get().load(mCharter.files.get(0).url).into(imgView);
		} else {
			imageLayout.setVisibility(View.GONE);
		}

		// The list gets the charter's items, which is an empty list for a request-form charter.
		mAdapter = new CharterBookAdapter();
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(mAdapter);
		mAdapter.setData(mCharter.getItems());

		// Focusing the date field hides the keyboard and opens the picker instead; the chosen date
		// comes back through onDateSet.
		editScheduleDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					hideKeyboard();
					showDatePicker();
				}
			}
		});

		editScheduleDate.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {


			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();

		// Runs on every resume, so coming back from the login screen fills the contact fields from
		// the signed-in user, replacing anything typed there.
		if (AuthHelper.isLoggedIn() && AuthHelper.getInstance().me != null) {
			editFirstName.setText(AuthHelper.getInstance().me.first_name);
			editLastName.setText(AuthHelper.getInstance().me.last_name);
			editEmail.setText(AuthHelper.getInstance().me.email);
			editPhoneNumber.setText(AuthHelper.getInstance().me.mobile_number);
		}
	}

	@OnClick(R.id.btnBack)
	void actionBack() {
		finish();
	}

	@Override
	protected int getRootLayoutResID() {
		return R.layout.activity_book_charter;
	}

	/**
	 * Runs when the base class reports that airports have loaded; the pickers can only be filled
	 * after that.
	 */
	@Override
	protected void callbackSucceedLoadAirport() {
		super.callbackSucceedLoadAirport();
		initLayout();
	}

	/**
	 * Both pickers list the same enabled airport names, so a position maps back to an airport by
	 * name. If an airport name contains the charter name, that airport becomes the destination,
	 * and in booking mode the origin becomes the other end of the earlier search. Otherwise, in
	 * booking mode, origin and destination come straight from the search's stored IDs.
	 */
	void initLayout() {
		spinner1.setItem(mEnabledAirportNames);
		spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes mEnabledAirportNames, the same list the picker was filled
				// with.
				fromAirport = BaseActivity.getAirportByName(BaseActivity.mEnabledAirportNames.get(position));
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				showToast("Not selected");
			}
		});
		spinner2.setItem(mEnabledAirportNames);
		spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				toAirport = BaseActivity.getAirportByName(BaseActivity.mEnabledAirportNames.get(position));
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				showToast("Not selected");
			}
		});

		AirportMD airport = getTargetAirport();
		if (airport != null) {
			spinner2.setSelection(getAirportIndex(airport.getID()));
			toAirport = airport;
			// Example: a search from A to B with charter airport B gives origin A; charter airport
			// C gives origin B, because the stored destination differs from C.
			if (ChartersActivity.isBookingMode && !TextUtils.isEmpty(ChartersActivity.mToAirportID)) {
				if (airport.getID().equals(ChartersActivity.mToAirportID)) {
					int index = getAirportIndex(ChartersActivity.mFromAirportID);
					// An index of -1 means the ID is not among the enabled airports, and the
					// picker is left unselected.
					if (index > -1) {
						spinner1.setSelection(index);
						fromAirport = getAirportByID(ChartersActivity.mFromAirportID);
					}
				} else {
					int index = getAirportIndex(ChartersActivity.mToAirportID);
					if (index > -1) {
						spinner1.setSelection(index);
						fromAirport = getAirportByID(ChartersActivity.mToAirportID);
					}
				}
			}
		} else {
			if (ChartersActivity.isBookingMode && !TextUtils.isEmpty(ChartersActivity.mFromAirportID)) {
				int index = getAirportIndex(ChartersActivity.mFromAirportID);
				if (index > -1) {
					spinner1.setSelection(index);
					fromAirport = getAirportByID(ChartersActivity.mFromAirportID);
				}
			}
			if (ChartersActivity.isBookingMode && !TextUtils.isEmpty(ChartersActivity.mToAirportID)) {
				int index = getAirportIndex(ChartersActivity.mToAirportID);
				if (index > -1) {
					spinner2.setSelection(index);
					toAirport = getAirportByID(ChartersActivity.mToAirportID);
				}
			}
		}
	}

	/**
	 * Case-insensitive substring match of the charter name against each airport name, returning
	 * the first match in list order or null. For example, charter name "bay" matches an airport
	 * named "West Bay Field".
	 */
	AirportMD getTargetAirport() {
		for (AirportMD airport : mEnabledAirports) {
			if (airport.name.toLowerCase().contains(BookCharterActivity.mCharter.name.toLowerCase())) {
				return airport;
			}
		}
		return null;
	}

	//region Schedule

	@Override
	public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
		// Only the date fields are set, so this calendar keeps the time of its creation. It is
		// compared to the millisecond against a second instance made just after, and a past day is
		// refused with the picker reopened.
		Calendar calendar = Calendar.getInstance();
		calendar.set(year, monthOfYear, dayOfMonth);
		Calendar today = Calendar.getInstance();
		if (calendar.compareTo(today) < 0) {
			showToast("The schedule date should be later date");
			showDatePicker();
			return;
		}

		// Formatting is left to Common.getStringDate; actionSubmit later checks that the text
		// parses as yyyy-MM-dd.
		String strDate = Common.getStringDate(calendar);
		editScheduleDate.setText(strDate);

	}

	/**
	 * Always opens on the current date, not on a date picked earlier.
	 */
	private void showDatePicker() {
		Calendar now = Calendar.getInstance();
		DatePickerDialog dpd = DatePickerDialog.newInstance(BookCharterActivity.this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
		dpd.show(getSupportFragmentManager(), "datePicker");
	}

	//endregion

	@OnClick(R.id.btnSubmit)
	void actionSubmit() {
		// Checks run in this order and stop at the first failure with one toast; the passenger
		// count is only checked for being non-empty.
		if (fromAirport == null) {
			showToast("Please select from airport");
			return;
		}

		if (toAirport == null) {
			showToast("Please select to airport");
			return;
		}

		// IDs are compared, so two airport objects with the same ID count as the same airport.
		if (fromAirport.getID().equals(toAirport.getID())) {
			showToast("Please select different airports");
			return;
		}

		if (TextUtils.isEmpty(editPassengers.getText().toString())) {
			showToast("Please input passengers count");
			return;
		}

		if (TextUtils.isEmpty(editScheduleDate.getText().toString())) {
			showToast("Please select schedule date");
			return;
		}

		if (Common.getDateFromString(editScheduleDate.getText().toString(), "yyyy-MM-dd") == null) {
			showToast("Please input valid date");
			return;
		}

		if (TextUtils.isEmpty(editFirstName.getText().toString())) {
			showToast("Please input your first name");
			return;
		}

		if (TextUtils.isEmpty(editLastName.getText().toString())) {
			showToast("Please input your last name");
			return;
		}

		if (TextUtils.isEmpty(editEmail.getText().toString())) {
			showToast("Please input your email");
			return;
		}

		if (TextUtils.isEmpty(editPhoneNumber.getText().toString())) {
			showToast("Please input your phone number");
			return;
		}

		// Without a stored token, an account is registered first and the request is sent from that
		// call's success callback.
		if (!TextUtils.isEmpty(AuthHelper.getToken())) { // logged in
			submit();
		} else {
			signUp();
		}
	}

	//region Create Reservation
	private static String generatePassword() {
		// Each of the 16 characters is drawn by SecureRandom from these 62 letters and digits; the
		// result goes only into the registration request.
		final String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
		SecureRandom random = new SecureRandom();
		StringBuilder sb = new StringBuilder(16);
		for (int i = 0; i < 16; i++) {
			sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
		}
		return sb.toString();
	}

	/**
	 * Registers an account from the contact fields, with a random password and "-" as the
	 * referral.
	 */
	private void signUp() {
		Map<String, String> params = new HashMap<>();
		params.put("firstName", editFirstName.getText().toString());
		params.put("lastName", editLastName.getText().toString());
		params.put("email", editEmail.getText().toString());
		params.put("mobileNumber", editPhoneNumber.getText().toString());
		params.put("password", generatePassword());
		params.put("referral", "-");

		hideKeyboard();
		showLoading();
		AndroidNetworking.post(Info.API_POST_REGISTRATION)
				.addBodyParameter(params)
				.setTag("addOrder")
				.setPriority(Priority.HIGH)
				.build()
				.getAsJSONObject(new JSONObjectRequestListener() {
					@Override
					public void onResponse(JSONObject response) {
						dismissLoading();
						try {
							boolean isSuccess = response.getBoolean("ok");
							if (isSuccess) {
								// The returned token is kept in AuthHelper and in local storage,
								// and the user record built from the form takes it as its ID.
								AuthHelper.getInstance().token = response.getString("apiToken");
								User user = new User();
								user.m_id = AuthHelper.getInstance().token;
								user.first_name = editFirstName.getText().toString();
								user.last_name = editLastName.getText().toString();
								user.name = user.first_name + " " + user.last_name;
								user.email = editEmail.getText().toString();
								user.mobile_number = editPhoneNumber.getText().toString();
								AuthHelper.getInstance().me = user;
								AuthHelper.getInstance().saveMeToLocal(getActivity());
								Common.saveInfoWithKeyValue(getActivity(), "token", AuthHelper.getInstance().token);
								// clear password
								Common.saveInfoWithKeyValue(getActivity(), "password", "");

								registerPushToken();
								// The charter request goes out only after registration succeeds; a
								// refused or failed registration never reaches submit.
								submit();
							} else {
								// A refused registration carries error.message, which is shown as
								// is; a missing key throws and ends in the generic toast below.
								JSONObject errorObj = response.getJSONObject("error");
								String error = errorObj.getString("message");
								showToast(error);
							}

						} catch (Exception e) {
							showToast("Error occurred, please contact us");
						}
					}

					@Override
					public void onError(ANError anError) {
						dismissLoading();
						processError(anError);
					}
				});

	}

	/**
	 * Sends the pickers and form text as query parameters on a POST whose path includes the auth
	 * token.
	 */
	private void submit() {
		Map<String, String> params = new HashMap<>();
		params.put("charterId", mCharter.getID());
		params.put("fromAirportId", fromAirport.getID());
		params.put("toAirportId", toAirport.getID());
		params.put("passengers", editPassengers.getText().toString());
		params.put("scheduledAt", editScheduleDate.getText().toString());
		params.put("message", editOtherRequests.getText().toString());


		showLoading();
		AndroidNetworking.post(Info.API_BASE_URL + "reservation/"+ AuthHelper.getToken() +"/create/charter")
				.addQueryParameter(params)
				.setTag("createCharter")
				.setPriority(Priority.HIGH)
				.build()
				.getAsJSONObject(new JSONObjectRequestListener() {
					@Override
					public void onResponse(JSONObject response) {
						dismissLoading();
						// A refused request carries ok false and the reason, as the sign-up does.
						if (!response.optBoolean("ok")) {
							JSONObject error = response.optJSONObject("error");
							showToast(error == null ? "Error occurred, please contact us" : error.optString("message"));
							return;
						}
						// Closing the thank-you dialog also closes this screen.
						showConfirmDialog("Alert", "Thank you for your request!, We will contact you soon.", new MaterialDialog.SingleButtonCallback() {
							@Override
							public void onClick(MaterialDialog dialog, DialogAction which) {
								finish();
							}
						});
					}

					@Override
					public void onError(ANError anError) {
						dismissLoading();
						processError(anError);
					}
				});
	}

	/**
	 * Reads error.message from the JSON error body. A message containing "already exists" asks the
	 * user to log in and opens the login screen; any other message is shown as a toast. An empty
	 * body, text that is not JSON, or a missing key falls through to the network error toast.
	 */
	void processError(ANError error) {
		String errorString = error.getErrorBody();
		if (!TextUtils.isEmpty(errorString)) {
			try {
				JSONObject json = new JSONObject(errorString);
				JSONObject errorObject = json.getJSONObject("error");
				String message = errorObject.getString("message");
				if (message.contains("already exists")) {
					showConfirmDialog("Warning", "Please login first", new MaterialDialog.SingleButtonCallback() {
						@Override
						public void onClick(MaterialDialog dialog, DialogAction which) {
							LoginActivity.open(getActivity());
						}
					});
				} else {
					showToast(message);
				}
				return;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		showToast("Network error, please contact us");
	}

	// endregion
}
