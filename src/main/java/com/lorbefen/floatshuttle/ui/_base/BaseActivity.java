/*
 * Abstract base for the app's screens: it sets up the window, layout and toolbar, and gives
 * subclasses shared helpers for permissions, toasts, loading overlays, dialogs, screen transitions
 * and key-value storage. Data helpers registered through addHelper get this activity as their
 * listener while it is resumed, and their results come back through onLoaded, which closes the
 * loading UI and shows any message. loadAirports fetches the airport list over the network into
 * static lists that every activity and the static lookups share, then calls an overridable success
 * or failure hook. Empty methods such as getData, callbackPermissionGranted,
 * callbackSucceedLoadAirport and onDismissContactUsDialog are hooks for subclasses to react to
 * those events.
 */
package com.lorbefen.floatshuttle.ui._base;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.bluelinelabs.logansquare.LoganSquare;
import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.data.base.BaseDataHelper;
import com.lorbefen.floatshuttle.data.base.BaseLocalDataHelper;
import com.lorbefen.floatshuttle.data.helper.AuthHelper;
import com.lorbefen.floatshuttle.data.model.AirportMD;
import com.lorbefen.floatshuttle.data.model.Business;
import com.lorbefen.floatshuttle.ui.activity.intro.LoginActivity;
import com.lorbefen.floatshuttle.utils.Common;
import com.lorbefen.floatshuttle.utils.DlgHelper;
import com.lorbefen.floatshuttle.utils.Info;
import com.lorbefen.floatshuttle.utils.MultiLanguageHelper;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.onesignal.OneSignal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;

/**
 * Subclasses supply the layout through getRootLayoutResID. The class implements both listener
 * interfaces so that helpers can call back into the screen.
 */
abstract public class BaseActivity extends AppCompatActivity implements BaseDataHelper.OnDataListener, BaseLocalDataHelper.OnLocalDataListener {

    public String TAG = "BaseActivity";
    /**
     * Set to this in onCreate, so it is null for any code that runs before onCreate. The key-value
     * helpers and setLanguage go through it.
     */
    public BaseActivity mContext;
    /**
     * True between onStart and onStop. showProgressDialogWithCancelButton checks it, so no dialog
     * opens while the activity is not started.
     */
    protected boolean active = false;

    /**
     * Helpers registered by addHelper. onResume attaches this activity to each one as listener and
     * onPause detaches it, so helper callbacks arrive only while the screen is resumed.
     */
    ArrayList<BaseDataHelper> mUsingDataHelpers = new ArrayList<>();

    /**
     * Request codes passed to requestPermissions. onRequestPermissionsResult switches on these
     * two.
     */
    protected static final int RC_CAMERA = 3000;
    protected static final int RC_STORAGE = 4000;
    public static final int REQUEST_CODE_ACCESS_LOCATION = 104;

    /**
     * Reset to false on every onResume. Because it is public, screens can set it to ignore
     * repeated taps until they are resumed again.
     */
    public boolean onceClicked = false;

    public MultiLanguageHelper multiLanguageHelper;
    /**
     * Layout passed to setContentView in onCreate.
     */
    protected abstract int getRootLayoutResID();

    /////////////////////////////////////////////////////////////////////////////////
    //
    //  Initialize
    //
    /////////////////////////////////////////////////////////////////////////////////
    protected void addHelper(BaseDataHelper helper) {
        // A helper added after onResume gets no listener until the next onResume, because
        // attaching happens only in addListeners.
        mUsingDataHelpers.add(helper);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Opaque status bar in the primary dark color
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // Clearing the translucent flag and asking to draw system bar backgrounds lets the
            // status bar color below take effect.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(ContextCompat.getColor(this,R.color.colorPrimaryDark));
        }

        // The layout must be set before the bind below and before any findViewById in subclasses.
        setContentView(getRootLayoutResID());

        // Instances of BaseNavigationActivity skip the bind here.
        if (!(this instanceof BaseNavigationActivity)) {
            ButterKnife.bind(this);
        }

