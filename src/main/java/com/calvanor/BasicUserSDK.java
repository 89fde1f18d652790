/*
 * Stands in for a login backend: init, login and both status queries throw an Exception carrying
 * "dummy.UserSDK", while two protected fields record progress with four status codes. Logout still
 * runs and notifies the Lua scripts, and exit asks the user through a dialog.
 */
package com.calvanor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

/**
 * This is a dummy UserSdk when there has not a UserSdk
 *
 */
public class BasicUserSDK extends ActivityDelegate{
    /**
     * Status codes shared by _init and _login; in this class only NOT_HAPPEN and HAPPENING are
     * ever assigned.
     */
    public static final int    NOT_HAPPEN  = 0;
    public static final int    HAPPENING   = 1;
    public static final int    FAILURE     = 2;
    public static final int    SUCCESS     = 3;

    public int initStatus() throws Exception{
        throw new Exception("dummy.UserSDK");
    }
    
    public void initSDK(Activity act) throws Exception{
        // Set before the throw, so _init stays HAPPENING after the failure; initStatus does not
        // read it.
        _init = HAPPENING;
        throw new Exception("dummy.UserSDK");
    }
    
    public int loginStatus()throws Exception{
        throw new Exception("dummy.UserSDK");
    }
    
    public void login(Activity act) throws Exception{
        _login = HAPPENING;
        throw new Exception("dummy.UserSDK");
    }
    
    public void logout(Activity act){
        _login = NOT_HAPPEN;
        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("SDKdidLogout", "");
    }
    
    public boolean handlePermissionSelf(){ return false; }
    
    public void showAgree(Activity act, String url){};
    
    public void uncacheCurrentAccount(Activity act){};
    
    public void openStore(){}
    
    public void dashboard(Activity act){}
    
    public int getCustomChannel(){return 0;}
    
    /**
     * The positive button exits through exitConfirmed, the neutral one logs out and leaves the app
     * running, and the negative one has no listener, so the dialog simply closes.
     */
    public void exit(final Activity act){
        new AlertDialog.Builder(act).setTitle("提示").setMessage("是否退出游戏？").
            setPositiveButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                exitConfirmed(act);
            }
        }).setNeutralButton("重新登录", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                logout(act);
            }
        }).setNegativeButton("取消",null).show();
    }
    
    public void exitConfirmed(final Activity act){
        act.finish();
        System.exit(0);
        android.os.Process.killProcess(android.os.Process.myPid());
    }
    
    public void changelanguage(final Activity act, final String languageCode){}
    
    public String getSDKChannel(){return "";}
    
    protected int _init = NOT_HAPPEN;
    protected int _login = NOT_HAPPEN;
}
