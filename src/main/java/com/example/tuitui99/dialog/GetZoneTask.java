/*
 * Fetches the zone list off the main thread and, on success, opens DialogActivity as a two-column
 * picker filled with it. The constructor shows a loading dialog at once, either reusing the one
 * given or making a new one. doInBackground calls ServiceCheck, which leaves the response in
 * network.content and any error text in network.errInfo. onPostExecute reads these on the main
 * thread and dismisses the dialog in both outcomes.
 */
package com.example.tuitui99.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.example.tuitui99.info.DialogBeen;
import com.example.tuitui99.webservice.ServiceCheck;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetZoneTask extends AsyncTask<Void, Void, Integer>{
	private ServiceCheck network;
	private Activity mContext;
	private LoadingDialog dialog;
	/**
	 * The dialog is shown during construction, before execute, so create the task right before
	 * running it.
	 */
	public GetZoneTask(ServiceCheck chechNetwork,Activity context,LoadingDialog dialog){
		network = chechNetwork;
		mContext = context;
		if(dialog == null){
			this.dialog = new LoadingDialog(context);
		}else{			
			this.dialog = dialog;
		}
		this.dialog.show();
		}
	
	@Override
	protected Integer doInBackground(Void... params) {
		int errorCode = network.WebOtherURLPublicData(network.getWebPub(
				network.CityNameJX, false), "my/getzone/getzone", null, null);
		return errorCode;
		
	}
	
	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		// Only code 1 opens the picker; any other code shows network.errInfo in a toast.
		if(result==1){
			Intent intent = new Intent(mContext,DialogActivity.class);
			Bundle bundle = new Bundle();
			DialogBeen dialogInfo = new DialogBeen();
			// Two columns: the left is keyed "fud" and shows "Zonename", the right is keyed "fid"
			// and shows "Streetname"; parseJson fills only the left keys.
			dialogInfo.setListnumber(2);
			dialogInfo.setTitle("区域街道");
			dialogInfo.setLeftkey("fud");
			dialogInfo.setLeftmodle("Zonename");
			dialogInfo.setRightkey("fid");
			dialogInfo.setRightmodle("Streetname");
			dialogInfo.setDatas(parseJson(network.content));
			bundle.putSerializable("dialogInfo", dialogInfo);
			intent.putExtras(bundle);
			intent.putExtra("citypath", network.getWebPub(network.CityNameJX, false));
			// The picker's result returns to the calling Activity's onActivityResult with request
			// code 1000.
			mContext.startActivityForResult(intent, 1000);
		}else {
			Toast.makeText(mContext, network.errInfo, Toast.LENGTH_SHORT).show();
		}
		dialog.dismiss();
	}
		
	/*
     * 解析地区街道json数据
     */
    private List<Map<String, Object>> parseJson(String strResult) {
    	List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
    	// Each array element becomes one map, e.g. [{"fud":"3","zone":"X"}] gives [{fud=3,
    	// Zonename=X}]; on a JSONException, the items parsed before the failure are kept, so
    	// unparseable input yields an empty list.
    	try {
			JSONArray jsonArray = new JSONArray(strResult);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonobject = jsonArray.getJSONObject(i);
				Map<String, Object> item = new HashMap<String, Object>();
				item.put("fud", jsonobject.getString("fud"));
				item.put("Zonename", jsonobject.getString("zone"));
				data.add(item);
			}		
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	return data;
    }

}
