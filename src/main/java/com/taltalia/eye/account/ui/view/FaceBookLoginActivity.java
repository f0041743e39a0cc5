/*
 * Screen for signing in with Facebook along two paths, the stock LoginButton and a custom button,
 * both ending in the shared mCallBack. onCreate builds the callback manager and trackers first,
 * then binds views, then wires events, since initEvent registers callbackManager with the login
 * button. A successful login stores the access token and its string and shows them; getInfo later
 * uses that token to query id, name and email. Results reach callbackManager through
 * onActivityResult, and the profile text is refreshed when the profile changes and on each
 * onResume.
 */
package com.taltalia.eye.account.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.Profile;
import com.facebook.f_2;
import com.facebook.j_2;
import com.facebook.l_2;
import com.facebook.login.g_2;
import com.facebook.login.h_2;
import com.facebook.login.widget.LoginButton;
import com.facebook.t_2;
import com.facebook.w_2;
import com.facebook.z_2;
import com.taltalia.eye.account.R;
import com.taltalia.qvlib.util.LogUtil;

import java.util.Arrays;

import org.json.JSONObject;

public class FaceBookLoginActivity extends AppCompatActivity {
    private TextView mTvdetail;
    private Button mBtnFinish;
    /**
     * Set only in mCallBack after a successful login; it is null before that, and getInfo passes
     * it as is.
     */
    private AccessToken accessToken;
    private Button mBtnLogin;
    private com.facebook.h_2 callbackManager;
    private LoginButton mLoginBtn;

