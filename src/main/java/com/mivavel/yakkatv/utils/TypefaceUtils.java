/*
 * Maps each constant to a font file in assets and loads its Typeface once, on first use. The
 * Typeface is then cached on the enum constant for the rest of the process.
 */
package com.mivavel.yakkatv.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public enum  TypefaceUtils {
  	ROBOTO_BOLD("fonts/Roboto-Bold.ttf"),
  	ROBOTO_LIGHT("fonts/Roboto-Light.ttf"),
    ROBOTO_CONDENSED_REGULAR("fonts/RobotoCondensed-Regular.ttf"),
    ROBOTO_CONDENSED_LIGHT("fonts/RobotoCondensed-Light.ttf"),
    ROBOTO_MEDIUM("fonts/Roboto-Medium.ttf"),
    ROBOTO_CONDENSED_BOLD("fonts/RobotoCondensed-Bold.ttf");

  	private String mTypefacePath;
  	/**
  	 * Null until first loaded, then shared by every caller of this constant.
  	 */
  	private Typeface mTypeface;
    private final static String logTag = TypefaceUtils.class.getSimpleName();

  	TypefaceUtils(String path){
  		this.mTypefacePath = path;
  	}

  	/**
  	 * With a null context and nothing cached yet, this returns null.
  	 */
  	public Typeface getTypeface(Context context){
  		if(null == mTypeface && null != context)
  			mTypeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(),mTypefacePath);
  		return mTypeface;
  	}

  	public void setTypeface(TextView textView){
  		if(null == textView ){
  			throw new IllegalArgumentException("view is null");
  		}
  		// Loads through the view's application context when the font has not been cached yet.
  		if(null == mTypeface){
  			mTypeface = Typeface.createFromAsset(textView.getContext().getApplicationContext().getAssets(),mTypefacePath);
  		}
  		if(null != mTypeface)
  			textView.setTypeface(mTypeface);
        else {
            LogUtils.warn(logTag, "null ==  typeface");
        }
  	}
  }