        mContext = this;
        // Created after mContext is assigned, because setLanguage uses both.
        multiLanguageHelper = new MultiLanguageHelper(this);
    }

    Toolbar toolbar;
    /**
     * Uses the layout's toolbar as the action bar when it has one. Otherwise it keeps whatever
     * action bar the theme gives, and shows no up arrow if there is none.
     */
    protected void setHomeBack() {
        toolbar = findViewById(R.id.toolbar);
        if(toolbar != null) {
            setSupportActionBar(toolbar);
        }

        ActionBar actionBar = getSupportActionBar();

        // This is default setup of toolbar
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like the system back key, and the item is still passed on to super.
        if (item.getItemId() == android.R.id.home){
            // Release back button function
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
    public void setLanguage(String language){
        // Passes the runtime class of the concrete screen, not BaseActivity, together with the
        // language.
        multiLanguageHelper.setLanguage(mContext.getClass(), language);
    }

    /////////////////////////////////////////////////////////////////////////////////
    //
    //  Request Permission
    //
    /////////////////////////////////////////////////////////////////////////////////
    public boolean requestCameraPermission() {

        // Camera and both storage permissions are requested together under RC_CAMERA. Returns true
        // at once when all are already held; otherwise returns false, and the outcome arrives
        // later in onRequestPermissionsResult.
        String[] params = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if(permissionGranted(params)) return true;

        ActivityCompat.requestPermissions(BaseActivity.this, params, RC_CAMERA);
        return false;
    }

    public boolean permissionGranted(String[] permissions) {
        // The result is true only if every permission is granted: once one fails, granted stays
        // false for the rest of the loop. An empty array returns true.
        boolean granted = true;
        for(String permission : permissions) {
            if(granted && ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                granted = true;
            } else {
                granted = false;
            }
        }

        return granted;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case RC_CAMERA: {
                // Only the first result is checked. For the RC_CAMERA request, the camera grant
                // alone decides, so camera granted with storage denied still runs
                // callbackPermissionGranted.
                if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callbackPermissionGranted();
                }

                break;
            }

            case RC_STORAGE: {
                if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callbackPermissionGranted();
                }

                break;
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Hook with no default action; a granted first permission under either request code leads
     * here.
     */
    public void callbackPermissionGranted() {

    }

    /////////////////////////////////////////////////////////////////////////////////
    //
    //  Life Cycle
    //
    /////////////////////////////////////////////////////////////////////////////////
    @Override
    public void onResume() {
        super.onResume();
        // Listeners are attached on every resume and detached on every pause, so the two calls
        // stay paired.
        addListeners();
        onceClicked = false;
    }

    protected void addListeners() {
        for (BaseDataHelper helper : mUsingDataHelpers) {
            helper.addListener(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        removeListeners();
    }

    protected void removeListeners() {
        for (BaseDataHelper helper : mUsingDataHelpers) {
            helper.removeListener(this);
        }
    }

    /////////////////////////////////////////////////////////////////////////////////
    //
    //  Key Value Manipulation
    //
    /////////////////////////////////////////////////////////////////////////////////
    public void saveKeyValue(String key, String value) {

        Common.saveInfoWithKeyValue(mContext, key, value);
    }

    public String getValueFromKey(String key) {

        return Common.getInfoWithValueKey(mContext, key);
    }

    /////////////////////////////////////////////////////////////////////////////////
    //
    //  Dialog
    //
    /////////////////////////////////////////////////////////////////////////////////
    private Toast mToast;

    public void showToast(String message) {

        // Cancelling the previous toast makes a new message replace it at once instead of queuing
        // behind it.
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }

        mToast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        mToast.show();
    }

    public void showToast(int resId) {

        showToast(getString(resId));
    }
    ///////////////
    public void initXRecyclerView(XRecyclerView recyclerView, RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(7);
        recyclerView.setArrowImageView(R.drawable.iconfont_downgrey);

        recyclerView.getDefaultFootView().setLoadingHint("Loading ...");
        recyclerView.getDefaultFootView().setNoMoreHint("No more result");

        // Pull-to-refresh calls getData(false) and reaching the end calls getData(true).
        // Subclasses override getData and act on that flag.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

                getData(false);
            }

            @Override
            public void onLoadMore() {

                getData(true);
            }
        });

        recyclerView.setAdapter(adapter);
    }

    public void getData(boolean isLoadMore) {

    }
    ///////////////////
    public BaseActivity getActivity() {
        return this;
    }

    private KProgressHUD kProgressHUD = null;
    public void showLoading(){
        // A single HUD is built lazily and shared by both showLoading overloads. This overload
        // sets the label only when it creates the HUD, so after showLoading(label), a later
        // showLoading() keeps that label.
        if(kProgressHUD == null) {
            kProgressHUD = KProgressHUD.create(this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel(getString(R.string.please_wait))
                    .setWindowColor(Color.parseColor("#DD333333"))
                    .setCancellable(true)
                    .setAnimationSpeed(1)
                    .setDimAmount(0.3f);
        }

        // The isShowing guard keeps repeated calls from showing the HUD twice. dismissLoading
        // hides it.
        if(!kProgressHUD.isShowing()) {
            kProgressHUD.show();
        }
    }
    /////
    public void showLoading(String label){
        if(kProgressHUD == null) {
            kProgressHUD = KProgressHUD.create(this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel(label)
                    .setWindowColor(Color.parseColor("#DD333333"))
                    .setCancellable(true)
                    .setAnimationSpeed(1)
                    .setDimAmount(0.3f);
        }
        else{
            // An existing HUD gets the new label before it is shown.
            kProgressHUD.setLabel(label);
        }

        if(!kProgressHUD.isShowing()) {
            kProgressHUD.show();
        }
    }
    public void dismissLoading(){
        // Does nothing if no HUD was ever built.
        if(kProgressHUD != null) {
            kProgressHUD.dismiss();
        }
    }

    public void showKeyboard(View textField) {

        Common.showSoftKeyboard(mContext, textField);
    }

    public void hideKeyboard() {

        // The keyboard is hidden using the focused view's window token. With nothing focused, the
        // keyboard is left as it is.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    //////////////////////////////////////////////////////////////////////////////////
    //
    // Transaction
    //
    //////////////////////////////////////////////////////////////////////////////////
    @Override
    public void finish() {
        // Every finish of a screen plays the slide-out-to-the-right transition.
        super.finish();
        animToRight();
    }

    public void startActivityWithAnim(Intent intent) {

        startActivity(intent);
        // The transition override must come right after startActivity so that it applies to this
        // launch.
        animToLeft();
    }

    public void startActivityWithRightAnim(Intent intent) {

        startActivity(intent);
        animToRight();
    }

    public void startActivityWithoutAnim(Intent intent) {

        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    public void animToLeft() {
        // The new screen slides in from the right while the current one stays in place.
        overridePendingTransition(R.anim.rightin_activity, R.anim.not_move_activity);
    }

    public void animToRight() {
        // The current screen slides out to the right while the one underneath stays.
        overridePendingTransition(R.anim.not_move_activity, R.anim.rightout_activity);
    }

    @Override
    protected void onStart() {
        super.onStart();

        active = true;
    }

    @Override
    protected void onStop() {
        super.onStop();

        active = false;
    }

    /////////////////////////////
    public void showSimpleDialog(String title, String content) {

        // The OK button has an empty callback, so it only closes the dialog.
        showConfirmDialog(title, content, getString(R.string.dialog_ok), new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

            }
        });
    }

    public void showConfirmDialog(String title, String content, MaterialDialog.SingleButtonCallback onPositive) {

        showConfirmDialog(title, content, getString(R.string.dialog_ok), onPositive);
    }

    public void showConfirmDialog(String title, String content, String positiveText, MaterialDialog.SingleButtonCallback onPositive) {

        new MaterialDialog.Builder(this)
                .title(title)
                .content(content)
                .positiveText(positiveText)
                .onPositive(onPositive)
                .show();
    }

    public void showConfirmDialog(String title, String content, String positiveText, MaterialDialog.SingleButtonCallback onPositive, String negativeText, MaterialDialog.SingleButtonCallback onNegative) {

        new MaterialDialog.Builder(this)
                .title(title)
                .content(content)
                .positiveText(positiveText)
                .onPositive(onPositive)
                .negativeText(negativeText)
                .onNegative(onNegative)
                .show();
    }

    private ProgressDialog mUploadingProgressDialog;

    public void showUploadingProgressDialog(String message) {

        // The dialog is built once and then reused, so its message, style and non-cancelable
        // setting all come from the first call.
        if (mUploadingProgressDialog == null) {
            mUploadingProgressDialog = new ProgressDialog(this);
            mUploadingProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mUploadingProgressDialog.setCancelable(false);
            mUploadingProgressDialog.setMessage(message);
        }

        mUploadingProgressDialog.show();
    }

    public void setProgressDialogProgress(int progress) {

        if (mUploadingProgressDialog != null) {
            // Has no effect until showUploadingProgressDialog has created the dialog.
            mUploadingProgressDialog.setProgress(progress);
        }
    }

    private ProgressDialog mProgressDialog;

    public void showProgressDialogWithCancelButton(String message, String cancelButtonTitle, DialogInterface.OnClickListener listener) {

        // Skipped while the activity is not between onStart and onStop.
        if (!active) return;

        // A new dialog is built only when none is showing. A second call while one is up keeps the
        // first message and listener.
        if (mProgressDialog == null || !mProgressDialog.isShowing()) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setMessage(message);
            mProgressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancelButtonTitle, listener);
            mProgressDialog.show();
        }
    }

    public void hideUploadingProgressDialog() {

        if (mUploadingProgressDialog != null && mUploadingProgressDialog.isShowing()) {
            mUploadingProgressDialog.dismiss();
        }
    }

    public boolean isEmpty(String string) {

        return TextUtils.isEmpty(string);
    }

    public String getValue(String key) {

        return Common.getStringWithValueKey(this, key);
    }

    public void saveValue(String value, String key) {

        // The arguments are value then key, the reverse order of saveKeyValue.
        Common.saveStringWithKeyValue(this, key, value);
    }

    public boolean isShowingPermissionDialog() {

        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

        // The first in the list of RunningTasks is always the foreground task.
        ActivityManager.RunningTaskInfo foregroundTaskInfo = am.getRunningTasks(1).get(0);

        // The class name of the foreground task's top activity is compared with the system
        // permission request screen.
        String topActivity = foregroundTaskInfo.topActivity.getClassName();

        if ("com.android.packageinstaller.permission.ui.GrantPermissionsActivity".equals(topActivity)) {
            return true;
        }

        return false;
    }

    /////////////////
    public void registerPushToken (){
        // The handler runs once ids are available. The token is sent only when a registration id
        // exists and the user already holds an auth token.
        OneSignal.idsAvailable(new OneSignal.IdsAvailableHandler() {
            @Override
            public void idsAvailable(String userId, String registrationId) {
                Log.d("debug", "User:" + userId);
                if (registrationId != null) {
                    Log.d("debug", "registrationId:" + registrationId);

                    String deviceID = Common.getDeviceID(getActivity());
                    if (!TextUtils.isEmpty(AuthHelper.getInstance().token))
                        AuthHelper.getInstance().registerPushToken(userId, registrationId, deviceID);
                }
            }
        });
    }
    //////////////////

    ////////////////////////////////////////////////////////////////////////////
    //
    //  Airports
    //
    ////////////////////////////////////////////////////////////////////////////
    public static List<AirportMD> mAirports = new ArrayList<>();
    /**
     * These lists are static, so all activities share them, and loadAirports clears and refills
     * all four together. mEnabledAirports keeps the response order, while mEnabledAirportNames is
     * sorted, so indexes into the two lists need not match.
     */
    public static List<AirportMD> mEnabledAirports = new ArrayList<>();
    public static List<String> mEnabledAirportNames = new ArrayList<>();

    /**
     * Businesses of every airport, enabled or not, collected into one list.
     */
    public static ArrayList<Business> businessList = new ArrayList<>();

    protected void loadAirports(){
        // The HUD is dismissed in both the response callback and the error callback.
        showLoading();

        AndroidNetworking.get(Info.API_GET_AIRPORTS)
                .setTag("loadAirports")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        dismissLoading();
                        try {
                            // All four lists are cleared before parsing, so a parse failure leaves
                            // them empty rather than holding the previous data.
                            mAirports.clear();
                            mEnabledAirports.clear();
                            mEnabledAirportNames.clear();
                            businessList.clear();

                            List<AirportMD> items = LoganSquare.parseList(response.toString(), AirportMD.class);
                            mAirports.addAll(items);
                            for (AirportMD item : items){
                                if(item.enabled){
                                    mEnabledAirports.add(item);
                                    mEnabledAirportNames.add(item.name);
                                }

                                // addAll throws on a null businesses list, and the catch then
                                // reports a failure with the lists only partly filled.
                                businessList.addAll(item.businesses);
                            }
                            // Sorting happens before the success hook, so callers see the final
                            // order. For example, enabled airports arriving as B then A give names
                            // [A, B], while mEnabledAirports stays [B, A].
                            Collections.sort(mEnabledAirportNames);
                            callbackSucceedLoadAirport();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A parse error passes the exception message to the failure hook,
                            // which by default shows it as a toast.
                            callbackFaileGetAirport(e.getMessage());
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        dismissLoading();
                        callbackFaileGetAirport("Network Error");
                    }
                });
    }
    protected void callbackSucceedLoadAirport() {

    }
    protected void callbackFaileGetAirport(String msg) {
        showToast(msg);
    }
    public static AirportMD getAirportByID(String id){
        // Linear search over all airports, enabled or not. A null or empty id returns null.
        if(TextUtils.isEmpty(id)) return null;
        for (AirportMD airport : mAirports){
            if(id.equals(airport.getID())){
                return airport;
            }
        }

        return null;
    }
    public static int getAirportIndex(String id){
        // Returns the position in the sorted list of enabled names. An unknown id gives -1, and so
        // does a disabled airport, unless an enabled airport has the same name.
        AirportMD airportMD = getAirportByID(id);
        if(airportMD!=null){
            return mEnabledAirportNames.indexOf(airportMD.name);
        }
        return -1;
    }
    public static AirportMD getAirportByName(String name){
        if(TextUtils.isEmpty(name)) return null;
        for (AirportMD airport : mAirports){
            if(name.equals(airport.name)){
                return airport;
            }
        }

        return null;
    }
    public int getAirportPosition(AirportMD item){
        // Unlike getAirportIndex, this matches by id against mEnabledAirports in response order.
        // With enabled airports [B, A], item A is at position 1 here but at index 0 in
        // getAirportIndex.
        if(item == null || TextUtils.isEmpty(item.getID())) return -1;
        for(int i=0;i<mEnabledAirports.size(); i++){
            AirportMD d = mEnabledAirports.get(i);
            if(item.getID().equals(d.getID())) return i;
        }

        return -1;
    }

    ////////////////////////////////////////////////////////////////////////////
    //
    //  BaseDataHelper.OnDataListener
    //
    ////////////////////////////////////////////////////////////////////////////
    @Override
    public void onDataParsed(Object data, int dataType) {

    }

    @Override
    public void onLoaded(BaseDataHelper baseDataHelper, int dataType, int resultCode, int messageReId) {
        // Only positive resource ids are resolved to text. Zero or a negative id gives an empty
        // message, which shows no toast.
        if(messageReId > 0) {
            onLoaded(baseDataHelper, dataType, resultCode, getString(messageReId));
        }
        else{
            onLoaded(baseDataHelper, dataType, resultCode, "");
        }
    }

    @Override
    public void onLoaded(BaseDataHelper baseDataHelper, int dataType, int resultCode, String message) {
        // Any helper result closes both the HUD and the uploading dialog. Subclasses that override
        // this should call super to keep that behaviour.
        dismissLoading();
        hideUploadingProgressDialog();
        if (!TextUtils.isEmpty(message)) {
            showToast(message);
        }
    }

    /////////////////////////////////////////////////////////////////////////////////
    //
    //  BaseLocalDataHelper.OnLocalDataListener
    //
    /////////////////////////////////////////////////////////////////////////////////
    @Override
    public void onUpdatedLocalData(BaseLocalDataHelper localHelper, int dataType, int reId) {
        // A zero id means no message; any other value is resolved as a string resource.
        if(reId == 0) {
            onUpdatedLocalData(localHelper, dataType, "");
        }
        else {
            onUpdatedLocalData(localHelper, dataType, getString(reId));
        }
    }

    @Override
    public void onUpdatedLocalData(BaseLocalDataHelper localHelper, int dataType, String msg) {
    }

    public void contactUs() {
        // The dismiss listener runs whichever button closes the dialog and calls the
        // onDismissContactUsDialog hook.
        new MaterialDialog.Builder(getActivity())
                .title("Contact US")
                .content("Call to " + Info.SUPPORT_PHONE)
                .positiveText("Call")
                .negativeText("Cancel")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Common.callNumber(getActivity(), Info.SUPPORT_PHONE);
                    }
                }).dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        onDismissContactUsDialog();
                    }
                }).show();
    }

    protected void onDismissContactUsDialog() {

    }

    public void showLoginDialog() {
        String msg = "You should login first.";
        showLoginDialog(msg);
    }

    public void showLoginDialog(String msg) {
        DlgHelper dh = new DlgHelper();
        // Tapping OK opens the login screen through LoginActivity.open.
        dh.showDialog(getActivity(), "Alert", msg, getString(R.string.dialog_ok), new DlgHelper.OnDialogBtnClickListener() {
            @Override
            public void onClickProc(View v) {
                LoginActivity.open(getActivity());
            }
        });
    }
}
