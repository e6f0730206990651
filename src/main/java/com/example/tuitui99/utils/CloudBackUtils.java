/*
 * Uploads a user's client list to the server in the background, with each client's follow-up
 * records attached. pushTourist fills each client through getfollow, which reads ff_followrecord
 * for network.UID and that client's KID. It then serializes the list with Gson and hands it to
 * MyAsyncTask. The task posts through network.UpPublicData off the UI thread and shows a toast
 * with the outcome. type decides whether a success toast appears, network.errInfo supplies the
 * failure text, and isOpen reads the backup switch from the "guide_info" preferences.
 */
package com.example.tuitui99.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import com.example.tuitui99.db.SqlInterface;
import com.example.tuitui99.info.clientinfo;
import com.example.tuitui99.webservice.ServiceCheck;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CloudBackUtils {
	
	private SqlInterface dbHelper;
	private ServiceCheck network;
	private Context mContext;
	private int type;		// 为1时上传成功后提示
	
	public CloudBackUtils(SqlInterface dbHelper, ServiceCheck network, Context context, int type) {
		super();
		this.dbHelper = dbHelper;
		this.network = network;
		this.mContext = context;
		this.type = type;
	}
	
	/**
	 * Leaves type at 0, so successful uploads stay silent.
	 */
	public CloudBackUtils(SqlInterface dbHelper, ServiceCheck network, Context context) {
		super();
		this.dbHelper = dbHelper;
		this.network = network;
		this.mContext = context;
		this.type = 0;
	}
	
	//跟进记录
	public void pushTourist( List<clientinfo> list){
		MyAsyncTask tasks = new MyAsyncTask();
        Map<String, String> m2 = new HashMap<String, String>();
		Gson gson = new Gson();
		for (clientinfo mm : list) {
			// getfollow expects a JSON string holding KID, built here from each client's own KID.
			mm.setFf_followrecord(getfollow("{\"KID\":"+mm.getKID()+"}"));
		};
		// The payload is a single "Con" entry holding the whole list as JSON; the extra argument 2
		// is never read, because doInBackground only uses arg0[0].
		m2.put("Con", gson.toJson(list));
		// An AsyncTask can run only once, which is why each push creates its own task.
		tasks.execute(m2, 2);
	}

    public boolean isOpen(){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("guide_info", Context.MODE_PRIVATE);
        // Reads false when the switch was never saved.
        return sharedPreferences.getBoolean("backup",false);
    }

	private class MyAsyncTask extends AsyncTask<Object, Void, Integer> {
		@Override
		protected Integer doInBackground(Object... arg0) {
			Map<String, Object> m = new HashMap<String, Object>();
			m = (Map<String, Object>) arg0[0];
			return network.UpPublicData("User", "Tourists", m);
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			// Only 1 and -1 produce feedback; any other result code shows nothing.
			if (result == 1) {
                if(type == 1){
                    Toast.makeText(mContext,"备份成功",Toast.LENGTH_SHORT).show();
                }
			} else if (result == -1) {
				// On failure a toast appears only if errInfo holds text.
				if(!network.errInfo.equals("") ){
					Toast.makeText(mContext, network.errInfo,
							Toast.LENGTH_SHORT).show();
				}		
			}
		}
	}

	private String getfollow(String con) {
		JSONArray Array= new JSONArray();
		try {
			JSONObject jb = new JSONObject(con);
			List flos=
					dbHelper.selectListData("select * from ff_followrecord where UID="+
							network.UID+" and KID="+jb.optString("KID","-1"));
			for (int i = 0; i < flos.size(); i++) {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				JSONObject tobj = new JSONObject();
				// Each row is a String array in column order, and indexes 0 to 7 map to these JSON
				// keys, spelled as shown.
				tobj.put("_id", ((String[]) flos.get(i))[0]);
				tobj.put("UID", ((String[]) flos.get(i))[1]);
				tobj.put("Name", ((String[]) flos.get(i))[2]);
				tobj.put("KID", ((String[]) flos.get(i))[3]);
				tobj.put("FlollowStatus", ((String[]) flos.get(i))[4]);
				// Column 5 holds epoch milliseconds, formatted in the default time zone; for
				// example 60000 becomes 00:01 on 1970-01-01 in UTC. A non-numeric value ends the
				// call with NumberFormatException.
				tobj.put("NextFlollowTime", sdf.format(new Date(Long.parseLong(((String[]) flos.get(i))[5]))));
				tobj.put("FlollowContent", ((String[]) flos.get(i))[6]);
				tobj.put("NowFlollowTime", ((String[]) flos.get(i))[7]);
				Array.put(tobj);
			}
			// No rows yields "[]".
			return Array.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			// A JSON failure gives "" instead of an array string.
			return "";
		}
	}
}
