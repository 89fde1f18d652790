package com.calvanor;

import android.app.Activity;
import android.provider.Settings;

/**
 * This is a dummy LogSDK when there has not a LogSDK
 *
 */
public class BasicLogSDK extends ActivityDelegate{
    
    /**
     * Basic Log SDK init
     * @param act
     * @param channel 
     */
    public void initSDK(Activity act, String channel){
        // Only the channel is kept; getChannel returns null until this runs.
        _channel = channel;
    }
    
    /**
     * Set Role
     * @param serverId
     * @param serverName
     * @param roleId
     * @param roleName
     * @param roleLevel
     * @param state
     * @param power
     * @param money
     * @param partyId
     * @param partyName
     */
    public void setRole(int serverId, String serverName, String roleId, String roleName, int roleLevel, int state, long power, double money, int partyId, String partyName){
        // Only the role id is stored, for getRoleId; all other arguments are dropped.
        _roleId = roleId;
    };
    
    /**
     * Longer overload with the same effect: only the role id is kept.
     */
    public void setRole(int serverId, String serverName, String roleId, String roleName, int roleLevel, int state, long power, double money, int partyId, String partyName, long roleCreateTime, int gender, long roleLevelChangTime, String profession, long _975_n, int _975_l, long _975_n_1, int _975_n_2){
        _roleId = roleId;
    }
    
    /**
     * SetBill information
     * @param orderNo
     * @param orderType
     * @param orderMoney
     * @param prodName
     * @param serverId
     * @param serverName
     * @param roleId
     * @param roleName
     * @param uid
     */
    public void setBill(String orderNo, String orderType, int orderMoney, String prodName, String serverId, String serverName, String roleId, String roleName, String uid){
    }
    
    /**
     * Submit role information
     * @param act
     * @param type 
     */
    public void submitRole(Activity act, int type) throws Exception{
    }
    
    /**
     * Log Event for advanced SDK
     * @param act
     * @param event
     * @param type
     * @param key1
     * @param value1
     */
    public void logEvent(Activity act, String event, double type, String key1, String value1){    
    }
    
    /**
     * Two key/value pairs, but like the one-pair version it does nothing here.
     */
    public void logEvent(Activity act, String event, double type, String key1, String value1, String key2, String value2){
    }
    /**
     * 
     * @return Channel of current
     */
    public String getChannel(){
        // Null unless initSDK has been called.
        return _channel;
    }
    
    /**
     * 
     * @param act
     * @return Android ID of the device
     */
    public String getDeviceId(Activity act){
        // The act argument must be non-null, since its content resolver is used for the lookup.
        return Settings.Secure.getString(act.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
    
    /**
     * 
     * @return RoleId
     */
    public String getRoleId(){
        return _roleId;
    }
    
    /**
     * Set only by initSDK and setRole in this class.
     */
    protected String _channel;
    protected String _roleId;
}
