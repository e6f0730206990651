/*
 * Static helpers for an Android app: they reshape bitmaps, files and network bytes, turn delimited
 * text and JSON arrays into lists of name/value tables, and look values up in arrays. The list
 * builders share one output shape: each record becomes a String[n][2] whose row l holds the l-th
 * requested field name in column 0 and its value in column 1. The field names come from a
 * comma-separated list, and several JSON readers map some of them onto other JSON keys. Other
 * parts are standalone: layout-height setters, a number parser, site summary text and drawable
 * lookup by reflection.
 */
package com.example.tuituivr.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.tuituivr.R;
import com.example.tuituivr.db.SqlInterface;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no instance state; every member is static, so callers use it without creating an object.
 */
public class config_oftenFunction {
	/**
	 * Mutable map held at class level, so every caller in the process sees and changes the same
	 * instance.
	 */
	public static Map<String, String> TruePostDate = new HashMap<>();

	//Map型参数转String参数
   public static   String  [][]MapToStrings(Map<String,String>Map){
	   // Rows follow the map's keySet iteration order, which for a HashMap is unspecified, so row
	   // positions can't be relied on; an empty map yields a zero-row array.
	   String [][]table=new String[Map.size()][2];
		int i = 0;
		for (String key : Map.keySet()) {
            table[i][0] = key;
            table[i][1] = Map.get(key);
            i++;
		}
		return table;
	
   }
   
   /**
    * When the longer side exceeds newWidth, both axes use newWidth over that side. A bitmap no
    * larger than newWidth on either side is written and returned as it is. The result is written to
    * Path as JPEG at quality 90 and returned; write errors are printed and swallowed.
    */
   public static Bitmap ChangeSizeBitMap(Bitmap bm, int newWidth, String Path) {  
		// 获得图片的宽高.  
		int width = bm.getWidth();  
		int height = bm.getHeight();  
		 float width1  = (float)(bm.getWidth());
		 float height1 = (float)(bm.getHeight());
		 // Example with newWidth 800: a 2000x1000 bitmap gives 0.4 and 0.8; the wider side exceeds
		 // 800, so both become 0.4 and the result is 800x400.
		 float scaleWidth = (float)newWidth /  width1 ;
		 float scaleHeight = (float)newWidth / height1 ;
		  // Only the longer side's ratio is copied over, and only when that side exceeds newWidth;
		  // otherwise the two ratios stay unequal and the next check returns the bitmap unscaled.
		  if(width1 >=height1){
			  if(width1>newWidth){
				  scaleHeight =  scaleWidth ;
			  }
		  }else{
			  if(height1>newWidth){
				  scaleWidth =  scaleHeight ;
			  }
		  }
		    // A 600x500 bitmap with newWidth 800 gives ratios 1.33 and 1.6, so it lands here and
		    // is saved without scaling; a side exactly equal to newWidth also lands here, since
		    // the other ratio is above 1.
		    if(scaleWidth>1||scaleHeight>1){
		   // 写入到文件
		       FileOutputStream fout;
		try {  
		        fout = new FileOutputStream(Path); 
		        bm.compress(Bitmap.CompressFormat.JPEG, 90, fout); 
		        fout.close();
		    } catch (Exception e) {
		        e.printStackTrace();
		    }
		    return bm;
		    }
		// 取得想要缩放的matrix参数.  
		 Matrix matrix = new Matrix(); 
	    matrix.postScale(scaleWidth, scaleHeight); 
		 //前两个0是x，y的起始坐标
		
		Bitmap  newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
		  FileOutputStream fout;  
		try {  
		        fout = new FileOutputStream(Path); 
		        newbm.compress(Bitmap.CompressFormat.JPEG, 90, fout); 
		        fout.close();
		    } catch (Exception e) {
		        e.printStackTrace();
		    }
		// 得到新的图片.  
		return newbm;  
		}  
	     
