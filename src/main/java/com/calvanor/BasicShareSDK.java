package com.calvanor;

import android.app.Activity;
import android.graphics.Bitmap;

/**
 * This is a dummy ShareSdk when there has not a ShareSDK
 *
 */
public class BasicShareSDK extends ActivityDelegate{
    
    /**
     * Always false, and share ignores all its arguments.
     */
    public boolean isEnabled(){ return false; };
    
    public void share(Activity act, Bitmap _packageBmp, String fileName){};
    
}
