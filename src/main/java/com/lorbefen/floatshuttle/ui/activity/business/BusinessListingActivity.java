/*
 * Shows one business passed in the launching Intent: its name, description and address as text,
 * its images in an auto slider, and its location as a single marker on an embedded map. open()
 * stores the Business under the "business" extra, and onCreate reads it back and fills the views.
 * The map is drawn later, once Google Maps hands back a GoogleMap. The MapView's lifecycle is
 * forwarded by hand: onCreate and onResume at creation, onDestroy at teardown. The nested adapter
 * feeds the Business image list to the slider and loads each URL with Picasso.
 */
package com.lorbefen.floatshuttle.ui.activity.business;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.data.model.Business;
import com.lorbefen.floatshuttle.data.model.Image;
import com.lorbefen.floatshuttle.ui._base.AppBaseActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.smarteist.autoimageslider.SliderView;
import com.smarteist.autoimageslider.SliderViewAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class BusinessListingActivity extends AppBaseActivity {
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.imageSlider)
    SliderView imageSlider;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.txtName)
    TextView txtName;
    @BindView(R.id.txtDescription)
    TextView txtDescription;
    @BindView(R.id.txtAddress)
    TextView txtAddress;

    /**
     * The business being shown, read from the Intent in onCreate and used again later by the map
     * callback.
     */
    Business mBusiness;
    /**
     * Set only inside onMapReady, so it is null until the map has loaded.
     */
    private GoogleMap googleMap;

    /**
     * Starts the screen for one business; the Business travels as a Serializable extra under
     * "business", the same key onCreate reads.
     */
    public static void open(Context context, Business business) {
        Intent intent = new Intent(context, BusinessListingActivity.class);
        intent.putExtra("business", business);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before any view is filled, because the text views, the slider and the map callback
        // all depend on it.
        mBusiness = (Business) getIntent().getSerializableExtra("business");

        txtTitle.setText(mBusiness.name);
        txtName.setText(mBusiness.name);
        txtDescription.setText(mBusiness.description);
        txtAddress.setText(mBusiness.getAddress());

        // The adapter keeps this list itself, so its addItem and deleteItem calls also change
        // mBusiness.files.
        imageSlider.setSliderAdapter(new MSliderAdapter(mBusiness.files));

        // MapView needs the activity's lifecycle events forwarded; onResume is called right after
        // onCreate so the map starts drawing at once, and onDestroy is forwarded below.
        mapView.onCreate(savedInstanceState);
        mapView.onResume();
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                BusinessListingActivity.this.googleMap = googleMap;
                BusinessListingActivity.this.googleMap.getUiSettings().setMapToolbarEnabled(false);
                // Centers the camera on the business at zoom level 12 without animation, then
                // places one marker at the same point.
                LatLng latLng = new LatLng(Double.valueOf(mBusiness.latitude), Double.valueOf(mBusiness.longitude));
                BusinessListingActivity.this.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12f));
                BusinessListingActivity.this.googleMap.addMarker(new MarkerOptions().position(latLng));
            }
        });
    }

    @Override
    protected int getRootLayoutResID() {
        return R.layout.activity_business_listing;
    }

    @Override
    protected void onDestroy() {
        // Matches the mapView.onCreate call made in onCreate.
        mapView.onDestroy();
        super.onDestroy();
    }

    @OnClick(R.id.btnBack)
    void actionBack() {
        finish();
    }

    /**
     * Slider adapter over a list of Image items. Each page inflates layout_item_image_slider and
     * loads the item's URL. getCount follows the list size, so add and delete show up after
     * notifyDataSetChanged.
     */
    public class MSliderAdapter extends SliderViewAdapter<MSliderAdapter.SliderAdapterVH> {

        private List<Image> mSliderItems = new ArrayList<>();

        /**
         * Keeps the given list rather than copying it, so the empty default list is replaced.
         */
        public MSliderAdapter(List<Image> items) {
            this.mSliderItems = items;
        }

        /**
         * Removes by index; an index outside 0..size-1 throws IndexOutOfBoundsException from the
         * list.
         */
        public void deleteItem(final int position) {
            mSliderItems.remove(position);
            notifyDataSetChanged();
        }

        public void addItem(Image sliderItem) {
            mSliderItems.add(sliderItem);
            notifyDataSetChanged();
        }

        @Override
        public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
            // Inflated with a null parent, so the root's layout_ attributes from the item layout
            // are not applied against the slider.
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_image_slider, null);
            return new SliderAdapterVH(inflate);
        }

        @Override
        public void onBindViewHolder(final SliderAdapterVH viewHolder, final int position) {

            final Image sliderItem = mSliderItems.get(position);

            // Picasso loads the image in the background and sets it on imgView when it arrives.
            Picasso.get().load(sliderItem.url).into(viewHolder.imgView);

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }

        @Override
        public int getCount() {
            //slider view count could be dynamic size
            return mSliderItems.size();
        }

        /**
         * Holds a page's root view and the ImageView with id imgView, which is looked up once when
         * the holder is created.
         */
        class SliderAdapterVH extends SliderViewAdapter.ViewHolder {

            View itemView;
            ImageView imgView;

            public SliderAdapterVH(View itemView) {
                super(itemView);
                imgView = itemView.findViewById(R.id.imgView);
                this.itemView = itemView;
            }
        }
    }
}