  /**
   * Splits a floor code into its hundreds part ("total") or its last two digits ("floor").
   * Example: "1203" gives 12 or 3; "-203" strips the first character, parses 203, and the floor
   * branch gives rest 3, then 3 - 6 = -3. Empty input after stripping returns "0"; non-digits
   * throw NumberFormatException.
   */
  public static String getFloor(String FlNo,String Gate){
	  String floorNo=FlNo;
	  if(FlNo.contains("-")){
		  floorNo=FlNo.substring(1, FlNo.length());
	  }
	  if(floorNo.equals("")){
		  return "0";
	  }
	  int number=Integer.parseInt(floorNo);
	  // number/100 is already integer division, so Math.floor leaves it unchanged.
	  if(Gate=="total"){
		  number=(int)Math.floor(number/100);
  	  }else if(Gate=="floor"){
  		  if(FlNo.contains("-")){
  			  // 负楼层取反
  			  int rest=(int)(number-Math.floor(number/100)*100);
  			  // rest - rest*2 equals -rest, turning the last two digits negative for
  			  // minus-prefixed codes.
  			  number=rest-rest*2;
  		  }else{
  			  number=(int)(number-Math.floor(number/100)*100);
  		  }
  	  }
	  return Integer.toString(number);
  }
  /**
   * A null code becomes "00000" and shorter codes are right-padded with '0' to five characters, so
   * "12" becomes "12000" before it is split into single characters.
   */
  public static String getRoom(String Houseno,String divide){
	 
	  String rules="";
	  if(Houseno==null){
		  Houseno="00000";
	  }
	  if(Houseno.length()<5){
		  for(int i=Houseno.length();i<5;i++){
			  Houseno=Houseno+"0";
		  }
	  }
	   String [] number=Houseno.split("");
	    
	if(divide=="shi"){
		rules=number[1];
	}else if(divide=="ting"){
		rules=number[2];
	}else if(divide=="chu"){
		rules=number[3];
	}else if(divide=="wei"){
		rules=number[4];
	}else if(divide=="yang"){
		rules=number[5];
	}
	 return rules;
  }
  	/**
  	 * Compares after trimming both sides and returns the first matching index; a blank target is
  	 * searched as "1". Returns 0 both when element 0 matches and when nothing matches.
  	 */
  	public static int findArrays(String [] arr,String targetValue)
	{ 
	    int result = 0;
	    if(targetValue.trim().length() <1){
	    	targetValue="1";
	    }
	    	for(int i = 0; i< arr.length; i++){
		    	if(targetValue.trim().equals(arr[i].trim())){
		            result =i;
		            break;
		        }
		        
		    }
	    return result;
	}
	/**
	 * Same search over column count of a 2-D array, but returns -1 when nothing matches; every row
	 * must have a column at index count.
	 */
	public static int findArrays(String [][] arr,String targetValue,int count)
	{ 
	    int result = -1;
	    if(targetValue.trim().length() <1){
	    	targetValue="1";
	    }
        for (int i = 0; i < arr.length; i++) {
            if (targetValue.trim().equals(arr[i][count].trim())) {
                result = i;
                break;
            }
        }
	    return result;
	}
	/**
	 * The cast requires the view to sit directly inside a LinearLayout; with any other parent it
	 * throws ClassCastException. The same holds for each sibling setter below.
	 */
	public static void linearParamsTextView(TextView s,int h){
	       LinearLayout.LayoutParams paramClick  = (LinearLayout.LayoutParams) s.getLayoutParams(); 
	       paramClick.height=h;
	       s.setLayoutParams(paramClick);
	   }
	 /**
	  * h acts as a switch: 0 collapses the table to zero height, and any other value restores
	  * WRAP_CONTENT rather than using h as a size.
	  */
	 static void TableParamsTableLayout(TableLayout s,int h){
	       LinearLayout.LayoutParams paramClick  = (LinearLayout.LayoutParams) s.getLayoutParams(); 
	       if(h==0){
	    	   paramClick.height=h;
	       }else{
	    	   paramClick.height=LinearLayout.LayoutParams.WRAP_CONTENT;
 
	       }
	         s.setLayoutParams(paramClick);
	   }
	  static void linearParamsSpinner(Spinner s,int h){ 
	         LinearLayout.LayoutParams paramClick  = (LinearLayout.LayoutParams) s.getLayoutParams(); 
	         paramClick.height=h;
	         s.setLayoutParams(paramClick);
	   }
	  public static void linearParamsEditText(EditText s,int h){ 
	         LinearLayout.LayoutParams paramClick  = (LinearLayout.LayoutParams) s.getLayoutParams(); 
	         paramClick.height=h;
	         s.setLayoutParams(paramClick);
	   }
	  static void linearParamsCheckBox(CheckBox s,int h){
	         LinearLayout.LayoutParams paramClick  = (LinearLayout.LayoutParams) s.getLayoutParams(); 
	         paramClick.height=h;
	         s.setLayoutParams(paramClick);
	   }
	  static void linearParamsImageView(ImageView s,int h){ 
	         LinearLayout.LayoutParams paramClick  = (LinearLayout.LayoutParams) s.getLayoutParams(); 
	         paramClick.height=h;
	         s.setLayoutParams(paramClick);
	   }
	  /**
	   * Filling a one-element range is the same as assigning Dstr[i]; column 1 of each row is
	   * collected in order.
	   */
	  public static String[]  zonestr(String docs[][]){
		   String Dstr[]=new String[docs.length];
	       //初始化区域数组(前台)	  
		  
	       for (int i = 0; i < docs.length; i++) {
	    	   Arrays.fill(Dstr, i, i + 1, docs[i][1]);
	       }
	    return Dstr;
	   }
	  
	  /**
	   * Collects column 0 of each row, so index i here pairs with index i from zonestr for the
	   * same docs.
	   */
	  public static String[]  zoneID(String docs[][]){
	       //初始化区域数组(前台)	  
		   String ZoneID[]= new String[docs.length];
	       for (int i = 0; i < docs.length; i++) {
	    	   Arrays.fill(ZoneID, i, i + 1, docs[i][0]);
	       }
	    return ZoneID;
	   }
	    
	    /**
	     * Accepts an optional leading '-' then a decimal, "0x"/"0X" hex, leading-'0' octal or '#'
	     * hex form. Examples: "-0x1F" gives -31, "017" gives 15, "#FF" gives 255, "0" and "-0"
	     * give 0. Null returns defaultValue, but an empty or malformed string throws instead.
	     */
	    public static int convertValueToInt(CharSequence charSeq, int defaultValue){
	        if(null == charSeq)
	            return defaultValue;

	        String nm = charSeq.toString();

	        int sign = 1;
	        int index = 0;
	        int len = nm.length();
	        int base = 10;

	        if('-' == nm.charAt(0)){
	            sign = -1;
	            index++;
	        }

	        if('0' == nm.charAt(index)){
	            //Zero
	            if(index == (len - 1))
	                return 0;

	            char cH = nm.charAt(index+1);
	            if('x' == cH || 'X' == cH){ //Hex
	                base = 16;
	                index += 2;
	            }else{ //Octal
	                base = 8;
	                index++;
	            }
	        }else if('#' == nm.charAt(index)){
	            base = 16;
	            index ++;
	        }

	        return Integer.parseInt(nm.substring(index), base) * sign;
	    }
	    /**
	     * Creates the directory and file whenever they are missing, even with no storage mounted;
	     * text is appended only while external storage reports MEDIA_MOUNTED, and every error is
	     * printed or ignored.
	     */
	    public static void file_write(String urlstr,String filename,String Sstr){
	   	 	File f=new File(urlstr);
	   	 	// Make sure directories exist.
	   	 	if (!f.exists()) {
	   	 		try {
	   	 			f.mkdirs();
	   	 		} catch (Exception e) {
	   	 		}
	   	 	}
	   	 	// Create new file if not exists.
	   	 	File n=new File(urlstr+"/"+filename);
	   	 	if (!n.exists()) {
	   	 		try {
	   	 			n.createNewFile();
	   	 		} catch (Exception e) {
	   	 		}
	   	 	}
	   	// 如果SD卡存在
	   	         if (Environment.getExternalStorageState().equals(
	   	                 Environment.MEDIA_MOUNTED)) {
	   	 
	   	             try {
	   	             // The true flag opens in append mode, so each call adds Sstr after existing
	   	             // content instead of replacing it.
	   	             FileOutputStream fileOutputStream = new FileOutputStream(n,
	   	                     true);
               
	   	             OutputStreamWriter fout = new OutputStreamWriter(
	   	                     fileOutputStream);
	   	 
	   	                try {
	   	                         fout.write(Sstr);
	   	                    	                     fout.flush();
	   	                         fout.close();
	   	              } catch (IOException e) {
	   	                         e.printStackTrace();
	   	                     }
	   	 
	   	             }
	   	             catch (FileNotFoundException e) {
	   	                 e.printStackTrace();
	   	             }
	   	         }
	    }
		
