/*
 * Adds a two-tab bottom bar on top of the navigation activity's layout: an account tab that shows
 * RegisterFragment in a container, and a contact tab that opens the contact dialog. getChildView
 * wraps the parent's content in the bottom-navigation layout, onCreate builds the tabs, and
 * onResume shows the bar only to users who are not logged in. Tab colors change by removing both
 * items and adding freshly built ones. setEnableBottomBar gives them a white active color, and
 * setDisableBottomBar greys everything when the fragment is hidden or the contact dialog closes.
 */
package com.lorbefen.floatshuttle.ui._base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.ashokvarma.bottomnavigation.TextBadgeItem;
import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.data.helper.AuthHelper;
import com.lorbefen.floatshuttle.ui.activity.main.RegisterFragment;

public abstract class BaseBottomBarActivity extends BaseNavigationActivity {

    @BindView(R.id.bottom_navigation_bar)
    public BottomNavigationBar bottomNavigationBar;

    @BindView(R.id.fragmentContainer)
    FrameLayout fragmentContainer;
    /**
     * The fragment last committed to the container. onTabSelected compares against it to avoid
     * replacing the same fragment again.
     */
    Fragment currentFragment;

    /**
     * One instance, reused every time the account tab is selected.
     */
    RegisterFragment registerFragment = new RegisterFragment();

    BottomNavigationItem registerItem;
    BottomNavigationItem contactItem;
    TextBadgeItem messageBadge;

    int currentTabPosition = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Runs after super.onCreate, and relies on bottomNavigationBar being set by then.
        initBottomNavigation();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Guests get the bar, to register or to call.
        if (AuthHelper.isLoggedIn()) {
            bottomNavigationBar.setVisibility(View.GONE);
        } else {
            bottomNavigationBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected View getChildView() {
        // The parent's child view is placed inside this layout's container, so subclasses get the
        // bar around their content.
        View view = LayoutInflater.from(this).inflate(R.layout.base_bottom_navigation, null, false);
        FrameLayout container = view.findViewById(R.id.container);
        container.addView(super.getChildView());
        return view;
    }

    public void initBottomNavigation() {
        messageBadge = new TextBadgeItem()
                .setBorderWidth(4)
                .setBackgroundColorResource(R.color.red_700);
        updateUnreadCount();

        /// Bottom Menu
        bottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED);
        bottomNavigationBar.setBarBackgroundColor(R.color.colorPrimary);

        setEnableBottomBar(0, true);

        bottomNavigationBar.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                // Rebuilds the items with white active colors, with the tapped tab selected.
                setEnableBottomBar(position, false);

                Fragment fragment = null;
                // Position 0 is the account tab. Any other position is the contact tab, which
                // hides the container and opens the dialog.
                if (position == 0) {
                    fragment = registerFragment;
                    fragmentContainer.setVisibility(View.VISIBLE);
                }
                else {
                    fragmentContainer.setVisibility(View.GONE);
                    contactUs();
                }

                // Skips the replace when the account tab is tapped while its fragment is already
                // current.
                if (currentFragment == fragment) {
                    return;
                }

                if (fragment != null) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.fragmentContainer, fragment);
                    transaction.commit();

                    currentTabPosition = position;
                    currentFragment = fragment;
                }

            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {
                // Tapping the open account tab again hides it and greys the bar. Otherwise it is
                // treated as a fresh selection.
                if (fragmentContainer.getVisibility() == View.VISIBLE) {
                    disableBottomBar();
                } else {
                    onTabSelected(position);
                }
            }
        });
    }

    public void disableBottomBar(){
        fragmentContainer.setVisibility(View.GONE);
        setDisableBottomBar();
    }

    @Override
    protected void onDismissContactUsDialog() {
        // Closing the contact dialog with either button greys the bar.
        setDisableBottomBar();
    }

    public void setEnableBottomBar(int currentPosition, boolean isFirst){
        // The first build has nothing to remove. Later calls remove the previous items before
        // adding new ones.
        if(!isFirst) {
            bottomNavigationBar.removeItem(registerItem)
                    .removeItem(contactItem)
                    .initialise();
        }
        // The account tab's active color is gray on the first build and white afterwards. The
        // contact tab is always white.
        registerItem = getItem(R.drawable.ic_account, R.string.menu_account, isFirst?R.color.gray:R.color.white);
        contactItem = getItem(R.drawable.ic_contact_phone, R.string.menu_contact, R.color.white);
        bottomNavigationBar.addItem(registerItem)
                .addItem(contactItem)
                .setFirstSelectedPosition(currentPosition)
                .initialise();
    }

    public void setDisableBottomBar(){
        // Same rebuild as setEnableBottomBar, but both tabs use gray for active and inactive, and
        // no selected position is set.
        bottomNavigationBar.removeItem(registerItem)
                .removeItem(contactItem)
                .initialise();
        registerItem = getItem(R.drawable.ic_account, R.string.menu_account, R.color.gray);
        contactItem = getItem(R.drawable.ic_contact_phone, R.string.menu_contact, R.color.gray);
        bottomNavigationBar.addItem(registerItem)
                .addItem(contactItem)
                .initialise();
    }


    BottomNavigationItem getItem(int iconId, int titleId, int activeColorId){
        return new BottomNavigationItem(iconId, titleId)
                .setActiveColorResource(activeColorId)
                .setInActiveColorResource(R.color.gray);
    }

    private void updateUnreadCount() {
        // The badge text is fixed at 0 and the badge is hidden.
        messageBadge.setText("" + 0);
        messageBadge.hide();
    }
}
