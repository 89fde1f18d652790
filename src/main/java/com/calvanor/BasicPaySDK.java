/*
 * Stands in for a payment backend: the payment, bill check and role submission calls each throw an
 * Exception carrying "dummy.PaySDK", so callers learn by catching it that no payment is available,
 * while store display and the role and bill setters accept their data and keep none of it.
 */
package com.calvanor;

import android.app.Activity;

/**
 * This is a dummy PaySdk when there has not a PaySDK
 *
 */
public class BasicPaySDK extends ActivityDelegate{
    /**
     * The logSDK argument is not read; the throw comes before any work, so nothing is charged or
     * recorded.
     */
    public void payBill(Activity act, BasicLogSDK logSDK) throws Exception{
        throw new Exception("dummy.PaySDK");
    }
    
    public void checkBill(Activity act, BasicLogSDK logSDK) throws Exception{
        throw new Exception("dummy.PaySDK");
    }
    
    public void submitRole(Activity act, int type, BasicLogSDK logSDK) throws Exception{
        throw new Exception("dummy.PaySDK");
    }
    
    public void showSDKStore(){ 
    }
    
    public void setRole(int serverId, String serverName, String roleId, String roleName, int roleLevel, int state, long power, double money, int partyId, String partyName){
    };

    
    public void setRole(int serverId, String serverName, String roleId, String roleName, int roleLevel, int state, long power, double money, int partyId, String partyName, long roleCreateTime, int gender, long roleLevelChangTime, String profession, long _975_n, int _975_l, long _975_n_1, int _975_n_2){
        
    }
    
    public void setBill(String orderNo, String orderType, int orderMoney, String prodName, String serverId, String serverName, String roleId, String roleName, String uid){
    }
}
