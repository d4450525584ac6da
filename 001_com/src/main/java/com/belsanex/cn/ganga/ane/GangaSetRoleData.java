/*
 * Passes role details to SFOnlineHelper.setRoleData as five string arguments in the order role id,
 * role name, role level, zone id, zone name. Level and zone id are read with getAsString, so
 * ActionScript must pass them as strings. A number there raises a type mismatch, which is printed,
 * and the role data is not sent.
 */
package com.belsanex.cn.ganga.ane;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.belsanex.cn.ganga.helper.SFOnlineHelper;

public class GangaSetRoleData implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		Log.w("sfwarning", "GangaSetRoleData calling...");
		try {
			String roleId = args[0].getAsString();
			String roleName = args[1].getAsString();
			String roleLevel = args[2].getAsString();
			String zoneId = args[3].getAsString();
			String zoneName = args[4].getAsString();
			Log.w("sfwarning", "GangaSetRoleData roleId = " + roleId + " roleName = " + roleName +
					" roleLevel = " + roleLevel + " zoneId = " + zoneId + " zoneName = " + zoneName);
			SFOnlineHelper.setRoleData(context.getActivity(), roleId, roleName,
					roleLevel, zoneId, zoneName);
		} catch (FRETypeMismatchException e) {
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}

		return null;
	}

}
