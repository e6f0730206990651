/*
 * Finds image files, either by listing a folder's direct children with a .jpg/.JPG/.png/.PNG
 * suffix or by querying the MediaStore external images table. It also decodes downscaled bitmaps
 * off the UI thread. listAllfile and getfileinfo feed LocalImgFileList, which groups paths by
 * their parent folder name. getPathBitmap is used by LoadBitAsynk, whose result reaches the
 * caller's ImgCallBack on the UI thread. The only state is the Context, which must be an Activity
 * for the managedQuery calls.
 */
package com.example.tuituivr.changephoto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class Util {
	Context context ;
	public Util(Context context) {
		this.context = context;
	}
	/**
	 * Not recursive: only direct children whose path ends in one of the four exact suffixes are
	 * kept, so a mixed-case name such as "a.Jpg" is skipped.
	 */
	private ArrayList<String> listAllfile(File file) {

		ArrayList<String> filelist = new ArrayList<String>();

		if (file != null && file.exists()) {
			File[] file_list = file.listFiles();
			for (File temp_file : file_list) {
				if (temp_file.getPath().endsWith(".jpg")
						|| temp_file.getPath().endsWith(".JPG")
						|| temp_file.getPath().endsWith(".png")
						|| temp_file.getPath().endsWith(".PNG")) {
					filelist.add(temp_file.getPath());
				}
			}
		}

		return filelist;
	}
	

	/**
	 * Same filter as listAllfile, but each match becomes a LocalImgBeen carrying both the file
	 * name and the full path; a missing folder gives an empty list.
	 */
	public List<LocalImgBeen>  listCustomFile(String Path){
		File file = new File(Path);
		List<LocalImgBeen> files= new ArrayList<LocalImgBeen>();
		if (file.exists()) {  
			File[] file_listz = file.listFiles();
			for (File temp_file : file_listz) {
				if (temp_file.getPath().endsWith(".jpg")
						|| temp_file.getPath().endsWith(".JPG")
						|| temp_file.getPath().endsWith(".png")
						|| temp_file.getPath().endsWith(".PNG")) {
					LocalImgBeen lb = new LocalImgBeen();
					lb.setFilename(temp_file.getName());
					lb.setFilepath(temp_file.getPath());
					files.add(lb);
				}
			}
		}
		return files;
	}
	
	/**
	 * Like listCustomFile, but only the file name is set, so the path stays unset on each entry.
	 */
	public List<LocalImgBeen>  listCustomFileName(String Path){
		File file = new File(Path);
		List<LocalImgBeen> files= new ArrayList<LocalImgBeen>();
		if (file.exists()) {  
			File[] file_listz = file.listFiles();
			for (File temp_file : file_listz) {
				if (temp_file.getPath().endsWith(".jpg")
						|| temp_file.getPath().endsWith(".JPG")
						|| temp_file.getPath().endsWith(".png")
						|| temp_file.getPath().endsWith(".PNG")) {
					LocalImgBeen lb = new LocalImgBeen();
					lb.setFilename(temp_file.getName());
					files.add(lb);
				}
			}
		}
		return files;
	}
	
	/**
	 * Returns one entry per MediaStore image whose path contains "/tui360/info/", holding a file
	 * name only; other images are ignored.
	 */
	public ArrayList<LocalImgBeen> listAllCustomFile() {  
        
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);    
        Uri currImageURI = intent.getData();    
        final ArrayList<LocalImgBeen> dirs = new  ArrayList<LocalImgBeen>();    
        dirs.clear();    
        String[] proj = {MediaStore.Images.Media.DATA};    
        // getData returns the URI passed to the Intent constructor, so this queries the external
        // images table for just the DATA column, unfiltered and unsorted.
        Cursor cursor = context.getContentResolver().query(currImageURI, proj, null, null,null);  
        while (cursor.moveToNext()) {  
            String path = cursor.getString(0);  
            if (path.contains("/tui360/info/")) {  
                // Only the folder part changes, e.g. ".../tui360/info/a.jpg"
                // becomes ".../tui360/thumbnail/a.jpg".
                String path1 =path.replace("/tui360/info/", "/tui360/thumbnail/");  
                File f = new File(path1);  
                LocalImgBeen lb = new LocalImgBeen();
                dirs.add(lb);
                if (f.exists()) {  
                	lb.setFilename(f.getName());
                }else {
                	File fy = new File(path);  
                	lb.setFilename(fy.getName());
				}           
            }
        }  
        cursor.close();  
     return dirs;  
	}
	/**
	 * Appends to the given list in place and returns that same list, newest first by datetaken,
	 * skipping the three named buckets; the cursor is left to the Activity to manage rather than
	 * closed here.
	 */
	private ArrayList<String> ListAllimage(ArrayList<String> filelist,
			String bucket) {
		Uri.parse("content://media/external/images/media");

		Cursor cursor;
		// 如果没有目录，显示全部相册
		if (bucket != null) {
			cursor = ((Activity) context).managedQuery(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
				"bucket_display_name not in('hu_pic','shi_pic','xiao_pic') and bucket_display_name=?",
				new String[] {bucket}, "datetaken desc");
		} else {
			cursor = ((Activity) context).managedQuery(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
					"bucket_display_name not in('hu_pic','shi_pic','xiao_pic')", null,
					"datetaken desc");

		}

		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			String image_path = cursor.getString(cursor
					.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
			filelist.add(image_path);
			cursor.moveToNext();
		}

		return filelist;
	}
	
	
	/**
	 * 查询图库中 /tui360/thumbnail/ 下的图片路径
	 * @return
	 */
	public  ArrayList<String> listAlldir() {  
        
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);    
        Uri currImageURI = intent.getData();    
        final ArrayList<String> dirs = new  ArrayList<String>();    
        dirs.clear();    
        String[] proj = {MediaStore.Images.Media.DATA};    
        Cursor cursor = context.getContentResolver().query(currImageURI, proj, null, null,null);  
        while (cursor.moveToNext()) {  
            String path = cursor.getString(0);  
            if (path.contains("/tui360/thumbnail/")) {  
                String path1 = path;  
                File f = new File(path1);  
                dirs.add(f.getAbsolutePath());              
            }
        }  
        cursor.close();  
        
        return dirs;  
    }  
	/**
	 * Groups the images directly inside Path by their parent folder name. Every match sits in the
	 * same folder, so the result holds at most one FileTraversal, whose filecontent lists those
	 * paths.
	 */
	public List<FileTraversal> LocalImgFileList(String Path) {
		List<FileTraversal> fileTraversals = new ArrayList<FileTraversal>();
		List<String> files = new ArrayList<String>();
		files = listAllfile(new File(Path));
		List<String> filess = new ArrayList<String>();
		if (files != null) {
			// The TreeSet drops duplicate folder names and sorts the rest, giving one
			// FileTraversal per distinct name in alphabetical order.
			Set<String> set_clear = new TreeSet<String>();
			for (int i = 0; i < files.size(); i++) {
				String fileinfo = this.getfileinfo(files.get(i));
				filess.add(fileinfo);
			}

			for (int i = 0; i < filess.size(); i++) {
				set_clear.add(filess.get(i));
			}
			String allNameStr[] = set_clear.toArray(new String[0]);
			for (int i = 0; i < allNameStr.length; i++) {
				String NameStr = allNameStr[i];
				FileTraversal d1 = new FileTraversal();
				d1.filename = NameStr;
				fileTraversals.add(d1);
			}

			// Each path is matched back to its group by recomputing its folder name, so every file
			// lands in exactly one group.
			for (int i = 0; i < fileTraversals.size(); i++) {
				for (int j = 0; j < files.size(); j++) {
					if (fileTraversals.get(i).filename.equals(this.getfileinfo(files.get(j)))) {
						fileTraversals.get(i).filecontent.add(files.get(j));
					}
				}
			}
		}
		return fileTraversals;
	}
	
	

	/**
	 * reqWidth、reqHeight 指目标宽高，按比例缩小解码以避免oom
	 */
	public Bitmap getPathBitmap(Uri uri, int reqWidth, int reqHeight) throws FileNotFoundException {

		BitmapFactory.Options localOptions = new BitmapFactory.Options();

		// The first pass reads only the image size into outWidth and outHeight and allocates no
		// pixels.
		localOptions.inJustDecodeBounds = true;
		InputStream boundsIn = context.getContentResolver().openInputStream(uri);
		try {
			BitmapFactory.decodeStream(boundsIn, null, localOptions) ;
		} finally {
			closeQuietly(boundsIn);
		}

		// Example: a 4000x2000 image with a 200x200 target gives i=20 and j=10, so inSampleSize
		// becomes 20. A 300x150 image gives i=2 and j=1, and because both must exceed 1 it is
		// decoded at full size.
		int i = (int) Math.ceil((float) localOptions.outWidth / reqWidth);
		int j = (int) Math.ceil((float) localOptions.outHeight / reqHeight);
		if (i > 1 && j > 1) {
			if (i > j) {
				localOptions.inSampleSize = i;
			} else {
				localOptions.inSampleSize = j;
			}
		}
		localOptions.inJustDecodeBounds = false;
		// The first stream was consumed by the bounds pass, so a fresh one is opened for the real
		// decode.
		InputStream in = context.getContentResolver().openInputStream(uri);
		Bitmap localBitmap;
		try {
			localBitmap = BitmapFactory.decodeStream(in, null, localOptions);
		} finally {
			closeQuietly(in);
		}

		return localBitmap;
	}

	private static void closeQuietly(InputStream in) {
		if (in != null) {
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Returns the second-to-last path segment, the parent folder name: "/sdcard/DCIM/a.jpg" splits
	 * into "", "sdcard", "DCIM", "a.jpg" and yields "DCIM".
	 */
	public String getfileinfo(String path) {
		String[] path_array = path.split("/");
		if (path_array != null) {
			 return path_array[path_array.length-2];
		}
		
		return null;
	}
	
	/**
	 * Each call starts a separate AsyncTask; the bitmap is targeted at roughly 200x200 and handed
	 * to icb along with iv.
	 */
	public void imgExcute(ImageView iv ,ImgCallBack icb , String...strings){
		new LoadBitAsynk(iv, icb).execute(strings);
	}
	
	
	public class LoadBitAsynk extends AsyncTask<String,Integer,Bitmap> {
		
		ImageView imageView;
		ImgCallBack icb ;
		LoadBitAsynk(ImageView imageView ,ImgCallBack icb){
			this.imageView = imageView;
			this.icb = icb;
		}
		
		@Override
		protected Bitmap doInBackground(String... params) {
			Bitmap bm = null;
			 if (params != null) {
				try {
					// With several paths, each is decoded in turn but only the last bitmap is
					// returned; a FileNotFoundException stops the loop and returns what was
					// decoded so far.
					for (int i = 0; i < params.length; i++) {
						Uri uri = Uri.fromFile(new File(params[i]));
						bm = getPathBitmap(uri, 200, 200);
	                }
	        		
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				 
			 }
			return bm;
		}
		
		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			// A failed decode never reaches the callback, so the adapter's cache slot stays null
			// and the next bind tries again.
			if (result != null) {
				icb.resultImgCall(imageView, result);
			}
		}
		
	}
}
