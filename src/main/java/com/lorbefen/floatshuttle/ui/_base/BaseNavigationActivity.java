/*
 * Abstract base screen that wraps each subclass's layout in a shared toolbar, title and left
 * drawer menu. onCreate takes the shared views from the root layout, inserts the subclass layout
 * into contentLayout and only then binds the annotated fields and click handlers. MenuAdapter
 * picks one of four title arrays from the login, pilot and paid state, and onResume refreshes that
 * list and the avatar. A tapped row's title goes through onMenuClicked, which usually starts the
 * matching screen and finishes this one. For the scanner, a missing camera permission is requested
 * first, and the target class kept in mClass is opened in onRequestPermissionsResult.
 */
package com.lorbefen.floatshuttle.ui._base;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.data.helper.AuthHelper;
import com.lorbefen.floatshuttle.data.helper.TrackingHelper;
import com.lorbefen.floatshuttle.data.model.User;
import com.lorbefen.floatshuttle.ui.activity.account.AccountActivity;
import com.lorbefen.floatshuttle.ui.activity.charter.ChartersActivity;
import com.lorbefen.floatshuttle.ui.activity.intro.LoginActivity;
import com.lorbefen.floatshuttle.ui.activity.intro.SignUpActivity;
import com.lorbefen.floatshuttle.ui.activity.intro.SplashActivity;
import com.lorbefen.floatshuttle.ui.activity.main.AboutUsActivity;
import com.lorbefen.floatshuttle.ui.activity.main.FAQActivity;
import com.lorbefen.floatshuttle.ui.activity.main.MainMapActivity;
import com.lorbefen.floatshuttle.ui.activity.main.MilesActivity;
import com.lorbefen.floatshuttle.ui.activity.main.NewsActivity;
import com.lorbefen.floatshuttle.ui.activity.main.RewardsActivity;
import com.lorbefen.floatshuttle.ui.activity.main.VideoActivity;
import com.lorbefen.floatshuttle.ui.activity.order.GenerateQRCodeActivity;
import com.lorbefen.floatshuttle.ui.activity.order.BookNowActivity;
import com.lorbefen.floatshuttle.ui.activity.order.OrdersActivity;
import com.lorbefen.floatshuttle.ui.activity.order.PaymentActivity;
import com.lorbefen.floatshuttle.ui.activity.order.ReservationActivity;
import com.lorbefen.floatshuttle.ui.activity.order.ReserveActivity;
import com.lorbefen.floatshuttle.ui.activity.pilot.ScannerActivity;
import com.lorbefen.floatshuttle.utils.Common;
import com.lorbefen.floatshuttle.utils.Info;
import com.google.android.material.navigation.NavigationView;
import com.jq.avatar_library.AvatarView;
import com.squareup.picasso.Picasso;

public abstract class BaseNavigationActivity extends AppBaseActivity {

    @BindView(R.id.versionTV)
    TextView versionTV;
    @BindView(R.id.menuRecyclerView)
    RecyclerView menuRecyclerView;
    @BindView(R.id.avatar)
    AvatarView avatarView;
    @BindView(R.id.imgLog)
    ImageView imgLog;

    NavigationView navigationView;
    FrameLayout contentLayout;
    ImageView toggleBtn;
    ImageView backBtn;
    TextView titleTV;
    DrawerLayout drawer;
    Toolbar toolbar ;
    MenuAdapter menuAdapter;

    /**
     * Menu titles for each user state; onMenuClicked matches these exact strings, so renaming an
     * entry here needs the same change there. For example, a logged-in unpaid user gets these 10
     * rows, including "Deposit", while a paid user gets the 9 below without it.
     */
    String[] authedMenues = new String[] {"FLOAT Map", "Book Now", "Miles", "Deposit", "Charters / Tours", "Recent News", "Flight Experience",
            "FAQs", "About Us", "Log Out"};
    String[] paidMenues = new String[] {"FLOAT Map", "Book Now", "Miles","Charters / Tours", "Recent News", "Flight Experience",
            "FAQs", "About Us", "Log Out"};
    String[] menues = new String[] {"FLOAT Map", "Book Now", "Sign Up", "Log In", "Miles", "Charters / Tours", "Recent News", "Flight Experience",
            "FAQs", "About Us"};