	    /**
	     * Issues a GET with a 6000 ms read timeout and returns the whole body only for status 200;
	     * any other status returns null, and connection or read errors propagate to the caller.
	     */
	    public static byte[] getImage(String path) throws Exception {
	        URL url = new URL(path);  
	        HttpURLConnection conn = (HttpURLConnection) url.openConnection();  
	        conn.setRequestMethod("GET");
	        conn.setReadTimeout(6000);
	        if (conn.getResponseCode() == 200) {    
	            InputStream inStream = conn.getInputStream(); //通过输入流获取图片数据  
	            byte[] btImg = readStream(inStream); //得到图片的二进制数据
	            inStream.close();
	            return btImg;
	        }
	       return null;
	    }
	  
	    
	    /**
	     * filename must contain File.separator, since the parent directory is taken up to its last
	     * occurrence; without one substring throws StringIndexOutOfBoundsException.
	     */
	    public static void saveBitmapToFile(byte []bs, String filename)  throws IOException  { 
	    	 
	         BufferedOutputStream outputStream  = null; 
	         try {  
	             File file=new File(filename); 
	             String fileName = filename.substring(0, filename.lastIndexOf(File.separator));  
	             File path=new File(fileName);  
	             if (!path.exists()) {  
	                 path.mkdirs();  
	             }  
	             file.createNewFile();  
	             // Opening this stream creates or truncates the file; it never receives data and
	             // is only closed in the finally block, so the bytes reach disk through
	             // createFile.
	             outputStream  = new BufferedOutputStream(new FileOutputStream(file));   
	            // When bs is null the file is still left behind, created and emptied by the steps
	            // above.
	            if(bs!=null  ){
	            	try{
	            		createFile(filename,bs);
	            	}catch (NullPointerException e) {  
		                 e.printStackTrace();  
		             }  
	            } 
	         } finally {  
	        	 if(outputStream!=null){
	        	 try {
		             outputStream.close();  
		         } catch (IOException e) {  
		             e.printStackTrace();  
		         }  
	        	 }
	         }  
	     }  
        
        /**
         * Replaces any existing content of filename with bs in one write.
         */
        public static void createFile(String filename,byte[]bs) throws IOException {
        	FileOutputStream   outSteam = new FileOutputStream(filename); 
        	outSteam.write(bs); 
        	outSteam.close();
		}
	    
		//从输入流中获取字节数组
	    public static byte[] readStream(InputStream inStream) throws Exception{
	        // Copies the stream in 1024-byte chunks until read returns -1, then closes the input
	        // stream itself, so callers get the complete content in memory.
	        ByteArrayOutputStream bout = new ByteArrayOutputStream();
	        byte[] buffer = new byte[1024];
	        int len=0;
	        while( (len=inStream.read(buffer)) != -1){
	            bout.write(buffer, 0, len);
	        }
	        bout.close();
	        inStream.close();
	        return bout.toByteArray();
	    }
        
       /**
        * Returns null both for null input and for bytes BitmapFactory cannot decode, so callers
        * need only one null check.
        */
       public static Drawable ByteToDrawable(byte[] icon) {  
            if(icon==null){
            	 return null;
            }
            Bitmap bitmap  = BitmapFactory.decodeByteArray(icon, 0, icon.length,null);  
            if(bitmap==null){
            	 return null;
            }else{
            	return new BitmapDrawable(bitmap);
            }
         
        }
       
       
      
