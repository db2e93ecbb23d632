/*
 * Shows one promoted image full screen from bytes carried in the launching intent, and ends on
 * whichever comes first: a tap on the image, which first opens the intent's link in a viewer, a
 * tap on the close view, or the hand_time timer. Nothing is kept between launches, since every
 * value is read from the intent in onCreate. A missing hand_time reads as 0, so the activity
 * closes on the next turn of the main looper.
 */
package com.galrovo.extend;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows the promoted splash image from the extras "bytes", "hand_time" and "link" that
 * d.AdManager.showSplash puts. A tap on the image opens the link; the close view or the end of
 * hand_time ms closes it.
 */
public class SplashAct extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.me_splash);

		// Kept final so the image's click listener can read the link when the tap happens.
		final Intent data = getIntent();
		byte[] bytes = data.getByteArrayExtra("bytes");
		ImageView iv = (ImageView) findViewById(R.id.iv);
		iv.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
		iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(data.getStringExtra("link")));
				startActivity(intent);
				finish();
			}
		});
		findViewById(R.id.me_close).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Closes by itself once hand_time ms have passed.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				finish();
			}
		}, data.getIntExtra("hand_time", 0));
	}

}
