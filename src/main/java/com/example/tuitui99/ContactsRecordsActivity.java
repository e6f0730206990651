/*
 * Lets the user pick a name and phone number from either the call log or the contacts, and returns
 * them to the calling activity as Name and Phone extras with RESULT_OK. onCreate starts two loads
 * at once. Contacts come through an AsyncQueryHandler whose callback fills list and the contacts
 * ListView. The call log is read on a plain thread that posts its rows to handler, which fills
 * mData and the records ListView. Both callbacks run on the main thread, so list and mData are
 * only written there, and the loading dialog is closed only by the call-log message, whichever way
 * that load ends.
 */
package com.example.tuitui99;

import android.app.Activity;
import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.dialog.LoadingDialog;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactsRecordsActivity extends Activity implements AdapterView.OnItemClickListener,View.OnClickListener {
    /**
     * Contacts rows, each a ContentValues with name, number and sort_key, appended by
     * onQueryComplete in query order; ListAdapter shows this list and onItemClick reads it by
     * position, so both must use this same list instance.
     */
    private List<ContentValues> list;
    private ListView contacts;
    private ListView records;
    private AsyncQueryHandler queryHandler;// 查询通讯录

    /**
     * Call-log rows keyed Phone, Name, Types and Times, kept in the newest-first order of the
     * query; MyAdapter and onItemClick index it by the same positions.
     */
    private List<Map<String,Object>> mData;

    /**
     * Shown in onCreate before either load starts and dismissed in handler once the call-log
     * thread reports success or failure; the contacts load does not affect it.
     */
    private LoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_record_activity);
        MyAppData.getInstance().addActivity(this);

        list=new ArrayList<ContentValues>();
        mData=new ArrayList<>();

        // Created on the main thread, so onQueryComplete runs there and may touch views directly.
        queryHandler = new MyAsyncQueryHandler(getContentResolver());

        records = (ListView) findViewById(R.id.record_list);
        contacts = (ListView) findViewById(R.id.contact_list);
        contacts.setOnItemClickListener(this);
        records.setOnItemClickListener(this);

        dialog=new LoadingDialog(ContactsRecordsActivity.this);
        dialog.setMessage("数据加载中");
        dialog.show();

        initTitle();

        initData();
    }


    /**
     * Hides the right-hand title area and turns the title's radio group into a two-way switch,
     * left button for the call log and right button for contacts, with both routed to
     * onClick(View).
     */
    private void initTitle(){
        findViewById(R.id.right_ll).setVisibility(View.INVISIBLE);
        findViewById(R.id.house_btnGroup).setVisibility(View.VISIBLE);
        RadioButton check_left=(RadioButton)findViewById(R.id.check_left);
        RadioButton check_right=(RadioButton)findViewById(R.id.check_right);
        check_left.setText("通话记录");
        check_right.setText("通讯录");

        check_left.setOnClickListener(this);
        check_right.setOnClickListener(this);

    }

    /**
     * Takes a View so it can serve as a click callback; it finishes without calling setResult, so
     * the caller receives the default cancelled result.
     */
    public void leftmethod(View view){
        finish();
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may update views; what 1 carries the loaded rows and what 0 means the call log could not
     * be read.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==1){
                List<Map<String,Object>> data=( List<Map<String,Object>>)msg.obj;
                // Rows are appended to mData rather than replacing it, and a new adapter is set
                // over the whole list each time a message arrives.
                mData.addAll(data);
                MyAdapter adapter=new MyAdapter(ContactsRecordsActivity.this,mData);
                records.setAdapter(adapter);
            }else if(msg.what==0){
                Toast.makeText(ContactsRecordsActivity.this,"通话记录权限获取失败",Toast.LENGTH_LONG).show();
            }
            // Runs for every message, so the dialog closes on success and on failure alike.
            dialog.dismiss();
        }
    };

    private void initData(){
        Uri uri = Uri.parse("content://com.android.contacts/data/phones");
        // Columns 1 to 3 of this projection are what onQueryComplete reads as name, number and
        // sort key, so the order must stay as it is.
        String[] projection = { ContactsContract.Data._ID, ContactsContract.Data.DISPLAY_NAME ,ContactsContract.CommonDataKinds.Phone.NUMBER,ContactsContract.Contacts.SORT_KEY_PRIMARY};
        // 按照sort_key升序查詢
        queryHandler.startQuery(0, null, uri, projection, null, null,
                "sort_key COLLATE LOCALIZED asc");
        // Filled only by the worker thread and handed over in a single message, so the main thread
        // never sees it half-built.
        final List<Map<String,Object>> all=new ArrayList<>();
        final ContentResolver resolver = getContentResolver();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Cursor cursor;
                // A missing call-log permission raises SecurityException; it is turned into a null
                // cursor so that case and a null result from query both take the what 0 path.
                try {
                    cursor = resolver.query(CallLog.Calls.CONTENT_URI, // 查询通话记录的URI
                            new String[]{CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME
                                    , CallLog.Calls.TYPE, CallLog.Calls.DATE}, null, null, "date DESC");
                } catch (SecurityException e) {
                    cursor = null;
                }
                if (cursor == null) {
                    handler.sendEmptyMessage(0);
                }else{
                    // Walks every row by absolute position; columns 0 to 3 follow the projection
                    // order NUMBER, CACHED_NAME, TYPE, DATE.
                    for (int i = 0; i < cursor.getCount(); i++) {
                        cursor.moveToPosition(i);
                        Map<String,Object> map=new HashMap<>();
                        map.put("Phone",cursor.getString(0));
                        cursor.getString(1);
                        // A null cached name is stored as an empty string, so the later String
                        // casts and the toString call on Name never meet null.
                        if(cursor.getString(1)!=null){
                            map.put("Name",cursor.getString(1));
                        }else{
                            map.put("Name","");
                        }
                        // The three checks are separate ifs but test distinct values, so at most
                        // one matches; any type value other than 1, 2 or 3 leaves the label empty.
                        String type="";
                        if(cursor.getInt(2) == 3){//未接来电
                            type="未接";
                        } if (cursor.getInt(2) == 2) {//拨出电话
                            type="已拨";
                        } if (cursor.getInt(2) == 1) {//已接来电
                            type="已接";
                        }
                        map.put("Types",type);

                        // DATE is epoch milliseconds read as a string, parsed to long and
                        // formatted as year-month-day hour:minute:second in the device's default
                        // time zone.
                        map.put("Times",new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.parseLong(cursor.getString(3)))));

                        all.add(map);
                    }
                    // Closed before posting because every needed value has already been copied
                    // into the maps.
                    if(!(cursor.isClosed())){
                        cursor.close();
                    }
                    Message m=new Message();
                    m.what=1;
                    m.obj=all;
                    handler.sendMessage(m);
                }
            }
        }).start();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Returns the tapped row to the caller. Contacts rows use the lowercase keys name and number,
     * while call-log rows use the capitalised Name and Phone, and both are sent as Name and Phone
     * extras.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent=new Intent();
        switch (parent.getId()){
            case R.id.contact_list:
                intent.putExtra("Name",list.get(position).get("name").toString());
                intent.putExtra("Phone",list.get(position).get("number").toString());
                setResult(RESULT_OK,intent);
                break;
            case R.id.record_list:
                intent.putExtra("Name",mData.get(position).get("Name").toString());
                intent.putExtra("Phone",mData.get(position).get("Phone").toString());
                setResult(RESULT_OK,intent);
                break;
        }
        // Runs even when the parent matches neither list, in which case no result was set before
        // finishing.
        finish();
    }

    /**
     * Switches between the lists by visibility alone: the left button shows only the call log and
     * the right button only contacts, and neither list is reloaded.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.check_left:
                records.setVisibility(View.VISIBLE);
                contacts.setVisibility(View.GONE);
                break;
            case R.id.check_right:
                records.setVisibility(View.GONE);
                contacts.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Receives the contacts query started in initData on the thread that created the handler; the
     * token and cookie are not used.
     */
    private class MyAsyncQueryHandler extends AsyncQueryHandler {
        public MyAsyncQueryHandler(ContentResolver cr) {
            super(cr);
        }
        @Override
        protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
            // A null cursor means the query failed and shows a toast, while an empty cursor leaves
            // the contacts list without an adapter and shows nothing.
            if(null!=cursor&&cursor.getCount()>0){
                /**游标移动到第一项*/
                cursor.moveToFirst();
                for (int i = 0; i < cursor.getCount(); i++) {
                    ContentValues values=new ContentValues();
                    cursor.moveToPosition(i);
                    // 取得联系人名字
                    String name= cursor.getString(1);
                    // 取得电话号码
                    String phoneNumber = cursor.getString(2);
                    String sortKey = cursor.getString(3);
                    // Numbers with a leading +86 lose those three characters, so "+86123" becomes
                    // "123"; all other numbers are stored unchanged.
                    if(phoneNumber.startsWith("+86")){
                        values.put("name",name);
                        values.put("number",phoneNumber.substring(3));
                        values.put("sort_key",sortKey);
                    }else{
                        values.put("name",name);
                        values.put("number",phoneNumber);
                        values.put("sort_key",sortKey);
                    }

                    list.add(values);
                }
                if (list.size() > 0) {
                    ListAdapter adapter=new ListAdapter(ContactsRecordsActivity.this,list);
                    contacts.setAdapter(adapter);
                }
            }else if(null==cursor){
                Toast.makeText(ContactsRecordsActivity.this,"通讯录权限获取失败",Toast.LENGTH_LONG).show();
            }
            // Closed on every non-null path, after all values have been copied out.
            if(null!=cursor){
                cursor.close();
            }
        }

    }

    /**
     * Shows call-log rows from the given list, reusing recycled row views through a ViewHolder
     * kept in each view's tag.
     */
    private class MyAdapter extends BaseAdapter {
        private Context mContext;
        private List<Map<String,Object>> maps;
        public MyAdapter(Context mContext,List<Map<String,Object>> maps) {
            this.mContext=mContext;
            this.maps=maps;
        }

        @Override
        public int getCount() {
            return maps.size();
        }

        @Override
        public Object getItem(int position) {
            return maps.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates item_records_layout only when no recycled view is offered; otherwise the holder
         * saved with setTag supplies the four TextViews without new lookups.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder=null;
            if(null==convertView){
                convertView= LayoutInflater.from(mContext).inflate(R.layout.item_records_layout,null);
                holder=new ViewHolder();
                holder.name=(TextView)convertView.findViewById(R.id.Name);
                holder.phone=(TextView)convertView.findViewById(R.id.Phone);
                holder.types=(TextView)convertView.findViewById(R.id.Types);
                holder.times=(TextView)convertView.findViewById(R.id.Times);
                convertView.setTag(holder);
            }else{
                holder=(ViewHolder)convertView.getTag();
            }
            holder.name.setText((String)maps.get(position).get("Name"));
            holder.phone.setText((String)maps.get(position).get("Phone"));
            holder.times.setText((String)maps.get(position).get("Times"));
            holder.types.setText((String)maps.get(position).get("Types"));
            return convertView;
        }


        private class ViewHolder {
            private TextView name;
            private TextView phone;
            private TextView types;
            private TextView times;
        }

    }

    /**
     * Uses the same recycling scheme as MyAdapter for contacts rows and reads the name and number
     * keys that onQueryComplete wrote.
     */
    private class ListAdapter extends BaseAdapter {

        private Context mContact;
        private List<ContentValues> values;

        public ListAdapter(Context mContact,List<ContentValues> values) {
            this.mContact=mContact;
            this.values=values;
        }


        @Override
        public int getCount() {
            return values.size();
        }

        @Override
        public Object getItem(int position) {
            return values.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder=null;
            if(convertView==null){
                holder=new ViewHolder();
                convertView= LayoutInflater.from(mContact).inflate(R.layout.item_contacts_layout,null);
                holder.name=(TextView)convertView.findViewById(R.id.name);
                holder.number=(TextView)convertView.findViewById(R.id.number);
                convertView.setTag(holder);
            }else{
                holder=(ViewHolder)convertView.getTag();
            }
            ContentValues values=this.values.get(position);
            holder.name.setText(values.getAsString("name"));
            holder.number.setText(values.getAsString("number"));
            return convertView;
        }


        private class ViewHolder {
            TextView name;
            TextView number;
        }
    }
}
