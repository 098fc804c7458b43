/*
 * Shows the sub-tasks passed in the intent as pins on an AMap map and lets the user pick one to
 * call its contact, navigate to it or return it to the caller. onCreate binds views, creates the
 * map and turns on the location layer. loadSenses then looks up each sub-task's site in the local
 * database and places a marker for every site it finds. Three lists share one index (subTasks,
 * senses and markers), and each marker's title holds that index as text so a tap can find its
 * site. Selecting swaps the tapped marker for a highlighted copy and fills the detail panel;
 * tapping the blank area restores the marker.
 */
package cn.telvefen.thirdapp.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.model.SerialInfo;
import cn.telvefen.thirdapp.model.ArchiveInfo;
import cn.telvefen.thirdapp.common.CommonApplication;
import cn.telvefen.thirdapp.util.MapNavigator;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.galtator.greendao.gen.ScenseDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

public class SubTaskMapActivity extends AppCompatActivity implements View.OnClickListener {

    private MapView mapView;
    private AMap aMap;

    private TextView senseNameText;
    private TextView senseAddressText;
    private TextView senseLatLngText;
    private TextView contactNameText;
    private TextView contactTeleText;
    private TextView senseTypeText;
    private LinearLayout senseDetailBlank;
    private LinearLayout senseDetailPanel;
    private LinearLayout callLayout;
    private LinearLayout naviLayout;
    private LinearLayout inspectionLayout;

    private CommonApplication app;

    /**
     * Holds one entry per sub-task, null when no site matches, so index i matches subTasks index
     * i, the index kept in each marker's title.
     */
    private List<Marker> markers;
    /**
     * Index into the three parallel lists. It starts at 0, so the first sub-task counts as
     * selected until a marker is tapped.
     */
    private int selectedIndex =0;
    private ScenseDao senseDao;

    private List<ArchiveInfo> subTasks;
    private List<SerialInfo> senses;
    /**
     * Site of the last tapped marker; callContact reads its phone number.
     */
    private SerialInfo selectedSense;

