/*
 * Debug screen that reads stored scense and site records, converts their coordinates from Baidu to
 * AMap coordinates with the AMap CoordinateConverter, and posts them one by one to the server.
 * Each button loads its records and starts a chain: uploadScense or uploadSite converts a record,
 * posts it, and on a successful response advances the shared index, updates the progress bar and
 * text, and calls itself for the next record. The index, running flag, record lists, converter and
 * Retrofit API are shared by both chains and are all set up in onCreate before any tap can start
 * an upload.
 */
package cn.telvefen.thirdapp.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import okhttp3.ResponseBody;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.common.CommonApplication;
import cn.telvefen.thirdapp.model.ReportInfo;
import cn.telvefen.thirdapp.model.SerialInfo;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.galtator.greendao.gen.ScenseDao;
import com.galtator.greendao.gen.SiteDao;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

import java.util.List;

public class DebugTransSiteLatlngActivity extends AppCompatActivity {

    private Button scenseButton;
    private Button siteButton;
    private ProgressBar progressBar;
    private TextView progressText;

    private CommonApplication app;
    private SiteDao siteDao;
    private ScenseDao scenseDao;
    private UploadApi uploadApi;

    /**
     * Refilled on every button tap. The callbacks read its size for the progress text and the stop
     * condition.
     */
    private List<SerialInfo> scenses;
    private List<ReportInfo> sites;
    /**
     * Configured once in onCreate with a Baidu source. Each upload first sets the point with
     * coord() and then reads convert(), so the two calls must stay together and in that order.
     */
    private CoordinateConverter converter;
    /**
     * One cursor shared by both upload chains. Each button resets it to 0; a tap is ignored while
     * a request of either chain is outstanding.
     */
    private int index = 0;
    /**
     * True from each enqueue until its callback runs. The button listeners read it to refuse a new
     * chain.
     */
    private boolean running = false;

    /**
     * Retrofit interface built from the application's Retrofit instance. Each call sends one
     * record as the request body to a path relative to that instance's base URL.
     */
    interface UploadApi {
        @POST("site/")
        Call<ResponseBody> postSite(@Body ReportInfo site);

        @POST("scense/")
        Call<ResponseBody> postScense(@Body SerialInfo scense);
    }

    private void uploadScense(SerialInfo scense) {
        // A non-null textCapD marks the record as already handled, so the conversion block is
        // skipped for it.
        if (scense.getTextCapD() == null) {
            // LatLng takes latitude first, so decimalI holds latitude and decimalH holds
            // longitude, matching the setters below. The marker is still written when either
            // coordinate is null, so such a record is marked without being converted.
            if (scense.getDecimalH() != null && scense.getDecimalI() != null) {
                LatLng sourceLatLng = new LatLng(scense.getDecimalI(), scense.getDecimalH());
                converter.coord(sourceLatLng);
                LatLng desLatLng = converter.convert();
                scense.setDecimalI(desLatLng.latitude);
                scense.setDecimalH(desLatLng.longitude);
            }
            scense.setTextCapD("已转换为高德坐标");
        }
        // The next record is posted only from this callback, so requests never overlap. The chain
        // stops at the first response with a null body() or at a network failure; the button restarts
        // it from 0.
        running = true;
        uploadApi.postScense(scense).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Cleared before the recursive call, which sets it true again for the next
                // request.
                running = false;
                if (response.body() != null) {
                    // Advances only on a non-null body. With 3 records the text goes 1/3, 2/3,
                    // 3/3, and then index equals size and the chain ends.
                    index++;
                    progressBar.setProgress(index);
                    progressText.setText(index + "/" + scenses.size());
                    if (index < scenses.size())
                        uploadScense(scenses.get(index));
                } else if (response.errorBody() != null) {
                    Toast.makeText(app, "失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                running = false;
                Toast.makeText(app, "网络链接错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void uploadSite(ReportInfo site) {
        // Same scheme as uploadScense: textCapF is the marker, decimalN is latitude and decimalM
        // is longitude.
        if (site.getTextCapF() == null) {
            if (site.getDecimalN() != null && site.getDecimalM() != null) {
                LatLng sourceLatLng = new LatLng(site.getDecimalN(), site.getDecimalM());
                converter.coord(sourceLatLng);
                LatLng desLatLng = converter.convert();
                site.setDecimalN(desLatLng.latitude);
                site.setDecimalM(desLatLng.longitude);
            }
            site.setTextCapF("已转换为高德坐标");
        }
        // Same one-request-at-a-time chain as the scense upload, with the same stop rules.
        running = true;
        uploadApi.postSite(site).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                running = false;
                if (response.body() != null) {
                    index++;
                    progressBar.setProgress(index);
                    progressText.setText(index + "/" + sites.size());
                    if (index < sites.size())
                        uploadSite(sites.get(index));
                } else if (response.errorBody() != null) {
                    Toast.makeText(app, "失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                running = false;
                Toast.makeText(app, "网络链接错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_trans_site_latlng);
        progressText = (TextView) findViewById(R.id.tv_main);
        scenseButton = (Button) findViewById(R.id.btn_scense);
        siteButton = (Button) findViewById(R.id.btn_site);
        progressBar = (ProgressBar) findViewById(R.id.pb_main);
        app = (CommonApplication) getApplication();
        siteDao = app.getDatabase().getSiteDao();
        scenseDao = app.getDatabase().getScenseDao();
        uploadApi = app.getApiRetrofit().create(UploadApi.class);
        converter = new CoordinateConverter(this);
        // Every coordinate passed through this converter is treated as a Baidu coordinate.
        converter.from(CoordinateConverter.CoordType.BAIDU);
        siteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (running) return;
                index = 0;
                // The chain starts with get(0), so it is not started when there are no rows.
                sites = siteDao.loadAll();
                // The bar's maximum is set before the empty check, so an empty load still resets
                // the bar's range.
                progressBar.setMax(sites.size());
                if (sites.isEmpty()) return;
                uploadSite(sites.get(index));
            }
        });
        scenseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (running) return;
                index = 0;
                // Unlike sites, only scenses whose DistrictName equals this literal are loaded and
                // uploaded.
                scenses = scenseDao.queryBuilder().where(ScenseDao.Properties.DistrictName.eq("金山区")).list();
                progressBar.setMax(scenses.size());
                if (scenses.isEmpty()) return;
                uploadScense(scenses.get(index));
            }
        });
    }
}
