/*
 * One login card in a paged set of cards. newInstance gives each card a user type and a page
 * position, and the card shows the label and icon for types 1 to 3. It pre-fills the last saved
 * credentials when its position matches the saved one modulo 3, and it animates its login button
 * in and out. A tap saves the typed credentials to the "config" preferences and posts them to
 * userinfo/login/. On an accepted reply it stores the user in the application and as the only
 * database row, then opens MainActivity and finishes the host. onCreate must run before the views
 * are created, because it loads the saved values and the app reference that later steps use.
 */
package cn.telvefen.thirdapp.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.activity.LoginActivity;
import cn.telvefen.thirdapp.common.CommonApplication;
import cn.telvefen.thirdapp.model.User;
import cn.telvefen.thirdapp.module.MainActivity;

import com.galtator.greendao.gen.DaoSession;
import com.galtator.greendao.gen.UserinfoDao;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class LoginFragment extends Fragment implements View.OnClickListener {
    /**
     * Bundle keys shared by newInstance and the lifecycle methods that read the arguments back.
     */
    private static String argType = "type";
    private static String argPosition = "position";
    private int userType = 0;
    private int position = 0;
    /**
     * Loaded from preferences in onCreate and overwritten with the typed values on each login tap.
     */
    private String SAVEDUSERNAME;
    private String SAVEDPASSWORD;
    private int SAVEDPOS = 0;
    private String labelType1 = "示例科技" ;
    private String labelType2 = "主管部门";
    private String labelType3 = "企业";
    private Button loginButton;

    private TextView nameView;
    private ImageView photoView;

    private EditText cardNameInput;
    private EditText passwordInput;

    /**
     * The wrapped drawable carries the tint, so the caller must install the returned object; the
     * original drawable is not tinted by itself.
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable, colors);

        return wrappedDrawable;
    }

    /**
     * apply() writes the values in the background; pos records which card the user last logged in
     * from.
     */
    public static void saveCredentials(Context context, String username, String password, int pos) {
        SharedPreferences preferences = context.getSharedPreferences("config", context.MODE_PRIVATE);
        preferences.edit()
                .putString("username", username)
                .putString("password", password)
                .putInt("pos", pos)
                .apply();
    }

    private DaoSession daoSession;
    private UserinfoDao userinfoDao;
    private CommonApplication app;

    /**
     * Retrofit interface; the User body, with only account and password filled in, is serialized
     * by the application's Gson converter.
     */
    interface LoginService {
        @POST("userinfo/login/")
        Call<User> login(@Body User user);
    }

    private void login(String username, String password, int type){
        LoginService loginService = app.getApiRetrofit().create(LoginService.class);
        User user = new User();
        user.setAccount(username);
        user.setPassword(password);
        // enqueue returns at once and the callbacks below report the result later.
        loginService.login(user).enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                // A reply is accepted when it has a body and either a non-empty account whose type
                // matches this card, or type 0 whatever the card. Example: on a type 2 card, a
                // reply of type 2 or type 0 is accepted, and a reply of type 3 is rejected.
                if(response.body() != null
                        && ((response.body().getAccount().length() > 0 && type == response.body().getUserTypeId()) ||
                            (response.body().getUserTypeId() == 0))) {
                    User currentUser = response.body();
                    app.setCurrentUser(currentUser);
                    // Clearing the table first leaves exactly one row, which
                    // CommonApplication.getCurrentUser relies on; userinfoDao is assigned in
                    // onClick before the request starts.
                    userinfoDao.deleteAll();
                    userinfoDao.insert(currentUser);
                    Toast.makeText(app, "登录成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                }else{
                    Toast.makeText(app, "登录失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                // Reached for transport errors such as an unreachable host, not for server error
                // codes, which arrive in onResponse with a null body.
                Toast.makeText(app, "网络链接失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Cards must be created through this method so that the lifecycle methods find both arguments.
     */
    public static LoginFragment newInstance(int type, int position) {
        LoginFragment frag = new LoginFragment();
        Bundle args = new Bundle();
        args.putInt(argType, type);
        args.putInt(argPosition, position);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card, container, false);

        loginButton = (Button)view.findViewById(R.id.btn_longin);

        nameView = (TextView)view.findViewById(R.id.tv_name);
        photoView = (ImageView)view.findViewById(R.id.iv_user_photo);


        cardNameInput = (EditText)view.findViewById(R.id.et_login_card_name);
        passwordInput = (EditText)view.findViewById(R.id.et_login_card_password);

        // The button starts at zero scale and stays hidden until animateIn runs; on creation that
        // happens only for the card at position 0.
        loginButton.setScaleX(0);
        loginButton.setScaleY(0);
        loginButton.setOnClickListener(this);
        PorterDuffColorFilter changeColor = new PorterDuffColorFilter(getResources().getColor(R.color.lightGreen), PorterDuff.Mode.SRC_IN);


        Bundle bundle = getArguments();
        if(bundle != null) {
            userType = bundle.getInt(argType);
            position = bundle.getInt(argPosition);

            // Example: a saved position of 4 gives 4 % 3 = 1, so the cards at positions 1 and 4
            // both show the saved username and password.
            if(position % 3 == SAVEDPOS % 3){
                cardNameInput.setText(SAVEDUSERNAME);
                passwordInput.setText(SAVEDPASSWORD);
            }

            if(position == 0){
                animateIn();
            }

            // Any type other than 1, 2 or 3 keeps the label and image from the layout.
            if(userType == 1){
                nameView.setText(labelType1);
                photoView.setImageResource(R.drawable.app_icon);

            }
            else if(userType == 2){
                nameView.setText(labelType2);
                photoView.setImageResource(R.drawable.icon_people);
            }
            else if(userType == 3 ){
                nameView.setText(labelType3);
                photoView.setImageResource(R.drawable.icon_pollution2);
            }
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int pos = getArguments().getInt(argPosition);
        // The match here is exact, unlike the modulo check above. The host must be a
        // LoginActivity, because the cast fails for any other activity.
        if(SAVEDPOS == pos){
            ((LoginActivity)getActivity()).setCurrentPage(SAVEDPOS);
        }
    }

    /**
     * Resets to zero scale first so the 300 ms grow animation always starts from hidden, even if a
     * previous animation was interrupted.
     */
    public void animateIn(){
        loginButton.setScaleX(0);
        loginButton.setScaleY(0);
        loginButton
                .animate()
                .setDuration(300)
                .scaleX(1.0f)
                .scaleY(1.0f);
    }

    /**
     * Mirror of animateIn: it starts from full size and shrinks to zero over 300 ms.
     */
    public void animateOut(){
        loginButton.setScaleX(1);
        loginButton.setScaleY(1);
        loginButton
                .animate()
                .setDuration(300)
                .scaleX(0)
                .scaleY(0);
    }

    /**
     * The color goes through Color.parseColor, for example "#4CAF50"; a string it cannot parse
     * throws IllegalArgumentException.
     */
    public void setButtonColor(String color){
        loginButton.setBackgroundDrawable(tintDrawable(loginButton.getBackground(), ColorStateList.valueOf(Color.parseColor(color))));
    }
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Missing keys default to empty strings and position 0.
        SharedPreferences preferences = getContext().getSharedPreferences("config", getContext().MODE_PRIVATE);
        SAVEDUSERNAME = preferences.getString("username","");
        SAVEDPASSWORD = preferences.getString("password","");
        SAVEDPOS = preferences.getInt("pos", 0);

        // Cached here because onClick and the login callback both use it.
        app = (CommonApplication)getActivity().getApplication();
    }

    public void onClick(View v) {
        Toast.makeText(app, "登录中", Toast.LENGTH_SHORT).show();
        // The DAO is fetched before login runs, because the success callback writes through
        // userinfoDao.
        daoSession = app.getDatabase();
        userinfoDao = daoSession.getUserinfoDao();
        SAVEDUSERNAME = cardNameInput.getText().toString();
        SAVEDPASSWORD = passwordInput.getText().toString();
        // The credentials are saved before the request, so they are kept even when the login
        // fails.
        saveCredentials(getContext(), SAVEDUSERNAME ,SAVEDPASSWORD, position);
        new Thread(){
            public void run(){
                login(SAVEDUSERNAME, SAVEDPASSWORD, userType);

            }
        }.run();


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