    private Button mGetInfo;
    /**
     * String form of the token, read by DisplayWelcomeMessage. It is null until login succeeds, so
     * earlier calls show "accesstoken=null".
     */
    private String token;
    private static final String FACEBOOK_URL = "https://develop-sso.example/facebook/usrpwd/authorize?oem=A0002&client_id=YOUR_CLIENT_ID&rgn=3";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_book_login);
        initFaceBook();
        initView();
        initEvent();
    }

    private f_2 accessTokenTracker;
    private z_2 profileTracker;

    private void initFaceBook() {
        //创建一个 CallbackManager 对象
        callbackManager = com.facebook.h_2.a_2.a();

        AccessToken accessToken = AccessToken.d();
        final boolean isLoggedIn = (accessToken != null && !accessToken.p());

        Log.e("devlog", "Facebook login accessToken==" + isLoggedIn + "====");

        accessTokenTracker = new f_2() {
            // Facebook Access Token 发生变化
            @Override
            protected void onCurrentAccessTokenChanged(AccessToken accessToken, AccessToken currentAccessToken) {
                // Logs the isLoggedIn value captured at setup, not the tokens passed in, so the
                // logged value never changes.
                Log.e("devlog", "onCurrentAccessTokenChanged==" + isLoggedIn);

            }
        };
        profileTracker = new z_2() {
            // 用户信息发生变化
            @Override
            protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
                // Uses the token field, which may still be null if the profile changes before
                // login completes.
                DisplayWelcomeMessage(currentProfile, token);
            }
        };
        // Both trackers start only here and are stopped in onStop.
        accessTokenTracker.startTracking();
        profileTracker.startTracking();

        // These callbacks only log; they update no field or view.
        g_2.f().z(this, new w_2() {
            @Override
            public void onCompleted(@NonNull AccessToken accessToken) {
                Log.e("devlog", "onCompleted==" + accessToken);
            }

            @Override
            public void onError(@NonNull Exception e) {
                Log.e("devlog", "onError==" + e.getMessage());
            }

            @Override
            public void onFailure() {
                Log.e("devlog", "onFailure==");
            }
        });
    }

    private void initView() {
        mBtnFinish = findViewById(R.id.btn_finish);
        mBtnLogin = findViewById(R.id.btn_login);
        mTvdetail = findViewById(R.id.btn_login_text);

        mLoginBtn = findViewById(R.id.btn_login_facebook);
        mGetInfo = findViewById(R.id.btn_getInfo);
    }

    private void initEvent() {
        /**
         * 点击结束按钮
         */
        mBtnFinish.setOnClickListener(v -> {
            finish();
        });

        /**
         * 点击登录按钮
         */
        mBtnLogin.setOnClickListener(v -> {
            faceBookLoginSDK();
        });
        /**
         * 使用系统自带登录控件，并添加请求权限
         */
        mLoginBtn.setReadPermissions(Arrays.asList("public_profile", "email"));
        /**
         * 注册回调，获取 accessToken
         */
        mLoginBtn.z(callbackManager, mCallBack);

        /**
         * 点击获取用户信息
         */
        mGetInfo.setOnClickListener(v -> getInfo());
    }

    private j_2 mCallBack = new j_2() {
        @Override
        public void onSuccess(Object result) {
            // Casts the untyped result to h_2 and hands it to the typed overload below; a result
            // of any other type would throw ClassCastException.
            onSuccess((h_2) result);
        }

        public void onSuccess(h_2 loginResult) {
            // 用 loginResult.a() 获取 accessToken
            // 用 Profile.c() 获取个人资料
            accessToken = loginResult.a();
            // Kept in the field so later profile refreshes and onResume go on showing it.
            token = accessToken.m();
            Toast.makeText(FaceBookLoginActivity.this, "Accesstoken = " + token, Toast.LENGTH_SHORT).show();
            //获取用户信息
            Profile profile = Profile.c();
            DisplayWelcomeMessage(profile, token);
        }

        @Override
        public void onCancel() {
            Toast.makeText(FaceBookLoginActivity.this, "Error on cancel", Toast.LENGTH_SHORT).show();
            Log.v("LoginActivity", "cancel");
        }

        @Override
        public void onError(l_2 exception) {
            Toast.makeText(FaceBookLoginActivity.this, "Error", Toast.LENGTH_SHORT).show();
            Log.v("LoginActivity", String.valueOf(exception.getCause()));
        }
    };


    private void faceBookLoginSDK() {
        //用自定义的方式登录
        g_2.f().r(this, Arrays.asList("public_profile", "email"));
        g_2.f().w(callbackManager, mCallBack);

    }

    /**
     * 显示用户信息
     */
    private void DisplayWelcomeMessage(Profile profile,String token) {
        // A null profile replaces the text with a fixed notice instead of the welcome details.
        if (profile != null) {
            String detail = "Welcome " + profile.e() + "\n id=" + profile.d() + "\n accesstoken=" + token;
            mTvdetail.setText(detail);
        } else {
            mTvdetail.setText("Profile is null");
        }
    }


    /**
     * 获取用户信息(要获取的字段在 request.G() 中传递)
     */
    private void getInfo() {
        GraphRequest request = GraphRequest.A(
                accessToken,
                // 这里会发送一个 GraphRequest 请求用以获取 Facebook 用户的 public 信息
                new GraphRequest.d_2() {
                    @Override
                    public void onCompleted(JSONObject object, t_2 response) {
                        LogUtil.e("devlog", "==214====" + object);
                        LogUtil.e("devlog", "==215====" + response.toString());
                        // String.valueOf turns a null JSONObject into the text "null" instead of
                        // throwing.
                        mTvdetail.setText(String.valueOf(object));
                    }
                });
        // 设置要获取的字段
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,email");
        request.G(parameters);
        request.j();
    }

    /**
     * 把登录结果交给 callbackManager 处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.a(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 跳转界面后，回来更新个人资料
     */
    @Override
    protected void onResume() {
        super.onResume();
        Profile profile = Profile.c();
        // onResume also runs after onCreate, so the text reflects the current profile on first
        // display too.
        DisplayWelcomeMessage(profile, token);

    }

    @Override
    public void onStop() {
        super.onStop();
        accessTokenTracker.stopTracking();
        profileTracker.stopTracking();
    }
}