      /**
       * A Name longer than two characters replaces the counts; otherwise the counts are read from
       * Str by position. Site 119 reads Str[0] to Str[3], sites 110, 236 and 220 read three
       * entries, and 206 and 218 read two, so Str must be at least that long. Unknown site codes
       * return just "<br>", the HTML line break every result ends with.
       */
      public static String chkBySite(int Site,String Str[] ,String Name){
    	  String  uploadBuffer="";
    	  switch (Site) {
		case 110:
			if(Name.length()>2){
	    		  // Unlike the other sites, the name branch here puts no space after the colon.
	    		  uploadBuffer="安居客" +":"+ Name; }
			else{
					uploadBuffer="新发布"+Str[0]+"条"+",";
					uploadBuffer=uploadBuffer+"推荐架"+Str[1]+"条"+","; 
					uploadBuffer=uploadBuffer+"非优质"+Str[2]+"条"+"。"; 
					uploadBuffer="安居客" +":"+ uploadBuffer;
			}
			break;
		case 119:
			if(Name.length()>2){
	    		  uploadBuffer="搜房帮" +": "+ Name; }
			else{
					uploadBuffer="新发布"+Str[0]+"条"+",";
					uploadBuffer=uploadBuffer+"刷新点数剩余"+Str[1]+"点"+",";
					uploadBuffer=uploadBuffer+"架上房源总数"+Str[2]+"条"+","; 
					uploadBuffer=uploadBuffer+"多图房源总数"+Str[3]+"条"+"。"; 
					uploadBuffer="搜房帮" +":"+ uploadBuffer;
			}
			break;
		case 206:
			if(Name.length()>2){
	    		  uploadBuffer="赶集" +": "+ Name; }
			else{
					uploadBuffer="新发布"+Str[0]+"条"+",";
					uploadBuffer=uploadBuffer+"刷新点数剩余"+Str[1]+"点"+"。";
					uploadBuffer="赶集" +":"+ uploadBuffer;
			}
			break;
		case 218:
			if(Name.length()>2){
	    		  uploadBuffer="58网邻通" +": "+ Name; }
			else{
					uploadBuffer="新发布"+Str[0]+"条"+",";
					uploadBuffer=uploadBuffer+"刷新点数剩余"+Str[1]+"点。";
					uploadBuffer="58网邻通" +":"+ uploadBuffer;
			}
			break;
		case 236:
			if(Name.length()>2){
	    		  uploadBuffer="搜狐焦点" +": "+ Name; }
			else{
					uploadBuffer="新发布"+Str[0]+"条"+",";
					uploadBuffer=uploadBuffer+"刷新点数剩余"+Str[1]+"点"+",";
					uploadBuffer=uploadBuffer+"推荐房源"+Str[2]+"条。";
					uploadBuffer="搜狐焦点"+ ":"+uploadBuffer;
			}
			break;
		case 220:
			if(Name.length()>2){
	    		  uploadBuffer="百度乐居" +": "+ Name; }
			else{
					uploadBuffer="新发布"+Str[0]+"条"+",";
					uploadBuffer=uploadBuffer+"刷新点数剩余"+Str[1]+"点"+",";
					uploadBuffer=uploadBuffer+"优质房源"+Str[2]+"条。";
					uploadBuffer="百度乐居" +":"+ uploadBuffer;
			}
			break;
		default:
			break;
		}
      return uploadBuffer+"<br>";
      }
      /**
       * Resolves a drawable resource name to its id by reading the static field of the generated
       * R.drawable class; a name with no such field prints the exception and returns 0.
       */
      public static int  PicSwitch(String typeName){  
    	  int iactive=0;
    	  try { 
    		  Field f = R.drawable.class.getDeclaredField(typeName);  
                 // The field is static, so the argument passed to getInt is ignored and any object
                 // works.
                 int id = f.getInt(f.getName());  
                 iactive = id; 
      } catch (SecurityException e) { 
                 e.printStackTrace(); 
         } catch (NoSuchFieldException e) { 
                 e.printStackTrace(); 
         } catch (IllegalArgumentException e) { 
                 e.printStackTrace(); 
         } catch (IllegalAccessException e) { 
                 e.printStackTrace(); 
         } 
    	  return iactive;
       }
      
      
      
      /**
       * Records are separated by the literal "|.|" and fields by "|,|", both escaped because split
       * takes a regex. Records whose field count differs from the name list are skipped.
       */
      public static List<String[][]> StringSwitchList1(String fieldname, String docs,SqlInterface m_sqlI ){
      	int count = 0;
  	//定义用户返回信息
  	List<String[][]> xproMapList = new ArrayList<String[][]>();
      	String[]sSrc = docs.split("\\|\\.\\|");
      	int count_num=(sSrc.length)/500;
       for(int i=0;i<sSrc.length;i++){
       	   String []ss=sSrc[i].split("\\|\\,\\|");
   			String [] fieldnamearr=fieldname.split(",");
           // 字段数不一致的记录跳过
           if(fieldnamearr.length==ss.length){
   			// Index 3 is read without a length check, so the name list must have at least four
   			// entries.
   			if(ss[3].equals("527")){
       			                count = count + 1;
       			            } 
   			String[][] table = new String[fieldnamearr.length][2];
               for (int l=0;l<fieldnamearr.length; l++) {
                   table[l][0] =fieldnamearr[l];
                   table[l][1]=ss[l];
               }
               xproMapList.add(table); 
   
               // 数据量过大时先写入数据库再清空
               if(xproMapList.size()>4000){
              	 // Once more than 4000 tables are buffered they are inserted into ff_community and
              	 // the list is emptied, so the returned list holds only rows not yet passed to
              	 // InsertMassData.
              	 m_sqlI.InsertMassData("ff_community",xproMapList);
               	xproMapList.removeAll(xproMapList);
               }
           }
       }
      return xproMapList;
      }
    /**
     * Builds one table per map, in list order; keys missing from a map yield "" rather than null.
     */
    public static  List<String[][]> StringSwitchList(String Key,String FieldList,List<Map<String,String>> itemList){
     	//定义用户返回信息
     	List<String[][]> xproMapList = new ArrayList<String[][]>();
     	String [] FieldNameArray=FieldList.split(",");
 		String[][] table ;
             for (int i = 0; i < itemList.size(); i++) {
            	 table= new String[FieldNameArray.length][2];
                 for (int l=0;l<FieldNameArray.length; l++) {
                     table[l][0] =FieldNameArray[l];
                     // Any field name containing "ServiceID" takes its value from the map's "ID"
                     // key instead of its own name.
                     if(FieldNameArray[l].contains("ServiceID")){
                    	    table[l][1] = itemList.get(i).get("ID")!=null ? itemList.get(i).get("ID"):"";
                     }else{
                     table[l][1] = itemList.get(i).get(FieldNameArray[l])!=null ? itemList.get(i).get(FieldNameArray[l]):"";
                     }
                 }
                 xproMapList.add(table); 
             }

      return xproMapList;
      }
      
