package com.transsion.gamead.example;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The example game's one screen: a plain coloured field that the SDK draws its banners and native
 * ads over.
 */
public class GameActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout game = new FrameLayout(this);
        game.setBackgroundColor(Color.rgb(20, 90, 50));
        TextView title = new TextView(this);
        title.setText("Example game");
        title.setTextColor(Color.WHITE);
        title.setTextSize(28);
        game.addView(title, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(game);
    }
}
