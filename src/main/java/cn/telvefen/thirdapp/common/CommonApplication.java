/*
 * Application subclass that lazily builds and caches services shared by the whole app: a Retrofit
 * client for the API, a second one for images, a greenDAO session on the database file
 * third_new.db, and the logged-in User loaded from that database. Both Retrofit clients parse
 * dates with the same Gson format. The server host comes from the useReleaseServer flag, but the
 * thirdapp.server system property overrides it for both clients. Each getter builds its object on
 * first use and returns the cached one afterwards, without any locking.
 */
package cn.telvefen.thirdapp.common;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import cn.telvefen.thirdapp.model.User;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galtator.greendao.gen.DaoMaster;
import com.galtator.greendao.gen.DaoSession;
import com.galtator.greendao.gen.UserinfoDao;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CommonApplication extends Application {
    private DaoSession database;
    private boolean isDebug = false;
    private Retrofit apiRetrofit;
    private Retrofit imageRetrofit;
    /**
     * Set once in onCreate, to the first Application object created in the process.
     */
    private static CommonApplication instance;
    private  final String testApiUrl="http://203.0.113.20:8080/";
    private  final String testImageUrl="http://203.0.113.20:8080/images/";
    private  final String releaseApiUrl="http://203.0.113.10:9005/";
    private  final String releaseImageUrl = "http://203.0.113.10:9005/images/";
    /**
     * Chooses between the release and test hosts; in the shown code it stays true and has no
     * setter.
     */
    private boolean useReleaseServer = true;
    // Another host for the API and its images, e.g. the replacement server in stubs/: -Dthirdapp.server=http://127.0.0.1:9005/
    private static final String SERVER_SETTING = "thirdapp.server";
    /**
     * Never changed in the shown code, so isReady() always reports true.
     */
    private boolean isReady = true;

    public CommonApplication(){

    }
    @Override
    public void onCreate() {
        super.onCreate();

        if(instance == null)
            instance = this;
    }

    public Retrofit getApiRetrofit(){
        if (apiRetrofit == null){
            // The property is read only on the first call, so changing it later has no effect once
            // the client is cached.
            String serverUrl = System.getProperty(SERVER_SETTING);
            Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                    .create();
            apiRetrofit = useReleaseServer ?
                    new Retrofit.Builder().baseUrl(serverUrl != null ? serverUrl : releaseApiUrl).addConverterFactory(GsonConverterFactory.create(gson)).build()
                    : new Retrofit.Builder().baseUrl(serverUrl != null ? serverUrl : testApiUrl).addConverterFactory(GsonConverterFactory.create(gson)).build();
        }
        return apiRetrofit;
    }

    public Retrofit getImageRetrofit(){
        if (imageRetrofit == null){
            String serverUrl = System.getProperty(SERVER_SETTING);
            Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                    .create();
            imageRetrofit = useReleaseServer ?
                    new Retrofit.Builder().baseUrl(serverUrl != null ? serverUrl + "images/" : releaseImageUrl).addConverterFactory(GsonConverterFactory.create(gson)).build()
                    : new Retrofit.Builder().baseUrl(serverUrl != null ? serverUrl + "images/" : testImageUrl).addConverterFactory(GsonConverterFactory.create(gson)).build();
        }
        return imageRetrofit;
    }

    public DaoSession getDatabase(){
        if(database == null){
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(getApplicationContext(),
                    "third_new.db", null);
            // Opening the writable database creates the file and its tables on first use.
            SQLiteDatabase writableDatabase = helper.getWritableDatabase();
            DaoMaster daoMaster = new DaoMaster(writableDatabase);
            this.database = daoMaster.newSession();

            // These are static greenDAO switches, so they affect every query builder; with isDebug
            // false, SQL and values are not logged.
            org.greenrobot.greendao.query.QueryBuilder.LOG_SQL = isDebug;
            org.greenrobot.greendao.query.QueryBuilder.LOG_VALUES = isDebug;
        }
        return this.database;
    }

    public boolean isDebug() {
        return isDebug;
    }

    private UserinfoDao userinfoDao;
    private User currentUser;
    /**
     * Returns the single stored user row; greenDAO's unique() gives null when the table is empty,
     * and in that case the query runs again on every call until a user is set or stored.
     */
    public User getCurrentUser(){
        if(currentUser == null){
            userinfoDao = getDatabase().getUserinfoDao();
            // unique() fails if more than one row exists; LoginFragment clears the table before it
            // inserts, which keeps at most one row.
            currentUser = userinfoDao.queryBuilder().unique();
        }
        return currentUser;
    }

    /**
     * Changes only the in-memory copy; storing the user in the database is left to the caller.
     */
    public void setCurrentUser(User currentUser) {
        this.currentUser = currentUser;
    }

    public boolean isReady() {
        return isReady;
    }

}