    /**
     * Short records are padded with "" rather than skipped, so every record, including a blank
     * one, produces a table.
     */
    public static   List<String[][]>  StringSwitchList(String fieldname,String docs){
    	//定义用户返回信息
    	List<String[][]> xproMapList = new ArrayList<String[][]>();
      	String[]sSrc = docs.split("\\|\\.\\|");
    	for(int i=0;i<sSrc.length;i++){
    		 // split drops trailing empty strings, so a record ending in empty fields comes back
    		 // shorter; the length check below turns those positions into "".
    		 String[]ss = sSrc[i].split("\\|\\,\\|");
			String[] FieldNameArray=fieldname.split(",");
			String [][]table = new String[FieldNameArray.length][2];
            for (int l=0;l<FieldNameArray.length; l++) {
                table[l][0] =FieldNameArray[l];
                if(ss.length<=l){
                table[l][1] = "";
                }else{
                table[l][1]=ss[l];
                }
            }
            xproMapList.add(table); 

           }

	return xproMapList;
   }
    /**
     * sep1 and sep2 are regexes, so characters such as '|' or '.' must be escaped by the caller.
     */
    public static List<String[][]> StringSwitchListCustom(String fieldname, String docs, String sep1,String sep2){
	    List<String[][]> xproMapList = new ArrayList<String[][]>();
	  	String[]sSrc = docs.split(sep1);
		for(int i=0;i<sSrc.length;i++){
		    // The -1 limit keeps trailing empty fields, so "a,b," splits into three parts and
		    // still matches a three-name list.
		    String[]ss = sSrc[i].split(sep2,-1);
		    String[] fieldnameArr=fieldname.split(",");
		    // The first record with a different field count stops the loop, dropping it and every
		    // record after it.
		    if(fieldnameArr.length == ss.length){
    		String [][]table = new String[fieldnameArr.length][2];
            for (int l=0;l<fieldnameArr.length; l++) {
                table[l][0] =fieldnameArr[l];
                table[l][1] = ss[l];
            }
            xproMapList.add(table);
		   }else {break;}
    }
     return xproMapList;
    }
	   /**
	    * Same as StringSwitchListCustom except that this split drops trailing empty fields, so a
	    * record whose last field is empty has too few parts and ends parsing.
	    */
	   public static List<String[][]> StringSwitchListTemple(String fieldname, String docs,String sep1,String sep2){
	    	//定义用户返回信息
	    	List<String[][]> xproMapList = new ArrayList<String[][]>();
	      	String[]sSrc = docs.split(sep1);
	    	for(int i=0;i<sSrc.length;i++){
	    	String[]ss = sSrc[i].split(sep2);
				String[] FieldNameArray=fieldname.split(",");
				if(FieldNameArray.length!=ss.length){
					break;
				}
				String [][]table = new String[FieldNameArray.length][2];
	            for (int l=0;l<FieldNameArray.length; l++) {
	                table[l][0] =FieldNameArray[l];
	                table[l][1]=ss[l];
	            }
	            xproMapList.add(table);
	           }
	    	return xproMapList;
	   }
    /**
     * The leading and trailing CRLF pad the message vertically inside the centered short toast.
     */
    public static void ToastFunction(Context context,String tansStrings){
    	 Toast toast=Toast.makeText(context, "\r\n"+tansStrings+"\r\n", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
	}
  
    
	  /**
	   * Scans linearly from index 0 and returns the first exact match, or -1; the array need not
	   * be sorted, and a null tartext throws NullPointerException.
	   */
	  public static int binarySearch(String [] srcArray, String tartext)  
	    {  
	        int flag;  
	        for(flag = 0; flag < srcArray.length; flag++)  
	            if(tartext.equals(srcArray[flag]))  
	                return flag;  
	  
	        return -1;  
	    }  
	  
	    /**
	     * Same linear scan over column count of each row.
	     */
	    public static int binarySearch2(int count,String[][] srcArray, String tartext)  
	    {  
	        int flag;  
	        for(flag = 0; flag < srcArray.length; flag++)  
	            if(tartext.equals(srcArray[flag][count]))  
	                return flag;  
	  
	        return -1;  
	    }  
	    /**
	     * Matches on column count but returns column 0 of the first matching row, or "0" when none
	     * matches.
	     */
	    public static String binaryCity(int count,String[][] srcArray, String tartext)  
	    {  
	        for(int i = 0; i < srcArray.length; i++){
	        	if(tartext.equals(srcArray[i][count])){
	        		return srcArray[i][0];
	        	}
	        }
	        return "0";  
	    }  
		public static Bitmap readBitMap(Context context, int resId){        
	        BitmapFactory.Options opt = new BitmapFactory.Options();
	        // RGB_565 stores each pixel in two bytes with no alpha channel, half the memory of
	        // ARGB_8888.
	        opt.inPreferredConfig = Bitmap.Config.RGB_565; 
	        opt.inPurgeable = true;
	        opt.inInputShareable = true;
	        //获取资源图片
	        InputStream is = context.getResources().openRawResource(resId);
	        Bitmap bitmap = BitmapFactory.decodeStream(is,null,opt);
	        try {
	            is.close();
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
	        return bitmap;
	        
	    }
  
		 /**
		  * Returns null for null input; element [i][0][0] of each entry is collected in order.
		  */
		 public static String[] arrToNums(String[][][] mm) {  
		        if(mm==null){
		        	return null;
		        }
		        String[] nums = new String[mm.length];  
		        for(int i=0;i<mm.length;i++)  
		            nums[i]=mm[i][0][0];  
		        return nums;  
		    } 
		 /**
		  * price picks the column of entry [i][1]: 1 gives 0, 2 to 3 give 1, 4 to 5 give 2, and
		  * anything else, including 0, negatives and values above 5, gives 3.
		  */
		 public static String[] arrToSrate(String[][][] mm,int price) {   
		        if(mm==null){
		        	return null;
		        }
		        String[] nums = new String[mm.length];  
		        for(int i=0;i<mm.length;i++){  
		        	if(price==1){
		        		nums[i]=mm[i][1][0]; 
		        	}else if(price>1 && price<=3){
		        		nums[i]=mm[i][1][1]; 
		        	}else if(price>3 && price<=5){
		        		nums[i]=mm[i][1][2]; 
		        	}else {
		        		nums[i]=mm[i][1][3]; 
		        	} 
		        }
		        return nums;  
		    } 
		 /**
		  * Prices 1 to 5 read column 0 of entry [i][2]; every other price reads column 1.
		  */
		 public static String[] arrToGrate(String[][][] mm, int price) {  
		        if(mm==null){
		        	return null;
		        }
		        String[] nums = new String[mm.length];  
		        for(int i=0;i<mm.length;i++){  
		        	if(price>=1 && price<=5){
		        		nums[i]=mm[i][2][0]; 
		        	}else {
		        		nums[i]=mm[i][2][1]; 
		        	} 
		        }
		        return nums;  
		    }
		 /**
		  * Rounds half upward at the given decimal place: 3.14159 with precision 2 gives
		  * floor(314.159 + 0.5) / 100 = 3.14, and -2.5 with precision 0 gives floor(-2.0) = -2.
		  */
		 public static Double roundDouble(double val, int precision) {
			  Double ret = null;
			  try {
				  double factor = Math.pow(10, precision); 
				  ret = Math.floor(val * factor + 0.5) / factor;
			  } catch (Exception e) {
				  e.printStackTrace();
		    	}
			  return ret;
		    }

        /**
         * Returns null when docs is not a JSON array, otherwise one string per element in order.
         */
        public static  String[] JsonSSSwitchList(String docs){
	        String[]ss=null;
	        try {
	            JSONArray array = new JSONArray(docs);
	            ss= new String[array.length()];
	            for(int i=0;i<array.length();i++) {
	                ss[i] = array.getString(i);
	            }
	        } catch (JSONException e) {
	            e.printStackTrace();
	        }
	        return ss;
        }
    	  /**
    	   * Fields absent from an object become "" because optString returns "" for missing keys.
    	   * A JSONException after some rows returns those rows, while a non-object element throws
    	   * an uncaught ClassCastException from the cast.
    	   */
    	  public static  List<String[][]> JsonTiConList(String fieldname,String docs){
    	        String[] FieldNameArray;
    		
    	//定义用户返回信息
    	List<String[][]> xproMapList = new ArrayList<String[][]>();
    	FieldNameArray=fieldname.split(",");
    	JSONArray jsonArray;
		try {
	    	//创建JSONArray实例 
			jsonArray = new JSONArray(docs);
			for(int i=0 ; i<jsonArray.length();i++) {
				JSONObject lic = (JSONObject)jsonArray.get(i);
		        String[][] table = new String[FieldNameArray.length][2];
		        for (int l = 0;l<FieldNameArray.length; l++) {
		        	String sName="";
		            // MaxServiceID is filled from the JSON "id" key; every other field name is
		            // read under its own name.
		            if (FieldNameArray[l].equals("MaxServiceID")) {
		            	sName = lic.optString("id");
		            }else {
		            	sName = lic.optString(FieldNameArray[l]);
		            }
		            table[l][0] = FieldNameArray[l];
                    table[l][1] = sName;
		        }
		        xproMapList.add(table);
		    }
		} catch (JSONException e) {
			e.printStackTrace();
		}        
   
	return xproMapList;
    }
    /**
     * Renames three fields: Zonename reads "fupname", Streetname reads "name", and City takes the
     * CityName argument for every row instead of reading JSON.
     */
    public static  List<String[][]> JsonStreetList(String fieldname,String docs,String CityName){
	        String[] FieldNameArray;
		
   	//定义用户返回信息
   	List<String[][]> xproMapList = new ArrayList<String[][]>();
   	FieldNameArray=fieldname.split(",");
   	JSONArray jsonArray;
		try {
	   	//创建JSONArray实例 
			jsonArray = new JSONArray(docs);
			for(int i=0 ; i<jsonArray.length();i++) {
				JSONObject lic = (JSONObject)jsonArray.get(i);
		        String[][] table = new String[FieldNameArray.length][2];
		        for (int l = 0;l<FieldNameArray.length; l++) {
		        	String sName="";
		            if (FieldNameArray[l].equals("Zonename")) {
		            	sName = lic.optString("fupname");
		            }else if(FieldNameArray[l].equals("Streetname")){
		            	sName = lic.optString("name");
		            }else if(FieldNameArray[l].equals("City")){
		            	sName = CityName;
		            }else {
		            	sName = lic.optString(FieldNameArray[l]);
		            }
		            table[l][0] = FieldNameArray[l];
                    table[l][1] = sName;
		        }
		        xproMapList.add(table);
		    }
		} catch (JSONException e) {
			e.printStackTrace();
		}        

	return xproMapList;
	}
    /**
     * Reads each requested field under its own name from each JSON object, with "" for missing
     * keys.
     */
    public static  List<String[][]> JsonCommList(String fieldname,String docs){
	        String[] FieldNameArray;
   	//定义用户返回信息
   	List<String[][]> xproMapList = new ArrayList<String[][]>();
   	FieldNameArray=fieldname.split(",");
   	JSONArray jsonArray;
		try {
	   	//创建JSONArray实例 
			jsonArray = new JSONArray(docs);
			for(int i=0 ; i<jsonArray.length();i++) {
				JSONObject lic = (JSONObject)jsonArray.get(i);
		        String[][] table = new String[FieldNameArray.length][2];
		        for (int l = 0;l<FieldNameArray.length; l++) {
		        	String sName="";
		       sName = lic.optString(FieldNameArray[l]);
		            table[l][0] = FieldNameArray[l];
                    table[l][1] = sName;
		        }
		        xproMapList.add(table);
		    }
		} catch (JSONException e) {
			e.printStackTrace();
		}        
   
	return xproMapList;
	}
    /**
     * WID reads "ID", Weight reads lower-case "weight", and City is filled from CityName for every
     * row.
     */
    public static  List<String[][]> JsonWebsitesList(String fieldname,String docs,String CityName){
	        String[] FieldNameArray;
   		
   	//定义用户返回信息
   	List<String[][]> xproMapList = new ArrayList<String[][]>();
   	FieldNameArray=fieldname.split(",");
   	JSONArray jsonArray;
		try {
	   	//创建JSONArray实例 
			jsonArray = new JSONArray(docs);
			for(int i=0 ; i<jsonArray.length();i++) {
				JSONObject lic = (JSONObject)jsonArray.get(i);
		        String[][] table = new String[FieldNameArray.length][2];
		        for (int l = 0;l<FieldNameArray.length; l++) {
		        	String sName="";
		            if (FieldNameArray[l].equals("WID")) {
		            	sName = lic.optString("ID");
		            }else if(FieldNameArray[l].equals("Weight")){
		            	sName = lic.optString("weight");
		            }else if(FieldNameArray[l].equals("City")){
		            	sName = CityName;
		            }else {
		            	sName = lic.optString(FieldNameArray[l]);
		            }
		            table[l][0] = FieldNameArray[l];
                    table[l][1] = sName;
		        }
		        xproMapList.add(table);
		    }
		} catch (JSONException e) {
			e.printStackTrace();
		}        
   
	return xproMapList;
    }
    
      /**
       * act 1 reads objects by field name, act 2 reads inner arrays by position, and any other act
       * value behaves like act 1.
       */
      public static  List<String[][]> JsonPubSwitchList(int act,String fieldname,String docs){
  	//定义用户返回信息
  	List<String[][]> xproMapList = new ArrayList<String[][]>();
  	String [] FieldNameArray=fieldname.split(",");
  	JSONArray jsonArray;
		try {
	  	//创建JSONArray实例 
			jsonArray = new JSONArray(docs);
      	if(act==1){
			for(int i=0 ; i<jsonArray.length();i++) {
				JSONObject lic = (JSONObject)jsonArray.get(i);
            String[][] table = new String[FieldNameArray.length][2];
            for (int l=0;l<FieldNameArray.length; l++) {
              table[l][1] = lic.optString(FieldNameArray[l]);
              table[l][0] =FieldNameArray[l];
            }
            xproMapList.add(table); 
      	 }
		}else if(act==2){
			for(int i=0 ; i<jsonArray.length();i++) {
				JSONArray lic = jsonArray.getJSONArray(i);
				String[][] table = new String[FieldNameArray.length][2];
				for (int l=0;l<FieldNameArray.length; l++) {
				 table[l][0] =FieldNameArray[l];
				// getString throws when an inner array is shorter than the name list; the catch
				// below then returns only the rows finished before it.
				table[l][1] = lic.getString(l);
                }
				xproMapList.add(table); 
			} 
	          }else {
      	for(int i=0 ; i<jsonArray.length();i++) {
      		JSONObject lic = (JSONObject)jsonArray.get(i);
               String[][] table = new String[FieldNameArray.length][2];
               for (int l=0;l<FieldNameArray.length; l++) {
            	   String sName="";
              sName = lic.optString(FieldNameArray[l]);
              table[l][0] =FieldNameArray[l];
              table[l][1] = sName;
               }
               xproMapList.add(table); 
      	 }
 		}
      	
     
            
		} catch (JSONException e) {
			e.printStackTrace();
		}        
            return xproMapList;
        
     }
      /**
       * Names are matched with contains, so "MaxServiceID" also takes the "ID" value. A
       * ContactMobile field becomes mobile and PhoneCity joined by ':', and any isNew field is
       * always "1".
       */
      public static  List<String[][]> JsonSwitchList(String fieldname,String docs){
  	        String[] FieldNameArray;
    		
    	//定义用户返回信息
    	List<String[][]> xproMapList = new ArrayList<String[][]>();
    	FieldNameArray=fieldname.split(",");
    	JSONArray jsonArray;
	try {
    	//创建JSONArray实例 
		jsonArray = new JSONArray(docs);
		for(int i=0 ; i<jsonArray.length();i++) {
			JSONObject lic = (JSONObject)jsonArray.get(i);
	        String[][] table = new String[FieldNameArray.length][2];
	        for (int l = 0;l<FieldNameArray.length; l++) {
	        	String sName="";
	            if (FieldNameArray[l].contains("ServiceID")) {
	            	sName = lic.optString("ID");
	            }else if(FieldNameArray[l].contains("ContactMobile")){
	            	sName = lic.optString("ContactMobile")+":"+lic.optString("PhoneCity");
	            }else if(FieldNameArray[l].contains("isNew")){
	            	sName ="1";
	            }else {
	            	sName = lic.optString(FieldNameArray[l]);
	            }
	            table[l][0] = FieldNameArray[l];
                table[l][1] = sName;
	        }
	        xproMapList.add(table);
	    }
	} catch (JSONException e) {
		e.printStackTrace();
	}        

	return xproMapList;
  } 
      /**
       * Builds one map per JSON object, and any field not found becomes "".
       */
      public static List<Map<String,String>>  jsonSiteArrToList(String fieldname,String data){
  		String[] sFieldList = fieldname.split(",");
  		JSONArray jsonsArray=null;
  		String sName = "";
  		List<Map<String,String>> xproMapList = new ArrayList<Map<String,String>>();
  		Map<String,String> map = null;
  		try {
  			jsonsArray = new JSONArray(data);
  			for(int i=0 ; i<jsonsArray.length();i++) {
  				JSONObject jsonobject = jsonsArray.getJSONObject(i);
  				map = new HashMap<>();
  				for(int j=0;j<sFieldList.length;j++) {
  					// The SID test runs first, so a name containing both "SID" and "WID" reads
  					// "wid".
  					if(sFieldList[j].contains("SID")){
  						sName = jsonobject.optString("wid");
					}else if(sFieldList[j].contains("WID")){
  						sName = jsonobject.optString("id");
  					} else{
  						sName = jsonobject.optString(sFieldList[j]);
  					}
  					map.put(sFieldList[j], sName);
  				}
  				// TagID is the row's position as a string; it is written last, so it replaces any
  				// TagID value read from JSON.
  				map.put("TagID", Integer.toString(i));
  			xproMapList.add(map);
  			} 
  		}catch (JSONException e) {
  			e.printStackTrace();
  		}
  		return xproMapList;
      }
   /**
    * Converts each element with jsonToMap, keeping array order; a parse failure returns the maps
    * built so far.
    */
   public static List<Map<String, String>> jsonArrToList(String result){
	    List<Map<String, String>> mapListJson = new ArrayList<Map<String, String>>();
	    try {
	    	JSONArray array = new JSONArray(result);
			for (int i = 0; i < array.length(); i++) {
				JSONObject jsonobject = array.getJSONObject(i);
					mapListJson.add(jsonToMap(jsonobject));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mapListJson;

	    }
      
    	/**
    	 * Column 0 becomes "value" and column 1 becomes "name", one map per row.
    	 */
    	public static List<Map<String,Object>> stringArrToList(String[][] Strings){
    		List<Map<String,Object>> xproMapList = new ArrayList<>();
    		Map<String,Object> mapList;
    		for (int i=0;i<Strings.length;i++){
    			mapList = new HashMap<>();
    			mapList.put("value",Strings[i][0]);
    			mapList.put("name",Strings[i][1]);
    			xproMapList.add(mapList);
            }
            return xproMapList;
        }


	    /**
	     * Copies every key with getString, which turns numbers, booleans and nested structures
	     * into text; the returned raw Map holds String values.
	     */
	    public static Map jsonToMap(JSONObject json) {
	        Map map = new HashMap();
	        Iterator<String> keys = json.keys();
	        String value = null;
	        while (keys.hasNext()) {
	        	 String key = keys.next();
	        	
	             try {
	            	 value=json.getString(key);
	             }catch (JSONException e){
	            	 e.printStackTrace();
	             }
	             map.put(key,value);
	         }
	        return map;
	 
	    }
	    /**
	     * Keys are written in each map's iteration order; an entry whose put throws JSONException
	     * is printed and left out while the rest of that object is still written.
	     */
	    public static String listmap_to_json_string(List<Map<String,Object>> list){
     	 JSONArray jsonArr = new JSONArray();
     	   for (Map<String, Object> map : list) {
     	    JSONObject jsonObj = new JSONObject();
     	    Set<Map.Entry<String, Object>> set = map.entrySet();
     	
     	    Iterator<Map.Entry<String, Object>> it = set.iterator();
     	    while (it.hasNext()) {
     	     Map.Entry<String, Object> entry = it.next();
     	     String key = entry.getKey();
     	     Object value = entry.getValue();
     	     try{
     	    	 jsonObj.put(key, value);
     	     }catch (JSONException e) {
     			e.printStackTrace();
     		}
     	    } 
     	   jsonArr.put(jsonObj);
     	   }
     	   return jsonArr.toString();
     	  } 
	    /**
	     * Returns null, not an empty list, for null or zero-length input; each row must have a
	     * column at index pos.
	     */
	    public static List<String> StringsToListStr(String[][] strArr,int pos){
	    	if (strArr == null || strArr.length < 1) {
	            return null;
	        } else {
	            List<String> strList = new ArrayList<String>();
	            for (int i = 0; i < strArr.length; i++) {
	                strList.add(strArr[i][pos]);
	            }
	            return strList;
	        }
	    }
	    
	    /**
	     * Like the overload above, null or empty input yields null instead of an empty list.
	     */
	    public static List<String> StringsToListStr(String[] str){
	    	if (str == null || str.length < 1) {
	            return null;
	        } else {
	            List<String> strList = new ArrayList<String>();
	            for (int i = 0; i < str.length; i++) {
	                strList.add(str[i]);
	            }
	            return strList;
	        }
	    }
	    
	    /**
	     * Joins the items with commas, then trims the final comma, so ["a","b"] becomes "a,b";
	     * null or empty input gives "".
	     */
	    public static String ListToStr(List<String> list){
	    	String mStr="";
	    	if (list == null || list.size() < 1) {
	            return "";
	        } else {
	        	List<String> strArray = new ArrayList<String>();
	            for (int i = 0; i < list.size(); i++) {
	                mStr = mStr+ list.get(i)+",";
	            }
	            mStr = mStr.endsWith(",") ? mStr.substring(0, mStr.length()-1):mStr;
	        }
	    	return mStr;
	    }
	    /**
	     * A null or empty target returns -1 without reading the list; otherwise the first exact
	     * match is returned, and a null list throws NullPointerException.
	     */
	    public static int SwitchList( List<String> list,String targetValue){
	    	int result = -1;
	    	if (targetValue == null || targetValue.length() < 1) {
	            return -1;
	        } else {
	            for (int i = 0; i < list.size(); i++) {
	                if (list.get(i).equals(targetValue)) {
	                    result = i;
	                    break;
	                }
	            }
	        }
	  	 
	    	return result;
	    }
}
