/*
 * Activity whose click handler restarts the GIF animations held by an image button and an image
 * view.
 */
package com.netease.avg.a13.common.gif;

import pl.droidsonroids.gif.GifDrawable;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

public class DisplayGIF extends Activity implements View.OnClickListener {
    private ImageButton imagebutton;
	private ImageView imageview;
	private GifDrawable little, big;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public void onClick(View v) {
		((GifDrawable)imagebutton.getDrawable()).setVisible(true,true);
		// The big drawable is set only when the view is empty, so a drawable already shown stays
		// in place, and the restart below runs either way.
		if(imageview.getDrawable()==null){
			imageview.setImageDrawable(big);
		}
		big.setVisible(true,true);
	}
}