    /**
     * The marker is replaced rather than restyled: the old one is removed, a new one is added at
     * the same position with the selected icon, and it is stored back at the same index so the
     * lists stay aligned.
     */
    private void setMarkerSelected(int index) {
        Marker tm = markers.get(index);
        tm.remove();
        MarkerOptions mo = new MarkerOptions();
        mo.position(tm.getPosition());
        Bitmap bitmap;
        // Finished sub-tasks switch between a black (selected) and a gray icon; open ones switch
        // between red_sel and red.
        if (subTasks.get(index).getStatus().equals("已结束"))
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_mark_black);
        else
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_mark_red_sel);

        Matrix matrix = new Matrix();
        // Icons shrink to 36% of the drawable size, so 100×100 px becomes 36×36. addMarker and
        // resetMarker use the same factor, so swapped markers stay the same size.
        matrix.setScale(0.36f, 0.36f);
        Bitmap mp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
        mo.icon(BitmapDescriptorFactory.fromBitmap(mp));
        // Keeps the index as the title so later taps on the new marker still resolve to the same
        // entry.
        mo.title(index+"");
        tm = aMap.addMarker(mo);
        tm.setInfoWindowEnable(false);
        markers.set(index, tm);
    }

    private void initMap(Bundle savedInstanceState) {
        // MapView must get onCreate before getMap is used. The same bundle is filled in
        // onSaveInstanceState.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();

        aMap.setRenderFps(60);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setScaleControlsEnabled(true);
        // 处理标记点的点击事件
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Unhighlights the previous choice, then reads the new index from the marker
                // title; for example, title "3" selects entry 3 of subTasks, senses and markers.
                resetMarker(selectedIndex);
                selectedIndex = Integer.valueOf(marker.getTitle());
                setMarkerSelected(selectedIndex);
                selectedSense = senses.get(selectedIndex);
                if (selectedIndex > -1) {
                    SerialInfo sense = senses.get(selectedIndex);
                    senseNameText.setText(sense.getTextB());
                    senseAddressText.setText(formatAddress(sense));
                    // Latitude first, then longitude: the same order loadSenses passes to LatLng.
                    senseLatLngText.setText(sense.getDecimalI() + "  " + sense.getDecimalH());
                    contactNameText.setText(sense.getTextT());
                    contactTeleText.setText(sense.getTextR());
                    senseTypeText.setText(sense.getTextD());
                    senseDetailPanel.setVisibility(View.VISIBLE);
                }

                // Returning false leaves the click unconsumed, so the map's default marker
                // handling still runs.
                return false;
            }
        });
    }

    /**
     * Markers are appended, so callers must add them in sub-task order. loadSenses does this and
     * adds null for sites it cannot find.
     */
    private void addMarker(LatLng ll, String index, boolean isFinished) {
        MarkerOptions option = new MarkerOptions();

        Bitmap bitmap;
        if (isFinished)
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_mark_gray);
        else
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_mark_red);

        Matrix matrix = new Matrix();
        matrix.setScale(0.36f, 0.36f);

        Bitmap newBM = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);

        option.icon(BitmapDescriptorFactory.fromBitmap(newBM));
        option.position(ll);
        option.title(index);   // 标记点的索引值就是对应在scenes里面的记录index
        Marker tm = aMap.addMarker(option);
        tm.setInfoWindowEnable(false);
        markers.add(tm);
    }

    private void dialNumber(String number) {
        // ACTION_DIAL opens the dialer with the number filled in; the call is placed only if the
        // user confirms there.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+ number));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void resetMarker(int index) {
        Marker tm = markers.get(index);
        // Sub-tasks without a site have a null slot, so there is nothing to restore.
        if (tm == null)
            return;
        tm.remove();
        MarkerOptions mo = new MarkerOptions();
        mo.position(tm.getPosition());
        Bitmap bitmap;
        if (subTasks.get(index).getStatus().equals("已结束"))
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_mark_gray);
        else
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_mark_red);
        Matrix matrix = new Matrix();
        matrix.setScale(0.36f, 0.36f);
        Bitmap mp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
        mo.icon(BitmapDescriptorFactory.fromBitmap(mp));
        mo.title(index+"");
        tm = aMap.addMarker(mo);
        tm.setInfoWindowEnable(false);
        markers.set(index, tm);
    }

    private void bindViews() {
        mapView = (MapView) findViewById(R.id.mv_main);
        senseNameText = (TextView) findViewById(R.id.tv_sense_name);
        senseAddressText = (TextView) findViewById(R.id.tv_sense_address);
        senseLatLngText = (TextView) findViewById(R.id.tv_sense_latlng);
        contactNameText = (TextView) findViewById(R.id.tv_contact_name);
        contactTeleText = (TextView) findViewById(R.id.tv_contact_tele);
        senseDetailBlank = (LinearLayout) findViewById(R.id.ll_sense_detail_blank);
        senseDetailPanel = (LinearLayout) findViewById(R.id.ll_sense_detail);
        callLayout = (LinearLayout) findViewById(R.id.ll_call);
        naviLayout = (LinearLayout) findViewById(R.id.ll_navi);
        inspectionLayout = (LinearLayout) findViewById(R.id.ll_inspection);
        senseTypeText = (TextView) findViewById(R.id.tv_sense_type);

        senseDetailBlank.setOnClickListener(this);
        // The panel stays hidden until a marker is tapped. INVISIBLE keeps its layout space.
        senseDetailPanel.setVisibility(View.INVISIBLE);
        callLayout.setOnClickListener(this);
        naviLayout.setOnClickListener(this);
        inspectionLayout.setOnClickListener(this);
    }

    /**
     * 载入所有场所图钉到地图上
     */
    private void loadSenses() {
        // The caller passes the list as a Serializable extra. When it is missing or empty, the
        // three lists stay null and no marker is drawn.
        subTasks = (List<ArchiveInfo>) this.getIntent().getSerializableExtra("subTaskListCurrent");
        if (subTasks != null && subTasks.size() > 0) {
            senses = new ArrayList<>();
            senseDao = app.getDatabase().getScenseDao();
            markers = new ArrayList<>();

            for (int index = 0; index < subTasks.size(); ++index) {
                ArchiveInfo subTask = subTasks.get(index);

                // Finds the site whose Guid equals the sub-task's getTextQ; unique returns null
                // when none matches.
                SerialInfo sense = senseDao.queryBuilder().where(ScenseDao.Properties.Guid.eq(subTask.getTextQ()), new WhereCondition[0]).unique();
                // Added even when null, so senses keeps one entry per sub-task.
                senses.add(sense);

                if (sense != null) {
                    LatLng ll = new LatLng(sense.getDecimalI(), sense.getDecimalH());
                    if (subTask.getStatus().equals("已结束")) {
                        addMarker(ll, index + "", true);
                    } else {
                        addMarker(ll, index + "", false);
                    }
                    // Centers on the first sub-task's site at zoom 13. If that site is missing,
                    // the camera does not move.
                    if (index == 0) {
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(ll, 13));
                    }
                } else {
                    markers.add(null);
                }
            }
        }
    }

    private void callContact() {
        // Offers to dial only when the number is non-empty; otherwise a toast says nothing can be
        // called.
        if (selectedSense.getTextR() != null && selectedSense.getTextR().length() > 0) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("要拨打电话吗");
            // Shows the name and number already displayed in the detail panel.
            builder.setMessage(contactNameText.getText() + "  " + contactTeleText.getText());
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialNumber(selectedSense.getTextR());
                }
            });
            builder.setNegativeButton("取消", null);
            builder.show();
        } else {
            Toast.makeText(this, "无号码不能拨打", Toast.LENGTH_SHORT).show();
        }
    }

    private void navigateToSense() {
        MapNavigator navigator = new MapNavigator(this);
        // Uses the stored position of the selected marker, which holds the site's coordinates set
        // in loadSenses.
        Marker marker = markers.get(selectedIndex);
        navigator.navigateTo(marker.getOptions().getPosition().latitude, marker.getOptions().getPosition().longitude);
    }

    /**
     * Joins four address parts with no separator. A null getTextQ is first set to empty on the
     * entity itself, so that part does not appear as "null". A null site gives an empty string.
     */
    public String formatAddress(SerialInfo sense) {
        String address = "";
        if (sense != null) {
            if (sense.getTextQ() == null)
                sense.setTextQ("");
            address = sense.getTextM() + sense.getTextO() + sense.getTextQ() + sense.getTextG();
        }

        return address;
    }

    /**
     * Shows the user's position with a transparent accuracy circle and hides the map's own locate
     * button.
     */
    public void setupMapUi() {
        com.amap.api.maps.model.MyLocationStyle settings = new com.amap.api.maps.model.MyLocationStyle();
        settings.showMyLocation(true);
        settings.radiusFillColor(getResources().getColor(R.color.transparent));
        settings.myLocationType(5);
        aMap.setMyLocationStyle(settings);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.setMyLocationEnabled(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_sense_detail_blank: {
                // Deselects: the marker gets its normal icon back and the panel hides, while
                // selectedIndex keeps its value.
                resetMarker(selectedIndex);
                senseDetailPanel.setVisibility(View.INVISIBLE);
                break;
            }

            case R.id.ll_call: { //call to current sense's contact
                callContact();
                break;
            }

            case R.id.ll_navi: { // navigate to the current sense's location
                navigateToSense();
                break;
            }

            case R.id.ll_inspection: { // return the selected position to the caller
                // Returns the selected index as "position", which the caller can use to find the
                // sub-task in the list it passed in.
                Intent intent = new Intent();
                intent.putExtra("position", selectedIndex);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_task_map);

        app = (CommonApplication)getApplication();

        getSupportActionBar().setTitle("子任务地图");

        // Order matters: views must be bound before initMap uses mapView, and aMap must exist
        // before setupMapUi and loadSenses draw on it.
        bindViews();
        initMap(savedInstanceState);
        setupMapUi();
        loadSenses();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Location is turned off before the map is destroyed, the same as in onPause.
        aMap.setMyLocationEnabled(false);
        mapView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops location while the screen is not visible; onResume turns it back on.
        aMap.setMyLocationEnabled(false);
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        // setupMapUi ends with aMap.setMyLocationEnabled(true), reversing the setMyLocationEnabled(false) call made in onPause.
        setupMapUi();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map save its state into the bundle that is later handed to mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }
}
