package com.calvanor;

import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * This is a dummy AdSDK when there has not a AdSDK
 *
 */
public class BasicAdSDK extends ActivityDelegate{
    /**
     * Subclasses fill this map; nothing in this class reads or writes it.
     */
    protected HashMap<String, Object> _ads;
    
    /**
     * Check if Ad type is loaded
     * @param act
     * @param type
     * @param logSDK
     * @return 
     */
    public boolean load(Cocos2dxActivity act, String type, BasicLogSDK logSDK){
        // Always false, so no ad type ever reports as loaded.
        return false;
    }
    
    /**
     * Play an Ad
     * @param act
     * @param type
     * @param logSDK
     * @return 
     */
    public String play(Cocos2dxActivity act, String type, BasicLogSDK logSDK){
        // Nothing plays; the caller only gets this fixed name back.
        return "dummy.AdSDK";
    }
}