    /**
     * Pilots get only the map, the scanner and log out.
     */
    String[] pilotMenues = new String[] {"FLOAT Map", "Scan QR Code", "Log Out"};
    private static final int CAMERA_PERMISSION = 10001;
    /**
     * Activity to open once the camera permission is granted; set only by the "Scan QR Code"
     * branch.
     */
    private Class<?> mClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The platform title is hidden because titleTV shows the screen title instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        drawer = findViewById(R.id.drawer_layout);
        // The drawer is opened only through the toggle button, not by swiping
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        navigationView = findViewById(R.id.nav_view);
        contentLayout = findViewById(R.id.contentLayout);
        toggleBtn = findViewById(R.id.toggleBtn);
        backBtn = findViewById(R.id.backIV);
        titleTV = findViewById(R.id.titleTV);


        // The child layout is added before binding because bind searches the whole window, and a
        // required id that cannot be found makes it throw.
        contentLayout.addView(getChildView());
        ButterKnife.bind(this);
        // Each subclass supplies its title through getViewTitle, which is read once here.
        setTitleText(getViewTitle());

        menuRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        menuAdapter = new MenuAdapter();
        menuRecyclerView.setAdapter(menuAdapter);
    }

    abstract protected int getLayoutResID();
    @Override
    protected int getRootLayoutResID() {
        return R.layout.activity_base_navigation;
    }
    /**
     * Inflated without a parent, so the root layout params of the child layout are not applied
     * until addView attaches it.
     */
    protected View getChildView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(getLayoutResID(), null, false);
        return view;
    }
    abstract protected String getViewTitle();

    /**
     * Filled only when the drawer is opened, in onToggle.
     */
    private void setVersionLabel(){
        versionTV.setText("Release" + "  Version: " + "1.3.0" + " (" + 15 + ")");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user can log in or out while another screen is on top, because Log In and Sign Up
        // start without finishing this one. Rebinding lets getItemCount and the arrays pick up the
        // new state.
        menuAdapter.notifyDataSetChanged();

        if(AuthHelper.isLoggedIn()) {
            avatarView.setVisibility(View.VISIBLE);
            imgLog.setVisibility(View.GONE);

            User user = AuthHelper.getInstance().me;
            // With no photo URL the avatar view keeps whatever image it already shows; otherwise
            // Picasso shows the placeholder until the photo loads.
            if (!TextUtils.isEmpty(user.photo)) {
                Picasso.get().load(user.photo)
                        .placeholder(R.mipmap.avatar)
                        .into(avatarView);
            }
        }else{
            avatarView.setVisibility(View.GONE);
            imgLog.setVisibility(View.VISIBLE);
        }

    }
    public void hideToggleBtn(){
        toggleBtn.setVisibility(View.GONE);
    }
    public void showToggleBtn(){
        toggleBtn.setVisibility(View.VISIBLE);
    }
    public void hideBackButton(){
        backBtn.setVisibility(View.INVISIBLE);
    }
    public void showBackButton(){
        backBtn.setVisibility(View.VISIBLE);
    }
    public void setTitleText(String title){
        titleTV.setText(title);
    }
    /**
     * Dispatches on the exact title string of the tapped row. Most branches start the target
     * screen and finish this one, but skip everything when the current activity is already that
     * type, so choosing the current screen only closes the drawer. "Ticket", "Log In", "Sign Up",
     * "Scan QR Code", "Get Ticket", "Deposit", "Book Now" and "Contact Us" open a screen or dialog
     * on top without finishing.
     */
    public void onMenuClicked(final String title) {
        drawer.closeDrawer(GravityCompat.START);
        if(title.equals("Miles")) {
            if (!(mContext instanceof MilesActivity)) {
                startActivityWithoutAnim(new Intent(mContext, MilesActivity.class));
                this.finish();
            }
        }else if(title.equals("Rewards")) {
            if(!(mContext instanceof RewardsActivity)){
                startActivityWithoutAnim(new Intent(mContext, RewardsActivity.class));
                this.finish();
            }
        }else if(title.equals("Reservation")) {
            if(!(mContext instanceof ReservationActivity)){
                // The static flag is set before the start so that ReservationActivity can read it
                // when it is created.
                ReservationActivity.createNewTicket = true;
                startActivityWithoutAnim(new Intent(mContext, ReservationActivity.class));
                this.finish();
            }
        }else if(title.equals("Ticket")) {
            GenerateQRCodeActivity.open(this, Common.getStringWithValueKey(this, GenerateQRCodeActivity.KEY_TICKET_TOKEN));

        }else if(title.equals("Orders")) {
            if(!(mContext instanceof OrdersActivity)){
                startActivityWithoutAnim(new Intent(mContext, OrdersActivity.class));
                this.finish();
            }
        }else if(title.equals("Reserve")) {
            if(!(mContext instanceof ReserveActivity)){
                startActivityWithoutAnim(new Intent(mContext, ReserveActivity.class));
                this.finish();
            }
        }else if(title.equals("Recent News")) {
            if(!(mContext instanceof NewsActivity)){
                startActivityWithoutAnim(new Intent(mContext, NewsActivity.class));
                this.finish();
            }
        }else if(title.equals("Flight Experience")) {
            // Skip when the same video is already showing
            if(!(mContext instanceof VideoActivity) || (mContext instanceof VideoActivity && !VideoActivity.sTitle.equals("Flight Experience"))) {
                VideoActivity.openFlightExperience(this, VideoActivity.FROM_MENU);
            }
        }else if(title.equals("App Experience")) {
            if(!(mContext instanceof VideoActivity) || (mContext instanceof VideoActivity && !VideoActivity.sTitle.equals("App Experience"))) {
                // The title, URL and id are passed through VideoActivity's static fields rather
                // than intent extras, so they must be set before the start.
                VideoActivity.sTitle = "App Experience";
                VideoActivity.sUrl = "https://youtu.be/mSZ44JACL6g";
                VideoActivity.sID = "mSZ44JACL6g";
                startActivityWithoutAnim(new Intent(mContext, VideoActivity.class));
            }
        }else if(title.equals("Charters / Tours")) {
            if(!(mContext instanceof ChartersActivity)){
                ChartersActivity.open(this);
                this.finish();
            }
        }else if(title.equals("FAQs")) {
            if(!(mContext instanceof FAQActivity)){
                FAQActivity.open(this);
                this.finish();
            }
        }else if(title.equals("About Us")) {
            // Unlike the other screens, there is no type check here, so About Us is restarted and
            // this activity finished even when it is the current one.
            startActivityWithAnim(new Intent(this, AboutUsActivity.class));
            this.finish();
        }else if(title.equals("Contact Us")) {
            contactUs();
        }else if(title.equals("FLOAT Map")) {
            if(!(mContext instanceof MainMapActivity)){
                startActivityWithoutAnim(new Intent(mContext, MainMapActivity.class));
                this.finish();
            }
        }else if(title.equals("Book Flights")) {
            if(!(mContext instanceof BookNowActivity)){
                BookNowActivity.open(this);
                this.finish();
            }
        }else if(title.equals("Book Now")) {
            callFly();
        }else if(title.equals("Log In")) {
            startActivity(new Intent(this, LoginActivity.class));
        }else if(title.equals("Sign Up")) {
            startActivity(new Intent(this, SignUpActivity.class));
        }else if(title.equals("Log Out")) {
            // Nothing is cleared unless the user confirms; on confirm the session is wiped and
            // this screen closed.
            showConfirmDialog("Alert!", "Are you sure to logout?", new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    logout();
                    finish();
                }
            });
        }else if(title.equals("Scan QR Code")) {
            // Without the permission, the scanner class is remembered and the request is made; the
            // scanner then opens from onRequestPermissionsResult only if the user grants it.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // Remember the target so it can be opened once the permission is granted
                mClass = ScannerActivity.class;
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION);
            } else {
                startActivity(new Intent(this, ScannerActivity.class));
            }
        }else if(title.equals("Get Ticket")) {
            startActivity(new Intent(this, GenerateQRCodeActivity.class));
        }else if(title.equals("Deposit")) {
            PaymentActivity.open(getActivity());
        }
    }

    /**
     * Clears the session in memory, the stored user, the tracking data and the saved ticket token,
     * then restarts at the splash screen.
     */
    private void logout(){
        initSignUpNotice();
        initMiles();

        AuthHelper.getInstance().me = null;
        AuthHelper.getInstance().token = null;
        AuthHelper.getInstance().removeMeFromLocal(getActivity());
        TrackingHelper.getInstance().clear();
        Common.saveStringWithKeyValue(this, GenerateQRCodeActivity.KEY_TICKET_TOKEN, "");

        Intent intent = new Intent(mContext, SplashActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the existing task before the splash starts, so
        // Back cannot return to screens from the logged-in session.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mContext.startActivityWithAnim(intent);
        mContext.finish();
    }

    @OnClick(R.id.versionTV)
    public void onClickVersion(){
    }

    /**
     * The onceClicked flag makes repeat taps return early while it stays set, so fast taps cannot
     * stack several account screens.
     */
    @OnClick(R.id.avatar)
    public void onActionAvatar(){
        if(onceClicked) {
            return;
        }
        onceClicked = true;

        AccountActivity.open(this);
    }
    @OnClick(R.id.toggleBtn)
    public void onToggle(){
        // Each opening rewrites the version label, so it is current whenever the drawer is
        // visible.
        if(drawer.isDrawerOpen(GravityCompat.START)){
            drawer.closeDrawer(GravityCompat.START);
        }else{
            drawer.openDrawer(GravityCompat.START);
            setVersionLabel();
        }
    }
    @OnClick(R.id.backIV)
    public void onBackClick(){

        finish();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and leaves the screen only on a later press.
        if(drawer.isDrawerOpen(GravityCompat.START)){
            drawer.closeDrawer(GravityCompat.START);
        }else{
            super.onBackPressed();
        }
    }

    /**
     * Shows a confirm dialog for the contact number. Only the positive button dials, while the
     * dismiss listener runs on every close, including Cancel and a tap outside.
     */
    public void callFly(){
        new MaterialDialog.Builder(getActivity())
                .title("Contact 555-0100")
                .content("Call to " + Info.CONTACT_888_FLY_FLOAT)
                .positiveText("Call")
                .negativeText("Cancel")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Common.callNumber(getActivity(), Info.CONTACT_888_FLY_FLOAT);
                    }
                })
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        onDismissContactUsDialog();
                    }
                })
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case CAMERA_PERMISSION:
                // Android can deliver an empty grantResults when the request is interrupted, so
                // the length is checked before reading the first entry, and that case is treated
                // as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // mClass is null if the request did not come from the scanner branch; then
                    // nothing is opened even when the permission is granted.
                    if (mClass != null) {
                        startActivity(new Intent(this, mClass));
                    }
                } else {
                    Toast.makeText(this, "Please grant camera permission to use the QR Scanner", Toast.LENGTH_SHORT).show();
                }
                return;
        }

    }

    /**
     * Adapter for the drawer menu; it builds a row for each title in the array that fits the
     * current user state.
     */
    public class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public MenuAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                          int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_menu, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
            // This must choose the same array as getItemCount, because position runs only up to
            // that count. Both read AuthHelper on every call, and onResume triggers a rebind after
            // a state change.
            final ViewHolder holder = (ViewHolder) viewHolder;
            if(AuthHelper.isLoggedIn()) {
                if(AuthHelper.isPilot()){
                    holder.mItem = pilotMenues[position];
                }else {
                    if(AuthHelper.isPaid(getActivity())) {
                        holder.mItem = paidMenues[position];
                    }else{
                        holder.mItem = authedMenues[position];
                    }
                }
            }else{
                holder.mItem = menues[position];
            }
            holder.txtMenu.setText(holder.mItem);
            // A new listener is set on each bind. It reads holder.mItem when clicked, so a
            // recycled row routes the title it currently shows.
            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMenuClicked(holder.mItem);
                }
            });
        }

        @Override
        public int getItemCount(){
            // Counts: pilot 3, paid 9, logged-in unpaid 10, guest 10.
            if(AuthHelper.isLoggedIn()) {
                if(AuthHelper.isPilot()){
                    return pilotMenues.length;
                }else {
                    if(AuthHelper.isPaid(getActivity())) {
                        return paidMenues.length;
                    }else{
                        return authedMenues.length;
                    }
                }
            }else{
                return menues.length;
            }
        }

        /**
         * Holds one menu row; its text view is bound from the row view passed to the constructor.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            public final View mView;
            @BindView(R.id.txtMenu)
            TextView txtMenu;

            /**
             * The title last bound to this row; the click handler passes it to onMenuClicked.
             */
            public String mItem;

            public ViewHolder(View view) {
                super(view);
                mView = view;
                ButterKnife.bind(this, view);
            }

            @Override
            public String toString() {
                return super.toString();
            }
        }
    }

}
