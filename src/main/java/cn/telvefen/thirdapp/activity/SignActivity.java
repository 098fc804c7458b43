/*
 * Captures a hand-drawn signature and returns it to the calling screen as JPEG bytes. The layout
 * stacks a background image and a drawing view inside one frame. The undo button posts a message,
 * and its handler asks the drawing view to step back, clearing the background image when nothing
 * is left. Saving renders the whole frame through its drawing cache, sets the compressed bytes as
 * the activity result under "signPic" and finishes.
 */
package cn.telvefen.thirdapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.module.MainActivity;
import cn.telvefen.thirdapp.view.TuyaView;

import java.io.ByteArrayOutputStream;

public class SignActivity extends Activity implements View.OnClickListener {
    // 画布
    private TuyaView tuyaView;
    // 层叠布局
    FrameLayout canvasLayout = null;


    private static final String TAG = "SignActivity";

    //撤销到底时背景恢复的默认颜色
    private final int defaultColor = Color.parseColor("#FFFFFF");
    private Intent intent;
    private ImageView backgroundView;
    /**
     * Counts undo requests that found nothing to undo; the handler resets it to 0 as soon as it
     * reaches 1, so it is 0 between messages.
     */
    private int undoCount = 0;

    private Bitmap bitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before content is set, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        intent = this.getIntent();
        // 设置主布局界面
        setContentView(R.layout.tuya_layout);
        canvasLayout = (FrameLayout) findViewById(R.id.tuya_layout);
        // Enabling the cache lets saveSignature read the frame, background image and strokes
        // together as one bitmap.
        if (canvasLayout.isDrawingCacheEnabled() == false) {// 设置使能画手绘图
            canvasLayout.setDrawingCacheEnabled(true);
        }

        backgroundView = (ImageView) findViewById(R.id.imageview_background);

        tuyaView = (TuyaView) findViewById(R.id.tuyaView);

        //回退按钮，主要的功能是使画笔效果能回退，即撤销
        findViewById(R.id.btn_undo).setOnClickListener(this);
        //保存按钮，主要的功能是将手绘的效果保存为图片，成功保存为图片
        findViewById(R.id.btn_save).setOnClickListener(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    // 处理撤销消息，无可撤销时将imageview恢复为默认
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    int revoCount = tuyaView.undo();
                    System.out.println("可以撤销：" + revoCount);
                    // A negative count is handled as nothing left to undo: undoCount goes from 0
                    // to 1, so case 1 restores defaultColor, drops the image and sets undoCount
                    // back to 0.
                    if (revoCount < 0) {
                        undoCount++;
                        switch (undoCount) {
                            case 1:
                                System.out.println("设置imageview为默认");
                                backgroundView.setBackgroundColor(defaultColor);
                                backgroundView.setImageBitmap(null);
                                undoCount = 0;
                                break;
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_undo://即撤销按钮
                // 把画布的点回退到上一步
                Message msg = handler.obtainMessage();
                msg.what = 1;
                handler.sendMessage(msg);
                break;
            case R.id.btn_save://保存按钮，保存为图片，并且返回
                saveSignature();
                break;

            default:
                break;
        }
    }

    private void saveSignature() {
        // The cache is rebuilt just before reading so it shows the current strokes, and the
        // destroy call at the end frees it on every path.
        canvasLayout.buildDrawingCache();
        bitmap = canvasLayout.getDrawingCache();
        if (bitmap != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try {
                // Quality 100 JPEG; if compress or close throws, the trace is printed, no result
                // is set and the activity stays open.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                byte[] buffer = baos.toByteArray();
                Intent intent = new Intent(SignActivity.this, MainActivity.class);
                intent.putExtra("signPic", buffer);
                setResult(RESULT_OK, intent);
                baos.close();

                finish();

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(SignActivity.this, "未能发送图片，请重试！", Toast.LENGTH_SHORT).show();
        }
        canvasLayout.destroyDrawingCache();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK://关闭页面，无可撤销时将imageview恢复为默认
                // finish is requested first, then one undo runs; a count below 1 swaps the
                // background to a fixed colour. Returning true consumes the key.
                finish();
                if (tuyaView.undo() < 1) {
                    System.out.println("设置imageview为默认");
                    backgroundView.setBackgroundColor(0xff99cccc);
                    backgroundView.setImageBitmap(null);
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {//按返回键时不回退
    }

}
