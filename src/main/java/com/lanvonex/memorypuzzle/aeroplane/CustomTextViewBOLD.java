/*
 * A TextView that swaps in the CarterOne font from the app's assets, in all three constructors.
 * The asset load is skipped when isInEditMode is true, so the layout editor renders the default
 * font.
 */
package com.lanvonex.memorypuzzle.aeroplane;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTextViewBOLD extends TextView{

	public CustomTextViewBOLD(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inIt(context);
	}
	
	public CustomTextViewBOLD(Context context, AttributeSet attrs) {
		super(context, attrs);
		inIt(context);
	}

	public CustomTextViewBOLD(Context context) {
		super(context);
		inIt(context);
	}
	public void inIt(Context context){
		if(!isInEditMode()){
			// Each instance loads the typeface from assets anew.
			setTypeface(Typeface.createFromAsset(context.getAssets(), "CarterOne.ttf"));
		}
	}
}
