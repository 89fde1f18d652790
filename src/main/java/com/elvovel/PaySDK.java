/*
 * Bridges in-game payment between the Cocos2d-x Lua layer and QuickSDK. onCreate registers a pay
 * notifier that reports each outcome to the Lua global SDKdidPey. The role and order objects are
 * fields reused across calls: setRole and setBill overwrite them, submitRole sends the role to the
 * SDK user module, and payBill hands over the current order and role, so both setters must run
 * before payBill.
 */
package com.elvovel;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.calvanor.BasicLogSDK;
import com.calvanor.BasicPaySDK;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.notifier.PayNotifier;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public final class PaySDK extends BasicPaySDK {
	/**
	 * Both setRole overloads set the same fields, so each call fully replaces what submitRole and
	 * payBill will send.
	 */
	private GameRoleInfo _role = new GameRoleInfo();
	private OrderInfo _bill = new OrderInfo();
	@Override 
	public void onCreate(Activity activity, Bundle savedInstanceState) {
		QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
			@Override
			public void onSuccess(String sid, String data, String extra) {
				Log.e("QuickPay", "pay ok:" + data);
                                // Success passes the order data wrapped in single quotes, while
                                // cancel and failure pass the bare values 2 and 1, so the Lua
                                // handler can tell a result string from a status code.
                                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("SDKdidPey", "'" + data + "'");
			}

			@Override
			public void onCancel(String sid) {
				Log.e("QuickPay", "pay cancel:" + sid);
				//回调到游戏层
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("SDKdidPey", "2");
			}

			@Override
			public void onFailed(String sid, String msg, String extra) {
				Log.e("QuickPay", "pay fail:" + msg);
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("SDKdidPey", "1");
			}
		});
	}

	@Override
	public void setRole(int serverId, String serverName, String roleId, String roleName, int level, int vipLevel, long diamonds, double roleCreateTime, int gender, String roomname)
	{
		// Numbers become strings by concatenation, e.g. serverId 7 gives "7"; party, profession,
		// power and friend list get fixed default values.
		_role.setServerID(serverId + "");
		_role.setServerName(serverName);
		_role.setGameRoleName(roleName);
		_role.setGameRoleID(roleId);
		_role.setGameUserLevel(level + "");// 角色等级
		_role.setVipLevel(vipLevel + "");
		_role.setGameBalance(diamonds + "");
		_role.setPartyName("无");
		// Create time is the 8th value here but gameTime, the 17th, in the longer overload.
		_role.setRoleCreateTime(roleCreateTime + "");
		_role.setPartyId("0");
		_role.setGameRoleGender(gender + "");
		_role.setGameRolePower("0");
		_role.setPartyRoleId("0");
		_role.setPartyRoleName("无");
		_role.setProfessionId("0");
		_role.setProfession("无");
		_role.setFriendlist("无");
	}

        @Override
        public void setRole(int serverId, String serverName, String roleId, String roleName, int level, int vipLevel, long diamonds, double ext1, int gender, String roomname, long chip, int gold, long salary, String headimg, long goldAll, int max, long gameTime, int extra) {
                _role.setServerID(serverId + "");
                _role.setServerName(serverName);
                _role.setGameRoleName(roleName);
                _role.setGameRoleID(roleId);
                _role.setGameUserLevel(level + "");// 角色等级
                _role.setVipLevel(vipLevel + "");
                _role.setGameBalance(diamonds + "");
                _role.setPartyName("无");
                _role.setRoleCreateTime(gameTime + "");
                _role.setPartyId("0");
                _role.setGameRoleGender(gender + "");
                _role.setGameRolePower("0");
                _role.setPartyRoleId("0");
                _role.setPartyRoleName("无");
                _role.setProfessionId("0");
                _role.setProfession("无");
                _role.setFriendlist("无");
        }

	@Override
	public void submitRole(Activity activity, int type, BasicLogSDK _log) {
		switch (type) {
		// The create case passes true and the other three pass false; a type outside 0 to 3 sends
		// nothing.
		case 0: // 角色创建时
			User.getInstance().setGameRoleInfo(activity, _role, true);
			break;
		case 1: // 用户升级时
		case 2: // 退出时
		case 3: // 进入游戏时（主界面，进入副本等）
			User.getInstance().setGameRoleInfo(activity, _role, false);
			break;
		}
	}

	@Override
	public void setBill(String goodsId, String productName, int money, String other, String price, String cpOrderId, String route, String ext, String callbackUrl) {
		// The 6th value is the order id that the SDK gets, and the 1st the goods id.
		_bill.setCpOrderID(cpOrderId);
		_bill.setGoodsName(productName);
		// Names ending in 卡 are bought as one unit; otherwise money is the count, e.g. money 60
		// gives a count of 60.
		if (productName.endsWith("卡")) {
			_bill.setCount(1);// 正常1~n,金币、钻石数量等等
		} else {
			_bill.setCount(money);// 正常1~n,金币、钻石数量等等
		}
		// Amount and unit price both come from the same price string, e.g. "6" gives 6.0 for each;
		// a non-numeric price makes parseDouble throw with the order half filled.
		_bill.setAmount(Double.parseDouble(price));// 商品总额
		// e.g. name Gems and other x60 give Gems_x60.
		_bill.setGoodsDesc(productName + "_" + other);// 商品详情
		_bill.setGoodsID(goodsId);// 道具ID
		_bill.setPrice(Double.parseDouble(price));// 商品单价
		_bill.setCallbackUrl(callbackUrl);
	}

	@Override
	public void payBill(Activity activity, BasicLogSDK _log) {
		// The log SDK channel is attached as the extras parameter on every pay, just before the
		// current order and role are handed over.
		_bill.setExtrasParams(_log.getChannel()); // 设置cp传递给quicksdk自定义参数
		Payment.getInstance().pay(activity, _bill, _role);
	}
}
